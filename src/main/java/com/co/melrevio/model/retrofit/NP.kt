package com.co.melrevio.model.retrofit

/**
 * Both fields stay strings as received, so no parsing happens here; a missing key leaves null.
 */
data class NP(
    val ETA: String?,
    val N: String?
)
