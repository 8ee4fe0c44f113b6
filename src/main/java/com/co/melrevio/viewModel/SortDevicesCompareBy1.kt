/*
 * Compares fleets by vehCant converted to Int in ascending order, so lower values sort first.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet

import kotlin.comparisons.compareValues

private class SortDevicesCompareBy1<T> : Comparator<DataMobileFleet> {
    override fun compare(a: DataMobileFleet, b: DataMobileFleet): Int = compareValues(
        a.vehCant.toInt(),
        b.vehCant.toInt()
    )
}
