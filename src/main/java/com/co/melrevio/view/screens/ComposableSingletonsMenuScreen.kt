package com.co.melrevio.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.co.melrevio.R

// Content of the close-session button in the menu screen
internal val closeSessionButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.close_session),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
