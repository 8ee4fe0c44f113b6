/*
 * Holds an autocomplete TextView and its not-found label, keyed by proID, with mutable result
 * strings and MobileData entries.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.AutoCompleteTextView
import android.widget.TextView

/**
 * Each instance gets its own empty set and list.
 */
data class AutoCompleteMobileData (
    val proID: Int,
    val autoCompleteMobile: AutoCompleteTextView,
    var mobileResults: HashSet<String> = hashSetOf(),
    var mobileDataArray: ArrayList<MobileData> = arrayListOf<MobileData>(),
    val autoCompleteMobileNotFound: TextView
)
