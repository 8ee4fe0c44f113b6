/*
 * Keeps the device's latest location for callers that poll it: each read of the location property
 * re-checks which of the GPS and network providers are on, registers this tracker once for updates
 * from the enabled ones, and merges their last known fixes into lastLocation. The read path and
 * onLocationChanged share lastLocation, so an update delivered between reads wins until an
 * older-dated last-known fix can no longer replace it.
 */
package com.co.melrevio.framework.services

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

import com.co.melrevio.tools.Utils

/**
 * Keeps the last known device location on top of LocationManager. Reading [location] refreshes
 * [gpsEnabled] and [networkEnabled] and starts updates from the enabled providers on first use.
 */
class GPSTracker(context: Context) : LocationListener {

    private val debugTag = GPSTracker::class.simpleName ?: ""
    /**
     * Taken from the application context; the constructor's context is not kept as a property.
     */
    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var lastLocation: Location? = null
    /**
     * Set only after every enabled provider was registered without a SecurityException, so a read
     * that threw or found no provider on tries again next time.
     */
    private var requestingUpdates = false

    var gpsEnabled: Boolean = false
        private set
    var networkEnabled: Boolean = false
        private set

    val location: Location?
        get() = readLocation()

    @SuppressLint("MissingPermission")
    private fun readLocation(): Location? {
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        try {
            val providers = listOfNotNull(
                LocationManager.GPS_PROVIDER.takeIf { gpsEnabled },
                LocationManager.NETWORK_PROVIDER.takeIf { networkEnabled }
            )
            // GPS is listed before network, so with both on both are registered in that order.
            if (!requestingUpdates && providers.isNotEmpty()) {
                providers.forEach { provider ->
                    locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper())
                }
                requestingUpdates = true
            }
            // The freshest of the providers' last fixes is kept unless an update already came in.
            providers.mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.takeIf { lastLocation == null || it.time > lastLocation!!.time }
                ?.let { lastLocation = it }
        } catch (e: SecurityException) {
            Utils().printLog("$debugTag: getLocation: no location permission: ${e.message}")
        }
        // Example: held fix at time 500, GPS last fix at 400, network at 700: the network fix is
        // taken; had an update at 800 arrived, it would be kept. After a SecurityException the
        // previously held value, possibly null, comes back.
        return lastLocation
    }

    override fun onLocationChanged(location: Location) {
        // Replaces the fix without comparing times; delivered on the main looper passed to
        // requestLocationUpdates.
        lastLocation = location
    }

    companion object {
        /**
         * Sixty thousand milliseconds (one minute) and 10 metres, the minimum time and distance
         * between updates given to requestLocationUpdates.
         */
        private const val MIN_TIME_BW_UPDATES: Long = 1000 * 60
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 10f
    }
}
