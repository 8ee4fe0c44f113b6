package com.co.melrevio.model.retrofit

/**
 * DynamicJson holds the motives as plain strings, in the order the JSON array gives.
 */
data class ResponseGetMotives(
        val Code :Int,
        val Desc :String,
        val DynamicJson :List<String>
)
