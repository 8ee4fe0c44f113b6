/*
 * Wraps a list of MapDevice records in one Parcelable so they travel together.
 */
package com.co.melrevio.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapDevicesList(val devices: List<MapDevice>) : Parcelable
