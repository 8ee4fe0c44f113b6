/*
 * Carries the six fields of a tech request across Android Parcels. writeToParcel and
 * createFromParcel must use the same order of ints and strings, because a Parcel has no field
 * names.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcel
import android.os.Parcelable

internal class TechRequestParcelable(
    var id: Int = 0,
    var service: String = "",
    var mda: String = "",
    var imei: String = "",
    var status: Int = 0,
    var plate: String = ""
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is id, service, mda, imei, status, plate; changing it here without changing
     * createFromParcel mixes up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.service)
        dest.writeString(this.mda)
        dest.writeString(this.imei)
        dest.writeInt(this.status)
        dest.writeString(this.plate)
    }

    companion object CREATOR : Parcelable.Creator<TechRequestParcelable> {
        /**
         * The strings were written from non-null properties, so the `!!` only fails if the Parcel
         * came from a different writer.
         */
        override fun createFromParcel(parcel: Parcel): TechRequestParcelable {
            return TechRequestParcelable(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TechRequestParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
