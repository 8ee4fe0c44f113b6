package com.co.melrevio.model.entities.editrack

/**
 * Unlike b64File, FileName has no default and there is no Type, so both values are required.
 */
data class b64Image(
        var FileName: String,
        val Base64: String
)
