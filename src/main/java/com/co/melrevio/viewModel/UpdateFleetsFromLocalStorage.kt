/*
 * Replaces fleetsList with a new ArrayList copied from the stored fleets, sorts it and flags the
 * UI to redraw.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet

import java.util.ArrayList

import kotlin.jvm.internal.Ref

fun DevicesViewModel.updateFleetsFromLocalStorage(fleets: Ref.ObjectRef<List<DataMobileFleet>>){
    fleetsList = ArrayList(fleets.element)
    sortDevices()
    _mUpdateUIFleets.value = true
}
