package com.co.melrevio.view.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.tools.DeviceSensorsTools
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEDeviceStartActivityUseCase
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener
    ,GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {

    val debugTag = MapsActivity::class.simpleName

    private val REQUEST_CHECK_SETTINGS_GPS = 0x1
    lateinit var binding: ActivityMapsBinding
    lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    lateinit var deviceDetailCard: LinearLayout
    lateinit var viewNavigation: View
    private lateinit var emptySensorView: LinearLayout
    private lateinit var viewSensorContainer: LinearLayout
    private lateinit var viewDataDeploy: LinearLayout

    private lateinit var devicePlate: TextView
    private lateinit var deviceLocation: TextView
    private lateinit var deviceSpeedValue: TextView
    private lateinit var imgArrowDirection: ImageView
    private lateinit var bgSpeedValue: LinearLayout
    private var isSeeLocationFromSensorsAllowed = false
    var auth : List<TokenAuthentication> = ArrayList()
    private var deviceId: String? = null
    private var mobileId: String? = null
    var renderCluster: CustomClusterRender? = null

    // dataMobileDeviceDetail and all the view fields are lateinit, so they must be assigned before
    // this call, or UninitializedPropertyAccessException is thrown.
    internal fun displayMobileInformation() {
        Utils().printLog("$debugTag: displayMobileInformation: dataMobileDeviceDetail = $dataMobileDeviceDetail")

        deviceDetailCard.visibility = View.VISIBLE

        devicePlate.text = dataMobileDeviceDetail.vehPlate
        deviceLocation.text = dataMobileDeviceDetail.location
        deviceSpeedValue.text = dataMobileDeviceDetail.speed
        // heading and speed are strings. toFloat() and toInt() throw NumberFormatException on
        // empty or non-numeric values. speed must be a whole number, for example "45" rather than
        // "45.5".
        imgArrowDirection.rotation = dataMobileDeviceDetail.heading.toFloat()

        // The speed badge background depends on the integer speed, so it has to be updated
        // together with deviceSpeedValue.
        bgSpeedValue.background = getDrawable(Utils().getSpeedValueBgDrawable(dataMobileDeviceDetail.speed.toInt()))

        viewNavigation.visibility = View.GONE

        DeviceSensorsTools(this).drawSensors(
            viewSensorContainer = viewSensorContainer,
            emptySensorView = emptySensorView,
            dataMobileDetail = dataMobileDeviceDetail,
            isMphCameraFleet = getUserViewModel().isMphCameraAllowed(),
            retry = false,
            policies = Utils().policies2SensorString(this, getMapsViewModel().policies, dataMobileDeviceDetail.vehPlate),
            onClickVirtualKeyIcon = {
                Utils().printLog("$debugTag: onClickVirtualKeyIcon")
                jumpToBLEHomeActivity(it, BLEDeviceType.VIRTUAL_KEY)
            },
            onClickLockIcon = {
                Utils().printLog("$debugTag: onClickLockIcon")
                jumpToBLEHomeActivity(it, BLEDeviceType.LOCK)
            },
            onClickToppflyIcon = {
                Utils().printLog("$debugTag: onClickToppflyIcon")
                jumpToBLEHomeActivity(it, BLEDeviceType.TOPPFLY)
            },
            onClickMphCameraIcon = {
                Utils().printLog("$debugTag: onClickMphCameraIcon")
                mobileId = it.vehId
                deviceId = dataMobileDeviceDetail.deviceID
                getInfoCameraViewModel().getInfoCameraRequest(mobileId, deviceId)
            }
        )

        binding.msgChild.visibility = View.VISIBLE
        binding.msgChild.text = dataMobileDeviceDetail.msg
        viewDataDeploy.visibility = View.VISIBLE

        // The sensor-derived location overrides the text set earlier only when that flag is on and
        // the derived string is non-empty. Otherwise the stored location stays.
        if (isSeeLocationFromSensorsAllowed) {
            Utils().getLocationFromSensorsString(dataMobileDeviceDetail.sensors ,"").let {
                if (it.isNotEmpty()) {
                    deviceLocation.text = it
                }
            }
        }
    }

    private fun jumpToBLEHomeActivity (dataMobileDetail: DataMobileDeviceDetail, deviceType: BLEDeviceType) {
        BLEDeviceStartActivityUseCase(
            activity = this,
            deviceType = deviceType,
            dataMobileDetail = dataMobileDetail
        ).launch()
    }

    private fun readHstForPointId(pointID: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            //Hilo secundario
            //Buscamos por pointID en base de datos el HST
            val dataHST = AppSpace.invoke(applicationContext).dataHstDao().findById(pointID)
            // The DAO lookup runs on Dispatchers.IO, and the result is handed back to the main
            // dispatcher because showHstOnMap touches the map and views.
            launch(Dispatchers.Main) {
                showHstOnMap(dataHST)
            }
        }
    }

    internal fun drawMarkerEventUser(eventUsr: EventsUser) {
        lifecycleScope.launch(Dispatchers.IO) {
            processEventUser(eventUsr)
        }
    }

    // override is google api client interfaces
    override fun onConnected(p0: Bundle?) {
        // Once the API client connects, location is requested immediately if fine-location
        // permission is already granted. Otherwise the permission request starts.
        requestGetAccountsPermission()
        Utils().printLog("onConnected $p0")

    }

    override fun onConnectionSuspended(p0: Int) {
        Utils().printLog("onConnectionSuspended $p0")

    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        Utils().printLog("onConnectionFailed $p0")
    }

    private fun requestGetAccountsPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }else{
            getMyLocation()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        switch@ when (requestCode) {
            // Request code 1 matches the code passed to requestPermissions in
            // requestGetAccountsPermission. Both values must stay the same.
            1 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMyLocation()
                } else {
                    // The rationale dialog appears only while the system still allows asking.
                    // After a permanent denial nothing is shown, and location stays off without
                    // any notice.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.tittle_permission))
                            .setMessage(resources.getString(R.string.permissions_necessary))
                            .setPositiveButton("Permitir") { _, _ ->
                                requestGetAccountsPermission()
                            }
                            .setNegativeButton("Rechazar") { _, _ ->
                                Utils().showCustomToast(R.string.permissions_not_granted)
                            }
                            .show()
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // REQUEST_CHECK_SETTINGS_GPS must match the request code used when the
            // location-settings resolution is started. Other request codes are ignored here.
            REQUEST_CHECK_SETTINGS_GPS -> when (resultCode) {
                RESULT_OK -> getMyLocation()
                // Declining the GPS settings prompt closes the whole activity.
                RESULT_CANCELED -> finish()
            }
        }
    }

