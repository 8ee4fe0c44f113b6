/*
 * Holds the mac, name and password of a Toppfly device so they can be passed in an Android Parcel.
 * The three strings are written and read back in the same order.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcel
import android.os.Parcelable

internal data class ToppflyDetailsParcelable(
    var mac: String,
    var name: String,
    var password: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mac)
        dest.writeString(name)
        dest.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<ToppflyDetailsParcelable> {
        override fun createFromParcel(parcel: Parcel): ToppflyDetailsParcelable {
            // The three strings are read in the order they were written: mac, name, then password.
            return ToppflyDetailsParcelable(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ToppflyDetailsParcelable?> {
            return arrayOfNulls(size)
        }
    }

}
