/*
 * Callback through which a travel list reports the chosen TravelsInfo item.
 */
package com.co.melrevio.view.fragments.editrack.travels

import com.co.melrevio.model.roomdao.TravelsInfo

interface ListenerTravels {
    fun onItemClickNumPoints(item: TravelsInfo)
}
