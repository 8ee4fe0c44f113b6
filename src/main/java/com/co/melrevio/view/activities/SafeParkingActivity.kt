/*
 * Shows a screen where the user confirms a safe-parking request for one vehicle and chooses which
 * emails to notify. onCreate inflates the layout, configures the safe-parking view model, then
 * copies the vehicle id, plate, address and coordinates from the launching intent into it before
 * showing the plate and address. The emails view model checks the entered emails, and its validity
 * LiveData enables or disables Accept. Accept saves the emails, joins them into one string and
 * passes it with the safe-parking request before closing.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.databinding.ActivitySafeParkingBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.SafeParkingViewModel
import com.co.melrevio.viewModel.UserEmailsViewModel

class SafeParkingActivity : AppCompatActivity() {
    private val debugTag = SafeParkingActivity::class.simpleName

    private val safeParkingViewModel : SafeParkingViewModel by viewModels()
    private val userEmailsViewModel : UserEmailsViewModel by viewModels()

    private lateinit var binding : ActivitySafeParkingBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySafeParkingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        safeParkingViewModel.config()

        // With no extras the view model keeps its current values; missing string keys become empty
        // text, and missing coordinates read as 0.0 from the Bundle.
        intent.extras?.let {
            safeParkingViewModel.apply {
                deviceId = it.getString("VEHICLE_ID_HST_SELECT") ?: ""
                plate = it.getString("VEHICLE_PLATE_HST_SELECT") ?: ""
                safeParkingAddress = it.getString("SAFE_PARKING_ADDRESS") ?: ""
                safeParkingLatitude = it.getDouble("SAFE_PARKING_LATITUDE")
                safeParkingLongitude = it.getDouble("SAFE_PARKING_LONGITUDE")
            }
        }
        binding.textPlate.text = safeParkingViewModel.plate
        binding.txtLocation.text = safeParkingViewModel.safeParkingAddress

        setUIListeners()
        setLiveDataHandlers()

        userEmailsViewModel.checkEmailsAndSetStatus()

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners(){
        // Back and Cancel both leave without saving anything.
        binding.backNav.setOnClickListener { onBackPressed() }
        binding.btnCancel.setOnClickListener { onBackPressed() }
        // The emails are saved first and then read back for the request; finish() runs right after
        // the request is handed off, without waiting for any result.
        binding.btnAccept.setOnClickListener {
            userEmailsViewModel.saveUIEmails()
            val notifyEmails2Str = Utils().stringArray2SingleString(userEmailsViewModel.getUIEmails())
            safeParkingViewModel.saveSafeParkingRequest(notifyEmails2Str)
            finish()
        }
    }

    private fun setLiveDataHandlers(){
        // Accept is only enabled while every entered email is valid
        userEmailsViewModel.mAreAllEmailsCorrect.observe(this){ areEmailsCorrect ->
            binding.btnAccept.isEnabled = areEmailsCorrect
        }
    }

}
