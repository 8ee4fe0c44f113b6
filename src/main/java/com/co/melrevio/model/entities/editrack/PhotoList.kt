/*
 * Groups the b64Image entries and Photo records under one proID, with a name label and an
 * indicator TextView.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.TextView

data class PhotoList(val proID: Int,  var pathImageList: ArrayList<b64Image>, var photosList: MutableList<Photo>, val proNameLabel: String, val indicatorTextView: TextView)
