/*
 * Ties one proID to a ListView, its AdapterSigns, a LinearLayout container and a maxSigns count,
 * all fixed once constructed.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.LinearLayout
import android.widget.ListView
import com.co.melrevio.view.adapters.editrack.AdapterSigns

data class ListViewAdapterSign(
    val proID: Int,
    val listViewSigns: ListView,
    val adapterSigns: AdapterSigns,
    val layoutContainerSign: LinearLayout,
    val maxSigns: Int
)
