package com.co.melrevio.model.retrofit

/**
 * Both fields are nullable, so a driver may arrive without an ID or a name.
 */
data class CurrentDriver(
    val ID: Int?,
    val Name: String?
)
