/*
 * Backs a screen where the user turns speed ranges on or off and saves them to the server. config
 * shows progress while auth has no value yet and hands off to the parent setup. Once the token is
 * loaded, afterTokenLoaded fetches the current mobile status, merges it into rangesSpeedList and
 * signals that the list can be shown. The view then flips entries through setSpeedPrefState and
 * calls saveFilterPreferences, whose success posts mSetResultAndFinish. On errors 202 or 203, each
 * request records a code in tempUpdate so that delayedTaskHandler can repeat that same request.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataMobileStatus
import com.co.melrevio.model.retrofit.RequestSetAppSpaceConfig
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.model.roomdao.DataSpeedRangePref
import com.co.melrevio.repositories.DataMobileSpeedRepository
import com.co.melrevio.repositories.DataMobileSpeedRepository.ListenerDataMobileSetSpeedRanges
import com.co.melrevio.repositories.DataMobileStatusRepository
import com.co.melrevio.repositories.DataMobileStatusRepository.ListenerDataMobileStatus
import com.co.melrevio.tools.Utils

class SelectSpeedRangesViewModel(application: Application) :
    RequesterViewModel(application) {

    private val debugTag = SelectSpeedRangesViewModel::class.simpleName ?: ""

    /**
     * Names the request that delayedTaskHandler replays: 10 for the status fetch, 11 for the save;
     * 0 replays nothing.
     */
    private var tempUpdate = 0

    private var dataMobileSpeedRepository = DataMobileSpeedRepository.getInstance(application)
    private var dataMobileStatusRepository = DataMobileStatusRepository
        .getInstance(application)

    /**
     * Holds one entry per range from generateSpeedArrayList. The list object is replaced on each
     * status load, so positions always refer to the latest instance.
     */
    var rangesSpeedList = ArrayList<DataSpeedRangePref>()

    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress

    private val _mSetResultAndFinish = MutableLiveData<Boolean>()
    val mSetResultAndFinish: LiveData<Boolean> get() = _mSetResultAndFinish

    private val _mShowSpeedsList = MutableLiveData<Boolean>()
    val mShowSpeedsList: LiveData<Boolean> get() = _mShowSpeedsList

    fun config(){

        // Progress is shown only while mIsAuthLoaded has no value yet; the status request
        // callbacks below hide it again.
        if(mIsAuthLoaded.value == null){
            Utils().printLog("$debugTag: config")
            _mShowProgress.value = true
        }

        parentConfig()
    }

    fun setSpeedPrefState(selectedPosition: Int, selectedValue: Boolean){
        // selectedPosition indexes rangesSpeedList directly, so a position outside it throws
        // IndexOutOfBoundsException. The change stays local until saveFilterPreferences sends the
        // whole list.
        rangesSpeedList[selectedPosition].enable = selectedValue
    }

    fun saveFilterPreferences(){
        requestSetSpeedRangesPreferences()
    }

    //Repository calls
    fun setDataSpeedConfig(request: RequestSetAppSpaceConfig, listener: ListenerDataMobileSetSpeedRanges){
        dataMobileSpeedRepository.setDataSpeedConfig(request, listener)
    }

    //Repositories callbacks
    private fun setCheckedValues(response: ArrayList<DataMobileStatus>){
        //Set current values
        val tempResponse = Utils().extractOnlySpeedRanges(response)
        // Starts from the full generated list so every range appears, then copies the enable flag
        // from each response entry with a matching speed. For example, if the response holds only
        // speeds 60 and 80, just those two entries change. Ranges the response lacks keep their
        // generated defaults, response speeds not in the list are ignored, and for duplicate
        // speeds the last one wins.
        rangesSpeedList = Utils().generateSpeedArrayList()
        for(i in tempResponse){
            for(j in rangesSpeedList){
                if(i.speed == j.speed){
                    j.enable = i.enable
                }
            }
        }
    }

    //Retrofit Requests
    private fun requestSetSpeedRangesPreferences(){
        _mShowProgress.value = true
        val authObj = AuthObjX(auth.expirationDate, auth.sign, auth.token)
        val dataJson = Utils().getDataJsonSpeedFilter(rangesSpeedList)
        // The whole list is serialized each time under the config key "ucaSpeed", so every range's
        // state is sent, not just the ones that changed.
        val request = RequestSetAppSpaceConfig(authObj, "ucaSpeed", dataJson)

        setDataSpeedConfig(request, object :ListenerDataMobileSetSpeedRanges{
            override fun onResponseSuccessDataMobileSetSpeedRanges() {

                _mShowProgress.value = false
                _mSetResultAndFinish.value = true
            }
            override fun onResponseErrorDataMobileSetSpeedRanges(error: Int, msgErr: String) {
                _mShowProgress.value = false
                when(error){
                    // For 202 or 203 the save is marked as the request to redo; every error, these
                    // included, still goes on to the common handler.
                    202, 203 ->{
                        tempUpdate = 11
                    }
                }
                commonRequestErrorsHandler(error, msgErr)
            }
        })
    }

    private fun requestDataMobileStatus(){

        val authObj = AuthObjX(auth.expirationDate, auth.sign, auth.token)
        val request = RequestDataMobileStatus(authObj)

        dataMobileStatusRepository
            .getDataMobileStatus(request, object : ListenerDataMobileStatus{
                override fun onResponseSuccessfulDataMobileStatus(response: ArrayList<DataMobileStatus>) {
                    // The merge happens before mShowSpeedsList fires, so an observer reading
                    // rangesSpeedList sees the new values.
                    setCheckedValues(response)
                    _mShowProgress.value = false
                    _mShowSpeedsList.value = true
                }
                override fun onResponseErrorDataMobileStatus(error: Int, msgErr: String) {
                    _mShowProgress.value = false
                    when(error){
                        202, 203 ->{
                            tempUpdate = 10
                        }
                    }
                    commonRequestErrorsHandler(error, msgErr)
                }

            })
    }

    /**
     * The first status fetch starts here because it builds its request from auth, which is
     * available once the token has loaded.
     */
    override fun afterTokenLoaded() {
        requestDataMobileStatus()
    }

    /**
     * Repeats the request recorded in tempUpdate; any other value does nothing.
     */
    override fun delayedTaskHandler() {
        when(tempUpdate){
            10 ->{
                requestDataMobileStatus()
            }
            11 ->{ //Speed range preferences change request
                requestSetSpeedRangesPreferences()
            }
        }
    }
}
