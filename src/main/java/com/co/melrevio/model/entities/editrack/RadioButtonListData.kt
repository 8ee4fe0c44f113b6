/*
 * Pairs ControlStatus options with their RadioButton views for one proID; both lists start empty
 * and radioSelected stays null until set.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.RadioButton

data class RadioButtonListData(val proID: Int, var radioOptions: ArrayList<ControlStatus> = ArrayList(), var radioButtonList: ArrayList<RadioButton> = ArrayList<RadioButton>(), var radioSelected: ControlStatus? = null)
