/*
 * Toggles the navigation options panel on the main thread and flips isShownMapOptions to match.
 */
package com.co.melrevio.view.activities

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.toggleMapOptions(mapsActivity: MapsActivity) = launch(Dispatchers.Main) {
    if (!mapsActivity.isShownMapOptions) {
        mapsActivity.viewNavigation.visibility = View.VISIBLE
        mapsActivity.isShownMapOptions = true
        // Only opening the panel clears singleDetailCardShown; closing it leaves the flag as it
        // is.
        mapsActivity.singleDetailCardShown = false
    } else {
        mapsActivity.viewNavigation.visibility = View.GONE
        mapsActivity.isShownMapOptions = false
    }
    // In both directions the detail card is hidden unless TYPE_MAP_VARIABLE is 3.
    if (mapsActivity.TYPE_MAP_VARIABLE != 3) {
        mapsActivity.deviceDetailCard.visibility = View.GONE
    }
}
