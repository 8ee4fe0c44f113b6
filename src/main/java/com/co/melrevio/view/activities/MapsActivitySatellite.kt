/*
 * Switches the map between normal and satellite tiles, saves the choice under
 * SATELLITE_ENABLE_PREF and marks the satellite box and label as on (blue) or off. isSatelliteView
 * picks the branch, so it must match the map type in use.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.maps.GoogleMap

internal fun MapsActivity.toggleSatellite() {
    if (isSatelliteView) {
        isSatelliteView = false
        ManagerPreferences().putBoolean(this@toggleSatellite, "SATELLITE_ENABLE_PREF", false)
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        // A grey border and the fixed text colour mark the option as off.
        satelliteBox.background = this@toggleSatellite.getDrawable(
            R.drawable.border_rounded_map_options
        )
        satelliteLabel.setTextColor(getColor(R.color.textCmdsColorFixed))
    } else {
        mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        isSatelliteView = true
        ManagerPreferences().putBoolean(this@toggleSatellite, "SATELLITE_ENABLE_PREF", true)
        satelliteBox.background = this@toggleSatellite.getDrawable(
            R.drawable.border_rounded_map_options_blue
        )
        satelliteLabel.setTextColor(getColor(R.color.colorPrimaryIconsTint))

    }
}
