/*
 * Loads web service alerts once from WSAlertsRepository and exposes them as LiveData. config
 * obtains the repository singleton and starts the request, and the callback then fills mWSAlerts
 * with a new list and stamps mBottomText with the update time on success, or posts an empty list
 * on error.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.R
import com.co.melrevio.model.retrofit.ResponseServerStatus
import com.co.melrevio.model.retrofit.ResponseWSAlert
import com.co.melrevio.repositories.WSAlertsRepository
import com.co.melrevio.tools.Utils

class WSAlertViewModel(application: Application) : AndroidViewModel(application){

    private val debugTag = WSAlertViewModel::class.simpleName
    /**
     * Set after the request is started, so repeated config calls do not fetch again.
     */
    private var isConfigured = false
    private lateinit var wsAlertRepository: WSAlertsRepository
    private val _mBottomText = MutableLiveData<String>()
    val mWSAlerts = MutableLiveData<ArrayList<ResponseServerStatus>>()
    val mBottomText: LiveData<String> get() = _mBottomText

    fun config() {
        if (!isConfigured) {
            wsAlertRepository = WSAlertsRepository.getInstance(getApplication())
            getDataFromService()
            isConfigured = true
        }
    }

    /**
     * Needs config first, since wsAlertRepository is lateinit and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getDataFromService() {
        wsAlertRepository.getWSAlerts(object : WSAlertsRepository.OnListenerWSAlert {
            override fun onResponseSuccessFullWSAlert(response: ResponseWSAlert) {
                Utils().printLog("$debugTag: onResponseSuccessFullWSAlert: response = $response")
                // A null dataList leaves both the list and the bottom text unchanged.
                response.dataList?.let {
                    // Copies dataList into a new ArrayList.
                    mWSAlerts.value = ArrayList<ResponseServerStatus>().apply {
                        addAll(it)
                    }
                    updateBottomText()
                }
            }

            override fun onResponseErrorWSAlert(errorCode: Int, message: String) {
                Utils().printLog("$debugTag: onResponseErrorWSAlert: message = $message")
                // An error empties the list but keeps the last update text.
                mWSAlerts.value = ArrayList()
            }
        })
    }

    private fun updateBottomText() {
        // Builds "label: time" from the localized label and the current date and hour.
        _mBottomText.value = "${this.getApplication<Application>().getString(R.string.label_last_update)}: ${Utils().getDateTodayHour()}"
    }
}
