package com.co.melrevio.model.retrofit

/**
 * Property names are the exact JSON keys, which is why they start with capitals.
 */
data class ResponseRegisterUser(
    val Code: Int,
    val Desc: String,
    val DynamicJson: ResponseDynamicJson?,
    val EncryptedData: String?
)
