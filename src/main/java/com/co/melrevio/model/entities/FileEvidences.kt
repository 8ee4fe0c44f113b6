package com.co.melrevio.model.entities

/**
 * One evidence file of an event: the name shown in the list ("Video 1", "Imagen 1") and its URL.
 */
data class FileEvidences(
    val name: String,
    val url: String
)
