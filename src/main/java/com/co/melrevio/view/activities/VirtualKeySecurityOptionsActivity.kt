/*
 * Presents two security toggles for a virtual key. The view model is configured with this activity
 * and whether any Bluetooth permission is granted. Both switches start checked on every creation.
 * Tapping a row panel forwards the click to its switch, whose listener logs the new state.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityVirtualkeySecurityOptionsBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.VirtualKeySecurityOptionsViewModel

class VirtualKeySecurityOptionsActivity  : AppCompatActivity() {

    private val debugTag = VirtualKeySecurityOptionsActivity::class.simpleName
    private lateinit var binding: ActivityVirtualkeySecurityOptionsBinding
    private val virtualKeySecurityOptionsViewModel: VirtualKeySecurityOptionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVirtualkeySecurityOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        // The permission check runs only here at creation, so a later grant reaches the view model
        // only when the activity is created again.
        virtualKeySecurityOptionsViewModel.config( this, Utils().checkBluetoothPermissionsAny( this ) )

        // These start values are set in code and not read from stored state.
        binding.swAutoLockDoors.isChecked = true
        binding.swAutoTurnOn.isChecked = true

        setUIListeners()

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {

        binding.backNavProfile.setOnClickListener {
            finish()
        }
        binding.panelAutoLockDoors.setOnClickListener {
            // performClick toggles the switch and runs its click listener, so tapping the row acts
            // like tapping the switch.
            binding.swAutoLockDoors.performClick()
        }
        binding.swAutoLockDoors.setOnClickListener {
            // The listener runs after the toggle, so isChecked already holds the new state.
            Utils().printLog(debugTag + ": swAutoLockDoors: checked = " + binding.swAutoLockDoors.isChecked)
        }
        binding.panelAutoOnOff.setOnClickListener {
            binding.swAutoTurnOn.performClick()
        }
        binding.swAutoTurnOn.setOnClickListener {
            Utils().printLog(debugTag + ": swAutoTurnOn: checked = " + binding.swAutoTurnOn.isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so the app-wide current activity follows this screen.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same path as the system back button.
        onBackPressed()
        return true
    }
}
