/*
 * Carries two boolean flags as a Parcelable, nested in the details parcelable's security field.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualKeySecurityParcelable(
    var autoLockDoors: Boolean,
    var automaticIgnition: Boolean,
) : Parcelable
