/*
 * Draws one tappable list row for a MapDevice: an icon picked from its iconID, then its name,
 * location name and last-update text stacked in a column, then a right-pointing arrow. The caller
 * supplies two handlers, one for taps on the icon and one for taps anywhere else in the row. A
 * preview shows the row with sample data inside TraquiloTheme.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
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
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.arrowIcon
import com.co.melrevio.view.theme.devicesBodyFont
import com.co.melrevio.view.theme.devicesNameFont

@Composable
fun DeviceDetails(modifier: Modifier, device: MapDevice, onIconDeviceClicked: () -> Unit, onClicked: () -> Unit) {
    // Only iconID 0 maps to the car drawable; every other value, negatives included, falls to the
    // dog drawable, so iconID 3 shows ic_dog.
    val iconResource = when (device.iconID) {
        0 -> { R.drawable.ic_car }
        else -> { R.drawable.ic_dog }
    }
    Row(
        modifier = modifier.clickable(onClick = onClicked),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon carries its own clickable, so a tap that lands on it is consumed here and goes
        // to onIconDeviceClicked instead of the row's onClicked.
        Image(
            painter = painterResource(id = iconResource),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onIconDeviceClicked)
                .padding(8.dp)
                .size(48.dp)
        )
        // The inner Row is given the caller's modifier again, so any size or padding the caller
        // passed is applied at both levels, and a tap here also calls onClicked.
        Row(
            modifier = modifier.clickable(onClick = onClicked),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width the icon and arrow leave, which
            // keeps the arrow at the row's right end.
            Column(
                modifier = Modifier.weight(1f).padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Each of the three texts is capped at one line, so long values are cut rather
                // than making the row taller.
                Text(
                    text = device.name,
                    color = MaterialTheme.colorScheme.devicesNameFont,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    maxLines = 1
                )
                Text(
                    text = device.locName,
                    color = MaterialTheme.colorScheme.devicesBodyFont,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    maxLines = 1
                )
                Text(
                    text = device.lastUpdate,
                    color = MaterialTheme.colorScheme.devicesBodyFont,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign =  TextAlign.Center,
                    lineHeight = 16.sp,
                    maxLines = 1
                )
            }
            // The arrow has a null content description, so accessibility services skip it.
            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(16.dp),
                tint = MaterialTheme.colorScheme.arrowIcon
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DeviceDetail_Preview() {
    // Sample values are passed positionally, so they must follow MapDevice's constructor order.
    val device = MapDevice(
        0,
        "",
        "Nora Camioneta",
        "Avenida Central Cll 10",
        "",
        "Hace 15 segundos",
        0,
        0.0,
        0.0
    )
    TraquiloTheme {
        // The trailing lambda is onClicked; both handlers do nothing in the preview.
        DeviceDetails(Modifier.fillMaxWidth(), device, {}) {

        }
    }
}
