/*
 * Arguments to compareValues are swapped (b, a), so higher vehCant Int values sort first.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet

import kotlin.comparisons.compareValues

private class SortDevicesCompareByDescending1<T> : Comparator<DataMobileFleet> {
    override fun compare(a: DataMobileFleet, b: DataMobileFleet): Int = compareValues(
        b.vehCant.toInt(),
        a.vehCant.toInt()
    )
}
