/*
 * Maps a reply with a code, a description, and optionally policy data or an encrypted string.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class ResponseAllPolicies(
        @SerializedName("Code") val code: Int,
        @SerializedName("Desc") val desc: String,
        @SerializedName("DynamicJson") val dynamicJson: ResponsePoliciesData?,
        @SerializedName("EncryptedData") val encryptedData: String?)