//    region Cluster FleetList
    internal fun requestDataMobileConsoleCluster() {
        AppSpace.instanceApp.let { setContextApp(it) }
        // auth is reset to an empty list before the IO read, so code that reads it in between sees
        // no tokens rather than stale ones.
        auth = ArrayList()
        lifecycleScope.launch(Dispatchers.IO) {
            //Hilo secundario
            auth = AppSpace.invoke(applicationContext).tokenAuthenticationDao().getAll()
            // auth[0] throws IndexOutOfBoundsException when the token table is empty, and this
            // cancels the coroutine before loadClusterDevices is reached.
            Utils().printLog("Token guardado en DB ${auth[0].token}")

            val dicParams : ArrayList<DicParam> = ArrayList()
            dicParams.add(DicParam( "AddFleetList", "BASIC"))

            launch(Dispatchers.Main) {
                loadClusterDevices(dicParams)
            }
        }
    }

    internal fun requestDataMobileConsoleFleetCluster(fleetId: String) {
        AppSpace.instanceApp.let { setContextApp(it) }
        auth = ArrayList()
        lifecycleScope.launch(Dispatchers.IO) {
            //Hilo secundario
            auth = AppSpace.invoke(applicationContext).tokenAuthenticationDao().getAll()
            // auth[0] throws if no token is stored, so loadFleetCluster is never called in that
            // case.
            Utils().printLog("Token guardado en DB ${auth[0].token}")
            val requestParams : ArrayList<DicParam> = ArrayList()
            var newParam = DicParam( "AddFleetList", "BASIC_FLEET")
            requestParams.add(newParam)

            // A non-null mDicParams from the maps view model replaces the default BASIC_FLEET
            // parameter entirely, so the default only applies while that value is null.
            val preferentialParams = getMapsViewModel().mDicParams.value

            if (preferentialParams != null) {
                requestParams.clear()
                requestParams.addAll(preferentialParams)
            }

            Utils().printLog("$debugTag: request dicParams = $requestParams")

            // Fleet id "9" is sent on as a count of 0, and every other id is passed through as its
            // own number. toInt() throws NumberFormatException if fleetId is not a plain integer.
            var fleetIdCount = fleetId.toInt()
            if (fleetId.toInt() == 9) fleetIdCount = 0

            launch(Dispatchers.Main) {
                loadFleetCluster(requestParams,fleetIdCount,fleetId)
            }
        }
    }

    internal fun setUpClusterer(listDevices: ArrayList<DataMobileDevice>) {
        // The IO launch does no work of its own. buildClusterer runs on the main dispatcher, where
        // map and view calls have to happen.
        lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                buildClusterer(listDevices)
            }
        }
    }

    //endregion
}
