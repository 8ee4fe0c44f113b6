/*
 * Shows or hides the traffic layer, saves the choice under TRAFFIC_ENABLE_PREF and marks the
 * traffic box and label as on (blue) or off; isTraffic picks the branch and is flipped on each
 * call.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.co.melrevio.usecases.ManagerPreferences

internal fun MapsActivity.toggleTraffic() {
    if (isTraffic) {
        mMap.isTrafficEnabled = false
        isTraffic = false
        ManagerPreferences().putBoolean(this@toggleTraffic, "TRAFFIC_ENABLE_PREF", false)
        trafficBox.background = this@toggleTraffic.getDrawable(
            R.drawable.border_rounded_map_options
        )
        trafficLabel.setTextColor(getColor(R.color.textCmdsColorFixed))
    } else {
        // A blue border and the primary tint mark the option as on.
        mMap.isTrafficEnabled = true
        isTraffic = true
        ManagerPreferences().putBoolean(this@toggleTraffic, "TRAFFIC_ENABLE_PREF", true)
        trafficBox.background = this@toggleTraffic.getDrawable(
            R.drawable.border_rounded_map_options_blue
        )
        trafficLabel.setTextColor(getColor(R.color.colorPrimaryIconsTint))
    }
}
