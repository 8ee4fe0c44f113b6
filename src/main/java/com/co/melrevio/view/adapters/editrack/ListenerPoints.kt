/*
 * Callbacks that pass a chosen Points item to Google Maps, Waze or selection handlers.
 */
package com.co.melrevio.view.adapters.editrack

import com.co.melrevio.model.retrofit.Points

interface ListenerPoints {
    fun onItemClickGoogleMap(item: Points)
    fun onItemClickWaze(item: Points)
    fun onItemClickPointSelect(item: Points)
}
