/*
 * Stores the device list returned for one fleet as that fleet's children. It then re-applies the
 * deployed selection and asks the UI to redraw the fleets. groupIndex is fixed when the request is
 * sent. Errors go straight to the view model's shared handler.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.repositories.DataMobileConsoleRepository.ListenerDataMobileConsoleDevices
import com.co.melrevio.tools.Utils

import java.util.ArrayList

class DevicesListener(private val viewModel: DevicesViewModel, private val groupIndex:Int) : ListenerDataMobileConsoleDevices {

    override fun onResponseSuccessfulDataMobileDevices(response: ArrayList<DataMobileDevice>) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleDevices: onResponseSuccessfulDataMobileDevices: response = ${response.map { it.vehId + ", " + it.fleetId + ", " + it.sensors }} ")
        // The bounds check guards against fleetsList having shrunk since the request. An
        // out-of-range index drops the response, but the selection and UI refresh below still run.
        if (groupIndex < viewModel.fleetsList.size) (viewModel.fleetsList[groupIndex]).children = response
        viewModel.setDeployedDeviceFromSelectedFleetAndVehicle()
        viewModel._mUpdateUIFleets.value = true
    }

    override fun onResponseErrorDataMobileDevices(error: Int, message: String) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleDevices: onResponseErrorDataMobileDevices")
        viewModel.commonRequestErrorsHandler(error, message)
    }
}
