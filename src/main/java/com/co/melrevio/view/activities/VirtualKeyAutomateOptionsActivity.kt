/*
 * Shows two switches for proximity-based automatic lock/unlock and automatic start/stop. Switch
 * taps go to VirtualKeyAutomateOptionsViewModel, which replies through its events LiveData.
 * validateEvent turns each reply into a switch state and, once showToast is true, a toast.
 * config() and the observer are set up in onCreate before any tap can happen, and result code 51
 * is set for the caller.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityVirtualkeyAutomateOptionsBinding
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.VirtualKeyAutomateOptionsViewModel

class VirtualKeyAutomateOptionsActivity : AppCompatActivity() {
    private val virtualKeyAutomateOptionsViewModel: VirtualKeyAutomateOptionsViewModel by viewModels()
    private lateinit var binding: ActivityVirtualkeyAutomateOptionsBinding
    private val debugTag = VirtualKeyAutomateOptionsActivity::class.simpleName
    /**
     * Receives results from activities launched through this launcher and logs their result code.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        Utils().printLog("$debugTag: registerForActivityResult: resultCode = ${result.resultCode}")
        when (result.resultCode) {
            51 -> {}
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualkeyAutomateOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        virtualKeyAutomateOptionsViewModel.config()
        setUIListeners()
        virtualKeyAutomateOptionsViewModel.events.observe(this) {
            validateEvent(it)
        }
        lifecycle.addObserver(
            ActivityObserver(),
        )
        // Setting 51 here means the caller gets 51 however the screen closes, including system
        // back and the up arrow, not only the back button.
        setResult(51)
        // Toasts are only shown once the initial switch states have been applied
        Handler(Looper.getMainLooper()).postDelayed({
            virtualKeyAutomateOptionsViewModel.showToast = true
        }, 1000)
    }

    /**
     * Does nothing when the wrapper is null or when getContentIfNotHandled returns null; otherwise
     * it maps each navigation case to one switch state and one toast message.
     */
    fun validateEvent(event: Event<VirtualKeyAutomateOptionsViewModel.VirtualKeyAutomateOptionsNavigation?>?) {
        event?.let { event ->
            event.getContentIfNotHandled()?.let { event ->
                Utils().printLog("$debugTag: validateEvents: event = ${event::class.simpleName}")
                when (event) {
                    VirtualKeyAutomateOptionsViewModel.VirtualKeyAutomateOptionsNavigation.SetUIForProximityLockUnlockDisable,
                    -> {
                        // Setting isChecked from code does not fire the switch's OnClickListener,
                        // so applying view model state never sends a new request back to the view
                        // model.
                        binding.swLockUnlock.isChecked = false
                        if (virtualKeyAutomateOptionsViewModel.showToast) {
                            Utils().showCustomToast(R.string.msg_doors_lock_disable)
                        }
                    }
                    VirtualKeyAutomateOptionsViewModel.VirtualKeyAutomateOptionsNavigation.SetUIForProximityLockUnlockEnable -> {
                        binding.swLockUnlock.isChecked = true
                        if (virtualKeyAutomateOptionsViewModel.showToast) {
                            Utils().showCustomToast(R.string.msg_doors_lock_enable)
                        }
                    }
                    VirtualKeyAutomateOptionsViewModel.VirtualKeyAutomateOptionsNavigation.SetUIForProximityStartStopDisable -> {
                        binding.swOnOff.isChecked = false
                        if (virtualKeyAutomateOptionsViewModel.showToast) {
                            Utils().showCustomToast(R.string.msg_auto_on_disable)
                        }
                    }
                    VirtualKeyAutomateOptionsViewModel.VirtualKeyAutomateOptionsNavigation.SetUIForProximityStartStopEnable -> {
                        binding.swOnOff.isChecked = true
                        if (virtualKeyAutomateOptionsViewModel.showToast) {
                            Utils().showCustomToast(R.string.msg_auto_on_enable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats the toolbar up arrow like a back press, so the result code from onCreate still
     * applies.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setUIListeners() {
        binding.backNavProfile.setOnClickListener {
            setResult(51)
            finish()
        }

        // performClick toggles the switch and then runs its click listener, so a tap on the panel
        // follows the same path as a tap on the switch.
        binding.panelLockUnlock.setOnClickListener {
            binding.swLockUnlock.performClick()
        }

        binding.panelOnOff.setOnClickListener {
            binding.swOnOff.performClick()
        }

        // By the time the listener runs, isChecked already holds the toggled value. For example,
        // tapping an off switch passes true.
        binding.swLockUnlock.setOnClickListener {
            virtualKeyAutomateOptionsViewModel.setAutomaticLockAndUnlockOnProximity(binding.swLockUnlock.isChecked)
        }

        binding.swOnOff.setOnClickListener {
            // Unlike the lock switch, this passes no checked state, so the displayed state is left
            // to the events that come back.
            virtualKeyAutomateOptionsViewModel.setAutomaticStartStopByProximity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from another screen, so
        // AppSpace.instanceApp.currentActivity points at this screen while it is in front.
        AppSpace.instanceApp.currentActivity = this
    }
}
