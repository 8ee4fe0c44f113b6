/*
 * Holds one vehicle record as a Room table row and lets the same object travel between Android
 * components as a Parcelable. Room builds instances through the empty constructor and fills the
 * mutable properties. The parcel path goes out through writeToParcel and back through the
 * secondary constructor, which the CREATOR companion invokes. The write and read methods share one
 * fixed field order, so both must change together whenever a property is added, removed or moved.
 */
package com.co.melrevio.model.roomdao

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, the table takes the class name, DataMobileConsole, which is the name
 * the DAO queries use.
 */
@Entity
class DataMobileConsole() : Parcelable {
    /**
     * Room treats an id of 0 as unset on insert and generates a new one, so a freshly built object
     * always becomes a new row. Under the DAO's REPLACE strategy, an existing row is only replaced
     * when the object carries that row's id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    /**
     * The DAO's findById matches on this column, not on id. Nothing here makes it unique, so
     * several rows may share one value.
     */
    var VEHID: String = ""
    var VEH_LCNS: String = ""
    var VEH_NAM: String = ""
    /**
     * Every column from here on is plain text defaulting to an empty string. The class does no
     * parsing or checks, so coordinates, speeds and dates keep whatever text was assigned.
     */
    var Fecha: String = ""
    var FechaInsert: String = ""
    var Longitude: String = ""
    var Latitude: String = ""
    var Location: String = ""
    var WayPoint: String = ""
    var Velocidad: String = ""
    var Rumbo: String = ""
    var GPSFix: String = ""
    var Traking: String = ""
    var HashTableID: String = ""
    var LastLog: String = ""
    var MSG: String = ""
    var Heading: String = ""
    var DeviceID: String = ""
    var TChat: String = ""
    var Pax: String = ""
    var StateIgnition: String = ""
    var DistanceCMD: String = ""
    var Value2: String = ""
    var Value3: String = ""
    var Value7: String = ""
    var Sensors: String = ""
    var StatusCMD: String = ""
    var TrackingOn: String = ""
    var Battery2: String = ""
    var vehNewTable: String = ""
    var vehPassword: String = ""
    var Status: String = ""
    var Zones: String = ""
    var fltName2: String = ""
    var Value5: String = ""
    var BatteryAvrg: String = ""
    var vehDateTimeUTC: String = ""
    var vehDBServer: String = ""
    var LastUpdate: String = ""
    var Value4: String = ""
    var STATUSDEVICE: String = ""
    var vehMapID: String = ""
    var vehTag: String = ""
    var LastOn: String = ""
    var LastOff: String = ""
    var LastIdleStop: String = ""
    var vehImgPath: String = ""
    var MSGID: String = ""
    var vhpSpeedMeasure: String = ""
    var vhpLenghtMeasure: String = ""
    var mfcFuelType: String = ""
    var mfcFuelMeasure: String = ""
    var vehLanguage: String = ""
    var mphCamera: String = ""
    var vhuNotificationView: String = ""
    var vhuUserID: String = ""
    var Suspended: String = ""
    var FileID: String = ""
    var vehImgPath1: String = ""
    var fltName: String = ""


