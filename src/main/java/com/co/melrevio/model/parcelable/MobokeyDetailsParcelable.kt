/*
 * Moves a record of four strings and one int through a Parcel. writeToParcel and the nested
 * Creator must agree on the position and type of each field for a round trip to rebuild equal
 * data.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcel
import android.os.Parcelable

data class MobokeyDetailsParcelable(
    val name: String,
    val address: String,
    val bondState: Int,
    val masterKey: String,
    val uuid: String
) : Parcelable {

    class Creator : Parcelable.Creator<MobokeyDetailsParcelable> {
        override fun createFromParcel(parcel: Parcel): MobokeyDetailsParcelable {
            return MobokeyDetailsParcelable(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readString() as String,
            )
        }

        override fun newArray(size: Int): Array<MobokeyDetailsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobokeyDetailsParcelable> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        // Kept third so it lines up with readInt in createFromParcel.
        dest.writeInt(bondState)
        dest.writeString(masterKey)
        dest.writeString(uuid)
    }
}
