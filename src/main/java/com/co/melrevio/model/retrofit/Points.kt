package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Single-letter JSON keys, mapped by @SerializedName; any of them may be null.
 */
data class Points(@SerializedName("A") val a: String?,
                  @SerializedName("D") val d: String?,
                  @SerializedName("N") val n: String?,
                  @SerializedName("NX") val nx: Boolean?,
                  @SerializedName("S") var s: Int?,
                  @SerializedName("X") val x:String?,
                  val y:String?)
