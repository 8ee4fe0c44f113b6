/*
 * Copies the stored preference's isAnyFilterChecked flag into the view model's filter-indicator
 * state.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.DataFilterPref

private suspend fun updateFiltersIconChecked(model: DevicesViewModel, pref: DataFilterPref) {
    model._mIsAnyFilterChecked.value = pref.isAnyFilterChecked
}
