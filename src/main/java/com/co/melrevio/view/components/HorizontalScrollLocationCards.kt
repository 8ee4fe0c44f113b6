/*
 * Shows a horizontally snapping row of device cards, each nine tenths of the screen wide and
 * padded so one card can sit centred. On first composition it jumps to the selected index. It then
 * watches the list state and, whenever scrolling has stopped, reports the index of the card
 * nearest the viewport centre. Card and location clicks are passed up with the device's position
 * in devices.
 */
package com.co.melrevio.view.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.view.theme.TraquiloTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

/**
 * Callbacks receive positions in devices, not device ids; onLocationClick also gets the location
 * index that LocationsCardList reports.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalScrollLocationCards(
    selected: Int,
    devices: List<MapDevice>,
    locations: Map<MapDevice, List<DeviceLocation>?>,
    modifier: Modifier = Modifier,
    onCenterItemChanged: (Int) -> Unit = {},
    onItemClick: (Int) -> Unit = {},
    onLocationClick: (Int, Int) -> Unit = { _, _ -> }
) {
    val listState = rememberLazyListState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val itemWidth = (LocalConfiguration.current.screenWidthDp * 0.9).dp
    // Half the leftover width goes on each side, so the first and last cards can also sit centred;
    // a 400 dp screen gives 360 dp cards and 20 dp per side.
    val contentPadding = (screenWidth - itemWidth) / 2

    // Keyed on Unit, this runs once, so later changes to selected do not move the list; 0 is
    // skipped because the list already starts there, and indices outside devices are ignored.
    LaunchedEffect(Unit) {
        if (selected > 0 && selected < devices.size)
            listState.scrollToItem(selected)
    }

    // Once scrolling stops, report the visible item closest to the viewport centre
    LaunchedEffect(listState) {
        // The flow re-reads these three list-state values and emits when they change;
        // distinctUntilChanged drops consecutive equal values.
        snapshotFlow {
            ScrollCollector(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
                listState.isScrollInProgress
            )
        }
            .distinctUntilChanged()
            .collect { state ->
                if (!state.isScrollInProgress) {
                    val layoutInfo = listState.layoutInfo
                    val visibleItems = layoutInfo.visibleItemsInfo

                    // Nothing is reported when no item is visible, such as when devices is empty.
                    if (visibleItems.isEmpty()) return@collect

                    val viewportCenter = layoutInfo.viewportEndOffset / 2
                    var nearestIndex = 0
                    var nearestDistance = Float.MAX_VALUE

                    for (item in visibleItems) {
                        val itemCenter = item.offset + item.size / 2
                        val distance = abs(itemCenter - viewportCenter).toFloat()
                        // Strict comparison keeps the earlier item on a tie, and the first visible
                        // item always replaces the starting 0. Example: viewport end 1080 gives
                        // centre 540; an item at offset 60 with size 960 has centre 540, distance
                        // 0, and wins.
                        if (distance < nearestDistance) {
                            nearestDistance = distance
                            nearestIndex = item.index
                        }
                    }

                    onCenterItemChanged(nearestIndex)
                }
            }
    }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = contentPadding),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
    ) {
        // Keys are positions, so a key follows the slot, not the device, if devices is reordered.
        items(devices.size, key = { it }) { index ->
            Box(modifier = Modifier.width(itemWidth)) {

                val mapDevice = devices[index]
                // Null when the device has no entry or its entry is null; either way
                // LocationsCardList receives null.
                val locationList = locations[mapDevice]

                LocationsCardList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .height(200.dp),
                    device = mapDevice,
                    locations = locationList,
                    onDeviceClicked = { onItemClick(index) },
                    onLocationClicked = { locationIndex ->
                        onLocationClick(index, locationIndex)
                    }
                )
            }
        }
    }
}

@Preview
@Composable
fun HorizontalScrollLocationCards_Preview() {
    val devices = mutableListOf<MapDevice>()
    repeat(3) {
        devices.add(
            MapDevice(
                id = it,
                vehID = "",
                name = "Aleja Camioneta $it",
                locName = "Avenida Suba Cll 127",
                date = "",
                lastUpdate = "Hace 15 segundos",
                iconID = 0,
                latitude = 0.0,
                longitude = 0.0
            )
        )
    }

    val locations = mutableMapOf<MapDevice, List<DeviceLocation>>()
    for (device in devices) {
        // Each location is shifted 0.01 further in both coordinates, so index 2 sits at 3.9222,
        // -76.2825.
        locations[device] = List(4) { index ->
            val offset = 0.01 * index
            DeviceLocation(
                id = index,
                locationName = "Fake Street #123",
                date = "01-01-1970",
                latitude = 3.9022 + offset,
                longitude = -76.3025 + offset
            )
        }
    }

    TraquiloTheme {
        // selected = 1 exercises the initial scroll by opening on the second card.
        HorizontalScrollLocationCards(
            selected = 1,
            devices = devices,
            locations = locations
        )
    }
}
