package com.co.melrevio.model.retrofit

/**
 * With no SerializedName, JSON keys must match these property names exactly, including case.
 */
data class ResponseDynamicJson(
        val PersonID :Int,
        val SellerID :Int,
        val MobileID :Int
)
