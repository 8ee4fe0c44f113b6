/*
 * Switches the map between its default look and a dark style, saves the choice under
 * NIGHT_ENABLE_PREF and paints the night option box and label as on (blue) or off. The branch is
 * chosen from isDark, so that flag must match the style the map actually shows.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * @description Nos permite visualizar el mapa en colores oscuros y guarda la preferencia.*/

internal fun MapsActivity.toggleNightMap() {

    if (isDark) {
        // A null style clears the custom one and brings back the default map look.
        mMap.setMapStyle(null)
        isDark = false
        ManagerPreferences().putBoolean(this@toggleNightMap, "NIGHT_ENABLE_PREF", false)
        nightBox.background =
            this@toggleNightMap.getDrawable(R.drawable.border_rounded_map_options)
        nightLabel.setTextColor(this@toggleNightMap.getColor(R.color.textCmdsColorFixed))

    } else {
        val styleOption = MapStyleOptions.loadRawResourceStyle(
            this@toggleNightMap,
            R.raw.dark_map_style
        )
        mMap.setMapStyle(styleOption)
        isDark = true
        ManagerPreferences().putBoolean(this@toggleNightMap, "NIGHT_ENABLE_PREF", true)
        nightBox.background = this@toggleNightMap.getDrawable(
            R.drawable.border_rounded_map_options_blue
        )
        nightLabel.setTextColor(this@toggleNightMap.getColor(R.color.colorPrimaryIconsTint))
    }

}
