/*
 * Shows one travel on a Google map: numbered route stop markers, a zone polygon, nearby points of
 * interest and the live position of the vehicle and its optional trailer. onCreateView passes the
 * travel code from the arguments to the shared ViewModelTravels and requests the map, and
 * onMapReady marks the map usable, issues the database reads and registers the LiveData observers.
 * Those observers chain requests: travel info leads to zones, the mobile leads to the trailer and
 * then the location cache, which leads to the device detail and the vehicle markers. Between
 * onResume and onPause a main-looper handler re-requests the location cache every 5 seconds, and
 * camera stops publish the zoom that drives point-of-interest loading.
 */
package com.co.melrevio.view.fragments.editrack.travels

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackTravelPointsMapBinding
import com.co.melrevio.model.entities.DataPoints
import com.co.melrevio.model.retrofit.Points
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.LocalImageManager
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.viewModel.ViewModelSendLocation
import com.co.melrevio.viewModel.ViewModelTravels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch

class FragmentTravelsPointsMap : Fragment(), OnMapReadyCallback {


    // Object defined for the fragment
    private var _binding: FragmentEditrackTravelPointsMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Application instance taken from AppSpace.instanceApp; used to read the current location when
     * an SOS is sent.
     */
    lateinit var contextApp: AppSpace


    // Map defined
    private lateinit var mMap: GoogleMap
    /**
     * Holds the most recently added route stop marker; all of them are kept in
     * listMarkerPointsTravel.
     */
    private var markerPointTravel: Marker? = null
    /**
     * Created only on the first position fix, while latLngDeviceOld is still 0,0, and only moved
     * afterwards; onPause resets latLngDeviceOld so that it is built again.
     */
    private lateinit var markerDevice: Marker
    private lateinit var markerInterestPoint: Marker
    /**
     * Null until a separate trailer marker is drawn, and reset to null when onPause clears the
     * map; later updates move it only when it exists.
     */
    private var markerTrailer: Marker? = null

    // Bundle
    var idTravel = ""
    /**
     * Written both by the panic-button setup in onResume and by the travel mobile observer; used
     * for SOS, for the location cache request and to pick the vehicle's entry from the device
     * list.
     */
    var mobileId = 0
    /**
     * Stays 0 when the travel has no trailer, and keeps its previous value if the trailer query
     * returns null.
     */
    var trailerID = 0
    /**
     * Zoom thresholds in validateDataMobile read this field to decide whether the vehicle and
     * trailer are drawn as one icon.
     */
    var zoomLevel = 0f
    /**
     * When true, each position change recentres the camera on the vehicle at zoom 15.
     */
    var isCenterVehicle = false
    /**
     * True means a single vehicle icon is drawn with no separate trailer marker.
     */
    var iconsCombined = false
    /**
     * Set by a marker tap so that the camera idle which follows skips one point-of-interest
     * reload.
     */
    var clickMarker = false
    /**
     * Guards every use of mMap, which is lateinit and throws if it is read before onMapReady.
     */
    private var mapReady = false

    // Declare variable mHandler and mRunnable
    private lateinit var mHandler: Handler
    /**
     * Rebuilt on each onResume and set to null by removeHandlers, so at most one polling chain is
     * live at a time.
     */
    private var mRunnable: Runnable? = null

    //region CommonsViewModels
    // TravelsViewModels
    private val viewModelTravels: ViewModelTravels by activityViewModels()
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()
    //endregion

    // ArrayList to save Icons Markers
    private var listMarkerPointsTravel: MutableList<Marker> = mutableListOf()
    private var listMarkerInterestPoints: MutableList<Marker> = mutableListOf()
    /**
     * Route stop positions in server order; used to frame the camera on the route.
     */
    private val listLatLngPointsRoute: MutableList<LatLng> = mutableListOf()

