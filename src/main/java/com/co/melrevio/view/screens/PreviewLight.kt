package com.co.melrevio.view.screens

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a screen in light mode with its background drawn, as the Traquilo screens are always
 * shown (TraquiloTheme never follows the system dark mode).
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class PreviewLight
