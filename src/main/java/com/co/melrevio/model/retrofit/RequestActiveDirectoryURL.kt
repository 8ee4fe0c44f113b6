/*
 * Request body holding one seller id; with no @SerializedName, its property name is the key.
 */
package com.co.melrevio.model.retrofit

data class RequestActiveDirectoryURL(

    val SellerId: Int

)
