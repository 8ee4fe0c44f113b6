/*
 * Renders a clickable column that shows a device location's name and date as two single-line text
 * rows, followed by a thin horizontal divider. The click handler is attached to the caller's
 * modifier, so the whole column, including the divider area, forwards taps to onClicked. The text
 * and divider colors come from the color scheme extensions devicesBodyFont and devicesCardBorder.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesBodyFont
import com.co.melrevio.view.theme.devicesCardBorder

@Composable
fun LocationDetails(modifier: Modifier,
                    location: DeviceLocation,
                    onClicked: () -> Unit) {
    // The clickable modifier is chained after the caller's modifier, so the tap area matches
    // whatever size and padding the caller sets.
    Column(
        modifier = modifier.clickable { onClicked() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /* Location name and date. */
        Spacer(modifier = Modifier.height(4.dp))
        // The name and date share one styling block, and the list order puts the name above the
        // date. With maxLines = 1, a long value is cut to a single line instead of making the row
        // taller.
        listOf(location.locationName, location.date).forEach {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.devicesBodyFont,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                maxLines = 1
            )
        }
        /* Separator. */
        Box(
            modifier = Modifier.padding(start = 6.dp, end = 6.dp, top = 4.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The divider is a 0.5 dp tall spacer filled with the border color. fillMaxWidth spans
            // the box width minus its 6 dp side insets.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MaterialTheme.colorScheme.devicesCardBorder)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LocationDetails_Preview() {
    TraquiloTheme {
    }
}
