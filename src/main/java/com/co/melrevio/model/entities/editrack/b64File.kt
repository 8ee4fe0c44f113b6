package com.co.melrevio.model.entities.editrack

/**
 * FileName defaults to empty and is var, so it can be set after construction; Base64 and Type must
 * be given.
 */
data class b64File(
        var FileName: String = "",
        val Base64: String,
        val Type: String
)
