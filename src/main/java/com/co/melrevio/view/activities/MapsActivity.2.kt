package com.co.melrevio.view.activities

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsActivity :
    AppCompatActivity(),
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener
{

    private val debugTag = MapsActivity::class.simpleName
    lateinit var binding: ActivityMapsBinding
    private var isSeeLocationFromSensorsAllowed = false
    private lateinit var mHandler: Handler
    var TYPE_MAP_VARIABLE: Int = 0
    private var fleetId = ""
    private lateinit var viewSensorContainer: LinearLayout
    private lateinit var emptySensorView: LinearLayout
    private lateinit var deviceLocation: TextView
    private lateinit var devicePlate: TextView
    private lateinit var deviceSpeedValue: TextView
    private lateinit var deviceDetailCard: LinearLayout
    private lateinit var bgSpeedValue: LinearLayout
    private lateinit var imgArrowDirection: ImageView

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var currentLocation: Location? = null
    private lateinit var nightLabel: TextView
    private lateinit var trafficBox: LinearLayout
    private lateinit var satelliteBox: LinearLayout
    private lateinit var nightBox: LinearLayout
    private lateinit var viewDataDeploy: LinearLayout
    private lateinit var satelliteLabel: TextView
    private lateinit var trafficLabel: TextView
    private lateinit var viewNavigation: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The insets are applied after setContentView so that the binding root is attached to the
        // window.
        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)

        contextApp = AppSpace.getInstanceApp()
        supportActionBar?.hide()
        progress = MessageFactory().setProgressDialogNoText(this)
        // The handler is bound to the main looper, so posted work runs on the UI thread whichever
        // thread posts it.
        mHandler = android.os.Handler(Looper.getMainLooper())

        userViewModel.loadFromDatabase()
        mapsViewModel.config()
        loginViewModel.config()
        infoCameraViewModel.config()

        // ! LOGIC ACTIVITY PARAMS FROM INTENT
        val extras = intent.extras
        extras?.let {
            // A missing TYPE_MAP_DEVICE gives -1, so the user observer falls into the else branch
            // and hides backNav. With no extras at all, mapType keeps whatever config() left.
            val typeMap: Int = it.getInt("TYPE_MAP_DEVICE", -1)
            val isFleetFiltersEnable = it.getBoolean( "FLEET_FILTERS_ENABLE", false)
            mapsViewModel.isAnyFilterEnable = isFleetFiltersEnable
            // The intent values are written into the view model before the observers are
            // registered, so their first callbacks see them.
            mapsViewModel.mapType = typeMap

            Utils().printLog(debugTag + ": TYPE_MAP_DEVICE = $typeMap")
            Utils().printLog(debugTag + ": FLEET_FILTERS_ENABLE = ${mapsViewModel.isAnyFilterEnable}")
        }
        deviceDetailCard = findViewById(R.id.vehicle_detail_card)
        devicePlate = findViewById(R.id.textPlate)
        deviceLocation = findViewById(R.id.textLocation)
        deviceSpeedValue = findViewById(R.id.speed_value)
        viewSensorContainer = findViewById(R.id.device_sensors_container)
        emptySensorView = findViewById(R.id.empty_sensor_view)
        viewDataDeploy = findViewById(R.id.view_data_deploy)
        viewNavigation = findViewById(R.id.viewNavigation)
        bgSpeedValue = findViewById(R.id.background_speed_value)
        imgArrowDirection = findViewById(R.id.img_arrow_direction)

        nightBox = findViewById(R.id.night_box)
        nightLabel = findViewById(R.id.label_night)
        trafficBox = findViewById(R.id.traffic_box)
        trafficLabel = findViewById(R.id.label_traffic_btn)
        satelliteBox = findViewById(R.id.satellite_box)
        satelliteLabel = findViewById(R.id.label_satellite)

        // The token is loaded from the database on the IO dispatcher because Room-style DAO
        // queries must not run on the main thread. auth stays unset until this finishes, and
        // nothing here waits for it.
        this@MapsActivity.lifecycleScope.launch(Dispatchers.IO) {
            auth = AppSpace(applicationContext).tokenAuthenticationDao().all
            Utils().printLog("Token guardado en DB")
        }

        // The client must exist before requestCurrentLocation, which dereferences this lateinit
        // field.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Solicitar ubicación actual
        requestCurrentLocation()

        // The cast throws if the R.id.map fragment is missing or is not a SupportMapFragment.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment


        mapFragment.getMapAsync(this)

        setUIListeners()

        userViewModel.mDataUser.observe(this
        ) {
            // Only map type 3 shows back navigation, the floating menu and the odometer timer.
            // Other types only hide backNav and leave the other two as the layout defines them.
            when (mapsViewModel.mapType) {
                3 -> {
                    binding.backNav.visibility = View.VISIBLE
                    binding.btnMenuFloating.visibility = View.VISIBLE
                    binding.viewOdometerTimer.visibility = View.VISIBLE
                    if(userViewModel.isShareLocationAllowed) {
                        Utils().printLog("$debugTag: userViewModel ready, isShareLocationAllowed = ${userViewModel.isShareLocationAllowed}")
                    }
                }
                else -> {
                    binding.backNav.visibility = View.GONE
                }
            }
            // Cached here so that later handlers can read the permission without observing the
            // user LiveData again.
            isSeeLocationFromSensorsAllowed = userViewModel.isSeeLocationFromSensorsAllowed
        }

        // A null details value is skipped, while any status emission rechecks safe parking.
        mapsViewModel.mSafeParkingDetails.observe(this) {
            if (it != null) checkSafeParking()
        }

        mapsViewModel.mSafeParkingStatus.observe(this) {
            checkSafeParking()
            Utils().printLog("$debugTag: safeParkingStatus = $it")
        }

        mapsViewModel.mDicParams.observe(this) {
            Utils().printLog("$debugTag: mDicParams = $it")
        }

        mapsViewModel.mReadyToDoRequests.observe(this) {
            Utils().printLog("$debugTag: mReadyToDoRequests")

            // Branches on TYPE_MAP_VARIABLE, not on mapsViewModel.mapType, which holds the intent
            // value. Any other value leaves the request-ready signal unhandled.
            when (TYPE_MAP_VARIABLE) {
                4 -> {
                    progress.hide()
                }
                7 -> {
                    // fleetId is an empty string unless something assigns it before this signal
                    // arrives.
                    requestDataMobileConsoleFleetCluster(fleetId)
                }
            }
        }

        lifecycle.addObserver(ActivityObserver())

        responseDataInfoCamera()
        responseLastStreaming()
        responseInitStreaming()
        responseTaskDynamicInfo()
        cameraProgressBar()
        responseFleetList()


    }

    /**
     * * Cordenadas obtenidas despues de entrar al mapa
     *
     * */
    private fun requestCurrentLocation(
        onRequestSuccess: () -> Unit = {},
        onRequestFail: () -> Unit = {},
    ) {
        // The location is read only when permission is already granted. If the check triggers a
        // permission request instead, this call does nothing more, and no callback is invoked.
        val isAllowed = Utils().checkAndRequestLocationPermissions(this)
        if (isAllowed) {
            // lastLocation only returns a cached fix; it can succeed with null when no fix is
            // cached, so the null branch reports failure instead of storing it.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    Utils().printLog("$debugTag: requestCurrentLocation: it = $location, currentLocation = $currentLocation")
                    if (location != null) {
                        // currentLocation keeps the previous value whenever a lookup returns null
                        // or permission is missing, so it may be stale or still null.
                        currentLocation = location
                        onRequestSuccess()
                    } else {
                        onRequestFail()
                    }
                }
        }
    }

}