    /**
     * Reads one Int and then 60 strings in exactly the order writeToParcel writes them. Since
     * everything but id is a string, a mismatch in order raises no error: swapping Fecha and
     * FechaInsert on one side would just swap their values on arrival.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // No property is nullable, so writeToParcel never writes a null and readString returns
        // text here. If a null did arrive, toString would turn it into the four-letter text "null"
        // rather than an empty string.
        VEHID = parcel.readString().toString()
        VEH_LCNS = parcel.readString().toString()
        VEH_NAM = parcel.readString().toString()
        Fecha = parcel.readString().toString()
        FechaInsert = parcel.readString().toString()
        Longitude = parcel.readString().toString()
        Latitude = parcel.readString().toString()
        Location = parcel.readString().toString()
        WayPoint = parcel.readString().toString()
        Velocidad = parcel.readString().toString()
        Rumbo = parcel.readString().toString()
        GPSFix = parcel.readString().toString()
        Traking = parcel.readString().toString()
        HashTableID = parcel.readString().toString()
        LastLog = parcel.readString().toString()
        MSG = parcel.readString().toString()
        Heading = parcel.readString().toString()
        DeviceID = parcel.readString().toString()
        TChat = parcel.readString().toString()
        Pax = parcel.readString().toString()
        StateIgnition = parcel.readString().toString()
        DistanceCMD = parcel.readString().toString()
        Value2 = parcel.readString().toString()
        Value3 = parcel.readString().toString()
        Value7 = parcel.readString().toString()
        Sensors = parcel.readString().toString()
        StatusCMD = parcel.readString().toString()
        TrackingOn = parcel.readString().toString()
        Battery2 = parcel.readString().toString()
        vehNewTable = parcel.readString().toString()
        vehPassword = parcel.readString().toString()
        Status = parcel.readString().toString()
        Zones = parcel.readString().toString()
        fltName2 = parcel.readString().toString()
        Value5 = parcel.readString().toString()
        BatteryAvrg = parcel.readString().toString()
        vehDateTimeUTC = parcel.readString().toString()
        vehDBServer = parcel.readString().toString()
        LastUpdate = parcel.readString().toString()
        Value4 = parcel.readString().toString()
        STATUSDEVICE = parcel.readString().toString()
        vehMapID = parcel.readString().toString()
        vehTag = parcel.readString().toString()
        LastOn = parcel.readString().toString()
        LastOff = parcel.readString().toString()
        LastIdleStop = parcel.readString().toString()
        vehImgPath = parcel.readString().toString()
        MSGID = parcel.readString().toString()
        vhpSpeedMeasure = parcel.readString().toString()
        vhpLenghtMeasure = parcel.readString().toString()
        mfcFuelType = parcel.readString().toString()
        mfcFuelMeasure = parcel.readString().toString()
        vehLanguage = parcel.readString().toString()
        mphCamera = parcel.readString().toString()
        vhuNotificationView = parcel.readString().toString()
        vhuUserID = parcel.readString().toString()
        Suspended = parcel.readString().toString()
        FileID = parcel.readString().toString()
        vehImgPath1 = parcel.readString().toString()
        fltName = parcel.readString().toString()
    }

    /**
     * The flags argument is not used. Every property is written unconditionally, id first, then
     * the 60 strings in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(VEHID)
        parcel.writeString(VEH_LCNS)
        parcel.writeString(VEH_NAM)
        parcel.writeString(Fecha)
        parcel.writeString(FechaInsert)
        parcel.writeString(Longitude)
        parcel.writeString(Latitude)
        parcel.writeString(Location)
        parcel.writeString(WayPoint)
        parcel.writeString(Velocidad)
        parcel.writeString(Rumbo)
        parcel.writeString(GPSFix)
        parcel.writeString(Traking)
        parcel.writeString(HashTableID)
        parcel.writeString(LastLog)
        parcel.writeString(MSG)
        parcel.writeString(Heading)
        parcel.writeString(DeviceID)
        parcel.writeString(TChat)
        parcel.writeString(Pax)
        parcel.writeString(StateIgnition)
        parcel.writeString(DistanceCMD)
        parcel.writeString(Value2)
        parcel.writeString(Value3)
        parcel.writeString(Value7)
        parcel.writeString(Sensors)
        parcel.writeString(StatusCMD)
        parcel.writeString(TrackingOn)
        parcel.writeString(Battery2)
        parcel.writeString(vehNewTable)
        parcel.writeString(vehPassword)
        parcel.writeString(Status)
        parcel.writeString(Zones)
        parcel.writeString(fltName2)
        parcel.writeString(Value5)
        parcel.writeString(BatteryAvrg)
        parcel.writeString(vehDateTimeUTC)
        parcel.writeString(vehDBServer)
        parcel.writeString(LastUpdate)
        parcel.writeString(Value4)
        parcel.writeString(STATUSDEVICE)
        parcel.writeString(vehMapID)
        parcel.writeString(vehTag)
        parcel.writeString(LastOn)
        parcel.writeString(LastOff)
        parcel.writeString(LastIdleStop)
        parcel.writeString(vehImgPath)
        parcel.writeString(MSGID)
        parcel.writeString(vhpSpeedMeasure)
        parcel.writeString(vhpLenghtMeasure)
        parcel.writeString(mfcFuelType)
        parcel.writeString(mfcFuelMeasure)
        parcel.writeString(vehLanguage)
        parcel.writeString(mphCamera)
        parcel.writeString(vhuNotificationView)
        parcel.writeString(vhuUserID)
        parcel.writeString(Suspended)
        parcel.writeString(FileID)
        parcel.writeString(vehImgPath1)
        parcel.writeString(fltName)
    }

    /**
     * Zero means the written data holds no file descriptors, which fits because only an Int and
     * strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR places it in a static field of that name, which is where the
     * Parcelable machinery looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<DataMobileConsole> {
        override fun createFromParcel(parcel: Parcel): DataMobileConsole {
            // Delegates to the parcel constructor, so the read order is kept in one place.
            return DataMobileConsole(parcel)
        }

        /**
         * Slots stay null until the caller fills them, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<DataMobileConsole?> {
            return arrayOfNulls(size)
        }
    }


}
