/*
 * Emits the connected navigation event before saving BLE details through the use case.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.tools.Event

suspend fun VirtualKeyHomeViewModel.connectedWithDevice() {
    _events.value = Event(VirtualKeyHomeViewModel.VirtualKeyHomeNavigation.ConnectedWithDevice)
    bleManagerUseCase.saveBleDetails()
}
