/*
 * Pairs a calendar TextView with a mutable string that starts empty.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.TextView

data class CalendarData (
    val calendar: TextView,
    var stringCalendar: String = ""
)
