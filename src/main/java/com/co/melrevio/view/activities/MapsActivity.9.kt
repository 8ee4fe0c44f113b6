package com.co.melrevio.view.activities

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestGetEventsByUser
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.DialogSelectCamera
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener, GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener {

    lateinit var binding: ActivityMapsBinding
    lateinit var mMap: GoogleMap
    lateinit var clusterManager: ClusterManager<DeviceInCluster>
    private var googleApiClient: GoogleApiClient? = null
    var singleDetailCardShown = false
    private val REQUEST_CHECK_SETTINGS_GPS = 0
    val debugTag = MapsActivity::class.simpleName
    private lateinit var mHandler: Handler
    private var mRunnable: Runnable? = null
    private var runnableAllowedSpeed: Runnable? = null
    private lateinit var handlerAllowedSpeed: Handler
    lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    private var dataListDevicesFilter:ArrayList<DataMobileDevice>? = null
    var TYPE_MAP_VARIABLE = 0

    private lateinit var mobileId: String
    private lateinit var deviceId: String
    private var selectCamera = 0
    private var petitionAttempts = 0

    private lateinit var auth:List<TokenAuthentication>

    fun addItems(listDevices:ArrayList<DataMobileDevice>) {

        mMap.clear()
        clusterManager.clearItems()
        dataListDevicesFilter = listDevices
        val listFilter = listDevices.filter {it.latitude != "0" && it.longitude != "0" }
        val builder = LatLngBounds.builder()

        listFilter.forEach {
            val latitudeDouble = it.latitude.toDouble()
            val longitudeDouble = it.longitude.toDouble()
            val offsetItem = DeviceInCluster(
                latitudeDouble,
                longitudeDouble,
                it.vehId,
                it.vehPlate,
                it.heading,
                it.vehImgPath,
                it.speed)
            builder.include(LatLng(latitudeDouble,longitudeDouble))
            clusterManager.addItem(offsetItem)
        }
        clusterManager.cluster()
        // LatLngBounds.Builder.build() throws when nothing was included, so this needs at least
        // one device with coordinates.
        val bounds = builder.build()
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        getProgress().dismiss()
        // The padding is 100 px on each side of the full screen size. With a 1080x1920 display,
        // the bounds must fit inside 880x1720.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 100))
    }

    private fun getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected) {
                // The 5000 ms interval and fastest interval make a high-accuracy request used only
                // to check location settings; no updates are subscribed here.
                val locationRequest = LocationRequest()
                locationRequest.interval = 5000
                locationRequest.fastestInterval = 5000
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                val builder = LocationSettingsRequest
                    .Builder()
                    .addLocationRequest(locationRequest)
                // setAlwaysShow asks for the settings dialog to appear even if the user declined
                // it before.
                builder.setAlwaysShow(true)
                val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient!!, builder.build())
                result.setResultCallback { result ->
                    val status = result.status
                    when (status.statusCode) {
                        LocationSettingsStatusCodes.SUCCESS -> {

                        }
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(this@MapsActivity, REQUEST_CHECK_SETTINGS_GPS)
                        // If the settings cannot be changed from here, the screen closes.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> finish()
                    }
                }

            }
        }
    }

    private fun requestGetEventsByUser(intEventID: Int) {
        // This uses the first stored token only; an empty auth list throws.
        val authObjX = AuthObjX(auth[0].expirationDate,auth[0].sign,auth[0].token)
        val getEventsByUser = RequestGetEventsByUser(authObjX,intEventID)
        // The events request runs on the IO dispatcher, and the response is only logged.
        lifecycleScope.launch(Dispatchers.IO) {
            getUtilsViewModel().getEventUserByEventID(getEventsByUser, EventsRepository.OnListenerEventsByUser { response ->
                Utils().printLog("$debugTag: getEventUserByEventID response = $response")
            })
        }
    }

    private fun runRequestDataMobileSelectedDetail() {
        // The runnable posts itself again at the end, so it repeats every 5000 ms until
        // removeHandlers clears it. Its delay matches the 5 s countdown started on each pass.
        mRunnable = Runnable {
            requestDataMobileLocationCache(dataMobileDeviceDetail.vehId,TYPE_MAP_VARIABLE)
            if (singleDetailCardShown) {
                displayMobileInformation()
            }
            starTimerUpdate()
            mHandler.postDelayed(mRunnable!!,5000)
        }
        // The first refresh also waits 5 s, so the detail is not fetched again right after the
        // screen opens.
        mHandler.postDelayed(mRunnable!!,5000)

    }

    private fun starTimerUpdate() {
        object : CountDownTimer(5000,1000){
            override fun onTick(p0: Long) {
                // This assumes textTimer holds an integer. Each tick lowers it by one, and
                // onFinish sets it back to "5".
                binding.textTimer.text = (binding.textTimer.text.toString().toInt()-1).toString()
            }

            override fun onFinish() {
                binding.textTimer.text = "5"
            }

        }.start()
    }

    override fun onPause() {
        super.onPause()
        // The progress dialog is closed when the screen is left so it does not stay on top.
        getProgress().dismiss()
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.setCurrentActivity(this)
        updateSafeParkingStatus()
        requestCurrentLocation()
        if (TYPE_MAP_VARIABLE == 3) {
            // This check keeps a second self-reposting runnable from stacking up. onStop nulls
            // mRunnable so the loop restarts on the next resume.
            if (mRunnable == null) {
                runRequestDataMobileSelectedDetail()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        removeHandlers()
        if (getProgress().isShowing) {
            getProgress().dismiss()
        }
    }

    /**
     * Both loops are stopped and their fields nulled, so a stopped activity does not keep polling.
     */
    private fun removeHandlers() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable!!)
            mRunnable = null
        }
        runnableAllowedSpeed?.let {
            handlerAllowedSpeed.removeCallbacks(it)
            runnableAllowedSpeed = null
        }
    }

    override fun onSafeParkingResponse(correctRequest: Boolean) {
        Utils().printLog("$debugTag: onSafeParkingResponse: correctRequest = $correctRequest")
        updateSafeParkingStatus()
    }

    fun cameraProgressBar() {
        getInfoCameraViewModel().mShowProgress.observe(this) { aBoolean ->
            Utils().printLog("$debugTag: mShowProgress = $aBoolean")
            if (aBoolean) {
                getProgress().show()
            } else {
                getProgress().dismiss()
            }
        }
    }

    private fun responseDataInfoCamera() {
        getInfoCameraViewModel().mInfoCameraLiveData.observe(this) { infoCamera ->
            if (infoCamera != null) {
                // A blank type is ignored. "LAUNCH_URL" opens the URL in an external viewer, and
                // any other type offers camera selection.
                if (infoCamera.type != "") {
                    when (infoCamera.type) {
                        "LAUNCH_URL" -> {
                            val url = infoCamera.url
                            val launchURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(launchURL)
                        }
                        else -> {
                            launchDialogSelectCamera()
                        }
                    }
                }
            } else Utils().printLog("$debugTag sin datos InfoCamera")
        }
    }

    private fun launchDialogSelectCamera() {
        val dialogSelectCamera = DialogSelectCamera( object : DialogSelectCamera.TransmitListener{
            override fun onClickTransmit(selectCamera: Int) {
                // The choice is stored first because the later init and dynamic-info checks read
                // selectCamera, not this argument.
                setSelectCamera(selectCamera)
                getLastStreamingRequest(selectCamera)
            }
        })
        // The dialog cannot be cancelled, so the user has to pick a camera to close it.
        dialogSelectCamera.isCancelable = false
        supportFragmentManager.let { dialogSelectCamera.show(it,"DialogSelectCamera") }
    }

    private fun getLastStreamingRequest(selectCamera: Int) {
        getInfoCameraViewModel().getLastStreamingRequest(mobileId, selectCamera)
    }

    private fun responseLastStreaming() {
        getInfoCameraViewModel().mLastStreamingData.observe(this) { lastStreaming ->
            Utils().printLog("responseLastStreaming response")
            if (lastStreaming != null) {
                // An empty URL means no stream exists yet, so the device's dynamic info is checked
                // before asking it to start one.
                if (lastStreaming.urlStreamingAPP != "") {
                    val urlStreamingAPP = lastStreaming.urlStreamingAPP
                    val timeStreaming = lastStreaming.dateInit
                    // The media type is chosen by substring, and the image extensions are tested
                    // first. A URL with no known extension is dropped without any message.
                    if (urlStreamingAPP.contains(".jpg") || urlStreamingAPP.contains(".png")) {
                        launchedVideoExoPlayer(urlStreamingAPP,"TYPE_JPG",timeStreaming)
                    } else if (urlStreamingAPP.contains(".mp4")) {
                        launchedVideoExoPlayer(urlStreamingAPP,"TYPE_MP4",timeStreaming)
                    } else if (urlStreamingAPP.contains(".m3u8")) {
                        launchedVideoExoPlayer(urlStreamingAPP,"TYPE_M3U8",timeStreaming)
                    }
                } else {
                    getTaskDynamicInfo()
                }
            }
        }
    }

    private fun getTaskDynamicInfo() {
        getInfoCameraViewModel().taskDynamicInfo(mobileId)
    }

    private fun responseTaskDynamicInfo() {
        getInfoCameraViewModel().mTaskDynamicInfo.observe(this) { taskDynamicInfo ->
            if (taskDynamicInfo != null) {
                // Only a response with code 0 is acted on; any other code, or a null response, is
                // ignored, so the streaming flow stops without a dialog.
                if (taskDynamicInfo.code == 0) {
                    val dynamicJson = taskDynamicInfo.dynamicJson
                    var validateStreamingChannel = false
                    if (dynamicJson != null) {
                        if (!dynamicJson.isEmpty()) {
                            // The channel is busy when CAM0 is set, or the selected camera's channel reports "2"
                            for (canVideo in dynamicJson) {
                                Utils().printLog("responseTaskDynamicInfo TaskDynamic for $taskDynamicInfo")
                                // Any non-empty CAM0 marks the channel busy whatever camera is
                                // selected. CAM1 and CAM2 count only when they read "2" and match
                                // the camera chosen in selectCamera.
                                if ((canVideo.cAM0 != null && canVideo.cAM0.isNotEmpty())
                                    || canVideo.cAM1 != null && canVideo.cAM1.isNotEmpty() && canVideo.cAM1 == "2" && selectCamera == 1
                                    || canVideo.cAM2 != null && canVideo.cAM2.isNotEmpty() && canVideo.cAM2 == "2" && selectCamera == 2) {
                                    validateStreamingChannel = true
                                }
                            }
                            if (validateStreamingChannel) {
                                alertDialogNoStreaming("El canal de Streaming se encuentra ocupado en este momento.")
                            } else {
                                // Each poll that finds the channel free counts one attempt. The
                                // count is never reset here, so after 9 retries in total (below
                                // 10) the tenth free result shows the "no command received" dialog
                                // instead of starting again.
                                petitionAttempts += 1
                                if (petitionAttempts < 10) {
                                    getInitStreaming()
                                } else {
                                    alertDialogNoStreaming("El dispositivo no recibió el comando.")
                                }
                            }
                        } else {
                            // An empty dynamicJson list counts as one attempt and retries just
                            // like a free channel.
                            petitionAttempts += 1
                            if (petitionAttempts < 10) {
                                getInitStreaming()
                            } else {
                                alertDialogNoStreaming("El dispositivo no recibió el comando.")
                            }
                        }
                    } else {
                        // A null dynamicJson also counts as one attempt and retries.
                        petitionAttempts += 1
                        if (petitionAttempts < 10) {
                            getInitStreaming()
                        } else {
                            alertDialogNoStreaming("El dispositivo no recibió el comando.")
                        }
                    }
                }
            }
        }
    }

    private fun getInitStreaming() {
        getInfoCameraViewModel().initStreaming(mobileId, selectCamera, deviceId)
    }

    private fun responseInitStreaming() {
        getInfoCameraViewModel().mInitStreaming.observe(this) { err ->
            if (err != null) {
                // On a zero codeField the flow goes back to polling the last streaming request.
                // That loop runs last streaming, then dynamic info, then init streaming, and stops
                // only on a usable URL, a busy channel or the attempt limit.
                if (err.codeField == 0) {
                    getLastStreamingRequest(selectCamera)
                } else {
                    alertDialogNoStreaming(err.descField)
                }
            }
        }
    }

}
