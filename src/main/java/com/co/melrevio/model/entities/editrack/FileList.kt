/*
 * Bundles one proID with a reassignable b64File list and Archive list, a label string and a
 * TextView.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.TextView

data class FileList(
    val proID: Int,
    var pathFileList: ArrayList<b64File>,
    var archivesList: MutableList<Archive>,
    val proNameLabel: String,
    val indicatorTextView: TextView
)