    /**
     * A value of 0,0 means that no vehicle marker exists yet, so a real fix at exactly 0,0 would
     * also be read that way.
     */
    var latLngDeviceOld = LatLng(0.0, 0.0)
    /**
     * Last vehicle position received; the location button centres on it and goes to 0,0 if no fix
     * has arrived yet.
     */
    var latLngDeviceNew = LatLng(0.0, 0.0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentEditrackTravelPointsMapBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // load context app
        contextApp = AppSpace.instanceApp
        // Assigned Bundle id travel

        val bundle = arguments
        idTravel = bundle?.getString("idTravel") ?: ""
        Utils().printLog("id del viaje: $idTravel")

        // Hands the travel code to the activity-scoped view model before any observer is
        // registered.
        viewModelTravels.selectCodeTravel(idTravel)


        // The layout must host a SupportMapFragment with id map, otherwise the cast throws;
        // onMapReady is called back once the map is ready.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The polling runnable is posted to the main looper because its work touches the view
        // model and the map.
        mHandler = Handler(Looper.getMainLooper())

        binding.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.viewDetail.setOnClickListener {

            // Frames every route stop and stops following the vehicle, so the next position update
            // does not pull the camera back.
            if (listLatLngPointsRoute.isNotEmpty()) {
                isCenterVehicle = false
                Utils().updateCameraPosition(listLatLngPointsRoute, mMap, 200)
            }
        }

        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }

