/*
 * Keeps the screen's period-and-date filter choice, loading it from the
 * DataPeriodDatesFilterPrefDao table and saving it back. config starts a single background read,
 * and its result becomes mDataPeriodDatesFilterPref. setSelectedFilterFromLoadedPrefs then turns
 * the stored flags into integer events on mConfigUIEvent: the even codes 2, 4, 6 and 8 come first
 * as the unselect sequence, then one odd code (1, 3, 5 or 7) for the chosen filter. selectFilter
 * and setStartEndTimeDate edit the held preference object in place.
 * checkCleanAndSaveFilterPreferences validates a personalized range before replacing the stored
 * rows.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref
import com.co.melrevio.tools.Utils
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectPeriodDatesViewModel (application: Application): AndroidViewModel(application) {

    private val debugTag = SelectPeriodDatesViewModel::class.simpleName

    var dateFragmentConfigured = false
    private val _mIsConfigured = MutableLiveData<Boolean>()
    val mIsConfigured: LiveData<Boolean> get() = _mIsConfigured
    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress
    private val _mConfigUIEvent = MutableLiveData<Int>()
    val mConfigUIEvent: LiveData<Int> get() = _mConfigUIEvent
    private val _mDataPeriodDatesFilterPref = MutableLiveData<DataPeriodDatesFilterPref>()
    val mDataPeriodDatesFilterPref: LiveData<DataPeriodDatesFilterPref> get() = _mDataPeriodDatesFilterPref
    /**
     * Read only by setSelectedFilterFromLoadedPrefs. When it is 1 and the loaded row has last30
     * set, event 1 is sent instead of 5.
     */
    var previousActivity = 0
    /**
     * Only the first call loads from the database. Any later call, with mIsConfigured already
     * true, just hides the progress indicator.
     */
    fun config() {
        Utils().printLog(debugTag+": config")
        if (mIsConfigured.value != true) {
            _mIsConfigured.value = true
            setDataBaseState()
        } else {
            _mShowProgress.value = false
        }
    }

    private fun setDataBaseState() {
        viewModelScope.launch (Dispatchers.IO){
            // The DAO read runs on Dispatchers.IO so it stays off the main thread. Only the first
            // row of the result is ever used.
            val dataPeriodDatesFilterPrefTableList = (AppSpace.invoke(getApplication<Application>()).DataPeriodDatesFilterPrefDao().getAll())
            // LiveData.value may only be set on the main thread, so all state updates after the
            // read switch back to Main.
            launch(Dispatchers.Main) {
                if (dataPeriodDatesFilterPrefTableList.isNotEmpty()) {
                    Utils().printLog(debugTag + ": setDataBaseState: one selected = "+Utils().isOneHSTFilterChecked(dataPeriodDatesFilterPrefTableList[0]))
                    // A stored row is kept only when Utils().isOneHSTFilterChecked accepts it.
                    // Otherwise a fresh default DataPeriodDatesFilterPref replaces it, as with an
                    // empty table.
                    if (Utils().isOneHSTFilterChecked(dataPeriodDatesFilterPrefTableList[0])) {
                        _mDataPeriodDatesFilterPref.value = dataPeriodDatesFilterPrefTableList[0]
                    } else {
                        _mDataPeriodDatesFilterPref.value = DataPeriodDatesFilterPref()
                    }

                } else {
                    _mDataPeriodDatesFilterPref.value = DataPeriodDatesFilterPref()
                }
                _mShowProgress.value = false
                Utils().printLog(debugTag + ": setDataBaseState: _mDataPeriodDatesFilterPref = "+_mDataPeriodDatesFilterPref)
                // This runs after the value has been set on every branch, which the non-null
                // assertion in setSelectedFilterFromLoadedPrefs relies on.
                setSelectedFilterFromLoadedPrefs()
            }
        }
    }

    fun setStartEndTimeDate(startTime: String, endTime: String,
                            startDate: String, endDate: String) {
        // The held object is changed without calling setValue, so observers are not notified.
        // Nothing happens if the load has not finished yet.
        _mDataPeriodDatesFilterPref.value?.let {
            it.startTime = startTime
            it.endTime = endTime
            it.startDate = startDate
            it.endDate = endDate
        }
    }

    fun selectFilter(uiFilterID: Int) {
        //TODAY (1), YESTERDAY (3), LAST30DAYS (5), PERSONALIZED (7)
        if (uiFilterID == 1 || uiFilterID == 3 || uiFilterID == 5 || uiFilterID == 7) {
            // The unselect events go out before the chosen code, so the last event an observer
            // sees is the selected filter.
            unselectAllFilters()
            //Unselect every other HST filter because we're selecting only one
            _mDataPeriodDatesFilterPref.value?.let {
                it.today = false
                it.yesterday = false
                it.last30 = false
                it.personalized = false
                when (uiFilterID) {
                    1 -> it.today = true
                    3 -> it.yesterday = true
                    5 -> it.last30 = true
                    7 -> it.personalized = true
                }
                // No event is sent when no preference object is loaded yet. In that case only the
                // unselect codes above reach observers.
                _mConfigUIEvent.value = uiFilterID
            }
        }
    }

    /**
     * onSaveFinished runs only after a successful save. It never runs when the personalized range
     * is rejected or no preference is loaded.
     */
    fun checkCleanAndSaveFilterPreferences(onSaveFinished: () -> Unit) {
        _mDataPeriodDatesFilterPref.value?.let {
            if (it.personalized) {
                if (isPersonalizedTimePeriodCorrect()) {
                    savePreferences(it, onSaveFinished)
                } else {
                    Utils().showCustomToast(R.string.incorrect_datecriteria_text)
                }
            } else {
                savePreferences(it, onSaveFinished)
            }
        }
    }

    fun isPersonalizedTimePeriodCorrect(): Boolean {
        Utils().printLog("$debugTag: isPersonalizedTimePeriodCorrect")
        _mDataPeriodDatesFilterPref.value?.let {
            if (it.startDate.isNotEmpty() && it.endDate.isNotEmpty()) {
                // Dates are expected as year/month/day. For example, "2024/01/06" splits into
                // 2024, 1 and 6 after trimming and parsing.
                val startDate = it.startDate.split("/")
                val endDate = it.endDate.split("/")
                try {
                    val yearStart = startDate[0].trim().toInt()
                    val monthStart = startDate[1].trim().toInt()
                    val dayStart = startDate[2].trim().toInt()
                    val yearEnd = endDate[0].trim().toInt()
                    val monthEnd = endDate[1].trim().toInt()
                    val dayEnd = endDate[2].trim().toInt()

                    val startDateLD = LocalDate.of(yearStart, monthStart, dayStart)
                    val endDateLD = LocalDate.of(yearEnd, monthEnd, dayEnd)

                    val numberDays = ChronoUnit.DAYS.between(startDateLD, endDateLD)
                    Utils().printLog("$debugTag: isPersonalizedTimePeriodCorrect: numberDays = $numberDays")

                    // The span is end minus start in whole days, so an end date earlier than the
                    // start gives a negative count and is rejected. For example, 2024/01/01 to
                    // 2024/01/06 gives 5 and is accepted, while 2024/01/01 to 2024/01/07 gives 6
                    // and is rejected.
                    return numberDays in 0..5
                } catch (e: NumberFormatException) {
                    // Non-numeric parts make the range invalid instead of throwing.
                    return false
                }
            }
        }
        return false
    }

    private fun savePreferences(periodDatesPrefs: DataPeriodDatesFilterPref, onSaveFinished: () -> Unit) {
        viewModelScope.launch (Dispatchers.IO) {
            //Save preferences into the database
            (AppSpace.invoke(getApplication<Application>()).DataPeriodDatesFilterPrefDao().deleteAll())
            (AppSpace.invoke(getApplication<Application>()).DataPeriodDatesFilterPrefDao().insertAll(periodDatesPrefs))
            launch(Dispatchers.Main) {
                // The callback goes back to the main thread so the caller can update the UI
                // directly.
                onSaveFinished()
            }
        }
    }

    private fun unselectAllFilters() {
        // Each setValue on the main thread notifies active observers right away, so all four codes
        // are delivered in order rather than only the last.
        _mConfigUIEvent.value = 2
        _mConfigUIEvent.value = 4
        _mConfigUIEvent.value = 6
        _mConfigUIEvent.value = 8
    }

    private fun setSelectedFilterFromLoadedPrefs() {
        Utils().printLog(debugTag+": setSelectedFilterFromLoadedPrefs: "+_mDataPeriodDatesFilterPref.value)
        Utils().printLog(debugTag+": setSelectedFilterFromLoadedPrefs: one selected = "+Utils().isOneHSTFilterChecked(
            _mDataPeriodDatesFilterPref.value!!))
        unselectAllFilters()
        _mDataPeriodDatesFilterPref.value?.let {
            // The flags are checked in order and each one that is set emits its code. If several
            // are set, the last matching code is what remains in mConfigUIEvent.
            if (Utils().isOneHSTFilterChecked(it)) {
                Utils().printLog(debugTag+": setSelectedFilterFromLoadedPrefs: there is one filter selected")
                if (it.today) {
                    _mConfigUIEvent.value = 1
                }
                if (it.yesterday) {
                    _mConfigUIEvent.value = 3
                }
                if (it.last30) {
                    if (previousActivity == 1) {
                        _mConfigUIEvent.value = 1
                    } else {
                        _mConfigUIEvent.value = 5
                    }
                }
                if (it.personalized) {
                    _mConfigUIEvent.value = 7
                }

            } else {
                Utils().printLog(debugTag+": setSelectedFilterFromLoadedPrefs: selected filters are different from 1")
                //Set values to default
                _mConfigUIEvent.value = 5
            }
        }
    }
}
