package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Non-null fields; every one must be supplied. @SerializedName keeps the exact JSON keys, which
 * start with capitals.
 */
data class RegisterUser(

    @SerializedName("SellerID") val sellerID: Int,
    @SerializedName("MobileID") val mobileID: Int,
    @SerializedName("PersonID") val personID: Int,
    @SerializedName("Email") val email: String,
    @SerializedName("Lastname") val lastname: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("Password") val password: String
)
