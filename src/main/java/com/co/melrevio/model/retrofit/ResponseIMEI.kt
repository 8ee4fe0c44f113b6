package com.co.melrevio.model.retrofit

/**
 * DynamicJson and EncryptedData are nullable, so callers must handle responses without them.
 */
data class ResponseIMEI(
        val Code: Int,
        val Desc: String,
        val DynamicJson: ResponseDynamicJson?,
        val EncryptedData: String?
)
