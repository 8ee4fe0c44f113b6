/*
 * Requests the whole fleet list, with fleetId "0" and an empty vehicle id, using the current auth
 * values. FleetsListener then either replaces fleetsList with the result or handles the error.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole

import java.util.ArrayList

fun DevicesViewModel.sendFleetsRequest(dicParams:ArrayList<DicParam>) {
    dataMobileConsoleRepository.getDataMobileConsoleFleets(
        RequestDataMobileConsole(
            authObjX = AuthObjX(auth.expirationDate, auth.sign, auth.token), dicParams = dicParams,
            fecha = false.toString(),
            fleetId = "0",
            include = "1",
            groupBy = "0",
            fixed = "0",
            recordsMax = "100",
            vehId = ""
        ),
        FleetsListener(
            this
        )
    )
}
