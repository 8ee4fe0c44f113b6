package com.co.melrevio.model.retrofit

/**
 * Every field is nullable, so callers must handle a missing ID, Sequence or name.
 */
data class Driver (
    val ID:Int?,
    val Name:String?,
    val Phone:String?,
    val Point:String?,
    val PointID:String?,
    val Sequence:Int?,
    val Identification: String?
)
