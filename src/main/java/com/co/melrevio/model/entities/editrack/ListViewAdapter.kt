/*
 * Ties one proID to a ListView, its AdapterPhotos, a LinearLayout container and a maxPhotos count,
 * all fixed once constructed.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.LinearLayout
import android.widget.ListView
import com.co.melrevio.view.adapters.editrack.AdapterPhotos

data class ListViewAdapter(
    val proID: Int,
    val listViewPhotos: ListView,
    val adapterPhotos: AdapterPhotos,
    val layoutContainerImage: LinearLayout,
    val maxPhotos: Int
)
