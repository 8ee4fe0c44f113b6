/*
 * Holds a start and end date-time pair as LiveData, along with a flag that says whether the range
 * is valid, and works out the limits for the start and end date pickers. Call config first: it
 * puts in an empty StartEndDateTime and, if useDefaultDates is set, fills in one of three preset
 * ranges. Each setter and each preset publishes a new StartEndDateTime and then calls checkRange,
 * so mIsCorrectRange always follows the latest value. The picker limits depend on
 * availableDatesMode. The limits for the end picker also read the current start date.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.model.entities.StartEndDateTime
import com.co.melrevio.tools.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StartEndDateHourViewModel(application: Application) : AndroidViewModel(application) {

    private val debugTag = StartEndDateHourViewModel::class.java.simpleName

    //Private Properties//
    private val defaultTimeMode = DefaultTimeMode.ONE_HOUR_FROM_NOW
    /**
     * Sets which dates the pickers allow. It starts unrestricted and can only be changed through
     * setAvailableDatesMode.
     */
    private var availableDatesMode = AvailableDatesMode.NO_LIMITS

    /**
     * Read only inside config, so it must be set before the first config call to have any effect.
     */
    var useDefaultDates = false
    /**
     * The range check requires the gap between end and start to be greater than this. Nothing here
     * changes it from 0, so any positive gap is accepted.
     */
    private var minRangeMillis = 0L

    //Representation//
    private val _mIsConfigured = MutableLiveData<Boolean>()
    private val _mStartEndDateTime = MutableLiveData<StartEndDateTime>()
    private val _mIsCorrectRange = MutableLiveData<Boolean>()

    ////////////////////////////////

    val mIsConfigured: LiveData<Boolean>
        get() = _mIsConfigured

    val mStartEndDateTime: LiveData<StartEndDateTime>
        get() = _mStartEndDateTime

    val mIsCorrectRange: LiveData<Boolean>
        get() = _mIsCorrectRange

    ////////////////////////////////
    //Public Methods//
    fun config() {
        // Runs only once. Later calls keep the existing value and do not reapply the defaults.
        if (_mIsConfigured.value != true) {
            _mIsConfigured.value = true
            _mStartEndDateTime.value = StartEndDateTime()
            if (useDefaultDates) {
                setDefaultDateTime()
            }
        }
    }

    /**
     * With no argument it uses defaultTimeMode, which is ONE_HOUR_FROM_NOW. Each preset replaces
     * the whole value and rechecks the range.
     */
    fun setDefaultDateTime(timeDateMode: DefaultTimeMode = defaultTimeMode) {
        when (timeDateMode) {
            DefaultTimeMode.ONE_HOUR_FROM_NOW -> this.initOneHourFromNowDateRange()
            DefaultTimeMode.ONE_DAY -> this.initFromOneDayDateRange()
            DefaultTimeMode.FIVE_DAYS -> this.initFromFiveDaysDateRange()
        }
    }

    fun setAvailableDatesMode(availableDatesMode: AvailableDatesMode) {
        this.availableDatesMode = availableDatesMode
    }

    /**
     * Returns a placeholder string while there is no value yet, for example before config has run.
     */
    fun getStartDateHourString(): String {
        val dateTime = this.mStartEndDateTime.value
        return if (dateTime != null) {
            "${dateTime.startDate} ${dateTime.startTime}"
        } else {
            "0000/01/01 00:00:00"
        }
    }

    fun getEndDateHourString(): String {
        val dateTime = this.mStartEndDateTime.value
        return if (dateTime != null) {
            "${dateTime.endDate} ${dateTime.endTime}"
        } else {
            "0000/01/01 00:00:00"
        }
    }

    /**
     * Builds a new StartEndDateTime from the current value and assigns it, so observers receive a
     * fresh value. The range is then rechecked. The other setters follow the same pattern.
     */
    fun setStartDate(date: String) {
        val updatedDateTime = StartEndDateTime(this.mStartEndDateTime.value)
        updatedDateTime.startDate = date

        this._mStartEndDateTime.value = updatedDateTime
        this.checkRange()
    }

    fun setStartTime(time: String) {
        val updatedDateTime = StartEndDateTime(this.mStartEndDateTime.value)
        updatedDateTime.startTime = time

        this._mStartEndDateTime.value = updatedDateTime
        this.checkRange()
    }

    fun setEndDate(date: String) {
        val updatedDateTime = StartEndDateTime(this.mStartEndDateTime.value)
        updatedDateTime.endDate = date

        this._mStartEndDateTime.value = updatedDateTime
        this.checkRange()
    }

    fun setEndTime(time: String) {
        val updatedDateTime = StartEndDateTime(this.mStartEndDateTime.value)
        updatedDateTime.endTime = time

        this._mStartEndDateTime.value = updatedDateTime
        this.checkRange()
    }

    /**
     * Changes all four fields in one step, so observers and checkRange see only the final
     * combination and never a half-updated one.
     */
    fun setStartEndTimeDate(
        startTime: String,
        endTime: String,
        startDate: String,
        endDate: String
    ) {
        val updatedDateTime = StartEndDateTime(this.mStartEndDateTime.value)
        updatedDateTime.startTime = startTime
        updatedDateTime.endTime = endTime
        updatedDateTime.startDate = startDate
        updatedDateTime.endDate = endDate

        this._mStartEndDateTime.value = updatedDateTime
        this.checkRange()
    }

    //Dates for initializing Date Dialogs//
    //FOR START DATE//
    fun getMinDateMillisForStartDateDialog(): Long {
        // FIVE_DAYS_BEFORE_NOW and NO_LIMITS put no lower limit on the start date. FROM_NOW stops
        // at today.
        return when (this.availableDatesMode) {
            StartEndDateHourViewModel.AvailableDatesMode.FIVE_DAYS_BEFORE_NOW -> 0L
            StartEndDateHourViewModel.AvailableDatesMode.FROM_NOW -> Utils().getTodayDateMillis()
            StartEndDateHourViewModel.AvailableDatesMode.NO_LIMITS -> 0L
        }
    }

    fun getMaxDateMillisForStartDateDialog(): Long {
        return when (this.availableDatesMode) {
            // In FIVE_DAYS_BEFORE_NOW the start date cannot be later than today.
            StartEndDateHourViewModel.AvailableDatesMode.FIVE_DAYS_BEFORE_NOW -> Utils().getTodayDateMillis()
            StartEndDateHourViewModel.AvailableDatesMode.FROM_NOW -> Long.MAX_VALUE
            StartEndDateHourViewModel.AvailableDatesMode.NO_LIMITS -> Long.MAX_VALUE
        }
    }

    //FOR END DATE//
    fun getMinDateMillisForEndDateDialog(): Long {
        // Uses !!, so this throws if config has not set a value. The start date is taken at
        // midnight, converted to epoch seconds and scaled to milliseconds.
        val today = Utils().getTodayDateMillis()
        val startDate = (this@StartEndDateHourViewModel.mStartEndDateTime.value)!!.startDate + " " + "00:00:00"
        val startDateMillis: Long = Utils().convertDateToEpochLocal(startDate) * 1000
        return when (this.availableDatesMode) {
            StartEndDateHourViewModel.AvailableDatesMode.FIVE_DAYS_BEFORE_NOW -> startDateMillis
            // Returns the later of the start day and today. For example, a start date three days
            // before today gives today, and a start date next week gives that day.
            StartEndDateHourViewModel.AvailableDatesMode.FROM_NOW -> {
                if (startDateMillis > today) {
                    startDateMillis
                } else {
                    today
                }
            }
            StartEndDateHourViewModel.AvailableDatesMode.NO_LIMITS -> 0L
        }
    }

    fun getMaxDateMillisForEndDateDialog(): Long {
        return when (this.availableDatesMode) {
            StartEndDateHourViewModel.AvailableDatesMode.FIVE_DAYS_BEFORE_NOW -> {
                val today = Utils().getTodayDateMillis()
                // 5 × 24 × 3,600,000 = 432,000,000 ms, which is five days.
                val fiveDays: Long = 5 * 24 * 3600000
                val startDate = (this@StartEndDateHourViewModel.mStartEndDateTime.value)!!.startDate + " " + "00:00:00"
                val startDateMillis = (Utils().convertDateToEpochLocal(startDate) * 1000) + fiveDays
                // The end limit is start-day midnight plus five days, but never later than today.
                // A start date two days ago gives today, and one ten days ago gives five days
                // after that start.
                val endMillis = if (startDateMillis > today) {
                    today
                } else {
                    startDateMillis
                }
                endMillis
            }
            StartEndDateHourViewModel.AvailableDatesMode.FROM_NOW -> Long.MAX_VALUE
            StartEndDateHourViewModel.AvailableDatesMode.NO_LIMITS -> Long.MAX_VALUE
        }
    }

    //Private Methods//
    private fun initOneHourFromNowDateRange() {
        val date = Date().time
        val currentDate = Date(date)
        val userTimeZone = Calendar.getInstance().timeZone
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        dateFormat.timeZone = userTimeZone

        val hourFormat = SimpleDateFormat("HH:mm")
        hourFormat.timeZone = userTimeZone

        val startDate = dateFormat.format(currentDate)
        // The seconds are always written as ":00". A current time of 14:37:52 gives 14:37:00.
        val startHour = hourFormat.format(currentDate) + ":00"

        val startEndDateTime = StartEndDateTime()
        startEndDateTime.startDate = startDate
        startEndDateTime.startTime = startHour
        // Adds one hour in milliseconds, so 14:37 gives an end of 15:37. After 23:00 the end date
        // moves to the next day because it is formatted from the shifted instant.
        val newDateInMillis = date + (3600 * 1000)
        val newDate = Date(newDateInMillis)
        val endDate = dateFormat.format(newDate)
        val endHour = hourFormat.format(newDate) + ":00"
        startEndDateTime.endDate = endDate
        startEndDateTime.endTime = endHour
        this._mStartEndDateTime.value = startEndDateTime
        this.checkRange()
    }

    private fun initFromOneDayDateRange() {
        val date = Date().time
        val currentDate = Date(date)
        val userTimeZone = Calendar.getInstance().timeZone
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        dateFormat.timeZone = userTimeZone

        val startDate = dateFormat.format(currentDate)
        val startEndDateTime = StartEndDateTime()
        startEndDateTime.startDate = startDate
        // Covers the whole current day, from 00:00:00 to 23:59:59 on the same date.
        startEndDateTime.startTime = "00:00:00"
        startEndDateTime.endDate = startDate
        startEndDateTime.endTime = "23:59:59"
        this._mStartEndDateTime.value = startEndDateTime
        this.checkRange()
    }

    private fun initFromFiveDaysDateRange() {
        val date = Date().time
        val currentDate = Date(date)
        // Subtracts 432,000,000 ms, so the start day is five calendar days before today. The range
        // runs from that day's midnight to 23:59:59 today.
        val newDate = Date(date - (5 * 24 * 3600 * 1000))
        val userTimeZone = Calendar.getInstance().timeZone
        val startEndDateTime = StartEndDateTime()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        dateFormat.timeZone = userTimeZone
        val startDate = dateFormat.format(newDate)
        startEndDateTime.startDate = startDate
        startEndDateTime.startTime = "00:00:00"
        val endDate = dateFormat.format(currentDate)
        startEndDateTime.endDate = endDate
        startEndDateTime.endTime = "23:59:59"
        this._mStartEndDateTime.value = startEndDateTime
        this.checkRange()
    }

    /**
     * Does nothing while there is no value. Otherwise each date and time is trimmed, joined with a
     * space and converted to local epoch values.
     */
    private fun checkRange() {
        val dateTime = this.mStartEndDateTime.value
        if (dateTime != null) {
            val startEpochSeconds = Utils().convertDateToEpochLocal("${dateTime.startDate.trim()} ${dateTime.startTime.trim()}")
            val endEpochSeconds = Utils().convertDateToEpochLocal("${dateTime.endDate.trim()} ${dateTime.endTime.trim()}")
            val differenceMillis = endEpochSeconds - startEpochSeconds
            // A valid range needs the end strictly after the start and a difference greater than
            // minRangeMillis. Equal start and end give false.
            this._mIsCorrectRange.value = endEpochSeconds > startEpochSeconds && (differenceMillis > minRangeMillis)
            Utils().printLog("${this.debugTag}: checkRange: mIsCorrectRange = ${this.mIsCorrectRange.value}")
        }
    }

    ////////////////////////////////
    //Enumerations//
    enum class DefaultTimeMode {
        /**
         * Presets that setDefaultDateTime uses to fill the whole range.
         */
        ONE_HOUR_FROM_NOW,
        ONE_DAY,
        FIVE_DAYS
    }

    enum class AvailableDatesMode {
        /**
         * Sets the limits returned by the four date-dialog methods.
         */
        FIVE_DAYS_BEFORE_NOW,
        FROM_NOW,
        NO_LIMITS
    }
}
