/*
 * Draws a round top-bar style button: a filled circle with a thin outline ring is painted on a
 * canvas that fills the box and handles clicks, and a theme-tinted icon is centered over it. All
 * colors come from the theme's color scheme.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.co.melrevio.R
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.topBarButtonBorder
import com.co.melrevio.view.theme.topBarButtonContainer
import com.co.melrevio.view.theme.topBarButtonContent

/**
 * A modifier passed by the caller replaces the 32dp default, so if it sets no size the box wraps
 * the icon and the circle shrinks to iconSize.
 */
@Composable
fun CircleIconButton(
    modifier: Modifier = Modifier.size(32.dp),
    iconId: Int,
    onClick: () -> Unit,
    iconSize: Dp = 16.dp,
) {
    // Clipping to a circle also keeps the canvas's click ripple round.
    Box(
        modifier = modifier.clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Colors are read here because the canvas draw lambda is not composable and cannot read
        // MaterialTheme.
        val topBarButtonContainer = MaterialTheme.colorScheme.topBarButtonContainer
        val topBarButtonBorder = MaterialTheme.colorScheme.topBarButtonBorder

        Canvas(
            modifier = Modifier.clickable(onClick = onClick).matchParentSize()
        ) {
            // For the default 32dp the radius is 16dp and the stroke about 1.07dp, so the ring is
            // drawn at about 15.47dp.
            val radius = size.minDimension / 2
            val strokeWidth = radius / 15

            drawCircle(
                color = topBarButtonContainer,
                radius = radius
            )
            // Inset the border by half its width so the stroke stays inside the bounds
            drawCircle(
                color = topBarButtonBorder,
                radius = radius - strokeWidth / 2,
                style = Stroke(width = strokeWidth)
            )
        }

        // Declared after the canvas, so it draws on top.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = MaterialTheme.colorScheme.topBarButtonContent
        )
    }
}

@Preview
@Composable
fun CircleIconButton_Preview1() {
    TraquiloTheme {
        CircleIconButton(
            iconId = R.drawable.ic_menu,
            onClick = {}
        )
    }
}
