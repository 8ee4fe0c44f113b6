/*
 * Carries an error code, a description and a JSON string through a Parcel. writeToParcel writes
 * them in a fixed order, and the nested Creator, exposed as CREATOR, reads them back in that same
 * order.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcel
import android.os.Parcelable

class ErrParcelable(
    var codeField: Int,
    var descField: String,
    var dynamicJson: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(codeField)
        dest.writeString(descField)
        dest.writeString(dynamicJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ErrParcelable> {
        override fun createFromParcel(parcel: Parcel): ErrParcelable {
            // Reads int, string, string to mirror writeToParcel. If a null string is read, the
            // cast to String fails.
            return ErrParcelable(parcel.readInt(), parcel.readString() as String, parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<ErrParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrParcelable> = Creator()
    }
}
