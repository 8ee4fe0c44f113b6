/*
 * Clears the view model's filter-indicator state unconditionally, regardless of any stored
 * preferences.
 */
package com.co.melrevio.viewModel

private suspend fun updateFiltersIconUnchecked(model: DevicesViewModel) {
    model._mIsAnyFilterChecked.value = false
}
