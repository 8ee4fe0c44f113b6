package com.co.melrevio.model.retrofit

/**
 * Non-null fields; every one must be supplied, and the property names are the JSON keys.
 */
data class RegisterUser(

    val SellerID: Int,
    val MobileID: Int,
    val PersonID: Int,
    val Email: String,
    val Lastname: String,
    val Name: String,
    val Phone: String,
    val Password: String
)
