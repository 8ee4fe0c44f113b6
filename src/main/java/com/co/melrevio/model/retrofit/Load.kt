package com.co.melrevio.model.retrofit

// Property names double as the JSON keys used by Gson
data class Load(
        val DK: String?,
        val D: String?,
        val C: String?,
        val S: Int?,
        val P: String?
)
