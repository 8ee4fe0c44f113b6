/*
 * Arguments are swapped relative to ascending order, so names sort in reverse natural order.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet

import kotlin.comparisons.compareValues

private class SortDevicesCompareByDescending2<T> : Comparator<DataMobileFleet> {
    override fun compare(a: DataMobileFleet, b: DataMobileFleet): Int = compareValues(
        b.name,
        a.name
    )
}
