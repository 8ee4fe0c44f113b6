/*
 * Groups one proID with its driver autocomplete view and a not-found text view, plus a string set
 * and a DriverData list that both start empty.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.AutoCompleteTextView
import android.widget.TextView

import java.util.ArrayList
import java.util.HashSet

data class AutoCompleteDriverData(
    val proID: Int,
    val autoCompleteDriver: AutoCompleteTextView,
    var driverResults: HashSet<String> = hashSetOf(),
    var driverDataArray: ArrayList<DriverData> = arrayListOf<DriverData>(),
    val autoCompleteDriverNotFound: TextView
)
