/*
 * Renders one event as a tappable list row: a fixed notification icon on the left and, to its
 * right, a text column with the trimmed event name, the VEH_NAM and emuDateTime values, and a thin
 * divider. The caller supplies the Modifier and the click handler. A preview function shows the
 * row with sample data inside the app theme.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesCardBorder
import com.co.melrevio.view.theme.devicesNameFont
import com.co.melrevio.view.theme.generalFont

/**
 * The whole row is the click target, and the caller's modifier is extended with clickable. onClick
 * defaults to a no-op, so callers that omit it still get a row that reacts to taps but does
 * nothing.
 */
@Composable
fun EventDetails(
    modifier: Modifier,
    user: EventsUser,
    onClick: () -> Unit = {}
) {
    // Usamos Row como el contenedor principal
    Row(
        modifier = modifier
            .clickable(
                onClick = { onClick() }
            ), // Este Modifier se aplica al Row
        horizontalArrangement = Arrangement.Start, // Posiciona los elementos en el inicio horizontalmente
        verticalAlignment = Alignment.CenterVertically // Centra los elementos verticalmente dentro del Row
    ) {
        // The icon is the same for every event. Its null contentDescription marks it as decorative
        // for accessibility services. With 16dp padding on each side, it takes up 64dp of the
        // row's width.
        Image(
            painter = painterResource(R.drawable.ic_notification_blue),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .size(32.dp)
        )


        // weight(1f) gives this column all of the row width left after the icon.
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Top, // Alinea en la parte superior
            horizontalAlignment = Alignment.Start // Alinea a la izquierda
        ) {
            Spacer(Modifier.height(8.dp))

            // trim() removes the surrounding blanks, so the preview's padded name "    Sin
            // conexión     " is displayed as "Sin conexión".
            Text(
                text = user.emuEventName.trim(),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.devicesNameFont,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            // The two values are drawn in this order, with identical styling, and each is cut to a
            // single line.
            listOf(
                user.VEH_NAM,
                user.emuDateTime
            ).forEach {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.generalFont,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }

            Spacer(Modifier.height(8.dp))
            // The 0.5dp line fills the column width minus the Box's 6dp start and end padding, and
            // it separates this row from the next one.
            Box(
                modifier = Modifier.padding(start=6.dp, top= 4.dp, end=6.dp, bottom=0.dp),
                contentAlignment = Alignment.TopStart  // Alinea contenido a la izquierda, arriba
            ){
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(MaterialTheme.colorScheme.devicesCardBorder)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EventDetails_Preview() {

    // Erstelle ein einfaches Test-User-Objekt für die Anzeige
    val testUser = EventsUser(
        id = 0,
        emuEventName = "    Sin conexi\u00f3n     ",
        emuDateTime = "01-01-1970",
        VEH_NAM = "Pedro G\u00f3mez"
    )

    // The theme wrapper lets the MaterialTheme.colorScheme lookups inside EventDetails resolve
    // against the app theme.
    TraquiloTheme {

        EventDetails(
            modifier = Modifier,
            user = testUser
        )
    }
}
