/*
 * Plays back a device's recorded journey on a map. Once the inherited token load finishes,
 * afterTokenLoaded fetches the history points for the dateInit..dateEnd range into arrayDataHST
 * and emits ("STOP", -1). markerPlay then starts a chain of main-looper callbacks through
 * playAnimateMarker, which publishes the current point index and a START/STEP/END label, then
 * stops after the last point. The view observes these LiveData values, and reads and writes the
 * public vars that hold screen state such as camera position, zoom and drawing flags.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataHST
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.model.roomdao.JourneyByMobileID
import com.co.melrevio.repositories.DataMobileHistoryRepository
import com.co.melrevio.tools.Utils
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * auth, mIsAuthLoaded, parentConfig and commonRequestErrorsHandler come from RequesterViewModel.
 */
class MapsCourseViewModel(application: Application) : RequesterViewModel(application) {
    private val debugTag = this::class.simpleName ?: ""

    private var dataMobileHistoryRepository: DataMobileHistoryRepository =
        DataMobileHistoryRepository.getInstance(application)

    var mobile = JourneyByMobileID()
    var deviceId = ""
    var deviceIPlate = ""
    var latLngO = LatLng(0.0, 0.0)
    var latLngD = LatLng(0.0, 0.0)

    var dateInit = ""
    var dateEnd = ""
    var nameCourse = ""
    var stopped = true
    var paused = false
    var isVisibleView = true

    var arrayDataHST = ArrayList<DataHST>()
    /**
     * Index of the next point to animate; playAnimateMarker and markerPlay both reset it to 0.
     */
    var animatedMarkers = 0

    var cameraPosition: CameraPosition? = null
    var firstZoomDone = false

    var journeyWasDrawn = false

    private val _mAnimationStepPair = MutableLiveData<Pair<String, Int>>()
    val mAnimationStepPair: LiveData<Pair<String, Int>> = _mAnimationStepPair

    private val _mCurrentMarker = MutableLiveData<Int>()
    val mCurrentMarker: LiveData<Int> = _mCurrentMarker

    private val _mHistoryIsLoaded = MutableLiveData<Boolean>()
    val mHistoryIsLoaded: LiveData<Boolean> = _mHistoryIsLoaded

    private val _mExpandedBottomCard = MutableLiveData<Boolean>()
    val mExpandedBottomCard: LiveData<Boolean> = _mExpandedBottomCard

    private var tempUpdate = 0

    /**
     * Bound to the main looper, so queued steps run on the main thread, where setting
     * LiveData.value is allowed.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    fun config() {
        Utils().printLog("$debugTag: config: mIsAuthLoaded: ${mIsAuthLoaded.value}")
        // The card is expanded when the auth value is null or false, so it is open while auth has
        // not loaded.
        if (mIsAuthLoaded.value != true) {
            _mExpandedBottomCard.value = true
        }
        parentConfig()
    }

    fun markerPlay() {
        paused = false
        stopped = false
        // Drops any pending step so that pressing play repeatedly cannot run two chains at once.
        animationHandler.removeCallbacksAndMessages(null)
        // A finished run restarts from the first point: with 10 points and animatedMarkers at 10,
        // playback resumes at index 0.
        if (animatedMarkers >= arrayDataHST.size) animatedMarkers = 0
        playAnimateMarker()
    }

    fun markerPause() {
        paused = true
    }

    fun toggleBottomCardVisibility() {
        // A null value counts as collapsed, so the first toggle expands the card.
        _mExpandedBottomCard.value = _mExpandedBottomCard.value == null || _mExpandedBottomCard.value == false
    }

    private fun requestDataHST() {
        val dateInitEpoch = Utils().convertDateToEpoch(dateInit)
        val dateEndEpoch = Utils().convertDateToEpoch(dateEnd)
        // Appending "000" multiplies the epoch value by 1000 as text: an epoch of 1234 becomes
        // "/Date(1234000)/".
        val dateInitFormatted = "/Date(${dateInitEpoch}000)/"
        val dateEndFormatted = "/Date(${dateEndEpoch}000)/"

        val authObj = AuthObjX(
            auth.expirationDate,
            auth.sign,
            auth.token
        )
        val request = RequestDataHST(
            authObj,
            dateEndFormatted,
            dateInitFormatted,
            deviceId,
            1,
            ""
        )
        Utils().printLog("$debugTag: requestDataHST: request = $request")

        dataMobileHistoryRepository.getDataHST(request, object : DataMobileHistoryRepository.ListenerDataHST {
            override fun onResponseSuccessfulDataHST(response: ArrayList<DataHST>) {
                Utils().printLog("$debugTag: requestDataHST: onResponseSuccessfulDataHST: response = $response")
                Utils().printLog("$debugTag: requestDataHST: onResponseSuccessfulDataHST: arrayDataHST.size = ${response.size}")
                // The list is replaced, but animatedMarkers is not reset here; markerPlay resets
                // it only when it is past the new size.
                arrayDataHST = response
                // Tells observers the points are ready and that no marker is current.
                _mAnimationStepPair.value = Pair("STOP", -1)
            }

            override fun onResponseErrorDataHST(error: Int, message: String) {
                Utils().printLog("$debugTag: requestDataHST: onResponseErrorDataHST: $message")
                commonRequestErrorsHandler(error, message)
            }
        })
    }

    private fun playAnimateMarker() {
        if (animatedMarkers < arrayDataHST.size) {
            _mCurrentMarker.value = animatedMarkers

            _mAnimationStepPair.value = Pair(
                when(animatedMarkers) {
                    0 -> "START"
                    arrayDataHST.size - 1 -> {
                        // END already marks the run stopped, but one more step is still posted; it
                        // lands in the else branch and emits STOP.
                        paused = false
                        stopped = true
                        "END"
                    }
                    else -> "STEP"
                },
                animatedMarkers)

            animatedMarkers ++
            // Schedule the next step unless the animation has been paused meanwhile
            // Each step reschedules the next one 500 ms later on the main looper; a pause only
            // stops the chain once the pending callback runs.
            animationHandler.postDelayed({
                if (!paused) {
                    playAnimateMarker()
                }
            }, 500)


        } else {
            // Reached one step after END, unless a pause ended the chain first.
            journeyWasDrawn = false
            _mAnimationStepPair.value = Pair("STOP", -1)
            animatedMarkers = 0
        }
    }

    /**
     * The history request waits until the token is available, because the request carries auth
     * fields.
     */
    override fun afterTokenLoaded() {
        requestDataHST()
    }

    override fun delayedTaskHandler() {
        if (tempUpdate == 2) {
            requestDataHST()
        }
    }
}
