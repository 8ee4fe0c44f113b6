/*
 * Shows the command list for one vehicle device, and its single command item opens the
 * tracking-time command screen. onCreate copies the plate, device id and device name from the
 * intent extras into the view model. The command item's click handler sends those same three
 * values to JointTechTrackingTimeCommandActivity under the same extra keys. A progress dialog
 * built once in onCreate is shown or dismissed as the view model's mShowProgress LiveData changes,
 * and onResume records this screen as the current activity in AppSpace.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityJointTechCommandsBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.JointTechCommandsViewModel

class JointTechCommandsActivity : AppCompatActivity() {

        private val debugTag = JointTechCommandsActivity::class.simpleName
        private lateinit var binding: ActivityJointTechCommandsBinding
        private val viewModel: JointTechCommandsViewModel by viewModels()
        /**
         * Assigned in onCreate before the LiveData observer is registered, so the observer never
         * sees it uninitialized.
         */
        private lateinit var progress: androidx.appcompat.app.AlertDialog

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding= ActivityJointTechCommandsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            InsetsHelper.applySystemBarInsets(window, binding.root)

            Utils().updateNavigationBarAppearance(this)
            viewModel.config()

            val extras = this.intent.extras
            // With no extras at all, the view model keeps its own values; a missing key falls back
            // to "UNKNOWN" for the plate and to an empty string for id and name.
            if (extras != null) {
                viewModel.vehPlate = extras.getString("VEHICLE_PLATE") ?: "UNKNOWN"
                viewModel.deviceId = extras.getString("VEHICLE_ID_SELECT") ?: ""
                viewModel.jointTechDeviceName = extras.getString("JOINT_TECH_DEVICE_NAME") ?: ""
            }
            progress = MessageFactory().setProgressDialogNoText(this)

            binding.commandItem.txtCommand.text = getString(R.string.title_tracking_time)

            // Listeners and observers are attached only after the extras and the progress dialog
            // are in place, since both are used inside them.
            setUIListeners()
            setLiveDataHandlers()
            lifecycle.addObserver(ActivityObserver())
        }

        private fun setUIListeners() {
            // BackButton
            binding.backNav.setOnClickListener {
                finish()
            }

            //Command 1
            binding.commandItem.container.setOnClickListener {
                val i = Intent(this, JointTechTrackingTimeCommandActivity::class.java)
                // These keys must match the ones JointTechTrackingTimeCommandActivity reads in its
                // onCreate, or it falls back to its defaults.
                i.putExtra("VEHICLE_PLATE", viewModel.vehPlate)
                i.putExtra("VEHICLE_ID_SELECT", viewModel.deviceId)
                i.putExtra("JOINT_TECH_DEVICE_NAME", viewModel.jointTechDeviceName)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        }

        private fun setLiveDataHandlers() {
            // Observing with the activity as owner delivers updates only while it is started and
            // removes the observer when it is destroyed.
            viewModel.mShowProgress.observe(this){ showProgress ->
                if(showProgress){
                    progress.show()
                }else{
                    progress.dismiss()
                }
            }
        }

        override fun onSupportNavigateUp(): Boolean {
            // Up navigation is routed through the back path, so it behaves like the system back
            // press.
            @Suppress("DEPRECATION")
            onBackPressed()
            return true
        }

        override fun onResume() {
            super.onResume()
            // Set on every resume, not just on create, so returning from the tracking-time screen
            // makes this the current activity again.
            AppSpace.instanceApp.currentActivity = this@JointTechCommandsActivity
        }
}
