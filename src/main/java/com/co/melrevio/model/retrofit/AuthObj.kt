/*
 * Wraps the Authentication token under the AuthObj key for request bodies.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class AuthObj(
    @SerializedName("AuthObj")
    var authentication: Authentication?
)
