/*
 * Shows a map screen with a top bar, a map, an optional WhatsApp button and a horizontal strip of
 * device cards. When a device is chosen, its location list is read from the current value of the
 * locations flow. If the list is there, markers and a route line are drawn and the camera animates
 * to fit them. If not, a waiting flag is set, and the next emission seen by the LaunchedEffect
 * fills in the list and moves the camera. The click callbacks and the collector share remembered
 * Compose state for the selected index, the device, its locations and the waiting flag.
 */
package com.co.melrevio.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.co.melrevio.R
import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.components.FlatAppBar
import com.co.melrevio.view.components.HorizontalScrollLocationCards
import com.co.melrevio.view.components.WhatsappButton
import com.co.melrevio.view.theme.TraquiloTheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun DeviceLocationsMapScreen(
    modifier: Modifier,
    selectedIndex: Int,
    devices: List<MapDevice>,
    isWhatsAppAllowed: Boolean,
    locations: StateFlow<Map<MapDevice, List<DeviceLocation>?>>,
    onDeviceSelected: (Int) -> Unit = {},
    onMenuClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onWhatsappButtonClicked: () -> Unit,
) {
    // Prefix for log lines written by the camera move.
    val debugTag = "DeviceLocationsMapScreen"
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Seeds the first camera position only, at (0, 0) and zoom 15, so the map shows that point
    // until a device is picked.
    val cameraCenter = remember {
        mutableStateOf(LatLng(0.0, 0.0))
    }

    // remember has no key, so a later change to the selectedIndex parameter does not reset this
    // value.
    var currentSelectedDeviceIndex = remember {
        mutableIntStateOf(selectedIndex)
    }

    var selectedDevice = remember {
        mutableStateOf<MapDevice?>(null)
    }

    // Null means the selected device has no entry yet in the locations map. An empty list means it
    // has an entry with no points, and the camera then stays where it is.
    var deviceLocations = remember {
        mutableStateOf<List<DeviceLocation>?>(null)
    }

    // Set when a device is clicked before its locations arrive, and cleared by the collector
    // below.
    var waitingForLocations = remember {
        mutableStateOf(false)
    }

    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(cameraCenter.value, 15f)
    }

    // The lambda reads deviceLocations.value when it runs, not when it is built, so it fits
    // whatever list the caller has just stored. It is keyed on isWhatsAppAllowed so that the
    // padding value stays current.
    val moveCameraToIncludeAllMarkers: () -> Unit = remember(
        coroutineScope, isWhatsAppAllowed, cameraPositionState
    ) {
        {
            // animate is a suspend function, so the camera move runs in a coroutine on the main
            // dispatcher.
            coroutineScope.launch(Dispatchers.Main) {
                Utils().printLog(debugTag + ": moveCameraToIncludeAll")
                deviceLocations.value?.let {
                    // LatLngBounds.Builder.build throws when no point was included, so an empty
                    // list skips the move.
                    if (it.isNotEmpty()) {
                        val boundsBuilder = LatLngBounds.Builder()
                        it.forEach { location ->
                            boundsBuilder.include(location.getLatLng())
                        }
                        val bounds = boundsBuilder.build()
                        // Adds 50 more pixels of padding on each edge when the WhatsApp button is
                        // shown.
                        val padding = if (isWhatsAppAllowed) 200 else 150 // Offset from edges of the map in pixels
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
                        cameraPositionState.animate(cameraUpdate, 1000)
                    }
                }
            }
        }
    }

    // devices[index] throws if the index is outside the list.
    val onDeviceClick = remember(devices, locations, moveCameraToIncludeAllMarkers, onDeviceSelected) {
        { index: Int ->
            currentSelectedDeviceIndex.intValue = index
            val device = devices[index]
            selectedDevice.value = device
            // Reads a snapshot of the flow. A missing key and a null value both give null here.
            // Example: if card 2 is clicked and the map already holds device 2's list, the camera
            // moves; if not, the screen waits for the next emission.
            deviceLocations.value = locations.value[device]
            if (deviceLocations.value != null) {
                moveCameraToIncludeAllMarkers.invoke()
            } else {
                waitingForLocations.value = true
            }
            // The parent is told in both cases, after the local state has changed.
            onDeviceSelected(index)
        }
    }

    // Ignores the index and fits the camera again to the points of the device that is already
    // selected.
    val onCardClick = remember(moveCameraToIncludeAllMarkers) {
        { _: Int ->
            moveCameraToIncludeAllMarkers()
        }
    }

    val onPageScrolled = remember {
        { _: Int, _: Int ->
        }
    }

    // A StateFlow gives its current value when collection starts, then each new distinct map.
    // Emissions are only acted on while waiting. If the new map still lacks the device,
    // deviceLocations becomes null again and the flag stays cleared, so no further emission is
    // used.
    LaunchedEffect(locations) {
        locations.collect { data ->
            if (waitingForLocations.value) {
                waitingForLocations.value = false
                // Gets the device again from the stored index, because the click only saved the
                // index before waiting.
                selectedDevice.value = devices[currentSelectedDeviceIndex.intValue]
                deviceLocations.value = data[selectedDevice.value]
                moveCameraToIncludeAllMarkers.invoke()
            }
        }
    }

    Scaffold(
        topBar =
        {
            FlatAppBar(
                stringResource(R.string.last_five_travels),
                R.drawable.ic_back2,
                R.drawable.ic_menu,
                onEndClick = onMenuClick,
                onStartClick = onBackClick
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .background(Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {
                Box(
                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
                ) {
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        uiSettings = MapUiSettings(compassEnabled = true, zoomControlsEnabled = false),
                        contentPadding = PaddingValues(bottom = 200.dp, top = 8.dp),
                    ) {
                        // Markers and the route are drawn only when both values are non-null.
                        // selectedDevice is assigned on device click and in the collector above.
                        if (selectedDevice.value != null && deviceLocations.value != null) {
                            // Picks each marker's icon by its position in the list. Point 0 gets
                            // the car icon when iconID is 0 and the dog icon otherwise. The last
                            // point gets the current-location icon, and every other point gets the
                            // generic one. With four points: device, generic, generic, current.
                            // With a single point, index 0 matches first, so it shows the device
                            // icon.
                            deviceLocations.value!!.forEachIndexed { index, deviceLocation ->
                                val resource = when (index) {
                                    0 -> {
                                        if (selectedDevice.value!!.iconID == 0) R.drawable.ic_marker_car
                                        else R.drawable.ic_marker_dog
                                    }

                                    deviceLocations.value!!.lastIndex -> R.drawable.ic_current_loc_marker
                                    else -> R.drawable.ic_loc_marker

                                }
                                // The drawable is loaded and turned into a bitmap for every marker
                                // on every recomposition.
                                val drawable = context.resources.getDrawable(resource, null)!!
                                // The anchor (0.5, 1) puts the bottom centre of the icon on the
                                // coordinate.
                                Marker(
                                    state = MarkerState(LatLng(deviceLocation.latitude, deviceLocation.longitude)),
                                    anchor = Offset(0.5f, 1f),
                                    icon = BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
                                )
                            }
                            // Joins the points in list order, the same order the marker icons use.
                            Polyline(
                                points = deviceLocations.value!!.map { it.getLatLng() },
                                color = MaterialTheme.colorScheme.primary,
                                width = 5f
                            )
                        }
                    }
                }
                Column(
                    horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Top
                ) {
                    if (isWhatsAppAllowed) {
                        WhatsappButton(Modifier.padding(horizontal = 8.dp), onWhatsappButtonClicked)
                    }
                    // Collecting here makes this column recompose on every emission, so the cards
                    // get the newest map even when nothing is waiting.
                    val deviceLocationsMap = locations.collectAsState().value
                    // The cards get the original selectedIndex parameter, not the index changed by
                    // clicks.
                    HorizontalScrollLocationCards(
                        selectedIndex,
                        devices,
                        deviceLocationsMap,
                        Modifier,
                        onDeviceClick,
                        onCardClick,
                        onPageScrolled
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun MapDeviceLocationsScreen_Preview() {
    // Three devices with the same field values.
    val devices = arrayListOf<MapDevice>()
    for (i in 0..2) {
        devices.add(
            MapDevice(
                id = 0,
                vehID = "",
                name = "Vehiculo Demo",
                locName = "Avenida Suba Cll 127",
                date = "",
                lastUpdate = "Hace 15 segundos",
                iconID = 0,
                latitude = 0.0,
                longitude = 0.0
            )
        )
    }
    val locationsSeed = mutableMapOf<MapDevice, List<DeviceLocation>?>()
    devices.forEach { device ->
        val locations = arrayListOf<DeviceLocation>()
        for (i in 0..3) {
            locations.add(
                DeviceLocation(
                    id = i,
                    locationName = "Fake Street #123",
                    date = "01-01-1970",
                    latitude = 3.9022 + (i) * 0.01,
                    longitude = -76.3025 + (i) * 0.01
                )
            )
        }
        locationsSeed.put(device, locations)
    }

    // The flow starts out holding the full map, so a click finds its locations at once and never
    // waits.
    val locationsFlow = MutableStateFlow(locationsSeed)

    TraquiloTheme {
        // Opens with index 1 selected and the WhatsApp button shown.
        DeviceLocationsMapScreen(
            Modifier, 1, devices, true, locationsFlow,
            onMenuClick = {},
            onWhatsappButtonClicked = {},
        )
    }
}
