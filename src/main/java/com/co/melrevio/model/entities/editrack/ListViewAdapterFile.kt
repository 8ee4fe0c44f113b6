/*
 * Ties one proID to a ListView, its AdapterFiles, a LinearLayout container and a maxFiles count,
 * all fixed once constructed.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.LinearLayout
import android.widget.ListView
import com.co.melrevio.view.adapters.editrack.AdapterFiles

data class ListViewAdapterFile(
    val proID: Int,
    val listViewFile: ListView,
    val adapterFiles: AdapterFiles,
    val layoutContainerFile: LinearLayout,
    val maxFiles: Int
)
