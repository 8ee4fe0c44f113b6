/*
 * Holds two composable lambdas that call DevicesCardList with the same modifier, an empty device
 * list and no-op callbacks, differing only in isLoading, so the empty list renders in both loading
 * and idle states.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding precedes height, so the 200dp height is measured inside the 8dp inset and the whole card
 * spans 216dp vertically.
 */
internal val lambda750921475: @Composable () -> Unit = {
      DevicesCardList(
            modifier = Modifier
                  .fillMaxWidth()
                  .padding(8.dp)
                  .height(200.dp),
            isLoading = false,
            devices = emptyList(),
            onIconDeviceClicked = {},
            onDeviceClicked = {}
      )
}

/**
 * Matches the block above except that isLoading is true.
 */
internal val lambda142844612: @Composable () -> Unit = {
      DevicesCardList(
            modifier = Modifier
                  .fillMaxWidth()
                  .padding(8.dp)
                  .height(200.dp),
            isLoading = true,
            devices = emptyList(),
            onIconDeviceClicked = {},
            onDeviceClicked = {}
      )
}
