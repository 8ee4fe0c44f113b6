package com.co.melrevio.model.retrofit

/**
 * Both legs are nullable because either one may be missing from the JSON.
 */
data class Appointment(
    val Load: Load?,
    val UnLoading: Load?
)
