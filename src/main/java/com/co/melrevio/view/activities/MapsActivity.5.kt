package com.co.melrevio.view.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {

    private lateinit var binding: ActivityMapsBinding
    private lateinit var mMap: GoogleMap
    private var polyline: Polyline? = null
    internal val debugTag: String = MapsActivity::class.java.simpleName
    private var fleetId = ""
    private var pointHstId = ""
    private var eventId = ""
    private val mHandlerX = Handler(Looper.getMainLooper())
    private var TYPE_MAP_VARIABLE = 0
    private var isEventUser = false
    private var emuId = 0
    private var oneDeviceSelect = false
    private lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    private var vehicleImageMapString: String? = null

    private var safeParkingAddress: String? = null
    private var safeParkingLatLng: LatLng? = null
    private var safeParkingMarkerOptions: MarkerOptions? = null
    private var safeParkingZone: Circle? = null
    private var safeParkingCenter: Circle? = null

    private var isCenterPositionDevice = false


        private fun addSafeParkingZone() {
            val latitude = getMapsViewModel().mSafeParkingDetails.value?.latitude ?: 0.0
            val longitude = getMapsViewModel().mSafeParkingDetails.value?.longitude ?: 0.0
            // A point at exactly (0.0, 0.0) is treated as missing details, both coordinates
            // defaulting to 0.0 when the view model holds no value. A zone centred there is never
            // drawn.
            if (latitude == 0.0 && longitude == 0.0) {
                Utils().printLog("$debugTag: addSafeParkingZone: Incorrect values, aborting.")
                return
            }
            // The old circles go before new ones are added, so repeated calls leave one zone and
            // one centre dot on the map rather than stacking them.
            removeSafeParkingZone()
            // The radius is in metres, as CircleOptions takes it, with 100.0 used when the details
            // carry none.
            val radius = getMapsViewModel().mSafeParkingDetails.value?.radio ?: 100.0
            val latLang = LatLng(latitude, longitude)
            val circleOption1: CircleOptions = CircleOptions()
                .center(latLang)
                .radius(radius)
                .strokeColor(this.getColor(R.color.strokeSafeParkingZone))
                .fillColor(this.getColor(R.color.fillSafeParkingZone))
                .clickable(true)

            // The small 5 m circle marks the centre point, filled with the stroke colour so it
            // shows against the zone fill. It is not clickable, so taps fall through to the zone.
            val circleOption2: CircleOptions = CircleOptions()
                .center(latLang)
                .radius(5.0)
                .strokeColor(this.getColor(R.color.strokeSafeParkingZone))
                .fillColor(this.getColor(R.color.strokeSafeParkingZone))
                .clickable(false)

            safeParkingZone = mMap.addCircle(circleOption1)
            safeParkingCenter = mMap.addCircle(circleOption2)

            // This listener is set on the map, not the circle, so it fires for any clickable
            // circle and replaces any earlier circle listener. Each click adds a new invisible
            // marker (alpha 0) only so its info window can show the address. These markers are
            // never removed.
            mMap.setOnCircleClickListener {
                Utils().printLog("$debugTag: click on circle $it")
                val marker = mMap.addMarker(
                    MarkerOptions()
                        .alpha(0f)
                        .infoWindowAnchor(1f, 0f)
                        .position(latLang)
                        .title(getAddressFrom(latLang))
                )
                marker?.showInfoWindow()
            }
            Utils().printLog("$debugTag: addSafeParkingZone: zone: lat = $latitude, lon = $longitude")
            Utils().printLog("$debugTag: addSafeParkingZone: veh:  lat = ${dataMobileDeviceDetail.latitude}, lon = ${dataMobileDeviceDetail.longitude}")

            Utils().printLog("$debugTag: addSafeParkingZone: buttonVisibility = ${binding.btnSafeParking.visibility}")

        }

    private fun removeSafeParkingZone() {
        safeParkingZone?.remove()
        safeParkingCenter?.remove()
        Utils().printLog("$debugTag: removeSafeParkingZone")
    }


    private fun updateSafeParkingStatus() {
        val updateSafeParkingStatusRunnable = Runnable {
            getMapsViewModel().getSafeParkingRequest()
        }
        // A new Runnable is made on each call, so removeCallbacks cannot cancel one posted
        // earlier. Rapid calls each queue their own request three seconds out.
        mHandlerX?.removeCallbacks(updateSafeParkingStatusRunnable)
        mHandlerX?.postDelayed(updateSafeParkingStatusRunnable, 3000)
    }

    private fun showSafeParkingEnableByAnotherUserMsg() {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertTheme)
        val title = getString(R.string.safe_parking)
        val positiveOption = getString(R.string.accept)
        val msg = getString(R.string.safe_parking_enable_by_another_user)
        val user = getString(R.string.user)
        val dataUserName = getMapsViewModel().mSafeParkingDetails.value?.userName
        val email = getString(R.string.email)
        val dataUserEmail = getMapsViewModel().mSafeParkingDetails.value?.email
        // A missing name or email shows as the text "null" in the message.
        val dialogMsg = "$msg\n\n$user: $dataUserName\n\n$email: $dataUserEmail"
        alertDialogBuilder.setMessage(dialogMsg).setCancelable(false)
        alertDialogBuilder.setTitle(title)
        // The accept button only dismisses the dialog. Since it is not cancelable, this button is
        // the only way to close it.
        alertDialogBuilder.setPositiveButton(positiveOption) { dialog, which -> }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun initSafeParkingActivity() {
        // The position and address are taken from the vehicle only while no marker options are
        // set. Otherwise the values already held in safeParkingLatLng and safeParkingAddress are
        // sent.
        if(safeParkingMarkerOptions == null) {
            safeParkingLatLng = LatLng(dataMobileDeviceDetail.latitude.toDouble(),
                dataMobileDeviceDetail.longitude.toDouble())
            safeParkingAddress = getAddressFrom(safeParkingLatLng!!)
        }
        val intent = Intent(this, SafeParkingActivity::class.java)
        intent.putExtra(
            "VEHICLE_ID_HST_SELECT",
            dataMobileDeviceDetail.vehId)
        intent.putExtra(
            "VEHICLE_PLATE_HST_SELECT",
            dataMobileDeviceDetail.vehPlate)
        // The vehicle name extra carries vehId, not vehPlate, the same as in startActivityHistory.
        intent.putExtra(
            "VEHICLE_NAME_HST_SELECT",
            dataMobileDeviceDetail.vehId)
        intent.putExtra("SAFE_PARKING_ADDRESS", safeParkingAddress)
        // The two non-null assertions throw if safeParkingMarkerOptions was set while
        // safeParkingLatLng is still null.
        intent.putExtra("SAFE_PARKING_LATITUDE", safeParkingLatLng!!.latitude)
        intent.putExtra("SAFE_PARKING_LONGITUDE", safeParkingLatLng!!.longitude)
        startActivity(intent)
    }

    private fun startActivityJourney(vehId: String, vehPlate: String){
        val intentHistorical = Intent(this, CourseListActivity::class.java)
        intentHistorical.putExtra(
            "VEHICLE_ID_SELECT",
            vehId)
        intentHistorical.putExtra(
            "VEHICLE_PLATE_HST_SELECT",
            vehPlate)
        startActivity(intentHistorical)

    }

    private fun startActivityHistory(vehId: String, vehPlate: String){
        val intentHistorical = Intent(this, HistoricalActivity::class.java)
        intentHistorical.putExtra(
            "VEHICLE_ID_HST_SELECT",
            vehId)
        intentHistorical.putExtra(
            "VEHICLE_PLATE_HST_SELECT",
            vehPlate)
        intentHistorical.putExtra(
            "VEHICLE_NAME_HST_SELECT",
            vehId)
        startActivity(intentHistorical)
    }

    private fun startActivityCommands(vehId: String, vehPlate: String){
        val intentCommands = Intent(this, CommandsActivity::class.java)
        intentCommands.putExtra("TYPE_START_COMMAND_ACTIVITY", 0)
        intentCommands.putExtra("VEHICLE_PLATE_COMMANDS_ACTIVITY", vehPlate)
        intentCommands.putExtra("VEHICLE_ID_COMMANDS_ACTIVITY", vehId)
        startActivity(intentCommands)
    }

    private fun startActivityEvents(vehPlate: String){
        val intentEvents = Intent(this, EventsActivity::class.java)
        intentEvents.putExtra(
            "VEHICLE_PLATE_HST_SELECT",
            vehPlate)
        startActivity(intentEvents)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isCompassEnabled = true
        // The top padding of 44 dp keeps the map controls and the camera centre clear of the title
        // bar drawn over the map.
        mMap.setPadding(0, Utils().dp2Px(44,this@MapsActivity), 0, 0)
        loadMapOptionsPref()
        // An empty polyline is added now so later code can update its points instead of adding a
        // new line each time.
        polyline = mMap.addPolyline(PolylineOptions())
        intent.extras?.let { extra ->
            val type: String? = extra.getString("type")
            if (type != null) {
                // Type "6" shows one vehicle from its cached location and type "3" shows one
                // event. In both cases a null id leaves TYPE_MAP_VARIABLE unchanged.
                if(type == "6"){
                    val vehicleId = extra.getString("vehId")
                    if (vehicleId != null) {
                        TYPE_MAP_VARIABLE = 3
                        // This needs dataMobileDeviceDetail to be initialised before the map is
                        // ready, or the lateinit access throws.
                        dataMobileDeviceDetail.vehId = vehicleId.toString()
                        requestDataMobileLocationCache(vehicleId.toString(), 3)
                    }
                }else if (type == "3"){
                    isEventUser = true
                    binding.viewBtnActions.visibility = View.GONE
                    val eventID = extra.getString("eventid")
                    if (eventID != null) {
                        TYPE_MAP_VARIABLE = 8
                        eventId = eventID
                        // The event id must be a numeric string, or toInt() throws.
                        requestGetEventsByUser(eventID.toInt())
                    }
                }
            }
            // Any TYPE_MAP_DEVICE read here replaces the 3 or 8 set by the "type" branch above. If
            // the extra is absent, getInt gives 0 and no case below matches, though the request
            // started above is still in flight.
            TYPE_MAP_VARIABLE = extra.getInt("TYPE_MAP_DEVICE")
            when (TYPE_MAP_VARIABLE) {
                //VER TODOS LOS DISPOSITIVOS
                1 -> {
                    binding.viewNavigateWith.visibility = View.GONE
                    binding.btnMenuFloating.visibility = View.GONE
                    binding.mapsActivityTitle.text = getString(R.string.all_devices_title)
                    binding.btnSearch.visibility = View.VISIBLE
                    //LlAMAR metodo a la funcion del viewModel para pedir la informcion de las unidades
                    requestDataMobileConsoleCluster()
                }
                //VER UN DISPOSITIVO CON DIRECCION E INFORMACION
                3 -> {
                    oneDeviceSelect = true
                    // For case 3 the VEHICLE_ID_SELECT extra is required and must parse as a Long,
                    // or the assertion and toLong() throw.
                    val vehicleID = extra.getString("VEHICLE_ID_SELECT")!!
                    // A missing image path is stored as "" rather than null.
                    vehicleImageMapString = extra.getString("VEHICLE_IMG_PATH") ?: ""
                    dataMobileDeviceDetail.vehId = vehicleID
                    requestDataMobileLocationCache(vehicleID, 3)
                    runRequestDataMobileSelectedDetail()
                    getMapsViewModel().setVehicleID(dataMobileDeviceDetail.vehId!!.toLong())
                    binding.backNav.visibility = View.VISIBLE
                }
                //VER CARGANDO EL HISTORICO DEL PUNTO DE INTERES
                4 -> {
                    binding.mapsActivityTitle.text = extra.getString("MAP_ACTIVITY_TITLE")?: getString(R.string.title_activity_historcal)
                    val pointIdSelect = extra.getString("VEHICLE_ID_SELECT")
                    if (pointIdSelect != null) {
                        pointHstId = pointIdSelect
                        readHstForPointId(pointIdSelect)
                    }
                    Utils().printLog("$debugTag: onMapReady: MAP_TYPE = $TYPE_MAP_VARIABLE, pointIdSelect = $pointIdSelect")
                }
                //VER FLOTAS ASOCIADAS
                7 -> {
                    binding.viewNavigateWith.visibility = View.GONE
                    binding.btnMenuFloating.visibility = View.GONE
                    binding.mapsActivityTitle.text = extra.getString("FLEET_NAME_SELECT")
                    val fleetID = extra.getString("FLEET_ID_SELECT")
                    Utils().printLog("$debugTag: FLEET_ID_SELECT = $fleetID")
                    Utils().printLog("$debugTag: isAnyFilterEnable = ${getMapsViewModel().isAnyFilterEnable()}")
                    // The fleet id is only stored here and no request is made from this branch.
                    if (fleetID != null) {
                        fleetId = fleetID
                    }
                }
                //VER ALARM AND EVENTS
                8 -> {
                    isEventUser = true
                    binding.viewBtnActions.visibility = View.GONE
                    val eventID = extra.getString("POINT_EVENT_ID")
                    if (eventID != null) {
                        eventId = eventID
                        requestGetEventsByUser(eventID.toInt())
                    }
                }
                //VER USUARIOS
                6 -> {
                    isEventUser = true
                    emuId = extra.getInt("POINT_EVENT_USER_EMU_ID")
                    requestGetEventsByUser(emuId)
                    binding.viewBtnActions.visibility = View.GONE
                }
            }
        }
        // This is signalled after the extras are handled, so observers can rely on mMap being
        // assigned.
        getMapsViewModel().setMapViewReady(true)
        Utils().printLog("$debugTag: MAP_TYPE = $TYPE_MAP_VARIABLE")
        // The my-location button shows only for the all-devices view (1), and only when the
        // START_MY_LOCATION preference is on.
        if (ManagerPreferences().getBoolean(this, "START_MY_LOCATION", false) && TYPE_MAP_VARIABLE == 1) {
            binding.btnMyLocation.visibility = View.VISIBLE
        } else {
            binding.btnMyLocation.visibility = View.GONE
        }
        // Only a user gesture clears device centring. Camera moves made by code leave
        // isCenterPositionDevice as it is.
        mMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                Utils().printLog("movimiento del mapa REASON_GESTURE 1")
                isCenterPositionDevice = false
            }
        }
    }

    fun getLoginUpdate(update: Int, fleetId: String) {
        getLoginViewModel().getLoginUsingCredentialsFromSharedPreferences(
            update, "SPACEAPPRESTORE", true,
            object : UserRepository.OnListenerLogin {
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                    // The re-login result is handled on the IO dispatcher inside lifecycleScope,
                    // so it is cancelled when the activity is destroyed and must not touch views
                    // directly.
                    lifecycleScope.launch(Dispatchers.IO) {
                        updateRequestLogin(updateRequest, fleetId)
                    }
                }

                // A login error is only logged. The update request is not retried.
                override fun onResponseErrorLogin(error: Int, message: String) {
                    Utils().printLog("Error de Login: $error mensaje: $message")
                }

                override fun onResponseSuccessFullDataUser(
                    dataUser: DataUser,
                    saveData: Boolean
                ) {
                }
            })
    }

}
