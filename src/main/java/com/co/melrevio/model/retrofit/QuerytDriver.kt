package com.co.melrevio.model.retrofit

/**
 * Property names are the JSON keys; all three may be null when absent.
 */
data class QuerytDriver(
    val ID: Int?, val Name: String?, val Point: String?
)