        binding.imgMyLocation.setOnClickListener {
            // Before onMapReady, mMap is uninitialised, so the tap is ignored.
            if (!mapReady) return@setOnClickListener

            Utils().printLog("latLngDeviceNew: $latLngDeviceNew")
            isCenterVehicle = true
            // Sets following on; a later camera move started by a user gesture turns it off
            // again, so the next position updates centre on the vehicle.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDeviceNew, 15F))
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Starts the 5-second polling; the first run happens 5 seconds after resume, not at once.
        runRequestDataMobileSelectedDetail()
        // get data travel from DB
        getDataTravelFromDB()

        lifecycleScope.launch {

            super.onResume()
            // The panic button helper returns a mobile id, which overwrites mobileId until the
            // travel mobile observer sets it again.
            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)

        }

    }

    override fun onPause() {
        super.onPause()

        // Stops the polling so that no location requests run while paused and no second chain is
        // added on the next resume.
        removeHandlers()
        // Clearing the map removes every marker, so latLngDeviceOld is reset and the device
        // marker is recreated after a resume.
        if (mapReady) {
            mMap.clear()
            latLngDeviceOld = LatLng(0.0, 0.0)
            markerTrailer = null
        }
    }

    private fun sendSOSLocation() {

        // getLocation can return null; in that case nothing is sent and no toast is shown.
        val locationData = context?.let { contextApp.getLocation(it) }
        if (locationData != null) {

            context?.let {
                // Sends the location with event code 11, an empty command id and the current
                // mobileId.
                viewModelSendLocation.sendLocationData(
                    context = it,
                    location = locationData,
                    event = 11,
                    commandId = "",
                    mobileId = mobileId
                )
            }

            // The confirmation toast is shown only when a location was available and sent.
            Toast.makeText(context, "SOS Enviado.", Toast.LENGTH_LONG).show()
        }

    }

    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        mMap.uiSettings.isCompassEnabled = true
        Utils().printLog("onMapReady")

        // Set before the reads and the observer setup below, because both of them return early
        // while it is false.
        mapReady = true

        // get data travel from DB
        getDataTravelFromDB()
        // LiveData observers
        listenerLiveData()

        // Mapa del haber hecho click en un Marker
        mMap.setOnMarkerClickListener {
            clickMarker = true
            // Returning false keeps the default tap behaviour of the Maps SDK, which moves the
            // camera and opens the info window.
            false
        }

        // Every camera stop publishes the zoom through the view model, which drives the levelZoom
        // observer. A camera move started by a user gesture stops following the vehicle until the
        // location button is pressed again.
        mMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                isCenterVehicle = false
            }
        }
        mMap.setOnCameraIdleListener {

            val currentZoomLevel = mMap.cameraPosition.zoom
            println("Nivel de zoom actual: $currentZoomLevel")

            // The zoom reaches the levelZoom observer through the view model rather than being
            // handled here directly.
            viewModelTravels.setLevelZoom(currentZoomLevel)
        }
    }


    private fun getDataTravelFromDB() {

        if (!mapReady){
            return
        }

        // The three reads answer through the observers in listenerLiveData: info, mobile and route
        // points.
        viewModelTravels.getTravelsInfoByCodeDao(idTravel)
        viewModelTravels.getTravelsMobileByCodeDao(idTravel)
        viewModelTravels.getTravelsPointsByCodeDao(idTravel)

    }

    /**
     * Listener  viewModel
     */
    private fun listenerLiveData() {

        if (!mapReady){
            return
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModelTravels.mTravelsInfoByCode.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mTravelsInfoByCode: $it")

            // A non-empty route is shown and used to fetch zones; otherwise the title reads origin
            // and destiny joined by " - ".
            if (it.route != ""){
                binding.nameTravel.text = it.route
                viewModelTravels.getZones(it.route)
            }else{
                binding.nameTravel.text = "${it.origin} - ${it.destiny}"
            }
        }

        viewModelTravels.mListDataZones.observe(viewLifecycleOwner) { it ->
            Utils().printLog("mListDataZones: $it")

            if (!it.isNullOrEmpty()){

                // Only the first zone is checked, and its polygon is drawn only when its name
                // equals the title set from the route.
                if (binding.nameTravel.text == it[0].cpName) {
                    addPolylineRoute(it[0].cpPolygonWtk)
                }
            }

        }

        viewModelTravels.mListTravelsPointsByCode.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mListTravelsPointsByCode: $it")


            drawMarkersPointsRoute(it)

        }

        viewModelTravels.mListDataPoints.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mListDataPoints: $it")

            // Removes the old point-of-interest markers from the map before adding the new set, so
            // the list always mirrors the markers on screen.
            for (i in listMarkerInterestPoints) {
                i.remove()
            }
            listMarkerInterestPoints.clear()

            for (i in it) {
                loadPointOfInterestMarkers(i)
            }
        }


        viewModelTravels.mTravelMobileByCode.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mTravelMobileByCode: $it")

            // The trailer is requested only after the mobile id is known, and the location cache
            // is requested after that.
            mobileId = it.idMobile


            viewModelTravels.getTravelsTrailerByCodeDao(idTravel)

        }

        viewModelTravels.mTravelTrailerByCode.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mTravelTrailerByCode: $it")

            if (it !=null){
                trailerID = it.idTrailer
            }

           // Runs even when no trailer exists, using whatever trailerID currently holds.
           getDataMobileLocationCache()

        }

        viewModelTravels.mDataMobileDeviceDetail.observe(viewLifecycleOwner) { it ->
            Utils().printLog("mDataMobileDeviceDetail: $it")

            validateDataMobile(it)
        }

        // LiveData<Float> para el nivel de zoom
        viewModelTravels.levelZoom.observe(viewLifecycleOwner) { it ->

            Utils().printLog("mLevelZoom: $it")

            // At zoom 14 or more, points of interest are loaded for the area taken from the
            // current map; below 14 they are all removed. For example, zoom 13.5 removes them and
            // zoom 14 loads them.
            if (it >= 14) {

                if (!clickMarker) {
                    var currentLatLng = Utils().getLatsLngsByZoom(mMap)
                    viewModelTravels.getPoints("", currentLatLng)
                }else{
                    // The tap that set clickMarker already moved the camera; skipping this one
                    // reload keeps the tapped marker and its info window in place.
                    clickMarker = false
                }

            } else {

                for (i in listMarkerInterestPoints) {
                    i.remove()
                }
                listMarkerInterestPoints.clear()

            }

            // Each camera stop also refreshes the vehicle position, in addition to the 5-second
            // polling.
            getDataMobileLocationCache()

        }

    }

    /**
     * Run and request API/Data mobile selected
     */
    private fun runRequestDataMobileSelectedDetail() {

         // Create the runnable
        mRunnable = Runnable {

            // Each run requests the location cache and then reposts itself, forming a loop that
            // ends only through removeHandlers.
            getDataMobileLocationCache()
            // Code to run every 5 seconds goes here.
            // Specify that the runnable will run again after 5 seconds.
            mHandler.postDelayed(mRunnable!!, 5000)

        }
        mHandler.postDelayed(mRunnable!!, 5000)


    }



    private fun getDataMobileLocationCache() {
             // The results arrive through mDataMobileDeviceDetail and are handled in
             // validateDataMobile.
             viewModelTravels.getDataMobileLocationCache(mobileId, trailerID)
    }

    private fun drawMarkersPointsRoute(points: List<Points>) {
        // create markers of the travel route points
        listMarkerPointsTravel.clear()
        listLatLngPointsRoute.clear()
        for (i in points) {
            // x is read as longitude and y as latitude; a missing coordinate becomes 0.0.
            val lat = i.y?.toDouble() ?: 0.0
            val lng = i.x?.toDouble() ?: 0.0
            listLatLngPointsRoute.add(
                LatLng(
                    lat,
                    lng
                )
            )
        }

        // Labels are 1-based, so three points give markers numbered 1, 2 and 3; a missing s is
        // read as 0 and a missing nx as false.
        for (i in listLatLngPointsRoute.indices) {
            val valor = i + 1
            val reached = points[i].s?: 0
            val isNx = points[i].nx?: false

            val markerOptions = MarkerOptions()
                .position(listLatLngPointsRoute[i])
                .title(points[i].n)
                .flat(false)
                .icon(createCustomMarkerPointsTravels(valor, isNx, reached))

            // addMarker returns a nullable marker, and the not-null assertion throws if none is
            // returned.
            markerPointTravel = mMap.addMarker(markerOptions)!!
            markerPointTravel?.tag = points[i].n

            listMarkerPointsTravel.add(
                markerPointTravel!!
            )

        }
        // centers the camera on the route of the travel
        if (listLatLngPointsRoute.isNotEmpty()){

            Utils().printLog("listLatLngPointsRoute: $listLatLngPointsRoute")
            val handler = Handler(Looper.getMainLooper())
            // The route framing runs 2 seconds later with the value 100, on a handler that
            // removeHandlers does not cancel.
            handler.postDelayed({
                Utils().updateCameraPosition(listLatLngPointsRoute, mMap, 100)
                println("Ejecutando tarea después de 2 segundos")
            }, 2000)
        }
    }

    private fun addPolylineRoute(wkt: String) {

        // Adds one polygon per call, parsed from WKT text, with a blue outline and a fill at alpha
        // 50 out of 255; onPause's map clear removes it.
        val polygonOptions = Utils().parseWKTToPolygonOptions(wkt)

        polygonOptions.strokeColor(Color.BLUE)
        .fillColor(Color.argb(50, 0, 0, 255))
        .strokeWidth(5f)

        mMap.addPolygon(polygonOptions)
    }

    private fun createCustomMarkerPointsTravels(
        consecutive: Int,
        isNx: Boolean,
        reached: Int
    ): BitmapDescriptor {

        // Inflated without a parent because it is only drawn into a bitmap and never attached to a
        // window.
        val customMarkerView = layoutInflater.inflate(R.layout.custom_marker, null)
        // The background comes from EditrackUtils.getBgPointTravel, based on the nx flag and the
        // reached value.
        val bg = EditrackUtils.getBgPointTravel(isNx, reached)
        customMarkerView.findViewById<RelativeLayout>(R.id.viewMarker).setBackgroundResource(bg)
        customMarkerView.findViewById<TextView>(R.id.textViewMarker).text = consecutive.toString()

        // An UNSPECIFIED measure lets the view take its natural size; without measure and layout
        // the size would be 0, and createBitmap throws for a zero width.
        customMarkerView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        customMarkerView.layout(
            0, 0,
            customMarkerView.measuredWidth,
            customMarkerView.measuredHeight
        )

        val bitmap = Bitmap.createBitmap(
            customMarkerView.measuredWidth,
            customMarkerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Draws the laid-out view onto the bitmap, which becomes the marker icon.
        customMarkerView.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(
            bitmap
        )
    }

    /**
     * Cancelar todos los runnables que se están ejecutando
     */
    private fun removeHandlers() {

        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable!!)
            // Setting it to null makes the next onResume build a fresh runnable.
            mRunnable = null
        }
    }

    private fun validateDataMobile(listDataMobile: ArrayList<DataMobileDeviceDetail>) {


        Utils().printLog("listDataMobile: $listDataMobile")
        Utils().printLog("mobileId: $mobileId")
        Utils().printLog("trailerID: $trailerID")

        // validates the data of the vehicle and its trailer
        if (listDataMobile.isNotEmpty()){

            var dataMobile = DataMobileDeviceDetail()
            var dataTrailer = DataMobileDeviceDetail()
            // The entry matching mobileId becomes the vehicle and one matching trailerID becomes
            // the trailer; if both ids are equal, the vehicle branch wins.
            for (item in listDataMobile) {
                if (item.vehId == mobileId.toString()) {
                    dataMobile = item
                } else if (item.vehId == trailerID.toString()) {
                    dataTrailer = item
                }
            }


            Utils().printLog("dataMobile: $dataMobile")
            Utils().printLog("dataTrailer: $dataTrailer")

            // An empty latitude means the vehicle was not found in the list, so nothing is drawn.
            if (dataMobile != null && dataMobile.latitude != "") {

                // A non-empty plate means a trailer entry was found and may get its own marker.
                if (dataTrailer != null && dataTrailer.vehPlate != "") {

                    // three distance latlong with AndroidLatLng
                    val distance =
                        Utils().calculateDistance(
                            LatLng(
                                dataMobile.latitude.toDouble(),
                                dataMobile.longitude.toDouble()
                            ),
                            LatLng(
                                dataTrailer.latitude.toDouble(),
                                dataTrailer.longitude.toDouble()
                            )
                        )
                    Utils().printLog("distance: $distance")
                    // At zoom 14 or more, a distance below 100 combines the icons; from 10 up to
                    // 14 the limit is 200; below 10 they are never combined. For example, zoom 12
                    // with distance 150 gives one combined icon.
                    iconsCombined = if (zoomLevel >= 14) {
                        distance < 100f
                    } else if (zoomLevel < 14 && zoomLevel >= 10) {
                        distance < 200f
                    } else {
                        false
                    }
                    if (!iconsCombined) {
                        // run function marker device
                        validateMarkerDevice(
                            dataMobile = dataMobile,
                            isHeadTrailer = false,
                            dataTrailer = dataTrailer
                        )
                    } else {
                        // run function marker device
                        validateMarkerDevice(
                            dataMobile = dataMobile,
                            isHeadTrailer = true
                        )
                    }

                } else {
                    // run function marker device
                    validateMarkerDevice(
                        dataMobile = dataMobile,
                        isHeadTrailer = true
                    )
                }
            }
        }
    }

    private fun validateMarkerDevice(dataMobile: DataMobileDeviceDetail, isHeadTrailer: Boolean, dataTrailer: DataMobileDeviceDetail? = null) {

        // Repeats the check on the vehicle id, so entries for any other id are ignored.
        if (dataMobile.vehId == mobileId.toString()) {

            latLngDeviceNew = LatLng(
                dataMobile.latitude.toDouble(),
                dataMobile.longitude.toDouble()
            )
            var bearing = dataMobile.heading.toFloat()
            // Asigna el valor actual si aún no hay ninguno y crea los marcadores
            if (latLngDeviceOld.latitude == 0.0 && latLngDeviceOld.longitude == 0.0) {
                latLngDeviceOld = latLngDeviceNew
                Utils().printLog("validateMarkerDevice latLngDeviceOld = 0 latLngDeviceNew: $latLngDeviceNew")

                // The icon choice is made only here, on the first fix; later changes to
                // iconsCombined do not rebuild the markers until onPause resets latLngDeviceOld.
                if (isHeadTrailer) {
                    Utils().printLog("validateMarkerDevice trailer")
                    createMarkerDevice(
                        latLngDeviceNew,
                        bearing,
                        true,
                        dataMobile.vehPlate,
                        R.drawable.icon_remolque_carroceria
                    )
                } else {
                    Utils().printLog("validateMarkerDevice cabezote")
                    createMarkerDevice(
                        latLngDeviceNew,
                        bearing,
                        true,
                        dataMobile.vehPlate,
                        R.drawable.icon_tractocamion
                    )

                    // This branch needs dataTrailer to be non-null; validateDataMobile passes it
                    // whenever isHeadTrailer is false.
                    createMarkerTrailer(
                        LatLng(
                            dataTrailer!!.latitude.toDouble(),
                            dataTrailer.longitude.toDouble()
                        ),
                        dataTrailer.heading.toFloat(),
                        false,
                        dataTrailer.vehPlate
                    )
                }
            } else {

                Utils().printLog("validateMarkerDevice latLngDeviceOld: $latLngDeviceOld latLngDeviceNew: $latLngDeviceNew")

                dataTrailer?.let {
                    // The trailer jumps to its new position without animation, rotated by its
                    // heading plus 180.
                    markerTrailer?.position = LatLng(it.latitude.toDouble(), it.longitude.toDouble())
                    markerTrailer?.rotation = it.heading.toFloat() + 180
                }

                if (latLngDeviceNew != latLngDeviceOld) {
                    // Realiza la animación de desplazamiento y rotación simultáneamente
                    Utils().transaction(markerDevice, latLngDeviceNew, 5000)

                    markerDevice.rotation = bearing

                    latLngDeviceOld = latLngDeviceNew
                    if (isCenterVehicle) {
                        // Follows the vehicle only while isCenterVehicle is true; a gesture turns
                        // it off.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngDeviceNew, 15F))
                    }

                } else {
                    // Asigna el valor actual como el anterior si no hay cambios
                    latLngDeviceOld = latLngDeviceNew
                }
            }
        }
    }

    private fun createMarkerTrailer(
        latLngTrailer: LatLng,
        bearing: Float,
        flat: Boolean,
        plateVehicle: String
    ) {
        // The icon is 40 dp square; with no context, the icon is null and the Maps SDK falls back
        // to its default marker.
        val dIconPoint = context?.let { Utils().dp2Px(40, it) }
        val bitmapHeadTrailer =
            dIconPoint?.let {
                resources.getDrawable(R.drawable.icon_contendor)
                    .toBitmap(it, dIconPoint)
            }
        val bitmapDescriptorFactory =
            bitmapHeadTrailer?.let { BitmapDescriptorFactory.fromBitmap(it) }
        // The anchor is centred so that the rotation turns the icon about its middle; the trailer
        // marker is not flat, so it stays upright on screen.
        markerTrailer = mMap.addMarker(
            MarkerOptions().position(latLngTrailer).title(plateVehicle)
                .rotation(bearing + 180).icon(bitmapDescriptorFactory)
                .anchor(0.5f, 0.5f).flat(flat)
        )!!
    }

    private fun createMarkerDevice(
        latLngDevice: LatLng,
        headHome: Float,
        flat: Boolean,
        plateVehicle: String,
        resource: Int
    ) {

        Utils().printLog("createMarkerDevice $latLngDevice")

        val dIconPoint =
            context?.let { Utils().dp2Px(40, it) }
        val bitmapHeadTrailer =
            dIconPoint?.let {
                resources.getDrawable(resource)
                    .toBitmap(it, dIconPoint)
            }
        val bitmapDescriptorFactory =
            bitmapHeadTrailer?.let { BitmapDescriptorFactory.fromBitmap(it) }
        // Unlike the trailer marker, the vehicle marker is created flat, so it lies on the map and
        // rotates with it.
        markerDevice = mMap.addMarker(
            MarkerOptions()
                .position(latLngDevice)
                .title(plateVehicle)
                .rotation(headHome + 180)
                .icon(
                    bitmapDescriptorFactory
                )
                .anchor(0.5f, 0.5f)
                .flat(flat)
        )!!
    }

    /**
     * Load point of interest marker
     *
     */
    private fun loadPointOfInterestMarkers(dataPoint: DataPoints) {

        val dIconPoint = context?.let { Utils().dp2Px(40, it) }
        var bitmapPoint: Bitmap? =
            dIconPoint?.let {
                // The default icon is ic_stop at 40 dp, replaced by a stored image when one exists
                // for the point's cpType.
                resources.getDrawable(R.drawable.ic_stop)
                    .toBitmap(it, dIconPoint)
            }
        if (dataPoint.cpType.isNotEmpty()){

            // The image folder comes from the VEH_IMG_PATH preference, with an empty path when
            // there is no context.
            val locaImgPath = context?.let { ManagerPreferences().getString(it, "VEH_IMG_PATH", "") } ?: ""
            if (LocalImageManager().imageFileExist(locaImgPath, dataPoint.cpType)){

                var bitmapImage = LocalImageManager().getBitmapFromStorage(locaImgPath, dataPoint.cpType)
                // The stored image is scaled to the same 40 dp square, without filtering.
                bitmapPoint =
                    dIconPoint?.let { Bitmap.createScaledBitmap(bitmapImage!!, it, dIconPoint, false) }
            }
        }



        val bitmapDescriptorFactory =
            bitmapPoint?.let { BitmapDescriptorFactory.fromBitmap(it) }

        val latLngPoint = LatLng(
            dataPoint.cpLat.toDouble(),
            dataPoint.cpLng.toDouble()
        )

        markerInterestPoint = mMap.addMarker(
            MarkerOptions()
                .position(latLngPoint)
                .title(dataPoint.cpName)
                .icon(
                    bitmapDescriptorFactory
                ).anchor(0.5f, 0.5f)
        )!!
        // The tag is the point's cpID, so a marker can be traced back to its data point.
        markerInterestPoint.tag = dataPoint.cpID

        // Kept in the list so that the next reload, or a zoom below 14, can remove it.
        listMarkerInterestPoints.add(
            markerInterestPoint
        )

    }

}
