/*
 * Draws a map with one marker per device, with the device card list and an optional WhatsApp
 * button overlaid along its bottom edge. One camera state is shared by two movers. The
 * LaunchedEffect reframes the camera whenever a new devices list arrives. A tap on a card's icon
 * animates the camera to that device at a closer zoom. Until the first effect runs, the camera
 * rests at latitude 0, longitude 0, zoom 15.
 */
package com.co.melrevio.view.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.co.melrevio.R
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.view.components.DevicesCardList
import com.co.melrevio.view.components.FlatAppBar
import com.co.melrevio.view.components.WhatsappButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch

/**
 * Traquilo home: a map with the last position of each of the user's devices and, below it, the
 * list of devices. Tapping a device's icon centres the map on it; tapping the rest of its row
 * opens its recent locations through onDeviceClick with its index in devices.
 */
@Composable
fun TraquiloMapScreen(
    modifier: Modifier,
    showLoadingProgress: Boolean,
    devices: List<MapDevice>,
    isWhatsAppAllowed: Boolean,
    goToProfile: () -> Unit,
    goToWhatsApp: () -> Unit,
    onDeviceClick: (Int) -> Unit,
) {
    // Used only to load the marker drawables inside the map content.
    val context = LocalContext.current
    // Card callbacks are not suspending, so icon-click animations are launched in this scope,
    // which is cancelled when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions, so the camera keeps its place when the screen redraws.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f)
    }

    // Each new device list is framed whole: one device is centred, several fit in the view.
    LaunchedEffect(devices) {
        // An empty list matches neither branch, and the camera stays where it was.
        if (devices.size == 1) {
            cameraPositionState.animate(
                CameraUpdateFactory.newLatLngZoom(LatLng(devices[0].latitude, devices[0].longitude), 15f), 1000
            )
        } else if (devices.size > 1) {
            // The bounds grow to hold every device. For example, devices at (4.6, -74.1) and (6.2,
            // -75.6) give a south-west corner of (4.6, -75.6) and a north-east corner of (6.2,
            // -74.1). That box is fitted with 150 pixels of padding over a 1000 ms animation.
            val boundsBuilder = LatLngBounds.Builder()
            devices.forEach { device -> boundsBuilder.include(LatLng(device.latitude, device.longitude)) }
            cameraPositionState.animate(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150), 1000)
        }
    }

    Scaffold(
        topBar = {
            FlatAppBar(
                title = stringResource(R.string.app_name),
                endIcon = R.drawable.ic_menu,
                onEndClick = goToProfile
            )
        }
    ) { paddingValues ->
        Box(
            modifier = modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = MapUiSettings(compassEnabled = true, zoomControlsEnabled = false),
            ) {
                // An iconID of 0 draws a car marker; any other value draws the dog marker. The
                // drawable is loaded and turned into a bitmap for each device on every
                // recomposition of the map content.
                devices.forEach { device ->
                    val resource = if (device.iconID == 0) R.drawable.ic_marker_car else R.drawable.ic_marker_dog
                    val drawable = context.resources.getDrawable(resource, null)!!
                    // An anchor of (0.5, 1) puts the bottom centre of the icon on the device's
                    // position.
                    Marker(
                        state = MarkerState(LatLng(device.latitude, device.longitude)),
                        title = device.name,
                        anchor = Offset(0.5f, 1f),
                        icon = BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
                    )
                }
            }
            // The column sits at the bottom of the Box, over the map. End alignment pushes the
            // WhatsApp button to the right edge above the list.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Bottom
            ) {
                if (isWhatsAppAllowed) {
                    WhatsappButton(Modifier.padding(8.dp), goToWhatsApp)
                }
                // The list has a fixed height of 250 dp, so the map stays visible above it.
                DevicesCardList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp),
                    isLoading = showLoadingProgress,
                    devices = devices,
                    onIconDeviceClicked = { index ->
                        val device = devices[index]
                        coroutineScope.launch {
                            // The index refers to the same devices list given to DevicesCardList.
                            // Zoom 17 is closer than the 15 used for a single device.
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngZoom(LatLng(device.latitude, device.longitude), 17f), 1000
                            )
                        }
                    },
                    onDeviceClicked = onDeviceClick
                )
            }
        }
    }
}
