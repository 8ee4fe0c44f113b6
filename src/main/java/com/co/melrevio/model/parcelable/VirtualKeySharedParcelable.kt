/*
 * Holds four strings as a Parcelable; the dates stay unparsed text, written and read as given.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualKeySharedParcelable(
    var user: String,
    var email: String,
    var dateInit: String,
    var dateEnd: String,
) : Parcelable
