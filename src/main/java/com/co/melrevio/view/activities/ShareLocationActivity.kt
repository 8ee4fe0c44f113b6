/*
 * Screen that collects recipient emails and a start/end date-time range for one vehicle,
 * identified by a plate read from the launching intent, and asks ShareLocationViewModel to send a
 * location-sharing request. onCreate reads the extras, sets up the date view model with default
 * dates available from now, then wires the click listeners and LiveData observers. The accept
 * button validates the input before any request is sent, and the screen closes as soon as the
 * request is handed off.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.databinding.ActivityShareLocationBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.ShareLocationViewModel
import com.co.melrevio.viewModel.StartEndDateHourViewModel
import com.co.melrevio.viewModel.UserEmailsViewModel

class ShareLocationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShareLocationBinding
    private val debugTag = ShareLocationActivity::class.simpleName
    private var deviceId: String? = null
    /**
     * Stays null when the intent has no extras; the label then shows "PLATE" and the request gets
     * an empty string.
     */
    private var plate: String? = null



    private val viewModel: ShareLocationViewModel by viewModels()
    private val userEmailsViewModel: UserEmailsViewModel by viewModels()
    private val startEndDateHourViewModel: StartEndDateHourViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
         supportActionBar?.hide()
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        intent.extras?.let {
            // getString returns null for a missing key, so the !! throws if the extras bundle
            // exists but lacks either key.
            deviceId = it.getString("VEHICLE_ID_HST_SELECT")!!
            plate = it.getString("VEHICLE_PLATE_HST_SELECT")!!
        }

        viewModel.init(this)
        // Both settings are applied before config() is called.
        startEndDateHourViewModel.useDefaultDates = true
        startEndDateHourViewModel.setAvailableDatesMode(StartEndDateHourViewModel.AvailableDatesMode.FROM_NOW)
        startEndDateHourViewModel.config()

        binding.textPlate.text = plate?: "PLATE"


        setUIListeners()
        setLiveDataHandlers()

        // Enabled unconditionally here; validity is checked in the click handler instead.
        binding.btnAccept.isEnabled = true

        lifecycle.addObserver(ActivityObserver())

    }

    private fun setUIListeners() {

        binding.backNav.setOnClickListener {
            onBackPressed()
        }

        binding.btnAccept.setOnClickListener {
            // Checks run in order, and each one shows its own toast and returns early: the email
            // list is not empty, then the emails are valid, then the range is not reversed.
            if(userEmailsViewModel.getUIEmails().isEmpty()) {
                Utils().showCustomToast(R.string.share_location_no_emails)
                return@setOnClickListener
            } else if(userEmailsViewModel.mAreAllEmailsCorrect.value == false) {
                Utils().showCustomToast(R.string.share_location_there_is_a_wrong_email)
                return@setOnClickListener
            }

            // A null date-time value puts the text "null" into the string being parsed.
            val startDateAndTimeInMs = Utils().dateAndTimeStringToLong("${startEndDateHourViewModel.mStartEndDateTime.value?.startDate} ${startEndDateHourViewModel.mStartEndDateTime.value?.startTime}")
            val endtDateAndTimeInMs = Utils().dateAndTimeStringToLong("${startEndDateHourViewModel.mStartEndDateTime.value?.endDate} ${startEndDateHourViewModel.mStartEndDateTime.value?.endTime}")
            val timeDifference = endtDateAndTimeInMs - startDateAndTimeInMs
            // Only an end before the start is rejected, so start 10:00 and end 09:30 gives a
            // negative difference and a toast, while equal times pass.
            if(timeDifference < 0) {
                Utils().showCustomToast(R.string.incorrrect_range_time)
                return@setOnClickListener
            }

            // The emails are saved before they are joined and sent.
            userEmailsViewModel.saveUIEmails()

            val emails = Utils().stringArray2SingleString(userEmailsViewModel.getUIEmails())
            val startDateHour = startEndDateHourViewModel.getStartDateHourString()
            val endDateHour = startEndDateHourViewModel.getEndDateHourString()
            Utils().printLog("$debugTag: emails = '$emails' uiEmails = ${userEmailsViewModel.getUIEmails().size}")

            viewModel.sendShareLocationRequest(applicationContext, plate?:"", emails, startDateHour, endDateHour)

            // The screen closes right after the request is issued, without waiting for any result.
            finish()
        }

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

    }

    // The observers are registered but take no action on changes
    private fun setLiveDataHandlers() {

        userEmailsViewModel.mAreAllEmailsCorrect.observe(this) { isCorrectEmails ->
        }

        // se escribe algo en el cuadro de correo
        userEmailsViewModel.mEditTextEmail.observe(this){
        }

        startEndDateHourViewModel.mIsCorrectRange.observe(this) { isCorrectRange ->
        }

    }

    private fun checkDateAndEmails() {
            // The button is enabled only when the value is exactly true; both null and false
            // disable it.
            binding.btnAccept.isEnabled = (userEmailsViewModel.mAreAllEmailsCorrect.value == true)
    }

}
