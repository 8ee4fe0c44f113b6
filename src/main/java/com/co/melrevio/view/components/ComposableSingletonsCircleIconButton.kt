/*
 * Stores one composable lambda that stacks three CircleIconButton calls in a yellow, start-aligned
 * Column, each with an empty click handler, so the button appears with its default size, a fixed
 * 40dp size and a padded 24dp size.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.co.melrevio.R

internal val lambda1845682078: @Composable () -> Unit = {
      Column(
            modifier = Modifier
                  .background(color = Color.Yellow),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
      ) {
            CircleIconButton(
                  iconId = R.drawable.ic_back2,
                  onClick = {}
            )
            CircleIconButton(
                  modifier = Modifier
                        .size(40.dp),
                  iconId = R.drawable.ic_menu,
                  onClick = {}
            )
            // Size comes before padding, so the 8dp padding sits inside the 24dp box on every side
            // and leaves 8dp by 8dp for the icon.
            CircleIconButton(
                  modifier = Modifier
                        .size(24.dp)
                        .padding(8.dp),
                  iconId = R.drawable.ic_menu,
                  onClick = {}
            )
      }
}
