/*
 * Replaces the view model's fleet list with the server's response. The old selection is kept only
 * when the fleet count is unchanged. On success it carries earlier data into the new array, swaps
 * it in, sorts, restores the deployed device, refreshes the UI and clears the offline flag. On
 * error it hides progress; for an unreachable service it records offline state and may load stored
 * fleets.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.repositories.DataMobileConsoleRepository.ListenerDataMobileConsoleFleets
import com.co.melrevio.tools.Utils

import java.util.ArrayList

class FleetsListener(private val viewModel: DevicesViewModel) : ListenerDataMobileConsoleFleets {

    override fun onResponseSuccessfulDataMobileFleets(response: ArrayList<DataMobileFleet>) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleFleet: onResponseSuccessfulDataMobileFleets: getDataMobileFleet, success response, fleetsList.size = ${response.size}")
        viewModel._mShowProgress.value = false
        // A different count means the old indices may point at other fleets, so the selection is
        // cleared and the groups are collapsed. For example, 5 fleets before and 6 now resets the
        // selection, while 5 and 5 keeps the old indices.
        if (viewModel.fleetsList.size != response.size) {
            viewModel.setSelectedFleetIndex(-1)
            viewModel.setSelectedVehicleIndex(-1)
            viewModel._mCollapseAllGroups.value = true
        }
        // This must run before the assignment below, while fleetsList still holds the old fleets
        // to copy from.
        viewModel.putOldDataInNewFleetArray(response)
        viewModel.fleetsList = response
        viewModel.sortDevices()
        viewModel.setDeployedDeviceFromSelectedFleetAndVehicle()
        viewModel._mUpdateUIFleets.value = true
        // The flag is cleared only after a successful fetch, which turns off
        // DeviceDetailListener's local fallback.
        viewModel.isOfflineFromServiceRequest = false
    }

    override fun onResponseErrorDataMobileFleets(error: Int, message: String) {
        Utils().printLog(viewModel.debugTag + ": requestDataMobileConsoleFleet: onResponseErrorDataMobileFleets")
        viewModel._mShowProgress.value = false

        when (error) {
            -103 -> {
                // This flag is what lets later vehicle-detail errors fall back to local storage.
                viewModel.isOfflineFromServiceRequest = true
                if (viewModel._isOfflineModeAvailable) viewModel.setFleetsAndVehiclesFromLocalStorage()
            }
            202, 203 -> viewModel.tempUpdate = 7
        }
        viewModel.commonRequestErrorsHandler(error, message)
    }
}
