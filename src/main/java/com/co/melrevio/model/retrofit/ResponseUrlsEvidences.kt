package com.co.melrevio.model.retrofit

/**
 * Property names match the JSON keys exactly; DynamicJson is a single object.
 */
data class ResponseUrlsEvidences(
    val Code: Int,
    val Desc: String,
    val DynamicJson: DynamicJsonX
)
