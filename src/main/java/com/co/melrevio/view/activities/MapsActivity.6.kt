package com.co.melrevio.view.activities

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestGetAvailableCommands
import com.co.melrevio.model.roomdao.AvailableCommands
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.CommandsRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

class MapsActivity : AppCompatActivity(),
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {

    lateinit var binding: ActivityMapsBinding
    val debugTag = MapsActivity::class.simpleName

    var TYPE_MAP_VARIABLE: Int = 0
    lateinit var mMap: GoogleMap

    lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    var auth: List<TokenAuthentication> = ArrayList()

    private var safeParkingAddress: String? = null
    private var safeParkingLatLng: LatLng? = null
    private var safeParkingMarkerOptions: MarkerOptions? = null

    // Allowed speed
    private var runnableAllowedSpeed: Runnable? = null
    private var isShownMapOptions = false

    internal fun requestAvailableCommands() {
        // Assumes the auth list already holds at least one token; the list is reset to empty by
        // the request methods, so calling this before the DAO load completes throws on the first
        // element.
        val authObjX = AuthObjX(auth[0].expirationDate, auth[0].sign, auth[0].token)
        val params = RequestGetAvailableCommands(authObjX, dataMobileDeviceDetail.vehId, "1")

        getMapsViewModel().getAvailableCommandsApp(
            params,
            object : CommandsRepository.OnListenerAvailableCommands {
                override fun onResponseSuccessFullAvailableCommands(response: ArrayList<AvailableCommands>) {
                    setArrayCommands(response)
                }

                override fun onResponseErrorAvailableCommands(code: Int, message: String) {
                    // A 201 code clears the stored session flag and sends the user to login, while
                    // 203 asks for a login update instead; any other code is only logged.
                    when (code) {
                        201 -> {
                            ManagerPreferences().putBoolean(
                                this@MapsActivity,
                                "INIT_SESSION",
                                false
                            )
                            val intentLogin = Utils().getLoginIntent(this@MapsActivity)
                            startActivity(intentLogin)
                        }
                        203 -> getLoginUpdate(3, "")
                        else -> {
                            Utils().printLog(message)
                        }
                    }

                }
            })
    }

    /**
     * Request data console device detail
     */
    internal fun requestDataMobileConsoleDeviceDetail(vehId: String, displayType: Int) {
        // Reset the current auth token list
        auth = ArrayList<TokenAuthentication>()
        // The token list is read on the IO dispatcher because Room queries are not allowed on the
        // main thread; the field is replaced only after the query returns.
        lifecycleScope.launch(Dispatchers.IO) {
            // Obtener el objeto de autenticación general de la sesión iniciada, desde la base de datos local
            auth = AppSpace(applicationContext).tokenAuthenticationDao().getAll()
            Utils().printLog("objeto AuthObjX del DAO " + auth)

            // Seed the data to build the request to the API
            val dictionaryParameter = ArrayList<DicParam>()
            val dicParam = DicParam(
                "AddFleetList",
                "DATA")
            dictionaryParameter.add(dicParam)

            // Loading the console detail runs on the main thread because it ends up touching views
            // and the map.
            launch(Dispatchers.Main) {
                // 3. LOADING
                CoroutineScope(Main).launch {
                    // This scope is not tied to the activity lifecycle, so the load keeps running
                    // even if the activity is destroyed first.
                    loadConsoleDeviceDetail(this@MapsActivity, dictionaryParameter, vehId, displayType)
                }
            }

        }

    }

    /**
     * Request data mobile location cache
     */
    private fun requestDataMobileLocationCache(vehId: String, displayType: Int) {
        setContextApp(AppSpace.getInstanceApp())

        // Reset the current auth token list
        auth = ArrayList<TokenAuthentication>()
        lifecycleScope.launch(Dispatchers.IO) {
            loadDataMobileLocationCache(vehId, this@MapsActivity, displayType)
        }
    }

    private var isZoomConfigured = false
    internal var singleDetailCardShown = false

    private var isCenterPositionDevice = false
    private lateinit var latLngDeviceNew: LatLng

    internal lateinit var deviceDetailCard: LinearLayout

    /**
     * Show single mobile UI in map activity
     */
    internal fun displayCurrentMobileMap(displayType: Int) {
        Utils().printLog(debugTag + ": displayCurrentMobileMap")

        // --- 1. RECALCULATE FOR SPEED DETAIL PURPOSE--- //
        latLngDeviceNew = LatLng(
            dataMobileDeviceDetail.latitude.toDouble(),
            dataMobileDeviceDetail.longitude.toDouble()
        )
        // The allowed-speed timer is started once; later refreshes reuse the existing runnable
        // instead of stacking more timers.
        if (runnableAllowedSpeed == null) {
            startTimerAllowedSpeed()
        }

        // Only display types 1 and 3 are handled; type 1 refreshes the title and card and returns
        // early, skipping the camera and card updates below, and any other type does nothing
        // beyond the speed timer check.
        when (displayType) {
            1 -> {
                // Update UI title
                binding.mapsActivityTitle.setText(dataMobileDeviceDetail.vehPlate)
                displayMobileInformation()

                validateMovementOnMapToMarker()
                return
            }
            3 -> {
                setSafeParkingUI()
                setUIListeners()

                /** Only update mobile title in activity top title
                 */
                binding.mapsActivityTitle.setText(dataMobileDeviceDetail.vehPlate)
                validateMovementOnMapToMarker()

                // Returning true consumes the click, so the map's default marker behaviour is
                // skipped and the info window is shown explicitly.
                mMap.setOnMarkerClickListener {
                    displayMobileInformation()
                    it.showInfoWindow()
                    singleDetailCardShown = true
                    isShownMapOptions = false
                    return@setOnMarkerClickListener true
                }

                // The long-press listener is registered only when the user may use safe parking,
                // so without permission a long press does nothing.
                if (getUserViewModel().isSafeParkingAllowed()) {
                    // Safe Parking Logic

                    mMap.setOnMapLongClickListener { latlng ->
                        setSafeParkingMarker(latlng)
                        safeParkingAddress = getAddressFrom(latlng)
                        safeParkingLatLng = LatLng(latlng.latitude, latlng.longitude)
                    }
                }

                mMap.setOnMapClickListener {

                    // Map type 3 keeps the detail card and floating menu visible when the map is
                    // tapped.
                    if (TYPE_MAP_VARIABLE != 3) {
                        // Hide the detail card
                        deviceDetailCard.visibility = View.GONE

                        // UI update
                        binding.btnMenuFloating.visibility = View.GONE
                    }
                }

                // Append available marker (if any)
                safeParkingMarkerOptions?.let {
                    // A safe-parking marker chosen earlier is drawn again at its saved position,
                    // so redrawing the map does not lose it.
                    it.position?.let { pos -> setSafeParkingMarker(pos) }
                }
            }
            else -> return
        }

        // After the first refresh the user's zoom is kept and only the centre follows the device;
        // the first refresh uses a fixed zoom of 13. In both cases the camera moves only while
        // centring on the device is enabled.
        if (isZoomConfigured) {
            // Keep the current zoom level

            val currentZoomLevel = mMap.cameraPosition.zoom

            /** Centrar posición de cámara en el dispositivo
             */
            if (isCenterPositionDevice) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDeviceNew, currentZoomLevel))
            }

        } else {
            // Zoom map automatically
            isZoomConfigured = true
            val currentZoomLevel = 13.0f

            /** Centrar posición de cámara en el dispositivo
             */
            if (isCenterPositionDevice) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDeviceNew, currentZoomLevel))
            }

        }

        // Once a marker has been tapped, the detail card is refreshed on every update so it keeps
        // showing current data.
        if (singleDetailCardShown) {
            // Display current mobile detail marker
            displayMobileInformation()
        }

        // Update information layer
        updateDataVehicleCard()
    }


}
