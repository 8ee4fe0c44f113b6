/*
 * Carries a BLE device's MAC, name and password, which Gson maps from the upper-case keys MAC,
 * NAME and PASSWORD; getBLEDeviceType always reports TOPPFLY.
 */
package com.co.melrevio.model.entities

import com.google.gson.annotations.SerializedName

class ToppflyDetails(@SerializedName("MAC") var mac: String, @SerializedName("NAME") var name: String, @SerializedName("PASSWORD") var password: String) :
    BLEDeviceDetailsInterface {

    /**
     * The no-argument constructor sets all three fields to empty strings.
     */
    constructor() : this("", "", "")

    override fun toString(): String {
        return "{" +
                "\"mac\":\"$mac\"," +
                "\"name\":\"$name\"," +
                "\"password\":\"$password\"," +
                "}"
    }

    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.TOPPFLY
    }

}
