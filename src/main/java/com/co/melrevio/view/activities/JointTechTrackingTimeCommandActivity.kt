/*
 * Screen for sending the tracking-time command to one device, labelled with the device name it
 * receives. onCreate copies the plate, device id and device name from the intent extras into its
 * view model. It then builds a progress dialog and wires the listeners. The dialog follows the
 * view model's mShowProgress LiveData, the back, cancel and up actions all leave the screen, and
 * onResume registers it in AppSpace as the current activity.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityJointTechTrackingTimeCommandBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.JointTechTrackingTimeCommandViewModel

class JointTechTrackingTimeCommandActivity : AppCompatActivity() {
    // Debug
    private val debugTag = JointTechTrackingTimeCommandActivity::class.simpleName

    // View Properties
    private lateinit var binding: ActivityJointTechTrackingTimeCommandBinding
    private val viewModel: JointTechTrackingTimeCommandViewModel by viewModels()
    private lateinit var progress: androidx.appcompat.app.AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJointTechTrackingTimeCommandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        viewModel.config()

        val extras = this.intent.extras
        if (extras != null) {
            viewModel.vehPlate = extras.getString("VEHICLE_PLATE") ?: "UNKNOWN"
            viewModel.deviceId = extras.getString("VEHICLE_ID_SELECT") ?: ""
            // Unlike the commands list, a missing device name defaults to "UNKNOWN" here, so the
            // label below shows that text instead of staying blank.
            viewModel.jointTechDeviceName = extras.getString("JOINT_TECH_DEVICE_NAME") ?: "UNKNOWN"
        }
        progress = MessageFactory().setProgressDialogNoText(this)

        // Set once from the view model after the extras are copied, so it shows the forwarded name
        // or its fallback.
        binding.deviceName.text = viewModel.jointTechDeviceName

        setUIListeners()
        setLiveDataHandlers()
        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {
        // BackButton
        binding.backNav.setOnClickListener {
            finish()
        }

        binding.btnSendCommand.setOnClickListener {
            Utils().printLog("$debugTag: btnSendCommand: setOnClickListener")
        }

        // Cancel goes through the back-press path rather than calling finish directly as backNav
        // does, so any registered back callback runs first.
        binding.btnCancel.setOnClickListener {
            @Suppress("DEPRECATION")
            onBackPressed()
        }
    }

    private fun setLiveDataHandlers() {
        viewModel.mShowProgress.observe(this) { showProgress ->
            if (showProgress) {
                progress.show()
            } else {
                progress.dismiss()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onSupportNavigateUp(): Boolean {
        // Up navigation reuses the same back-press path as cancel.
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume so AppSpace points at this screen whenever it is in the
        // foreground.
        AppSpace.instanceApp.currentActivity = this@JointTechTrackingTimeCommandActivity
    }
}
