/*
 * Runs after a fresh login: reloads the stored tokens into auth, then repeats on Main the request
 * named by updateRequest.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun MapsActivity.onResponseSuccessFullLogin(updateRequest: Int, fleetId: String) {
    coroutineScope {
        auth = ArrayList()
        auth = AppSpace.invoke(applicationContext).tokenAuthenticationDao().getAll()
        // Reads the first row, so the table must hold at least one token at this point.
        Utils().printLog("Nuevo Token actualizado en DB ${auth[0].token}")

        launch(Dispatchers.Main) {
            // 3: comandos, 40: vehiculo, 50: flota
            when (updateRequest) {
                3 -> {
                    requestAvailableCommands()
                }
                40 -> {
                    requestDataMobileConsoleCluster()
                }
                // fleetId matters only in this branch; any code other than 3, 40 or 50 launches
                // nothing.
                50 -> {
                    requestDataMobileConsoleFleetCluster(fleetId)
                }
            }
        }
    }
}
