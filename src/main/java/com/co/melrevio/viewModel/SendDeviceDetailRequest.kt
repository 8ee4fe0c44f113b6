/*
 * Requests the detail of one vehicle in one fleet, using the view model's current auth values, and
 * routes the reply to a DeviceDetailListener. The group and child indices and the fixed flag are
 * not sent to the server. They travel with the listener, so the response is written back to the
 * right child.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole

import java.util.ArrayList

fun DevicesViewModel.sendDeviceDetailRequest(dicParams:ArrayList<DicParam>, fleetID: String, vehId: String, groupIndex:Int, childIndex:Int, fixed:Boolean) {
    dataMobileConsoleRepository.getDataMobileConsoleDeviceDetail(
        RequestDataMobileConsole(
            authObjX = AuthObjX(auth.expirationDate, auth.sign, auth.token), dicParams = dicParams,
            fecha = false.toString(),
            fleetId = fleetID,
            include = "1",
            groupBy = "0",
            fixed = "0",
            recordsMax = "100",
            vehId = vehId
        ),
        DeviceDetailListener(this, groupIndex, childIndex, fixed, vehId)
    )
}
