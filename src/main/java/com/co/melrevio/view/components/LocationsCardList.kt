/*
 * Draws a card for one tracked device: a clickable header with the device icon and name, then a
 * body chosen from the state of the locations list. A null list shows a small spinner, an empty
 * list shows a "no locations" string resource, and a non-empty list fills the rest of the card
 * with a lazily built column of LocationDetails rows. Clicks go up through two callbacks, and a
 * location click reports the row's position in the list rather than the location's id. A preview
 * renders all three states with the same sample device.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.co.melrevio.R
import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesCardContainer
import com.co.melrevio.view.theme.devicesNameFont
import com.co.melrevio.view.theme.whatsappBorder

/**
 * The caller's modifier sets the card's size; the body's fillMaxSize and weight modifiers split
 * whatever height that modifier leaves below the header, so the preview gives each card a fixed
 * height of 200dp.
 */
@Composable
fun LocationsCardList(
    modifier: Modifier,
    device: MapDevice,
    locations: List<DeviceLocation>?,
    onDeviceClicked: () -> Unit,
    onLocationClicked: (Int) -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.devicesCardContainer
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.whatsappBorder),
    ) {
        Column(
            Modifier.fillMaxSize()
        ) {
            // The whole header row, icon and name together, is the touch target for the device
            // callback.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        onDeviceClicked.invoke()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only iconID 0 gives the car icon; every other value, including negative or
                // unknown ones, falls through to the dog icon. For example, iconID 3 shows ic_dog.
                val deviceIcon = if (device.iconID == 0) R.drawable.ic_car else R.drawable.ic_dog
                Image(
                    painterResource(deviceIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(48.dp)
                )
                // With maxLines set to 1, a long device name is cut to a single line instead of
                // pushing the body down.
                Text(
                    text = device.name,
                    color = MaterialTheme.colorScheme.devicesNameFont,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    maxLines = 1,
                )
            }
            // null means the locations are still loading
            if (locations == null) {
                // The spinner is centred in the area under the header, not in the whole card.
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(20.dp)
                    )
                }
            } else if (locations.isNotEmpty()) {
                // weight(1f) gives the list only the height left under the header, so rows scroll
                // inside the card instead of making it taller.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Rows are keyed by location id, so ids must be unique within one list;
                    // Compose rejects duplicate keys in a lazy list. Stable keys also let a row
                    // keep its state when the list is reordered.
                    items(
                        count = locations.size,
                        key = { locations[it].id },
                        itemContent = { index ->
                            LocationDetails(
                                Modifier.fillMaxWidth(),
                                locations[index]
                            ) {
                                // The index is the row's position in the list passed in. The third
                                // row reports 2, so the caller has to look it up in that same
                                // list.
                                onLocationClicked.invoke(index)
                            }
                        },
                    )
                }
            } else {
                // This branch runs only for an empty, non-null list, so it means no locations
                // rather than still loading.
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.not_available_locations)
                    )
                }
            }
        }
    }
}

/**
 * Stacks three cards, one for each body state, so they can be compared side by side.
 */
@Preview
@Composable
fun LocationsCardList_Preview() {
    val device = MapDevice(
        id = 0,
        vehID = "",
        name = "Demo Camioneta",
        locName = "Avenida Suba Cll 127",
        date = "",
        lastUpdate = "Hace 15 segundos",
        iconID = 0,
        latitude = 0.0,
        longitude = 0.0
    )

    // Builds five locations with ids 0 to 4, each 0.01 degrees further along both axes. Index 2
    // gives latitude 3.9222 and longitude -76.2825.
    val locations = ArrayList<DeviceLocation>().also {
        for (index in 0 until 5) {
            val location = DeviceLocation(
                id = index,
                locationName = "Fake Street #123",
                date = "01-01-1970", //TODO: Change up the dates
                latitude = 3.9022 + (0.01 * index), //TODO: Change up the coordinates
                longitude = -76.3025 + (0.01 * index)
            )
            it.add(location)
        }
    }

    TraquiloTheme {
        Column {
            // Filled list state.
            LocationsCardList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(200.dp),
                device = device,
                locations = locations,
                onDeviceClicked = { },
                onLocationClicked = { _ -> }
            )
            // Empty list state, showing the "not available" text.
            LocationsCardList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(200.dp),
                device = device,
                locations = emptyList(),
                onDeviceClicked = { },
                onLocationClicked = { _ -> }
            )
            // Null state, showing the loading spinner.
            LocationsCardList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(200.dp),
                device = device,
                locations = null,
                onDeviceClicked = { },
                onLocationClicked = { _ -> }
            )
        }
    }
}
