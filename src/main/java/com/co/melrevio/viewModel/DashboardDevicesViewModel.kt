/*
 * Keeps a dashboard list of device status entries: a server-fetched list plus up to two locally
 * supplied policy entries, merged and published through mMobileStatusList. Fetches go through
 * DataMobileStatusRepository using the first saved token row, run on the IO dispatcher, and feed
 * handleMobilesResponse, which rebuilds the list and clears mIsLoading on the main thread. A
 * main-looper Handler repeats the fetch every 40 seconds between startUpdaterTimer and
 * stopUpdaterTimer, and parent hooks also trigger it.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataMobileStatus
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.repositories.DataMobileStatusRepository
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardDevicesViewModel(application: Application) :   RequesterViewModel(application) {

    val debugTag = DashboardDevicesViewModel::class.simpleName
    private val repository = DataMobileStatusRepository.getInstance(application)

    /// ### App navigation stuff



    private val _mNavigateToPage = MutableLiveData<MainViewPagerPage>()
    val mNavigateToPage:LiveData<MainViewPagerPage> get() {
        return _mNavigateToPage
    }


    /// ### App Loading stuff


    private val _mIsLoading = MutableLiveData(false)
    val mIsLoading: LiveData<Boolean> get() {
        return _mIsLoading
    }


    /// ### Business logic stuff

    private var activePolicies : DataMobileStatus?  = null
    /**
     * Rebuilding right after storing means this entry shows up before any server response,
     * appended after whatever statuses were last fetched.
     */
    fun setActivePolicies(value: DataMobileStatus) {
        activePolicies = value
        handleMobilesResponse()
    }

    private var policiesNearToExpire : DataMobileStatus? = null
    fun setPoliciesNearToExpire(value: DataMobileStatus) {
        policiesNearToExpire = value
        handleMobilesResponse()
    }

    /**
     * Last successful server list; each success replaces it whole, and the error path leaves it
     * untouched, so older data keeps showing.
     */
    private var statesResponseList :List<DataMobileStatus> = listOf()


    private val _mMobileStatusList  = MutableLiveData<List<DataMobileStatus>>(listOf())

    /// This has a snapshot list, for android perf
    val mMobileStatusList: LiveData<List<DataMobileStatus>> get() {
        return _mMobileStatusList
    }

    /// ### HANDLERS

    fun navigateTo(page: MainViewPagerPage)
    {
        // The completion writes null whenever the toggle passes false, so observers of
        // mNavigateToPage must treat null as no pending navigation.
        Utils().booleanToggle(
            completion = {key:Boolean ->
                _mNavigateToPage.value =
                    if (!key)
                        null
                    else
                        page
            }
        )
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private var mRunnable : Runnable? = null

    init {
        parentConfig()
    }

    // 40000L 40 s
    fun startUpdaterTimer() {
        mRunnable = Runnable {
            // Re-posting before the request keeps the 40-second cadence going whatever the
            // request's outcome; the first request fires 40 s after start, not immediately.
            mHandler.postDelayed(mRunnable!!, 40_000L)
            requestDataMobileStatus()

        }
        mHandler.postDelayed(mRunnable!!, 40_000L)
    }

    fun stopUpdaterTimer() {
        // Cancels only the pending post of the current runnable; a later start builds a fresh one.
        mRunnable?.let { mHandler.removeCallbacks(it) }
    }

    fun requestDataMobileStatus()
    {
        Utils().printLog("$debugTag: requestDataMobileStatus")
            viewModelScope.launch(Dispatchers.IO) {
                val context = getApplication<AppSpace>().applicationContext
                val localAuthDb = AppSpace.invoke(context)
                val loginSaved = localAuthDb.tokenAuthenticationDao().getAll()

               // With no saved login no request is sent, and loading is only cleared.
               if (loginSaved.isEmpty()) {
                   launch(Dispatchers.Main) {
                       _mIsLoading.value = false
                       Utils().printLog("$debugTag: requestDataMobileStatus: auth is empty, finish")
                   }
               }
               else
               {
                   // Only the first saved auth row is used, even when several are stored.
                   val authObjX = AuthObjX(loginSaved[0].expirationDate,loginSaved[0].sign,loginSaved[0].token)
                   val request = RequestDataMobileStatus(authObjX)
                   repository.getDataMobileStatus(request, object : DataMobileStatusRepository.ListenerDataMobileStatus{
                       override fun onResponseSuccessfulDataMobileStatus(response: ArrayList<DataMobileStatus>) {
                           statesResponseList = response
                           handleMobilesResponse()
                       }

                       override fun onResponseErrorDataMobileStatus(error: Int, message: String) {
                           Utils().printLog("$debugTag: requestDataMobileStatus: onResponseErrorDataMobileStatus")
                           launch(Dispatchers.Main) {
                               _mIsLoading.value = false
                           }
                           Utils().printLog("$debugTag: onResponseErrorDataMobileStatus: error = $error")
                            // Error code and message go to the parent's shared handler after
                            // loading is cleared.
                            commonRequestErrorsHandler(error, message)
                       }
                   })
               }
            }
    }

    override fun afterTokenLoaded() {
        requestDataMobileStatus()
    }

    override fun delayedTaskHandler() {
        requestDataMobileStatus()
    }

    fun handleMobilesResponse()
    {
        // A new snapshot-state copy each time, so extras never pile up in statesResponseList; e.g.
        // 3 fetched statuses with both policies set give size 5, in order fetched, active,
        // near-to-expire.
        val array = statesResponseList.toMutableStateList()
        if (activePolicies != null)
        {
            array.add(activePolicies!!)
        }
        if (policiesNearToExpire != null)
        {
            array.add(policiesNearToExpire!!)
        }
        Utils().printLog("$debugTag: handleMobilesResponse: size = ${array.size}")
        // LiveData.value may only be set on the main thread, so publishing is hopped there from
        // whatever thread called in.
        viewModelScope.launch(Dispatchers.Main) {
            _mMobileStatusList.value = array
            _mIsLoading.value = false
        }
    }
}
