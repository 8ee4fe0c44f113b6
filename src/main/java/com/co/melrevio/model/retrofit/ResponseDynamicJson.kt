package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * @SerializedName keeps the exact JSON keys, which start with capitals.
 */
data class ResponseDynamicJson(
        @SerializedName("PersonID") val personID :Int,
        @SerializedName("SellerID") val sellerID :Int,
        @SerializedName("MobileID") val mobileID :Int
)
