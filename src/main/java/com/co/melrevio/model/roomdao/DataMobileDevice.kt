/*
 * Stores one vehicle's last reported position and state as text fields in a Room table, and makes
 * the same object Parcelable so it can be passed between Android components. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor. Any change to one of the two must be mirrored in the other,
 * or later fields are read from the wrong slots.
 */
package com.co.melrevio.model.roomdao

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DataMobileDevice() : Parcelable {
    /**
     * A value of 0 lets Room assign a new key on insert; a nonzero id targets that existing row.
     */
    @PrimaryKey(autoGenerate = true) var id: Int                 =0
    var vehId: String           =""
    var vehPlate: String        =""
    var longitude: String       =""
    var latitude: String        =""
    var location: String        =""
    var sensors: String         =""
    var speed: String           =""
    var route: String           =""
    var msg: String             =""
    var heading: String         =""
    var deployed: String        =""
    var vhpSafeParking: String  =""
    var vehImgPath: String      =""

    var fleetId: String         =""

    var timeStamp: Long         =0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // readString may give null, and Kotlin's toString on null yields the text "null", not an
        // empty string.
        vehId = parcel.readString().toString()
        vehPlate = parcel.readString().toString()
        longitude = parcel.readString().toString()
        latitude = parcel.readString().toString()
        location = parcel.readString().toString()
        sensors = parcel.readString().toString()
        speed = parcel.readString().toString()
        route = parcel.readString().toString()
        msg = parcel.readString().toString()
        heading = parcel.readString().toString()
        deployed = parcel.readString().toString()
        // vehImgPath, fleetId and timeStamp are read after vhpSafeParking, as writeToParcel writes them.
        vhpSafeParking = parcel.readString().toString()
        vehImgPath = parcel.readString().toString()
        fleetId = parcel.readString().toString()
        timeStamp = parcel.readLong()
    }




    /**
     * The write order is the wire format: id as an int, then fourteen strings, then timeStamp as a
     * long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(vehId)
        parcel.writeString(vehPlate)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(location)
        parcel.writeString(sensors)
        parcel.writeString(speed)
        parcel.writeString(route)
        parcel.writeString(msg)
        parcel.writeString(heading)
        parcel.writeString(deployed)
        parcel.writeString(vhpSafeParking)
        parcel.writeString(vehImgPath)
        parcel.writeString(fleetId)
        parcel.writeLong(timeStamp)

    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataMobileDevice> {
        override fun createFromParcel(parcel: Parcel): DataMobileDevice {
            return DataMobileDevice(parcel)
        }

        override fun newArray(size: Int): Array<DataMobileDevice?> {
            // Slots start as null and are filled by the framework.
            return arrayOfNulls(size)
        }
    }


}
