/*
 * Shows the location map of the chosen device in Compose and routes navigation requests from its
 * view model to other screens. onCreate reads the device list and index from the intent and hands
 * them to the view model. It then draws DeviceLocationsMapScreen from the view model's fields,
 * passing the view model's methods as the screen's callbacks. Two collectors, active only while
 * the activity is started, react to the view model's profile and login flags by opening
 * MenuActivity or the login screen.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.co.melrevio.model.entities.MapDevicesList
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.screens.DeviceLocationsMapScreen
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.viewModel.DeviceLocationsMapViewModel
import kotlinx.coroutines.launch

/**
 * Map of the recent locations of one of the user's devices, opened from TraquiloMapActivity with
 * the device list ("devices") and the index of the chosen one ("selected").
 */
class DeviceLocationsMapActivity : ComponentActivity() {

    private val vm: DeviceLocationsMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().updateNavigationBarAppearance(this)

        // This is null when the extra is missing or is not a MapDevicesList, and it is passed to
        // config as it is.
        val devices = IntentCompat.getParcelableExtra(intent, "devices", MapDevicesList::class.java)
        val selected = intent.getIntExtra("selected", 0)
        // Configured before setContent, so the first composition already reads the chosen device
        // and its list.
        vm.config(devices, selected)

        setContent {
            TraquiloTheme {
                val isWhatsAppAllowed = vm.mWhatsAppAllowed.collectAsState().value
                DeviceLocationsMapScreen(
                    modifier = Modifier,
                    selectedIndex = vm.selectedDevice,
                    devices = vm.devices,
                    isWhatsAppAllowed = isWhatsAppAllowed,
                    locations = vm.mLocations,
                    onDeviceSelected = vm::updateLocationsOfDeviceByIndex,
                    onMenuClick = vm::goToProfile,
                    onBackClick = { finish() },
                    onWhatsappButtonClicked = vm::goToWhatsApp
                )
            }
        }

        // repeatOnLifecycle stops the collection when the activity drops below STARTED and starts
        // it again on return, so navigation happens only while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToProfile.collect {
                    if (it) {
                        startActivity(Intent(this@DeviceLocationsMapActivity, MenuActivity::class.java))
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToLogin.collect {
                    if (it) {
                        // finish removes the map, so going back from the login screen does not
                        // return to it.
                        startActivity(Utils().getLoginIntent(this@DeviceLocationsMapActivity))
                        finish()
                    }
                }
            }
        }
    }
}
