package com.co.melrevio.model.retrofit

/**
 * Every field is nullable because any key can be absent from the response; callers must handle
 * null.
 */
data class Mobile(
    val ID: Int?,
    val Plate: String?,
    val Type: String?,
    val Ope: String?
)
