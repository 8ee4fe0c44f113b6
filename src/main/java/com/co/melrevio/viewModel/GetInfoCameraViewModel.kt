/*
 * Wraps four camera-related server calls in a ViewModel: fetching camera info, fetching the last
 * streaming record, starting a stream, and polling dynamic task info. Each request method sets the
 * progress flag, builds a request object and hands it to the repository with an anonymous
 * listener. That listener clears the progress flag and publishes either the result or null into a
 * private MutableLiveData, exposed read-only through a matching getter. config() must run before
 * startTaskDynamicInfo or stopTaskDynamicInfo, because it creates the handler that the polling
 * uses.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.InfoCamera
import com.co.melrevio.model.retrofit.LastStreaming
import com.co.melrevio.model.retrofit.RequestGetInfoCamera
import com.co.melrevio.model.retrofit.RequestGetLastStreaming
import com.co.melrevio.model.retrofit.RequestInitStreaming
import com.co.melrevio.model.retrofit.RequestTaskDynamicInfo
import com.co.melrevio.model.retrofit.ResponseInfoCamera
import com.co.melrevio.model.retrofit.ResponseLastStreaming
import com.co.melrevio.model.retrofit.ResponseTaskDynamicInfo
import com.co.melrevio.repositories.GetInfoCameraRepository
import com.co.melrevio.repositories.GetInfoCameraRepository.OnListenerGetInfoCamera
import com.co.melrevio.repositories.GetInfoCameraRepository.OnListenerInitStreaming
import com.co.melrevio.repositories.GetInfoCameraRepository.OnListenerLastStreaming
import com.co.melrevio.repositories.GetInfoCameraRepository.OnListenerTaskDynamicInfo
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * ViewModel to request the information store in server
 * This class manage the GetInfoCameraRequest
 *
 * GetInfoCameraRepository
 * LiveData response from server
 *
 * mInfoCameraLiveData
 */

class GetInfoCameraViewModel(application: Application) : RequesterViewModel(application) {

    val debugTag = GetInfoCameraViewModel::class.simpleName

    /**
     * Obtained through getInstance with the application, so it does not depend on any Activity
     * context.
     */
    private val getInfoCameraRepository = GetInfoCameraRepository.getInstance(application)

    /**
     * Assigned only in config(); calling startTaskDynamicInfo or stopTaskDynamicInfo before
     * config() throws UninitializedPropertyAccessException.
     */
    private lateinit var mHandler: Handler
    /**
     * Holds the self-rescheduling polling task so stopTaskDynamicInfo can remove the same instance
     * from the handler; it stays null until polling is first started.
     */
    private var mRunnableTaskDynamicInfo: Runnable? = null

    /** LiveData to observer */
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress
    /**
     * Observers get read-only LiveData views; only this class writes the private MutableLiveData
     * fields below.
     */
    val mInfoCameraLiveData: LiveData<InfoCamera> get() = _mInfoCamera
    val mLastStreamingData: LiveData<LastStreaming> get() = _lastStreaming
    val mInitStreaming: LiveData<Err> get() = _initStreaming
    val mTaskDynamicInfo: LiveData<ResponseTaskDynamicInfo> get() = _taskDynamicInfo

    val mMessageDialog: LiveData<String> get() = _messageDialog

    /** LiveData */
    private val _mShowProgress = MutableLiveData<Boolean>()
    private val _mInfoCamera = MutableLiveData<InfoCamera>()
    private val _lastStreaming = MutableLiveData<LastStreaming>()
    private val _initStreaming = MutableLiveData<Err>()
    private val _taskDynamicInfo = MutableLiveData<ResponseTaskDynamicInfo>()
    private val _messageDialog = MutableLiveData<String>()


