/*
 * Nests three parcelables beside three boolean flags in one Parcelable; each nested type must stay
 * Parcelable for @Parcelize to write it.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualKeyDetailsParcelable(
    var start: Boolean,
    var doors: Boolean,
    var trunk: Boolean,
    var security: VirtualKeySecurityParcelable,
    var automate: VirtualKeyAutomateParcelable,
    var shared: VirtualKeySharedParcelable
) : Parcelable
