/*
 * Backs a screen that lists journeys for one device over a chosen period. The saved period filter
 * is read from the local database and adjusted, and the matching period mode is sent to the UI;
 * then journeys for deviceId are requested from the repository. Replies are sorted by start time,
 * entries with a "0" field are dropped, the rest go into journeysData, and LoadListItems or
 * ListIsEmpty is posted on events. lastUIEvent and uIModeEvent keep the latest list state and
 * period mode so that config and refreshView can send them again. The chain runs afterTokenLoaded
 * → setValuesFromDataBase → requestJourneyByMobile, and error codes 202 and 203 set tempUpdate so
 * that delayedTaskHandler sends the request again.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestJourneyByMobileID
import com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref
import com.co.melrevio.model.roomdao.JourneyByMobileID
import com.co.melrevio.repositories.JourneyRepository
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CourseListViewModel(application: Application) : RequesterViewModel(application) {
    private val debugTag: String = CourseListViewModel::class.simpleName ?: ""
    private var repository: JourneyRepository = JourneyRepository.getInstance(application)

    /**
     * Holds the active period filter; it is replaced in setValuesFromDataBase and read by
     * requestJourneyByMobile to get the start and end dates.
     */
    private var dataPeriodDatesFilterPref: DataPeriodDatesFilterPref = DataPeriodDatesFilterPref()

    /**
     * Sent as sPlate in the journey request, so it must be set before setValuesFromDataBase runs.
     */
    var deviceId: String = ""

    var plate: String = ""

    /**
     * Cleared and refilled on each successful reply rather than reassigned, so any holder of this
     * list reference sees the new contents.
     */
    var journeysData: ArrayList<JourneyByMobileID> = arrayListOf()

    var dialogNoDataComplete: Boolean = false

    sealed class CourseListNavigation {
        object IsRefreshing : CourseListNavigation()
        object IsNotRefreshing : CourseListNavigation()
        object TodayData : CourseListNavigation()
        object YesterdayData : CourseListNavigation()
        object Last30DaysData : CourseListNavigation()
        object PersonalizedData : CourseListNavigation()

        object LoadListItems : CourseListNavigation()
        object ListIsEmpty : CourseListNavigation()
    }

    /**
     * The last list state (LoadListItems, ListIsEmpty) or period mode that was posted, kept so it
     * can be posted again later.
     */
    private var lastUIEvent: CourseListNavigation? = null
    /**
     * The period mode chosen in setValuesFromDataBase; a list result does not overwrite it, unlike
     * lastUIEvent.
     */
    private var uIModeEvent: CourseListNavigation? = null

    var recyclerViewStateParcelable: Parcelable? = null

    private var tempDateStart: String? = null
    private var tempDateFinish: String? = null
    /**
     * Set to 70 by a 202 or 203 error and reset to 0 by delayedTaskHandler before it repeats the
     * request.
     */
    private var tempUpdate: Int = 0

    fun getDataPeriodDatesFilterPref(): DataPeriodDatesFilterPref {
        return dataPeriodDatesFilterPref
    }

    fun setDataPeriodDatesFilterPref(dataPeriodDatesFilterPref: DataPeriodDatesFilterPref) {
        this.dataPeriodDatesFilterPref = dataPeriodDatesFilterPref
    }

    private val _events = MutableLiveData<Event<CourseListNavigation>>()
    val events: LiveData<Event<CourseListNavigation>> get() = _events

    /**
     * When auth is not yet loaded, the view gets a loading state; otherwise the stored mode and
     * then the last list state are posted, in that order, so the list state is the final event. A
     * null stored value is skipped.
     */
    fun config() {
        if (mIsAuthLoaded.value != true) {
            Utils().printLog("$debugTag: config")
            _events.value = Event(CourseListNavigation.IsRefreshing)
            _events.value = Event(CourseListNavigation.LoadListItems)
        } else {
            Utils().printLog("$debugTag: config: use last ui events: lastUIEvent = ${lastUIEvent.toString()}, uIModeEvent = ${uIModeEvent.toString()}")
            _events.value = Event(CourseListNavigation.IsNotRefreshing)
            uIModeEvent?.let { _events.value = Event(it) }
            lastUIEvent?.let { _events.value = Event(it) }
        }
        parentConfig()
    }

    fun refreshView() {
        Utils().printLog("$debugTag: refreshView: use last ui events: lastUIEvent = ${lastUIEvent.toString()}, uIModeEvent = ${uIModeEvent.toString()}")
        // Mode goes first so the last list state is the final event the view handles.
        uIModeEvent?.let { _events.value = Event(it) }
        lastUIEvent?.let { _events.value = Event(it) }
    }

    fun setValuesFromDataBase() {
        Utils().printLog("$debugTag: setValuesFromDataBase")
        // Set on the calling thread before the coroutine starts, since LiveData.setValue must run
        // on the main thread.
        _events.value = Event(CourseListNavigation.IsRefreshing)
        viewModelScope.launch(Dispatchers.IO) {
            val dataPeriodDatesFilterPrefs: List<DataPeriodDatesFilterPref> =
                    AppSpace.invoke(getApplication()).DataPeriodDatesFilterPrefDao().getAll()

            // The database read runs on IO, and this part switches to Main because it sets
            // _events.value.
            launch(Dispatchers.Main) {
                // The first stored row is used only when it has a history filter checked;
                // otherwise a new default with today set is used. A saved last30 choice is turned
                // into today here, so this path never picks Last30DaysData.
                if (dataPeriodDatesFilterPrefs.isNotEmpty() && Utils().isOneHSTFilterChecked(dataPeriodDatesFilterPrefs[0])) {
                    setDataPeriodDatesFilterPref(dataPeriodDatesFilterPrefs[0])
                    if (getDataPeriodDatesFilterPref().last30) {
                        getDataPeriodDatesFilterPref().last30 = false
                        getDataPeriodDatesFilterPref().today = true
                    }
                } else {
                    setDataPeriodDatesFilterPref(DataPeriodDatesFilterPref())
                    getDataPeriodDatesFilterPref().today = true
                }

                // The adjusted filter is saved back, so the next load starts from the same choice.
                Utils().cleanAndSaveFilterPreferences(
                        getApplication(), getDataPeriodDatesFilterPref()
                )
                // Options 0, 2 and any unlisted value all map to TodayData; only 1 and 3 choose
                // another mode.
                when (Utils().getHistoryIntOption(getDataPeriodDatesFilterPref())) {
                    0 -> {
                        lastUIEvent = CourseListNavigation.TodayData
                    }

                    1 -> {
                        lastUIEvent = CourseListNavigation.PersonalizedData
                    }

                    2 -> {
                        lastUIEvent = CourseListNavigation.TodayData
                    }

                    3 -> {
                        lastUIEvent = CourseListNavigation.YesterdayData
                    }

                    else -> {
                        lastUIEvent = CourseListNavigation.TodayData
                    }
                }
                uIModeEvent = lastUIEvent
                _events.value = Event(lastUIEvent!!)
                // Runs only after the filter is set, because the request takes its dates from
                // dataPeriodDatesFilterPref.
                requestJourneyByMobile()
            }
        }
    }
    private fun requestJourneyByMobile(){
        val startEndFullDatesFromDataPref = Utils().getStartEndFullDatesFromDataPref(dataPeriodDatesFilterPref)
        // Slashes in the dates become dashes, so a date written with slashes is sent with dashes
        // in the same order.
        val dateStart = startEndFullDatesFromDataPref.first.replace("/", "-")
        val dateFinish = startEndFullDatesFromDataPref.second.replace("/", "-")

        val x = AuthObjX(auth.expirationDate, auth.sign, auth.token)

        // deviceId, not plate, is sent as sPlate.
        val id: RequestJourneyByMobileID = RequestJourneyByMobileID(AuthObj = x, sPlate = deviceId , sStartDate = dateStart, sEndDate = dateFinish)
        repository.getJourneyByMobileID(id,
                object : JourneyRepository.OnListenerJourneyByMobileID {
                    override fun onResponseSuccessFullJourneyByMobileID(response: ArrayList<JourneyByMobileID>) {
                        Utils().printLog("$debugTag: requestGetJourneyByMobile: onResponseSuccessFullJourneyByMobileID: response = ${response}")
                        _events.value = Event(CourseListNavigation.IsNotRefreshing)


                        // Sorted in ascending order of the epoch of rhwDateOn, so the earliest
                        // journey comes first.
                        val responsSorted = response.sortedBy {
                            Utils().convertDateToEpochLocal(it.rhwDateOn)
                        }

                        val jaurneysNotFilled = arrayListOf<JourneyByMobileID>()

                        // Journeys with any zero value are skipped
                        responsSorted.forEach {
                            // This is an exact string match: "0.0" or "" is not equal to "0", so a
                            // journey with such a value is kept.
                            if ( (it.rhwDistance != "0") &&
                                 (it.rhwLatOff != "0") &&
                                 (it.rhwLngOff != "0") &&
                                 (it.rhwLatOn !=  "0") &&
                                 (it.rhwLngOn != "0") ){
                                jaurneysNotFilled.add(it)
                            }
                        }

                        Utils().printLog(
                        "$debugTag: requestGetJourneyByMobile: onResponseSuccessFullJourneyByMobileID: added journeys = ${journeysData.size}"
                        )
                        journeysData.clear()
                        journeysData.addAll(jaurneysNotFilled)

                        // The list state is stored in lastUIEvent as well as posted, so config and
                        // refreshView can post it again.
                        if(journeysData.isNotEmpty()){
                            _events.value = Event(CourseListNavigation.LoadListItems)
                            lastUIEvent = CourseListNavigation.LoadListItems
                        } else {
                            _events.value = Event(CourseListNavigation.ListIsEmpty)
                            lastUIEvent = CourseListNavigation.ListIsEmpty
                        }
                    }
                    override fun onResponseErrorJourneyByMobileID(error: Int, message: String) {
                        Utils().printLog("$debugTag: requestGetJourneyByMobile: onResponseErrorJourneyByMobileID: $message")
                        // The loading state is ended first, for every error code, before any
                        // code-specific handling.
                        _events.value = Event(CourseListNavigation.IsNotRefreshing)

                        when(error){
                            // Code 119 is shown as an empty list rather than only as an error.
                            119 ->{
                                _events.value = Event(CourseListNavigation.ListIsEmpty)
                                lastUIEvent = CourseListNavigation.ListIsEmpty
                            }
                            // Request is repeated later by delayedTaskHandler
                            202, 203 ->{
                                tempUpdate = 70
                                tempDateStart = dateStart
                                tempDateFinish = dateFinish
                            }
                        }

                        // Runs for every error code, including 119, 202 and 203, after the
                        // handling above.
                        commonRequestErrorsHandler(error, message)
                    }
                })
    }

    /**
     * Hook from RequesterViewModel; it starts the whole load chain in setValuesFromDataBase.
     */
    override fun afterTokenLoaded() {
        setValuesFromDataBase()
    }

    /**
     * Retries the journey request after an error code of 202 or 203. tempUpdate is reset here
     * before the request is repeated, so each such error leads to a single later request.
     */
    override fun delayedTaskHandler() {
        // Only the value 70 leads to a repeat; if either stored date is null, tempUpdate stays at
        // 70 and nothing is sent.
        when(tempUpdate){
            70 ->{
                if ((tempDateStart != null) && (tempDateFinish != null)){
                    tempUpdate = 0
                    requestJourneyByMobile()
                }
            }
        }
    }

}
