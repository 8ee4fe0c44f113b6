/*
 * Builds the map's marker clustering for a list of devices, but only after the device icons have
 * been downloaded and saved; all setup happens inside that completion callback. The callback
 * creates a ClusterManager and the activity's CustomClusterRender, stores both on the activity,
 * connects them to the map's camera-idle, marker-click and map-click events, and then adds the
 * devices. Clicking a device shows the floating menu button, centres the map on that device and
 * opens its info window. Clicking empty map hides the detail card and the floating controls and
 * resets the menu flags, unless the activity's TYPE_MAP_VARIABLE equals 3.
 */
package com.co.melrevio.view.activities

import android.view.View
import com.co.melrevio.R
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetDeviceIcons
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager

fun clusterSetup(activity: MapsActivity, listDevices: ArrayList<DataMobileDevice>) {
    val getDeviceIcons = GetDeviceIcons(activity)
    // The clusterer is configured only once the device icons are available
    getDeviceIcons.downloadAndSaveIconMapImagesFromDataDevices(listDevices) {
        // Each completed download puts a fresh ClusterManager and renderer into the activity's
        // fields, replacing any earlier ones.
        activity.clusterManager = ClusterManager(activity, activity.mMap)
        activity.renderCluster = activity.CustomClusterRender(activity, activity.mMap, activity.clusterManager)
        // The renderer is attached before any items are added below, so every device marker is
        // drawn through it.
        activity.clusterManager.renderer = activity.renderCluster
        activity.clusterManager.setAnimation(true)
        activity.clusterManager.setOnClusterItemClickListener { item ->
            Utils().printLog("dispositivo selecionado " + item.vehId + " ")
            activity.binding.btnMenuFloating.visibility = View.VISIBLE
            activity.centerDeviceSelect(LatLng(item.lat, item.lng), item.vehId)
            // renderCluster was assigned just above. getMarker may return null when the item has
            // no individual marker on the map, which is why the null check comes before
            // showInfoWindow.
            val marker = activity.renderCluster!!.getMarker(item)
            if (marker != null) {
                marker.showInfoWindow()
            } // Opening info window of selected marker
            activity.renderCluster!!.markerToAnimate = activity.renderCluster!!.getMarker(item)
            // Returning false leaves the event unconsumed, so the map's default marker-click
            // behaviour still runs after this handler.
            false
        }

        // Camera-idle events let the ClusterManager recompute clusters after each pan or zoom.
        // Routing marker clicks through it is what triggers the item click listener above.
        activity.mMap.setOnCameraIdleListener(activity.clusterManager)
        activity.mMap.setOnMarkerClickListener(activity.clusterManager)
        activity.mMap.setOnMapClickListener { lng: LatLng? ->
            if (activity.TYPE_MAP_VARIABLE != 3) {
                activity.deviceDetailCard.visibility = View.GONE
                activity.binding.btnMenuFloating.visibility = View.GONE
                activity.binding.viewBtnsFloating.visibility = View.GONE
                activity.binding.imgBgMenuFloating.setImageResource(R.drawable.button_circle_border)
                activity.binding.imgMenuFloating.setImageResource(R.drawable.icon_menu_floating)
                activity.isActionMenuFloating = false
                activity.isActiveDataVehicle = false
            }
        }

        // Items are added only for a non-empty list; an empty list is just logged, and the manager
        // is left with no items.
        if (listDevices.size > 0) {
            activity.addItems(listDevices)
        } else {
            Utils().printLog("${activity.debugTag}: setUpClusterer: empty devices list")
        }
    }
}
