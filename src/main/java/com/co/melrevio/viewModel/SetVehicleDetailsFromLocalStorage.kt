/*
 * Pushes locally stored vehicle details into DevicesViewModel state, then signals a fleet UI
 * refresh.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.DataMobileDeviceDetail

private suspend fun setVehicleDetailsFromLocalStorage(detailsList: MutableList<DataMobileDeviceDetail>, model: DevicesViewModel, groupIndex: Int, childIndex: Int, fixed:Boolean) {
    // Only an exactly single match is applied; an empty or multi-item list goes straight to the
    // refresh flag.
    if (detailsList.size == 1) {
        model.setDeployedStatusInSelectedVehicle(
            groupIndex,
            childIndex,
            fixed
        )
        model._mDataMobileDetails.value = detailsList.first()
    }
    model._mUpdateUIFleets.value = true
}
