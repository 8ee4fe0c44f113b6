/*
 * Draws a compact rounded card that holds an icon above a fixed label and acts as a tappable
 * button. The card itself takes onClick, so a tap anywhere on it, including the border and the 6
 * dp inner padding, reaches the callback. The container, border and icon colors come from color
 * scheme extensions, and the label reuses the icon color so the two stay matched. Size comes from
 * the caller's modifier; otherwise the card wraps its content.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.co.melrevio.R
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.whatsappBorder
import com.co.melrevio.view.theme.whatsappContainer
import com.co.melrevio.view.theme.whatsappIcon

@Composable
fun WhatsappButton(modifier: Modifier, onClick: () -> Unit) {
    // The corner radius and elevation are local values, so changing them here restyles only this
    // button.
    val cornerRadius = 16.dp
    val cardElevation = 4.dp

    // Passing onClick selects the clickable Card overload, which supplies its own ripple and click
    // handling, so no separate clickable modifier is needed.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.whatsappContainer,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.whatsappBorder),
        content = {
            Column (
                modifier = Modifier.padding(all = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The icon is fixed at 24 dp whatever the drawable's own size, and the tint
                // replaces the drawable's colors with the scheme's icon color.
                Icon(
                    painter = painterResource(id = R.drawable.whatsapp),
                    contentDescription = "Delete device",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.whatsappIcon
                )

                // A line height of 12.sp and zero letter spacing override the labelSmall style so
                // the label stays tight if it wraps under the icon. TextAlign.Center keeps the
                // wrapped lines centered.
                Text(
                    text = "Alertas de WhatsApp",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.whatsappIcon,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp,
                    letterSpacing = 0.sp
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun WhatsappButton_Preview() {
    // The preview wraps the button in the app theme so it renders with that color scheme. The
    // empty trailing lambda is the onClick argument.
    TraquiloTheme {
        WhatsappButton(modifier = Modifier) {}
    }
}
