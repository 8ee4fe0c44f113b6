package com.co.melrevio.model.retrofit

/**
 * Property names match the JSON keys exactly, since no SerializedName annotations are used.
 */
data class ResponseTaskDynamicInfo(
    val Code: Int,
    val Desc: String,
    val DynamicJson: List<DynamicJsonCan>,
    val EncryptedData: Any
)
