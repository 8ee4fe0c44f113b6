/*
 * Compares fleets by name in ascending natural order; compareValues places null before non-null.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.entities.DataMobileFleet

import kotlin.comparisons.compareValues

private class SortDevicesCompareBy2<T> : Comparator<DataMobileFleet> {
    override fun compare(a: DataMobileFleet, b: DataMobileFleet): Int = compareValues(
        a.name,
        b.name
    )
}
