/*
 * Receives the device list for a fleet cluster request, logs the vehicle ids and passes the whole
 * list to the activity's clusterer. fleetId is kept only to be handed back when a login update is
 * requested. Errors either reset the session and open the login screen, ask for a login update, or
 * log the message and close the progress dialog.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences

class FleetClusterDevicesListener(
    private val mapsActivity: MapsActivity,
    private val fleetId: String
) : DataMobileConsoleRepository.ListenerDataMobileConsoleDevices {

    override fun onResponseSuccessfulDataMobileDevices(response: ArrayList<DataMobileDevice>) {
        Utils().printLog(mapsActivity.debugTag + ": requestDataMobileConsoleFleetCluster: response = " + response.map { it.vehId })
        // The progress dialog is not dismissed on this path, and an empty list is handed over
        // unchanged.
        mapsActivity.setUpClusterer(response)
    }

    override fun onResponseErrorDataMobileDevices(error: Int, message: String) {
        when (error) {
            // session ended: back to the login screen
            201 -> {
                mapsActivity.progress.dismiss()
                val context = mapsActivity.applicationContext
                context?.let {
                    ManagerPreferences().putBoolean(it, "INIT_SESSION", false)
                    // The cast assumes the application object is AppSpace. Only a
                    // MainSpaceActivity in front is finished before the login screen starts.
                    val currentActivity = (mapsActivity.applicationContext as AppSpace).currentActivity
                    if (currentActivity is MainSpaceActivity) currentActivity.finish()
                    val intentLogin = Utils().getLoginIntent(mapsActivity)
                    mapsActivity.startActivity(intentLogin)
                }
            }
            // login needs to be updated
            203 -> {
                mapsActivity.getLoginUpdate(50, fleetId)
            }
            else -> {
                Utils().printLog(message)
                mapsActivity.progress.dismiss()
            }
        }
    }
}
