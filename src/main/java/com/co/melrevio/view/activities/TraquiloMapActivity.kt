/*
 * Shows the device map screen and turns the view model's navigation signals into activity
 * launches. The Compose screen reads three values from the view model: the loading flag, the
 * device list and the WhatsApp flag. Its callbacks go straight to view-model methods. Three
 * coroutines each collect one navigation flow and open another screen only when that flow emits
 * true. vm.config() runs before the content is set.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.co.melrevio.model.entities.MapDevicesList
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.screens.TraquiloMapScreen
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.viewModel.TraquiloMapViewModel
import kotlinx.coroutines.launch

class TraquiloMapActivity : ComponentActivity() {

    private val vm: TraquiloMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().updateNavigationBarAppearance(this)

        // This runs on every onCreate, so it runs again after a configuration change even though
        // viewModels() keeps the same view model instance.
        vm.config()
        setContent {
            TraquiloTheme {
                // collectAsState makes the screen recompose whenever any of these three values
                // changes.
                val showLoadingProgress = vm.mShowLoadingProgress.collectAsState().value
                val devices = vm.mDevices.collectAsState().value
                val isWhatsAppAllowed = vm.mWhatsAppAllowed.collectAsState().value
                TraquiloMapScreen(
                    modifier = Modifier,
                    showLoadingProgress = showLoadingProgress,
                    devices = devices,
                    isWhatsAppAllowed = isWhatsAppAllowed,
                    goToProfile = vm::goToProfile,
                    goToWhatsApp = vm::goToWhatsApp,
                    onDeviceClick = vm::goToDeviceLocationsMap
                )
            }
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so no screen is launched while this one is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToProfile.collect {
                    if (it)
                    {
                        val intent = Intent(this@TraquiloMapActivity, MenuActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToLogin.collect {
                    if (it)
                    {
                        val loginIntent = Utils().getLoginIntent(this@TraquiloMapActivity)
                        startActivity(loginIntent)
                        // Finishing removes the map from the back stack, so pressing back from
                        // login does not return here.
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToDeviceLocationsMap.collect {
                    if (it)
                    {
                        val intent = Intent(this@TraquiloMapActivity, DeviceLocationsMapActivity::class.java)
                        // The list is read when the event arrives and wrapped so it can travel as
                        // an intent extra, together with the selected device at that moment.
                        val devices = MapDevicesList(vm.mDevices.value)
                        intent.putExtra("devices", devices)
                        intent.putExtra("selected", vm.selectedDevice)
                        startActivity(intent)
                    }
                }
            }
        }

    }

}
