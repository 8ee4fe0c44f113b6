/*
 * Builds a device-console request for a fleet cluster from the activity's first auth entry and the
 * given parameters. It sends the request through the view model on a new main-scope coroutine, and
 * FleetClusterDevicesListener handles the reply.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * dicParams is read when the coroutine runs, so changes made to the list before then are sent
 * with this request.
 */
fun MapsActivity.requestFleetClusterDevices(dicParams: ArrayList<DicParam>,
                                             idCorrected: Int,
                                             fleetId: String) = MainScope().launch(Dispatchers.Main) {
    // auth must hold at least one entry, or auth[0] throws IndexOutOfBoundsException.
    val authR = AuthObjX(
        this@requestFleetClusterDevices.auth[0].expirationDate,
        this@requestFleetClusterDevices.auth[0].sign,
        this@requestFleetClusterDevices.auth[0].token
    )
    // idCorrected is sent as its decimal string, and the other string arguments are the same on
    // every call.
    val requestFleetCluster =
        RequestDataMobileConsole(
            authR, "false",
            dicParams, idCorrected.toString(),
            "5", "0", "0", "100", ""
        )
    mapsViewModel.getDataMobileDevices(
        requestFleetCluster,
        FleetClusterDevicesListener(this@requestFleetClusterDevices, fleetId)
    )

    progress.dismiss()
}
