package com.co.melrevio.model.entities.editrack

/**
 * Only FileName is mutable; the URL, type and destination stay fixed once built.
 */
data class GenericFile(
    var FileName: String,
    val FileUrl: String,
    val Type: String,
    val DestinationRoute: String
)
