/*
 * Asks the view model for every device on the account as one list and, on success, switches the
 * map to a clustered view of them. Credentials come from the first entry of auth. The listener
 * routes results back into MapsActivity: a successful list retitles the screen, hides the device
 * card and feeds setUpClusterer. Error codes either call getLoginUpdate, send the user back to the
 * login screen, or just log and close the progress dialog.
 */
package com.co.melrevio.view.activities

import android.view.View
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences

internal fun MapsActivity.requestDataMobileConsoleCluster(dicParams : ArrayList<DicParam>) {
    //descarga la información completa de todos los dispositivos de la cuenta
    val authObjX1 = AuthObjX((auth[0] as TokenAuthentication).expirationDate, (auth[0] as TokenAuthentication).sign, (auth[0] as TokenAuthentication).token)
    // Unlike the detail request, the fourth argument and the vehicle id are left empty here.
    val requestDataMobileConsole = RequestDataMobileConsole(authObjX1, "false", dicParams, "", "1", "0", "0", "100", "")
    //dispara la llamada para obtener el cluster de los dispositivos
    mapsViewModel.getDataMobileDevicesCluster(requestDataMobileConsole, object :
        DataMobileConsoleRepository.ListenerDataMobileConsoleDevicesCluster {
        override fun onResponseSuccessfulDataMobileDevicesCluster(response: ArrayList<DataMobileDevice>) {
            Utils().printLog("${debugTag}: requestDataMobileConsoleCluster: response = ${response.map{it.vehImgPath}}")
            binding.mapsActivityTitle.text = getString(R.string.all_devices_title)
            deviceDetailCard.visibility = View.GONE
            setUpClusterer(response)
        }
        override fun onResponseErrorDataMobileDevicesCluster(error: Int, message: String) {
            when (error) {
                203 -> getLoginUpdate(40, "")
                // Code 201 clears INIT_SESSION, finishes MainSpaceActivity when it is the app's
                // current activity, and starts the login intent.
                201 -> {
                    progress.dismiss()
                    this@requestDataMobileConsoleCluster.applicationContext?.let { contextApp ->
                        ManagerPreferences().putBoolean(contextApp, "INIT_SESSION", false)
                        (this@requestDataMobileConsoleCluster.applicationContext as AppSpace).currentActivity.let { itMainActivity ->
                            if (itMainActivity is MainSpaceActivity) {
                                itMainActivity.finish()
                            }
                        }
                        startActivity(Utils().getLoginIntent(this@requestDataMobileConsoleCluster))
                    }
                }
                else -> {
                    Utils().printLog(message)
                    progress.dismiss()
                }
            }
        }
    })
    // Runs once getDataMobileDevicesCluster returns, regardless of which callback fires.
    progress.dismiss()
}
