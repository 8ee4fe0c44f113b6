/*
 * Maps a reply whose DynamicJson is a list of strings, alongside Code and Desc.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseGetMotives(
        @SerializedName("Code") val code :Int,
        @SerializedName("Desc") val desc :String,
        @SerializedName("DynamicJson") val dynamicJson :List<String>
)
