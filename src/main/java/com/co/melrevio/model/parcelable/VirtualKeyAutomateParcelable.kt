/*
 * Packs two boolean flags into a Parcelable so they can pass through Android Bundles and Intents.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualKeyAutomateParcelable(
    var lockUnlockDoorsRange: Boolean,
    var motorOnOffRangeMeters: Boolean
) : Parcelable
