/*
 * Holds four strings as a Parcelable; since it is not a data class, it gets no generated equals or
 * copy.
 */
package com.co.melrevio.model.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VirtualKeyUserParcelable(
    var username: String,
    var email: String,
    var startDate: String,
    var endDate: String
) : Parcelable
