/*
 * Fetches the full record of one vehicle, identified by vehId, and shows it on the map. The
 * request reuses the first auth token, as the cluster request does. On success the response has
 * its msg prefixed with a date-or-time text built from fecha and is stored in
 * dataMobileDeviceDetail. displayCurrentMobileMap then draws it with the caller's displayType, and
 * displayMobileInformation fills in the details. Errors follow the same codes as the cluster
 * request, with 22 passed to getLoginUpdate.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences

internal fun MapsActivity.requestDataMobileConsoleDeviceDetail(dicParams : ArrayList<DicParam>, vehId : String, displayType : Int) {
    //descarga la información completa de un dispositivo de la cuenta
    val authObjX1 = AuthObjX((auth[0] as TokenAuthentication).expirationDate, (auth[0] as TokenAuthentication).sign, (auth[0] as TokenAuthentication).token)
    val requestDataMobileConsole = RequestDataMobileConsole(authObjX1, "false", dicParams, "0", "1", "0", "0", "100", vehId)
    //dispara la llamada para obtener el detalle del dispositivo
    mapsViewModel.getDataMobileDeviceDetail(requestDataMobileConsole, object :
        DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail {
        override fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail) {
            Utils().printLog("${debugTag}: onResponseSuccessfulDataMobileDeviceDetail: response = $response")
            // The prefix is written into the response object itself, so msg becomes the result of
            // getMsgDateOrTime(fecha), a space, then the old msg.
            response.msg = "${Utils().getMsgDateOrTime(response.fecha)} ${response.msg}"
            // Assigned before the display calls so they run only after the field holds this
            // response.
            dataMobileDeviceDetail = response
            displayCurrentMobileMap(displayType)
            displayMobileInformation()
        }
        override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String) {
            when (error) {
                203 -> getLoginUpdate(22, "")
                // Code 201 clears INIT_SESSION, finishes MainSpaceActivity when it is the app's
                // current activity, and starts the login intent.
                201 -> {
                    progress.dismiss()
                    this@requestDataMobileConsoleDeviceDetail.applicationContext?.let { contextApp ->
                        ManagerPreferences().putBoolean(contextApp, "INIT_SESSION", false)
                        (this@requestDataMobileConsoleDeviceDetail.applicationContext as AppSpace).currentActivity.let { itMainActivity ->
                            if (itMainActivity is MainSpaceActivity) {
                                itMainActivity.finish()
                            }
                        }
                        startActivity(Utils().getLoginIntent(this@requestDataMobileConsoleDeviceDetail))
                    }
                }
                else -> {
                    Utils().printLog(message)
                    progress.dismiss()
                }
            }
        }
    })
    progress.dismiss()
}
