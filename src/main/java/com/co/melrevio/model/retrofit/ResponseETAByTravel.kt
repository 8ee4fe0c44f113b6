package com.co.melrevio.model.retrofit

/**
 * EncryptedData is Any, so Gson fills it with whatever JSON type arrives.
 */
data class ResponseETAByTravel(
        val Code :Int,
        val Desc :String,
        val DynamicJson :DynamicETAByTravel,
        val EncryptedData :Any
)
