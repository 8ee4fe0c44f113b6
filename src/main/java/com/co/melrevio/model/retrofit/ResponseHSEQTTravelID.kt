package com.co.melrevio.model.retrofit

/**
 * DynamicJson is declared non-null, yet reflection leaves it null when the key is absent.
 */
data class ResponseHSEQTTravelID(
        val Code: Int,
       val Desc: String,
       val DynamicJson: DynamicHSEQTTravelID,
        val EncryptedData: Any
)
