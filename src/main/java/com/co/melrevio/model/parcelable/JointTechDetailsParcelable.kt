/*
 * Packs three strings (mac, name and password) into a Parcel and rebuilds them through CREATOR, so
 * instances can be passed wherever Android accepts a Parcelable.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcel
import android.os.Parcelable

data class JointTechDetailsParcelable(
    var mac : String,
    var name: String,
    var password: String
) : Parcelable{
    class Creator : Parcelable.Creator<JointTechDetailsParcelable> {
        override fun createFromParcel(parcel: Parcel): JointTechDetailsParcelable {
            // The argument order must match the write order of mac, name, password. All three are
            // strings, so a swapped read would mix up the fields without any error.
            return JointTechDetailsParcelable(parcel.readString() as String, parcel.readString() as String, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<JointTechDetailsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JointTechDetailsParcelable> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mac)
        dest.writeString(name)
        dest.writeString(password)
    }
}