    fun config() {
        // Bound to the main looper so the polling Runnable runs on the main thread, where
        // taskDynamicInfo may assign LiveData.value directly.
        mHandler = Handler(Looper.getMainLooper())
        // A null mIsAuthLoaded value means auth has not been loaded yet, so the progress indicator
        // is shown until it is; any non-null value hides it.
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            _mShowProgress.value = true
        } else {
            _mShowProgress.value = false
        }
        parentConfig()
    }

    override fun afterTokenLoaded() {
    }

    override fun delayedTaskHandler() {
        /*Does nothing, override is mandatory*/
    }

    /** Methods for manage the getInfoCameraRequest requests
     * onResponseSuccessFull
     * onResponseError
     */
    fun getInfoCameraRequest(mobileId: String, deviceId: String) {
        _mShowProgress.value = true
        // The IO coroutine immediately starts a Main child, so request building, the repository
        // call and every LiveData.value assignment in the listener run on the main thread, as
        // setting value requires.
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                // The right-hand side still reads the inherited auth, because a local is not in
                // scope inside its own initializer; its three fields are copied into a new
                // AuthObjX for the request.
                val auth = AuthObjX(auth.expirationDate, auth.sign, auth.token)
                val request = RequestGetInfoCamera(AuthObj = auth, intMobileID = mobileId, intDeviceID = deviceId)
                getInfoCameraRepository.getInfoCamera(
                    request, object : OnListenerGetInfoCamera {
                        override fun onResponseSuccessFullGetInfoCamera(
                            response: Response<ResponseInfoCamera>
                        ) {
                            _mShowProgress.value = false
                            // A missing body and a body whose dynamicJson is null both publish
                            // null, so observers must treat null as "no camera info".
                            if (response.body()?.dynamicJson == null) {
                                _mInfoCamera.value = null
                            } else {
                                _mInfoCamera.value = response.body()?.dynamicJson
                            }
                        }

                        override fun onResponseErrorGetInfoCamera(error: Int, message: String) {
                            _mShowProgress.value = false
                            Utils().printLog("$debugTag: getInfoCameraRequest: onResponseError: response = $message")
                            // Status-code and message handling beyond logging is delegated to the
                            // shared handler in the parent class.
                            commonRequestErrorsHandler(error, message)
                        }
                    }
                )
            }
        }
    }

    fun getLastStreamingRequest(intMobileID: String, intPCamera: Int) {
        _mShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                val auth = AuthObjX(auth.expirationDate, auth.sign, auth.token)
                val request = RequestGetLastStreaming(AuthObj = auth, intMobileID = intMobileID, intNumCam = intPCamera)
                getInfoCameraRepository.getLastStreaming(
                    request, object : OnListenerLastStreaming {
                        override fun onResponseSuccessFullLastStreaming(
                            response: Response<ResponseLastStreaming>
                        ) {
                            _mShowProgress.value = false
                            // Same null rule as the camera info: no body or no dynamicJson
                            // publishes null to mLastStreamingData.
                            if (response.body()?.dynamicJson == null) {
                                _lastStreaming.value = null
                            } else {
                                _lastStreaming.value = response.body()?.dynamicJson
                            }
                        }

                        override fun onResponseErrorLastStreaming(
                            error: Int,
                            message: String
                        ) {
                            _mShowProgress.value = false
                            Utils().printLog("$debugTag: getInfoCameraRequest: onResponseError: response = $message")
                            commonRequestErrorsHandler(error, message)
                        }
                    }
                )
            }
        }
    }

    fun initStreaming(intMobileID: String, intNumCam: Int, intDeviceID: String) {
        _mShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                val auth = AuthObjX(auth.expirationDate, auth.sign, auth.token)
                val request = RequestInitStreaming(
                    AuthObj = auth,
                    intMobileID = intMobileID,
                    intNumCam = intNumCam,
                    intDeviceID = intDeviceID
                )
                getInfoCameraRepository.initStreaming(
                    request, object : OnListenerInitStreaming {
                        override fun onResponseSuccessFullInitStreaming(
                            response: Err
                        ) {
                            _mShowProgress.value = false
                            // The whole Err response is published, so observers read the outcome
                            // from it rather than from a separate success flag.
                            _initStreaming.value = response
                        }

                        override fun onResponseErrorInitStreaming(error: Int, message: String) {
                            _mShowProgress.value = false
                            // Publishing null on failure lets observers tell a failed start apart
                            // from a received Err response.
                            _initStreaming.value = null
                            Utils().printLog("$debugTag: getInfoCameraRequest: onResponseError: response = $message")
                            commonRequestErrorsHandler(error, message)
                        }
                    }
                )
            }
        }
    }

    /** Methods to clear the info camera from LiveData */
    fun cleanLiveData() {
        // Setting null notifies active observers with null, so they must handle null the same way
        // as an empty server response.
        _mInfoCamera.value = null
        _initStreaming.value = null
        _lastStreaming.value = null
    }

    /** Methods for manage the interval of task request */
    fun startTaskDynamicInfo(mobileId: String) {
        // Each run fetches once and then posts itself again, so polling continues until its
        // callbacks are removed. Starting at t=0 gives requests at about 5 s, 10 s and 15 s; the
        // first fetch is delayed, not immediate.
        mRunnableTaskDynamicInfo = Runnable {
            taskDynamicInfo(mobileId)
            mHandler.postDelayed(mRunnableTaskDynamicInfo!!, 5000L)
        }
        mHandler.postDelayed(mRunnableTaskDynamicInfo!!, 5000L)
    }

    fun stopTaskDynamicInfo() {
        // The null check covers calls made before polling ever started. Removing callbacks cancels
        // only the pending repost; a request already handed to the repository still completes and
        // updates the LiveData.
        if (mRunnableTaskDynamicInfo != null) {
            mHandler.removeCallbacks(mRunnableTaskDynamicInfo!!)
        }
    }

    fun taskDynamicInfo(mobileId: String) {
        // Runs on every poll, so the progress indicator is shown once every 5 seconds while
        // polling is active.
        _mShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                // The device id is derived from the mobile id, e.g. mobileId "42" gives
                // "Streaming_42". Unlike the other requests, this one carries no auth object.
                val deviceId = "Streaming_$mobileId"
                val request = RequestTaskDynamicInfo (deviceId, "GET")
                getInfoCameraRepository.taskDynamicInfo(
                    request, object : OnListenerTaskDynamicInfo {
                        override fun onResponseSuccessFullTaskDynamicInfo(response: ResponseTaskDynamicInfo) {
                            _mShowProgress.value = false
                            _taskDynamicInfo.value = response
                        }

                        override fun onResponseErrorTaskDynamicInfo(error: Int, message: String) {
                            _mShowProgress.value = false
                            // A failed poll publishes null, replacing the last good response until
                            // the next successful poll.
                            _taskDynamicInfo.value = null
                            Utils().printLog("$debugTag: ResponseTaskDynamicInfo: onResponseError: response = $message")
                            commonRequestErrorsHandler(error, message)
                        }
                    }
                )
            }
        }
    }

}
