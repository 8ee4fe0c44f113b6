/*
 * Holds the single brand blue that the theme's color scheme is built on.
 */
package com.co.melrevio.view.theme

import androidx.compose.ui.graphics.Color

val PrimaryBlue = Color(0xFF1D4C7C)
