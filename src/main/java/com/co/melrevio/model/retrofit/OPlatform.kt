/*
 * Mutable pair of integer ids mapped from PlatformId and PlatformType, both defaulting to 0.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class OPlatform {
    @SerializedName("PlatformId")
    var platformId: Int = 0

    @SerializedName("PlatformType")
    var platformType: Int = 0
}
