/*
 * Builds a light Material 3 color scheme from the brand blue and applies it to composed content
 * through TraquiloTheme. Extra named colors are exposed as extension properties on ColorScheme,
 * and two button color sets are provided for dialogs.
 */
package com.co.melrevio.view.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary and secondary are set here, so every other color role keeps the lightColorScheme
 * defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = PrimaryBlue,
    secondary = PrimaryBlue
)

val ColorScheme.generalFont: Color
    @Composable get() = Color(0xFF1A1A1A)

val ColorScheme.topBarColor: Color
    @Composable get() = PrimaryBlue

val ColorScheme.topBarButtonContainer: Color
    @Composable get() = Color(0xFFFFFFFF)

val ColorScheme.topBarButtonContent: Color
    @Composable get() = Color(0xFF1A1A1A)

val ColorScheme.topBarButtonBorder: Color
    @Composable get() = Color(0xFF898989)

val ColorScheme.whatsappBorder: Color
    @Composable get() = Color(0xFFB9B9B9)

val ColorScheme.whatsappIcon: Color
    @Composable get() = Color(0xFFFFFFFF)

val ColorScheme.whatsappContainer: Color
    @Composable get() = Color(0xFF3174B5)

val ColorScheme.devicesCardBorder: Color
    @Composable get() = Color(0xFFB9B9B9)

val ColorScheme.devicesCardContainer: Color
    @Composable get() = Color(0xFFFFFFFF)

val ColorScheme.devicesNameFont: Color
    /**
     * This literal has the same value as PrimaryBlue but is written out separately, so changing
     * PrimaryBlue does not change it.
     */
    @Composable get() = Color(0xFF1D4C7C)

val ColorScheme.devicesBodyFont: Color
    @Composable get() = Color(0xFF1A1A1A)

val ColorScheme.arrowIcon: Color
    @Composable get() = Color(0xFF1A1A1A)

val ColorScheme.divisor: Color
    @Composable get() = Color(0xFF898989)

val ColorScheme.logoutButtonContainer: Color
    @Composable get() = Color(0xFF3174B5)

@Composable
fun TraquiloTheme(content: @Composable () -> Unit) {
    // The light scheme is always used, whatever the system dark-mode setting.
    val colorScheme = LightColorScheme

    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}

/**
 * A new ButtonColors is built each time this getter is read, with gray containers for both the
 * enabled and disabled states.
 */
val dismissDialogButtonColors: ButtonColors
    @Composable get() {
        return ButtonDefaults.buttonColors(
            containerColor = Color(0xFFC3C7CA),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFDDE1E4),
            disabledContentColor = Color(0xFF313131)
        )
    }

/**
 * The enabled container uses the same literal blue as whatsappContainer and logoutButtonContainer.
 */
val confirmDialogButtonColors: ButtonColors
    @Composable get() {
        return ButtonDefaults.buttonColors(
            containerColor = Color(0xFF3174B5),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFF7794AF),
            disabledContentColor = Color(0xFF888888))
    }
