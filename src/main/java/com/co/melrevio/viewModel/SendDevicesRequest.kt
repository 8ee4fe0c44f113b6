/*
 * Requests the devices of one fleet and hands the reply to a DevicesListener bound to groupIndex,
 * which stores the result as that fleet's children.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole

import java.util.ArrayList

import kotlin.jvm.internal.Ref

fun DevicesViewModel.sendDevicesRequest(dicParams:ArrayList<DicParam>, idCorrected: Ref.IntRef, groupIndex:Int) {
    dataMobileConsoleRepository.getDataMobileConsoleDevices(
        RequestDataMobileConsole(
            authObjX = AuthObjX(auth.expirationDate, auth.sign, auth.token), dicParams = dicParams,
            fecha = false.toString(),
            fleetId = idCorrected.element.toString(),
            include = "5",
            groupBy = "0",
            fixed = "0",
            recordsMax = "100",
            vehId = ""
        ),
        DevicesListener(this, groupIndex)
    )
}
