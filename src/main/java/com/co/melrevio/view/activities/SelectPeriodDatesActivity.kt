/*
 * Lets the user pick a period filter (today, yesterday, last 30, or a custom start and end date
 * and hour) and closes with a result for the caller. Two view models split the work.
 * SelectPeriodDatesViewModel holds the chosen filter and emits numeric UI events, which this
 * activity turns into row styling. StartEndDateHourViewModel backs the custom date-hour selector.
 * previousActivity and the available-dates mode are set before each model's config() runs.
 * Applying copies the selector's range into the first model, then finishes from the save callback.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivitySelectPeriodDatesBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.SelectPeriodDatesViewModel
import com.co.melrevio.viewModel.StartEndDateHourViewModel

class SelectPeriodDatesActivity : AppCompatActivity() {

    /**
     * Both models are activity-scoped through viewModels(), so they and their flags survive
     * configuration changes.
     */
    private val viewModel: SelectPeriodDatesViewModel by viewModels()
    private val startEndDateHourViewModel: StartEndDateHourViewModel by viewModels()

    private lateinit var binding : ActivitySelectPeriodDatesBinding

    /**
     * Set each time mShowProgress turns true, and dismissed in onDestroy so no dialog outlives the
     * window.
     */
    private var progress : AlertDialog? = null
    private val debugTag = SelectPeriodDatesActivity::class.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPeriodDatesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        // The calling screen decides which filters are offered
        intent.extras?.let {
            // A missing extra reads as 0, and 0 or any other unmatched code leaves
            // previousActivity untouched. Code 1 also hides the last-30 row, so that option cannot
            // be picked.
            when(it.getInt("PREVIOUS_ACTIVITY")){
                2 -> {
                    viewModel.previousActivity = 2
                }
                1 -> {
                    binding.clickLast30.visibility = View.GONE
                    viewModel.previousActivity = 1
                }
            }
        }

        viewModel.config()

        // The mode is set before config() so that config() runs with it already in place.
        startEndDateHourViewModel.setAvailableDatesMode(StartEndDateHourViewModel.AvailableDatesMode.FIVE_DAYS_BEFORE_NOW)
        startEndDateHourViewModel.config()

        supportActionBar?.hide()

        setUIListeners()
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())

    }

    override fun onResume() {
        super.onResume()
        // Sets the app-wide current activity on every resume, including returns from other
        // screens.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        progress?.let {
            it.dismiss()
        }
    }

    private fun setUIListeners(){

        binding.backNav.setOnClickListener {
            onBackPressed()
        }

        binding.clickToday.setOnClickListener {
            // Filter ids match the odd select codes handled in mConfigUIEvent, for example 1 for
            // today and 7 for personalized.
            viewModel.selectFilter(1)
        }

        binding.clickYesterday.setOnClickListener {
            viewModel.selectFilter(3)
        }

        binding.clickLast30.setOnClickListener {
            viewModel.selectFilter(5)
        }

        binding.clickPersonalized.setOnClickListener {
            viewModel.selectFilter(7)
        }

        binding.btnApplyDataRange.setOnClickListener {
            // If the selector has no value yet, nothing is copied and the model keeps its current
            // range. Saving still goes ahead.
            startEndDateHourViewModel.mStartEndDateTime.value?.let {startEndDateTime ->
                viewModel.setStartEndTimeDate(startEndDateTime.startTime, startEndDateTime.endTime, startEndDateTime.startDate, startEndDateTime.endDate)
            }
            // The activity finishes only when this callback is invoked, so it stays open if the
            // callback never runs.
            viewModel.checkCleanAndSaveFilterPreferences{
                putResultAndFinish()
            }
        }

    }

    private fun setLiveDataHandlers(){

        viewModel.mShowProgress.observe(this){
            if(it){
                // A new dialog is built for each true value and stored in progress.
                progress = MessageFactory().setProgressDialogNoText(this)
                progress?.show()
            } else {
                // Safe calls make a false value harmless when no dialog was ever created.
                progress?.hide()
                progress?.dismiss()
            }
        }

        // Odd events select a filter, even events deselect it
        viewModel.mConfigUIEvent.observe(this){
            Utils().printLog("$debugTag: mConfigUIEvent = $it")
            when(it){
                1 -> {
                    selectToday()
                }
                2 -> {
                    deselectToday()
                }
                3 -> {
                    selectYesterday()
                }
                4 -> {
                    deselectYesterday()
                }
                5 -> {
                    selectLast30()
                }
                6 -> {
                    deselectLast30()
                }
                7 -> {
                    selectPersonalized()
                }
                8 -> {
                    deselectPersonalized()
                }
            }
        }

        viewModel.mDataPeriodDatesFilterPref.observe(this){
            Utils().printLog("$debugTag: mDataPeriodDatesFilterPref = $it")
            // Only the first emission seeds the selector. The flag lives in the view model, so
            // later emissions or a recreated activity do not overwrite what the user has edited. A
            // personalized period that fails the check falls back to the five-day default.
            if(!viewModel.dateFragmentConfigured){
                viewModel.dateFragmentConfigured = true
                if(viewModel.isPersonalizedTimePeriodCorrect()){
                    startEndDateHourViewModel.setStartEndTimeDate(it.startTime, it.endTime, it.startDate, it.endDate)
                } else {
                    startEndDateHourViewModel.setDefaultDateTime(StartEndDateHourViewModel.DefaultTimeMode.FIVE_DAYS)
                }
            }
        }

    }

    private fun selectToday(){
        binding.checkToday.visibility = View.VISIBLE
        binding.imgToday.setColorFilter(getColor(R.color.selectedItem))
        binding.textToday.setTextColor(getColor(R.color.selectedItem))
    }

    private fun deselectToday(){
        binding.checkToday.visibility = View.GONE
        binding.imgToday.setColorFilter(null)
        binding.textToday.setTextColor(getColor(R.color.unselectedItem))
    }

    private fun selectYesterday(){
        binding.checkYesterday.visibility = View.VISIBLE
        binding.imgYesterday.setColorFilter(getColor(R.color.selectedItem))
        binding.textYesterday.setTextColor(getColor(R.color.selectedItem))
    }

    private fun deselectYesterday(){
        binding.checkYesterday.visibility = View.GONE
        binding.imgYesterday.setColorFilter(null)
        binding.textYesterday.setTextColor(getColor(R.color.unselectedItem))
    }

    private fun selectLast30(){
        binding.checkLast30.visibility = View.VISIBLE
        binding.imgLastMovement.setColorFilter(getColor(R.color.selectedItem))
        binding.textLastMovement.setTextColor(getColor(R.color.selectedItem))
    }

    private fun deselectLast30(){
        binding.checkLast30.visibility = View.GONE
        binding.imgLastMovement.setColorFilter(null)
        binding.textLastMovement.setTextColor(getColor(R.color.unselectedItem))
    }

    private fun selectPersonalized(){
        binding.checkPersonalized.visibility = View.VISIBLE
        // Only the personalized option reveals the date-hour selector, and deselectPersonalized
        // hides it again.
        binding.dateHourSelector.visibility = View.VISIBLE
        binding.imgPersonalized.setColorFilter(getColor(R.color.selectedItem))
        binding.textPersonalized.setTextColor(getColor(R.color.selectedItem))
    }

    private fun deselectPersonalized(){
        binding.checkPersonalized.visibility = View.GONE
        binding.dateHourSelector.visibility = View.GONE
        binding.imgPersonalized.setColorFilter(null)
        binding.textPersonalized.setTextColor(getColor(R.color.unselectedItem))
    }

    private fun putResultAndFinish(){
        // Returns result code 47 with no data Intent, so the caller receives the code alone.
        setResult(47)
        finish()
    }

}
