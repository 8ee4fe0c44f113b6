/*
 * Draws a card with rounded top corners that shows one of three states, chosen from the caller's
 * inputs: a small spinner while loading, a scrolling list of device rows, or a "no devices"
 * message. The composable holds no state of its own. Taps are passed back through two callbacks,
 * one for a row's icon and one for the row itself. Each callback gets the row's position in
 * `devices`, not the device's id. Three previews show the list, empty and loading states inside
 * the app theme.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.co.melrevio.R
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesCardContainer
import com.co.melrevio.view.theme.whatsappBorder

/**
 * The given modifier is applied only to the Card, so the caller sets the card's size and position.
 * Every inner state fills the card with fillMaxSize.
 */
@Composable
fun DevicesCardList(
    modifier: Modifier,
    isLoading: Boolean,
    devices: List<MapDevice>,
    onIconDeviceClicked: (Int) -> Unit,
    onDeviceClicked: (Int) -> Unit
) {

    // Only the top corners are rounded, so the bottom edge of the card stays square.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val elevation = CardDefaults.cardElevation(4.dp)
    // `devicesCardContainer` and `whatsappBorder` are read from MaterialTheme.colorScheme, so they
    // take whatever scheme the surrounding theme supplies.
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.devicesCardContainer)
    val border = BorderStroke(1.dp, MaterialTheme.colorScheme.whatsappBorder)

    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border
    ) {
        // Loading is checked first. While isLoading is true the spinner replaces the list even if
        // `devices` is not empty.
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
            }
        } else if (devices.isNotEmpty() && !isLoading) {
            // The white background is painted over the themed container colour, but only behind
            // the list. The spinner and empty-message states keep the card colour.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each row is keyed by device id so Compose can keep row state when items move.
                // LazyColumn requires unique keys, so two devices with the same id would fail at
                // runtime.
                items(
                    count = devices.size,
                    key = { devices[it].id }
                ) { index ->
                    DeviceDetails(
                        device = devices[index],
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(68.dp),
                        onIconDeviceClicked = {
                            onIconDeviceClicked(index)
                        }
                    ) {
                        // The trailing lambda handles a tap on the whole row. Both callbacks
                        // report `index`, so if the second row is tapped the caller receives 1
                        // whatever that device's id is. The caller must look the device up in the
                        // same list it passed in.
                        onDeviceClicked(index)
                    }
                }
            }
        } else if(devices.isEmpty() && !isLoading) {
            // This branch is reached only when loading has finished and the list is empty. The
            // message is centred in the full card.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = stringResource(R.string.not_available_devices))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DevicesCard_Preview() {
    // The sample ids 0, 1 and 2 are distinct, as the list keys require.
    val devicesList = listOf(
        MapDevice(
            id = 0,
            vehID = "",
            name = "Camioneta Norte",
            locName = "Avenida Suba Cll 127",
            date = "",
            lastUpdate = "Hace 15 segundos",
            iconID = 0,
            latitude = 0.0,
            longitude = 0.0
        ),
        MapDevice(
            id = 1,
            vehID = "",
            name = "Moto Azul",
            locName = "Avenida Suba Cll 119",
            date = "",
            lastUpdate = "Hace 2 minutos",
            iconID = 1,
            latitude = 0.0,
            longitude = 0.0
        ),
        MapDevice(
            id = 2,
            vehID = "",
            name = "Carro Gris",
            locName = "Carrera 49 Cll 121",
            date = "",
            lastUpdate = "Ahora",
            iconID = 0,
            latitude = 0.0,
            longitude = 0.0
        )
    )
    // The theme wrapper supplies the colour scheme that provides the custom container and border
    // colours.
    TraquiloTheme {
        DevicesCardList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(200.dp),
            isLoading = false,
            devices = devicesList,
            onIconDeviceClicked = {},
            onDeviceClicked = {}
        )
    }
}

/**
 * Shows the empty-message state: not loading and no devices.
 */
@Preview(showBackground = true)
@Composable
fun DevicesCard_Preview2() {
    TraquiloTheme {
        DevicesCardList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(200.dp),
            isLoading = false,
            devices = emptyList(),
            onIconDeviceClicked = {},
            onDeviceClicked = {}
        )
    }
}

/**
 * Shows the loading state, where the spinner appears because isLoading is checked before the list.
 */
@Preview(showBackground = true)
@Composable
fun DevicesCard_Preview3() {
    TraquiloTheme {
        DevicesCardList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(200.dp),
            isLoading = true,
            devices = emptyList(),
            onIconDeviceClicked = {},
            onDeviceClicked = {}
        )
    }
}
