/*
 * Handles the result of a cached-location lookup for one vehicle on the map screen. On success it
 * takes the first cached detail, prefixes its message with a formatted date, and stores that
 * detail and the route polyline on MapsActivity. It then redraws the map and the information
 * panel. An empty cache falls back to a live device-detail request. Errors either reset the
 * session and open the login screen, ask for a login update, or log the message and close the
 * progress dialog.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.maps.model.LatLng

class DataMobileLocationCacheListener(
    private val mapsActivity: MapsActivity,
    private val displayType: Int,
    private val vehId: String
) : DataMobileLocationCacheRepository.ListenerDataMobileLocation {

    override fun onResponseSuccessfulDataMobileLocation(
        response: ArrayList<DataMobileDeviceDetail>,
        coordinatePolyLine: ArrayList<LatLng>,
        distance: Long
    ) {
        // Only the first element is used, and any further entries are ignored.
        if (response.isNotEmpty()) {
            val item = response[0]
            Utils().printLog(mapsActivity.debugTag + ": onResponseSuccessfulDataMobileLocation: response contains data (CACHE) " + item.vehId)
            
            val dateFormat = Utils().getMsgDateOrTime(item.fecha)
            
            mapsActivity.mapsViewModel.setVehicleCmpID(item.cmpID.toInt())
            
            // The item itself is changed, so the stored detail carries the date-prefixed message.
            item.msg = "$dateFormat ${item.msg}"
            
            mapsActivity.dataMobileDeviceDetail = item
            // When no polyline comes back, the point list is cleared but distancePolyLine keeps
            // its previous value.
            if (coordinatePolyLine.isNotEmpty()) {
                mapsActivity.distancePolyLine = distance
                mapsActivity.coordinatePolyLineNew = coordinatePolyLine
            } else {
                mapsActivity.coordinatePolyLineNew = arrayListOf()
            }
            // All the activity fields are assigned before these two calls, so both run with this
            // vehicle's state already in place.
            mapsActivity.displayCurrentMobileMap(displayType)
            mapsActivity.displayMobileInformation()
        } else {
            // sin datos en el cache, consumimos ahora el servicio getDataMobileDeviceDetail para traer la información del dispositivo
            Utils().printLog(mapsActivity.debugTag + ": sin datos en el cache, consumimos ahora el servicio getDataMobileDeviceDetail para traer la info del dispositivo")
            // Retries through the live service with the same vehId and displayType this listener
            // was built with.
            mapsActivity.requestDataMobileConsoleDeviceDetail(vehId, displayType)
        }
    }

    override fun onResponseErrorDataMobileLocation(error: Int, message: String) {
        when (error) {
            // session ended: back to the login screen
            201 -> {
                mapsActivity.progress.dismiss()
                val context = mapsActivity.applicationContext
                context?.let {
                    ManagerPreferences().putBoolean(it, "INIT_SESSION", false)
                    val currentActivity = (mapsActivity.applicationContext as AppSpace).currentActivity
                    if (currentActivity is MainSpaceActivity) currentActivity.finish()
                    val intentLogin = Utils().getLoginIntent(mapsActivity)
                    mapsActivity.startActivity(intentLogin)
                }
            }
            // login needs to be updated
            203 -> {
                mapsActivity.getLoginUpdate(22, "")
            }
            else -> {
                Utils().printLog(message)
                mapsActivity.progress.dismiss()
            }
        }
    }
}
