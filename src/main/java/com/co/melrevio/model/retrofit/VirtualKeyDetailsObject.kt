/*
 * Wraps the virtual-key settings under the JSON key VIRTUALKEY, and defaults to a
 * VirtualKeyDetails built with no arguments.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class VirtualKeyDetailsObject(
        @SerializedName("VIRTUALKEY")
        var virtualKeyDetails: VirtualKeyDetails = VirtualKeyDetails()
)
