/*
 * Holds a MAC, name and password that Gson maps from the keys MAC, NAME and PASSWORD.
 */
package com.co.melrevio.model.entities

import com.google.gson.annotations.SerializedName

class JointTechDetails(

    @SerializedName("MAC")
    var mac: String = "",

    @SerializedName("NAME")
    var name: String = "",

    @SerializedName("PASSWORD")
    var password: String = ""

) : BLEDeviceDetailsInterface {

    /**
     * Returns LOCK whatever the field values.
     */
    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.LOCK
    }

    /**
     * Wraps the three fields, each quoted, in braces.
     */
    override fun toString(): String {
        return "{" +
                "\"mac\":\"$mac\"," +
                "\"name\":\"$name\"," +
                "\"password\":\"$password\"," +
                "}"
    }
}
