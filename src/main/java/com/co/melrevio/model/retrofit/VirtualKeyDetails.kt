/*
 * Collects virtual-key settings: three Boolean switches for start, doors and trunk, plus nested
 * security, automate and shared objects. Each property defaults to false or to a newly built
 * object, so an instance made with no arguments has every part present.
 */
package com.co.melrevio.model.retrofit

import com.co.melrevio.model.entities.BLEDeviceDetailsInterface
import com.co.melrevio.model.entities.BLEDeviceType
import com.google.gson.annotations.SerializedName

class VirtualKeyDetails(
        @SerializedName("START")
        var start: Boolean = false,
        @SerializedName("DOORS")
        var doors: Boolean = false,
        @SerializedName("TRUNK")
        var trunk: Boolean = false,
        @SerializedName("SECURITY")
        var security: VirtualKeySecurity = VirtualKeySecurity(),
        @SerializedName("AUTOMATE")
        var automate: VirtualKeyAutomate = VirtualKeyAutomate(),
        @SerializedName("SHARED")
        var shared: VirtualKeyShared = VirtualKeyShared()
) : BLEDeviceDetailsInterface {
    /**
     * Returns the fixed VIRTUAL_KEY constant whatever the field values are.
     */
    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.VIRTUAL_KEY
    }
}
