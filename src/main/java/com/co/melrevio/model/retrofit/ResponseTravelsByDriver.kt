package com.co.melrevio.model.retrofit

/**
 * Property names must keep matching the JSON keys; EncryptedData accepts any JSON shape.
 */
data class ResponseTravelsByDriver(
    val Code: Int,
    val Desc: String,
    val DynamicJson: List<DynamicTravelsByDriver>,
    val EncryptedData: Any
)
