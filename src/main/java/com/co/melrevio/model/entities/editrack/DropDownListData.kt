/*
 * Pairs an optional Spinner with its selected ControlStatus, which is new for each instance.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.Spinner

data class DropDownListData (
    var itemListSelected: ControlStatus = ControlStatus(),
    var dropDownList: Spinner? = null
)
