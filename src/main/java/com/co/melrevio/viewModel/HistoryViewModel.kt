/*
 * Loads a device's history records for the selected period and reports the screen state as
 * HistoricalNavigation events. Once the parent signals that the token is loaded,
 * setValuesFromDataBase reads the saved filter off the main thread, picks a mode and calls
 * requestDataHST. Results are stored in historyData in reverse server order. Errors emit state
 * events and then go to the common handler. uIModeEvent and lastUIEvent keep the last modes so
 * that config and refreshView can replay them.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataHST
import com.co.melrevio.model.retrofit.RequestGetUrlsEvidences
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref
import com.co.melrevio.repositories.DataMobileHistoryRepository
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : RequesterViewModel(application) {

	//use to debug code
	private val debugTag = HistoryViewModel::class.simpleName ?: ""

	private val dataMobileHistoryRepository = DataMobileHistoryRepository.getInstance(application)
	private val repository = EventsRepository.getInstance(application)

	var dataPeriodDatesFilterPref = DataPeriodDatesFilterPref()
	var deviceId = ""
	var devicePlate = ""
	var deviceName = ""
	var historyData = arrayListOf<DataHST>()

	/**
	 * Set to 70 on error codes 202 or 203; delayedTaskHandler repeats the request only when this
	 * equals 2.
	 */
	private var tempUpdate = 0

	internal var uIModeEvent: HistoricalNavigation? = null
	/**
	 * Holds the period mode; it is replayed after uIModeEvent, so observers receive it last.
	 */
	internal var lastUIEvent: HistoricalNavigation? = null

	sealed class HistoricalNavigation {
		object ListIsEmpty: HistoricalNavigation()
		object IsRefreshing: HistoricalNavigation()
		object IsNotRefreshing: HistoricalNavigation()
		object ShowHistory: HistoricalNavigation()
		object Last30DaysData : HistoricalNavigation()
		object PersonalizedData : HistoricalNavigation()
		object TodayData : HistoricalNavigation()
		object YesterdayData : HistoricalNavigation()
		object LoadListItems: HistoricalNavigation()
	}

	internal val _events = MutableLiveData<Event<HistoricalNavigation>>()
	val events : LiveData<Event<HistoricalNavigation>>
		get() = _events

	/**
	 * Before auth is loaded, it signals that a list load is in progress. Afterwards it replays the
	 * stored modes, so a recreated view rebuilds without a new request.
	 */
	fun config() {
		Utils().printLog("$debugTag: config: mIsAuthLoaded: ${mIsAuthLoaded.value.toString()}")
		if (mIsAuthLoaded.value != true) {
			_events.value = Event(HistoricalNavigation.LoadListItems)
			_events.value = Event(HistoricalNavigation.IsRefreshing)
		} else {
			_events.value = Event(HistoricalNavigation.IsNotRefreshing)
			uIModeEvent?.let { _events.value = Event(it) }
			lastUIEvent?.let { _events.value = Event(it) }
		}
		parentConfig()
	}

	/**
	 * Must run on the main thread because it sets _events.value, and auth must already be loaded
	 * because its fields go into the request.
	 */
	internal fun requestDataHST() {
		_events.value = Event(HistoricalNavigation.IsRefreshing)

		val pair = Utils().getStartEndFullDatesFromDataPref(dataPeriodDatesFilterPref)
		// The three appended zeros scale the number by 1000 as text, so 1700000000 becomes
		// /Date(1700000000000)/.
		val startDateEpoch = "/Date(${Utils().convertDateToEpochLocal(pair.first)}000)/"
		val endDateEpoch = "/Date(${Utils().convertDateToEpochLocal(pair.second)}000)/"

		val x = AuthObjX(auth.expirationDate, auth.sign, auth.token)

		val intOption = Utils().getHistoryIntOption(dataPeriodDatesFilterPref)

		val requestDataHST = RequestDataHST(x, endDateEpoch, startDateEpoch, deviceId, intOption, "")
		Utils().printLog("$debugTag: requestDataHST: request: $requestDataHST")
		dataMobileHistoryRepository.getDataHST(requestDataHST, object : DataMobileHistoryRepository.ListenerDataHST {
			override fun onResponseSuccessfulDataHST(response: ArrayList<DataHST>) {
				Utils().printLog("$debugTag: requestDataHST: onResponseSuccessfulDataHST: $response")
				// Clearing first makes a repeated request replace the data; the loop turns a
				// response [a, b, c] into [c, b, a].
				historyData.clear()
				//store the response in reverse order
				for (i in response.size -1 downTo 0) {
					historyData.add(response[i])
				}
				_events.value = Event(HistoricalNavigation.IsNotRefreshing)
				uIModeEvent = HistoricalNavigation.ShowHistory
				_events.value = Event(uIModeEvent!!)
			}

			override fun onResponseErrorDataHST(error: Int, message: String) {
				Utils().printLog("$debugTag: requestDataHST: onResponseErrorDataHST: $message")
				_events.value = Event(HistoricalNavigation.IsNotRefreshing)
				// Every error stops refreshing first. Code 119 also flags an empty list, and every
				// code then reaches commonRequestErrorsHandler.
				when (error) {
					119 -> {
						_events.value = Event(HistoricalNavigation.ListIsEmpty)
					}
					202, 203 -> {
						tempUpdate = 70
					}
				}
				commonRequestErrorsHandler(error, message)
			}
		})
	}

	fun refreshView() {
		Utils().printLog("$debugTag: refreshView: use last ui events: lastUIEvent = $lastUIEvent, uIModeEvent = $uIModeEvent")
		uIModeEvent?.let {
			_events.value = Event(it)
		}
		lastUIEvent?.let {
			_events.value = Event(it)
		}
	}

	fun getURLsEvidences(data: DataHST, listener: EventsRepository.OnListenerUrlsEvidences) {
		val x = AuthObjX(auth.expirationDate, auth.sign, auth.token)
		// deviceId must be numeric, because toInt throws NumberFormatException otherwise.
		val requestGetUrlsEvidences = RequestGetUrlsEvidences(x, data.DTGPS, deviceId.toInt())
		repository.getUrlsEvidences(requestGetUrlsEvidences, listener)
	}

	fun setValuesFromDataBase() {
		_events.value = Event(HistoricalNavigation.LoadListItems)
		_events.value = Event(HistoricalNavigation.IsRefreshing)

		// The Room read runs on IO, and the nested Main launch is needed because LiveData values
		// and the request are set on the main thread.
		viewModelScope.launch(Dispatchers.IO) {
			val dataPrefArray = AppSpace(getApplication()).DataPeriodDatesFilterPrefDao().getAll()
			launch(Dispatchers.Main) {
				// The stored row is used only if it exists and has a filter checked; otherwise
				// today is the default. Either way the choice is saved back.
				dataPeriodDatesFilterPref = if (dataPrefArray.isNotEmpty() && Utils().isOneHSTFilterChecked(dataPrefArray[0])) {
					dataPrefArray[0]
				} else {
					DataPeriodDatesFilterPref().apply {
						//default selection
						today = true
					}
				}
				Utils().cleanAndSaveFilterPreferences(getApplication(), dataPeriodDatesFilterPref)
				@Suppress("NON_EXHAUSTIVE_WHEN")
				val intValue = Utils().getHistoryIntOption(dataPeriodDatesFilterPref)
				// Option 2 and any unknown value both map to TodayData.
				lastUIEvent = when (intValue) {
					0 -> HistoricalNavigation.Last30DaysData
					1 -> HistoricalNavigation.PersonalizedData
					2 -> HistoricalNavigation.TodayData
					3 -> HistoricalNavigation.YesterdayData
					else -> HistoricalNavigation.TodayData
				}
				uIModeEvent = lastUIEvent
				_events.value = Event(lastUIEvent!!)
				requestDataHST()
			}
		}
	}

	/**
	 * Parent hook called once the token is available; it starts the filter load, which then
	 * requests the history.
	 */
	override fun afterTokenLoaded() {
		setValuesFromDataBase()
	}

	/**
	 * Parent's delayed-task hook; it repeats the history request only when tempUpdate is exactly
	 * 2.
	 */
	override fun delayedTaskHandler() {
		if (tempUpdate == 2) {
			requestDataHST()
		}
	}

}
