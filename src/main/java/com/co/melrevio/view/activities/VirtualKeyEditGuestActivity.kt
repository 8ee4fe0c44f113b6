/*
 * Shows a guest form for a vehicle's virtual key, driven by intent extras: the plate label, the
 * title and the cancel button depend on a mode string, and edit mode prefills username and email
 * from a parcelable. The activity-scoped date-range view model is configured with a one-day
 * default before its range-validity LiveData is observed. That LiveData enables or disables the
 * save button. On each resume the screen registers itself as the app's current activity.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityVirtualkeyEditGuestBinding
import com.co.melrevio.model.entities.VirtualKeyUser
import com.co.melrevio.model.parcelable.VirtualKeyUserParcelable
import com.co.melrevio.model.parcelable.toVirtualKey
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.StartEndDateHourViewModel

class VirtualKeyEditGuestActivity  : AppCompatActivity() {

    private val debugTag: String = VirtualKeyEditGuestActivity::class.simpleName ?: ""
    private lateinit var binding: ActivityVirtualkeyEditGuestBinding
    private var plate = "UNKNOWN"
    private val startEndDateHourViewModel: StartEndDateHourViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVirtualkeyEditGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        startEndDateHourViewModel.config()
        startEndDateHourViewModel.setDefaultDateTime (StartEndDateHourViewModel.DefaultTimeMode.ONE_DAY)

        val extras = intent.extras
        extras?.let {
            // A missing plate gives an empty label, replacing the "UNKNOWN" field default.
            plate = it.getString("VEHICLE_PLATE") ?: ""
            binding.txtPlate.text = plate.toString()
            // An absent mode falls back to edit mode. Any value other than the two checked strings
            // leaves the title and cancel button as the layout defines them.
            val guestActivityMode = it.getString("VIRTUALKEY_GUEST_ACTIVITY_MODE") ?: "EDIT_MODE"
            if (guestActivityMode == "EDIT_MODE") {
                val virtualKeyParcelable = intent.getParcelableExtra<VirtualKeyUserParcelable>("VIRTUALKEY_GUEST_STRING")
                // A missing parcel falls back to a placeholder user, so both inputs are still set.
                val virtualKeyUser = virtualKeyParcelable?.toVirtualKey() ?: VirtualKeyUser("UNKNOWN", "", "", "")
                // Edit mode hides cancel, but the back arrow still closes the screen.
                binding.btnCancel.visibility = View.GONE
                binding.txtActivityTitle.text = getString ( R.string.title_edit_guest )
                binding.inputUsername.setText( virtualKeyUser.username )
                binding.inputEmail.setText( virtualKeyUser.email )
            } else if (guestActivityMode == "ADD_MODE") {
                binding.btnCancel.visibility = View.VISIBLE
                binding.txtActivityTitle.text = getString ( R.string.title_add_guest )
            }
        }
        setUIListeners()

        val mIsCorrectRange = startEndDateHourViewModel.mIsCorrectRange
        // Observing with this activity as owner ties updates to its lifecycle, so save stays
        // enabled only while the chosen range is valid.
        mIsCorrectRange.observe(this){ isCorrectRange ->
            binding.btnSave.isEnabled = isCorrectRange
        }

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {

        binding.backNav.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
        }

        binding.btnCancel.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the app-wide current activity on every resume, so it is current
        // again after returning from another activity.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation takes the same path as the system back button.
        onBackPressed()
        return true
    }
}
