/*
 * Draws one user event on the map: the title shows the event name, a flat marker rotated by its
 * heading sits at its coordinates, the camera jumps there at zoom 16 and the progress dialog
 * closes. View work runs on Main inside coroutineScope, so the caller resumes only after that work
 * ends.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.tools.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun MapsActivity.drawMarkerEventUser(eventUsr: EventsUser) {
    coroutineScope {
        Utils().printLog("eventUser lat: ${eventUsr.emuLat}")
        // Las vistas y el mapa solo se tocan en el hilo principal
        launch(Dispatchers.Main) {
            binding.mapsActivityTitle.text = eventUsr.emuEventName
            val latLng = LatLng(eventUsr.emuLat, eventUsr.emuLng)
            // addMarker may return null, hence the safe call when opening the info window.
            val mark = mMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .title(eventUsr.VEH_LCNS)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_navigation_off))
                    .rotation(eventUsr.emuHeading.toFloat())
                    .flat(true)
            )
            mark?.showInfoWindow()

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))

            displayMobileInfoEvent()

            // Returning true consumes the tap, so the map skips its default marker handling and
            // the info window is opened here instead.
            mMap.setOnMarkerClickListener { marker ->
                displayMobileInfoEvent()
                marker.showInfoWindow()

                true
            }

            progress.dismiss()
        }
    }
}
