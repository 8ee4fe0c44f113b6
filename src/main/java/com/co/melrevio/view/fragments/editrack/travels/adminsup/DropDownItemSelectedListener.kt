/*
 * Reacts to spinner selections by storing the chosen ControlStatus into the shared
 * DropDownListData and restyling the spinner. The first entry gets the "off" background and any
 * other entry the filled one.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import androidx.core.content.ContextCompat

import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.DropDownListData

class DropDownItemSelectedListener(
    private val dropDownListData: DropDownListData,
    private val listOptions: ArrayList<ControlStatus>,
    private val dropDownList: Spinner,
    private val context: Context
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // position indexes listOptions directly, so the list must match the spinner's adapter
        // entry for entry. A position past its end throws IndexOutOfBoundsException.
        dropDownListData.itemListSelected = listOptions[position]

        // Choosing position 0 still stores listOptions[0]; only the background differs.
        when (position) {
            0 -> dropDownList.background = ContextCompat.getDrawable(
                context,
                R.drawable.corner_radius_btn_off
            )
            else -> dropDownList.background = ContextCompat.getDrawable(
                context,
                R.drawable.corner_radius_edit_text_filled
            )
        }
    }

    /**
     * Clearing the selection leaves itemListSelected and the background unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
