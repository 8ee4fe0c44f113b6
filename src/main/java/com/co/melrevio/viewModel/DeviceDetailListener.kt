/*
 * Applies one vehicle's detail response to the view model's fleet tree, or falls back to stored
 * details when the service is unreachable. Each listener is created for one request with the group
 * and child indices of the target vehicle, so the reply updates that exact entry in fleetsList. On
 * success it refreshes policies in the background, copies live fields into the child, marks the
 * deployed state and publishes the response. On error it may load local details before the shared
 * error handler runs.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.repositories.DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDetailListener(private val viewModel: DevicesViewModel, private val groupIndex:Int, private val childIndex:Int, private val fixed:Boolean, private val vehId: String) : ListenerDataMobileConsoleDeviceDetail {

    override fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleDeviceDetail: onResponseSuccessfulDataMobileDeviceDetail: response = $response")
        // The policy refresh runs on the IO dispatcher and is not awaited, so the child update
        // below proceeds without it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.policies = viewModel.getPolicesUseCase.invoke(viewModel.getApplication<Application>())
        }

        // The fleet list may have been replaced since the request was sent. In that case getOrNull
        // at both levels skips the child update instead of throwing, but the response is still
        // published.
        val child = viewModel.fleetsList.getOrNull(groupIndex)?.children?.getOrNull(childIndex)
        child?.apply {
            heading = response.heading
            speed = response.speed
            location = response.location
            sensors = response.sensors
            // The shown message is prefixed with a date or time derived from response.fecha,
            // separated by one space.
            msg = Utils().getMsgDateOrTime(response.fecha) + " " + response.msg
        }

        if (child != null) viewModel.setDeployedStatusInSelectedVehicle(groupIndex, childIndex, fixed)
        viewModel._mDataMobileDetails.value = response
        viewModel._mUpdateUIFleets.value = true
    }

    override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleDeviceDetail: onResponseErrorDataMobileDeviceDetail")
        // -103: the request could not reach the service
        if (error == -103 && viewModel._isOfflineModeAvailable && viewModel.isOfflineFromServiceRequest){
            // This fallback needs all three conditions. isOfflineFromServiceRequest is set by
            // FleetsListener when the fleets request also got -103.
            viewModel.setVehicleDetailsFromLocalStorage(vehId, groupIndex, childIndex, fixed)
        }
        // This runs on every error, including after the local fallback.
        viewModel.commonRequestErrorsHandler(error, message)
    }

}
