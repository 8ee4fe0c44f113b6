package com.co.melrevio.model.roomdao

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One journey (ignition on to ignition off) of a mobile, as returned by GetJourneyByMobileID.
 * Parcelable so the selected journey can be passed to MapsCourseActivity in an Intent.
 */
@Parcelize
@Entity(tableName = "JourneyByMobileID")
data class JourneyByMobileID(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var rhwDateOn: String = "",
    var rhwLocationOn: String = "",
    var rhwDateOff: String = "",
    var rhwLocationOff: String = "",
    var rhwTimeStr: String = "",
    var rhwDistance: String = "",
    var rhwLatOn: String = "",
    var rhwLngOn: String = "",
    var rhwLatOff: String = "",
    var rhwLngOff: String = "",
    var rhwExcVel: String = "",
    var rhwAcelerated: String = "",
    var rhwBraking: String = "",
    var rhwMaxSpeed: String = "",
    var rhwAverageSpeed: String = "",
    var rhwFuelConsumption: String = "",
    var rhwTimeIdle: String = "",
    var rhwID: String = "",
    var rhwGeometry: String = ""
) : Parcelable
