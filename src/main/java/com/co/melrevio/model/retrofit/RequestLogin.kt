/*
 * Login request body; each Gson annotation pins the JSON key, so renaming a property keeps the
 * wire format unchanged.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class RequestLogin(@SerializedName("iLang") var iLang: Int, @SerializedName("sService") var sService: String,
                   @SerializedName("sLogin") var sLogin: String, @SerializedName("sPassword") var sPassword: String,
                   @SerializedName("strAppId") var strAppId: String
                   )
