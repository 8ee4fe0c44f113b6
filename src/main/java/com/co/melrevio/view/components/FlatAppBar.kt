package com.co.melrevio.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.topBarColor

/**
 * AppBar plano reutilizable:
 * - Ícono de inicio opcional con callback
 * - Ítem de final visualmente circular
 * - Título centrado
 * - Fija altura total en 54.dp
 *
 * @param title Título de la AppBar.
 * @param startIcon Icono de inicio (opcional).
 * @param endIcon Icono de final (opcional).
 * @param startIconSize Tamaño del icono de inicio.
 * @param endIconSize Tamaño del icono de final.
 * @param onStartClick Callback al hacer clic en el icono de inicio.
 * @param onEndClick Callback al hacer clic en el icono de final.
 * @param centerTitle Centra el título (true) o lo alinea a la izquierda (false).
 */
@Composable
fun FlatAppBar(
    title: String,
    startIcon: Int? = null,
    endIcon: Int? = null,
    startIconSize: androidx.compose.ui.unit.Dp = 16.dp,
    endIconSize: androidx.compose.ui.unit.Dp = 16.dp,
    onStartClick: () -> Unit = {},
    onEndClick: () -> Unit = {},
    centerTitle: Boolean = true,
) {
    // Base modifier shared by the Surface and the inner Row
    val barModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.topBarColor)

    // The 54.dp height here bounds the content, so the Row's height(60.dp) below is clamped to
    // 54.dp and the bar stays 54.dp tall.
    Surface(
     modifier = barModifier
         .height(54.dp),
    ) {
        // The Surface paints its own default color over the modifier background, so the Row reuses
        // barModifier to show the top bar color on top.
        Row(
            modifier = barModifier
                .height(60.dp)
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,

        ) {
            // Leading icon area (fixed width)
            if (startIcon != null) {
                CircleIconButton(
                    iconId = startIcon,
                    iconSize = startIconSize,
                    onClick = onStartClick
                )
            } else {
                // Keeps a 32.dp slot on the leading side so that, with no icons at all, the
                // weighted title sits between equal gaps.
                Spacer(Modifier.size(32.dp))
            }

            // Center title
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = if (centerTitle) Alignment.CenterHorizontally else Alignment.Start
            ) {
                // The title is always white and does not follow the theme, so the top bar color
                // must contrast with white.
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Trailing icon area (fixed width, circular)
            if (endIcon != null){
                CircleIconButton(
                    iconId = endIcon,
                    iconSize = endIconSize,
                    onClick = onEndClick
                )
            }else {
                // Mirrors the leading placeholder so the centered title does not shift when the
                // end icon is absent.
                Spacer(Modifier.size(32.dp))
            }
        }
    }

}



/**
 * The preview needs TraquiloTheme because getTopBarColor reads MaterialTheme.colorScheme.
 */
@Preview
@Composable
fun FlatAppBar_Preview1() {
    TraquiloTheme {
        // Solo título centrado (sin iconos)
        FlatAppBar(title = "Solo título")
    }
}

@Preview
@Composable
fun FlatAppBar_Preview2() {
    TraquiloTheme {
        // Con start icon y título centrado
        FlatAppBar(
            title = "Etiquetas",
            startIcon = com.co.melrevio.R.drawable.ic_back,
            centerTitle = true,
        )
    }
}

@Preview
@Composable
fun FlatAppBar_Preview3() {
    TraquiloTheme {
        // Con start y end icons
        FlatAppBar(
            title = "Ajustes",
            startIcon = com.co.melrevio.R.drawable.ic_back,
            endIcon = com.co.melrevio.R.drawable.ic_settings,
            startIconSize = 16.dp,
            endIconSize = 16.dp,
            centerTitle = true

        )
    }
}
