package com.co.melrevio.usecases

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat
import com.co.melrevio.R

class LocationManagerUseCase {

    /**
     * True when the device location (GPS or network provider) is switched on.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The compat call also covers API levels where LocationManager has no isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Asks the user to turn the location on; "yes" opens the system location settings and "no"
     * does nothing.
     */
    fun showLocationDisabledDialog(context: Context) {
        // The context has to be an Activity: the dialog needs a window, and the settings Intent is
        // started without FLAG_ACTIVITY_NEW_TASK.
        AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(context.getString(R.string.location_enable_title))
            .setMessage(context.getString(R.string.location_enable_msg))
            .setPositiveButton(context.getString(R.string.text_yes_cmd)) { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(context.getString(R.string.text_no_cmd)) { _, _ -> }
            .create()
            .show()
    }
}
