package com.co.melrevio.view.activities

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Map screen for one vehicle, fleet or user event, chosen by TYPE_MAP_VARIABLE. It also handles
 * location-button clicks and safe-parking callbacks.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SafeParkingListener, GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener{

    /**
     * Selects which data source the centre button reloads: 1 console cluster, 3 device detail, 4
     * history point, 6 user event, 7 fleet cluster, 8 events by user. Any other value only sets
     * isCenterPositionDevice.
     */
    internal var TYPE_MAP_VARIABLE = 0
    internal lateinit var binding: ActivityMapsBinding
    internal var isActionMenuFloating = false
    internal var isActiveDataVehicle = false
    private var isEventUser: Boolean = false
    private var isSelectSearch : Boolean = false
    private var isShownMapOptions : Boolean = false
    internal lateinit var mMap: GoogleMap
    /**
     * Reassigned on every createMarkerUser call, so it holds only the most recent user marker.
     * Earlier markers stay on the map.
     */
    internal lateinit var markerDevice: Marker
    private lateinit var polyline : Polyline
    private var fleetId: String = ""
    private var pointHstId: String = ""
    private var eventId: String = ""
    internal lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    internal lateinit var viewNavigation : View
    private var isCenterPositionDevice = false

    private fun setUIListeners(){
        binding.backNav.setOnClickListener {
            finish()
        }

        binding.btnMapCenter.setOnClickListener {
            closeSearch()
            // A search result replaced the normal view, so clear the odometer/timer and its
            // handlers before recentring.
            if (isSelectSearch) {
                removeHandlers()
                binding.viewOdometerTimer.visibility = View.GONE
                isSelectSearch = false

                // Fails if no polyline has been set yet
                polyline
                // Leaves an empty polyline in the field so later code can use it without checking
                // initialisation.
                polyline = mMap.addPolyline(PolylineOptions())
            }

            isCenterPositionDevice = true

            when (TYPE_MAP_VARIABLE) {
                1 -> requestDataMobileConsoleCluster()
                3 -> {
                    val position =  LatLng(dataMobileDeviceDetail.latitude.toDouble(), dataMobileDeviceDetail.longitude.toDouble())
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
                }
                4 -> readHstForPointId(pointHstId)
                6 -> { drawMarkerEventUser(getEventUser()) }
                7 -> {
                    requestDataMobileConsoleFleetCluster(fleetId)
                }
                // Throws NumberFormatException when eventId is still its initial empty string or
                // is not an integer.
                8 -> requestGetEventsByUser(eventId.toInt())
            }
        }

        binding.btnShareLocation.setOnClickListener {
            actionShareLocation()
        }

        binding.btnMenu.setOnClickListener {
            // menuLauncherBlock runs on the IO dispatcher, so any view work inside it must switch
            // back to the main thread.
            lifecycleScope.launch(Dispatchers.IO) { menuLauncherBlock(this@MapsActivity) }
        }

        binding.btnTraffic.setOnClickListener {
            actionTraffic()
        }

        binding.btnNightMap.setOnClickListener {
            actionNightMap()
        }

        binding.btnSatelliteMap.setOnClickListener {
            actionSatellite()
        }

        binding.btnWaze.setOnClickListener {
            actionWaze()
        }

        binding.btnGoogleMaps.setOnClickListener {
            actionGoogleMaps()
        }

        binding.closeMapOptions.setOnClickListener {
            viewNavigation.visibility = View.GONE
            isShownMapOptions = false
        }

        binding.btnJourney.setOnClickListener {
            actionJourney()
        }

        binding.btnHistories.setOnClickListener {
            actionHistories()
        }

        binding.btnCommands.setOnClickListener {
            actionCommands()
        }

        binding.closeSafeParkingPanel.setOnClickListener {
            binding.viewSafeParkingPanel.visibility = View.GONE
        }

        binding.btnDisableSafeParking.setOnClickListener {
            // Disabling sends the delete request and hides the panel immediately.
            // updateSafeParkingStatus then refreshes the shown state without waiting for a server
            // reply.
            mapsViewModel.deleteSafeParkingRequest()
            binding.viewSafeParkingPanel.visibility = View.GONE
            updateSafeParkingStatus()
        }

        binding.btnSafeParking.setOnClickListener {
            actionSaleParking()
        }

        binding.btnSearch.setOnClickListener {
            actionBtnSearch()
        }

        binding.clickSearchByFleet.setOnClickListener {
            selectSearchTypeButton("FLEET")
            mapsViewModel.requestDataMobileConsoleFleet()
        }

        binding.clickSearchByVehicle.setOnClickListener {
            selectSearchTypeButton("VEHICLE")
        }

        binding.btnCloseSearch.setOnClickListener {
            closeSearch()
        }

        binding.btnMenuFloating.setOnClickListener {
            if (isActionMenuFloating) {
                inactiveMenuFloating()
            }else {
                activeMenuFloating()
            }
        }

        binding.actionJourney.setOnClickListener {
            actionJourney()
        }

        binding.actionCommands.setOnClickListener {
            actionCommands()
        }

        binding.actionHistories.setOnClickListener {
            actionHistories()
        }

        binding.actionGoogle.setOnClickListener {
            actionGoogleMaps()
        }
        binding.actionWaze.setOnClickListener {
            actionWaze()
        }
        binding.actionSatellite.setOnClickListener {
            actionSatellite()
        }
        binding.actionTraffic.setOnClickListener {
            actionTraffic()
        }
        binding.actionNight.setOnClickListener {
            actionNightMap()
        }
        binding.actionEvent.setOnClickListener {
            startActivityEvents(dataMobileDeviceDetail.vehPlate)
        }
        binding.actionSafeParking.setOnClickListener {
            actionSaleParking()
        }
        binding.actionShareLocation.setOnClickListener {
            actionShareLocation()
        }

        val managerPreferences = ManagerPreferences()
        // The home button appears only when the map is the start screen. Otherwise it stays at its
        // layout visibility and has no click listener.
        if (managerPreferences.getBoolean(this, "START_MAP_MODE", false)) {
            binding.btnHome.visibility = View.VISIBLE
            binding.btnHome.setOnClickListener {
                startActivity(Intent(applicationContext, MainSpaceActivity::class.java))
            }
        }

        binding.textPlate.setOnClickListener {
            if (isActiveDataVehicle) {
            }else {
            }
        }

        binding.btnMyLocation.setOnClickListener {
            getMyLocationPerson()
        }

    }

    private fun getMyLocationPerson(){
        // Null when no location is available. In that case nothing moves and no marker is added.
        val mLocation = getContextApp().getLocation(this)
        Utils().printLog("getMyLocation: $mLocation")

        mLocation?.let {
            val latitude = it.latitude
            val longitude = it.longitude
            moveCamera(LatLng(latitude , longitude) , true)
        }

    }

    /**
     * Adds a user marker and then targets zoom 18 with north up. Animated mode queues a 2 s zoom
     * to 10 first, but the second animateCamera call supersedes it.
     */
    private fun moveCamera(latLng: LatLng , animated: Boolean){
        createMarkerUser(latLng)
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(18f)
            .bearing(0f)
            .build()
        if(animated){

            mMap?.animateCamera(
                CameraUpdateFactory.zoomTo(10f) ,
                2000, null
            )

            mMap?.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition)
            )
        }else{
            mMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition)
            )
        }
    }

    private fun createMarkerUser(latLngUser : LatLng){
        // 32 dp converted to pixels, so the icon keeps its physical size across screen densities.
        val iconInPx = Utils().dp2Px(32 , this)

        // The bitmap is square, at iconInPx by iconInPx.
        val markerIcon = getResources().getDrawable(R.drawable.ubicacion , theme)
            .toBitmap(
                iconInPx,
                iconInPx
            )
        val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerIcon)
        markerDevice = mMap.addMarker(
            MarkerOptions()
                .position(latLngUser)
                .title(dataMobileDeviceDetail.vehPlate)
                .icon(descriptor)
                .anchor(0.5f , 0.5f)
                .flat(false)
        )!!
    }

    private fun activeMenuFloating(){
        binding.viewBtnsFloating.visibility = View.VISIBLE
        // A toggle rather than true, so this stays correct only while calls alternate with
        // inactiveMenuFloating, as the btnMenuFloating listener does.
        isActionMenuFloating = !isActionMenuFloating
        binding.imgBgMenuFloating.setImageResource(R.drawable.corner_radius_button_filter_selected)
        binding.imgMenuFloating.setImageResource(R.drawable.ic_cancel)
    }

    private fun inactiveMenuFloating(){
        binding.viewBtnsFloating.visibility = View.GONE
        isActionMenuFloating = !isActionMenuFloating
        binding.imgBgMenuFloating.setImageResource(R.drawable.button_circle_border)
        binding.imgMenuFloating.setImageResource(R.drawable.icon_menu_floating)
    }

    private fun activeDataVehicle(){
        binding.viewDataVehicle.visibility = View.VISIBLE
        // Flips rather than sets the flag. Calling it twice in a row leaves the flag out of step
        // with the view's visibility.
        isActiveDataVehicle = !isActiveDataVehicle
    }

    private fun inactiveDataVehicle(){
        binding.viewDataVehicle.visibility = View.GONE
        isActiveDataVehicle = !isActiveDataVehicle
    }

    //region Actions Ribbon

    private fun actionJourney() {
        // For a user event the id and plate come from getEventUser(). Otherwise they come from
        // dataMobileDeviceDetail, which must already be initialised.
        if (isEventUser) {
            startActivityJourney(getEventUser().emuMobileID.toString(), getEventUser().vEH_LCNS)
        }
        else {
            startActivityJourney(dataMobileDeviceDetail.vehId, dataMobileDeviceDetail.vehPlate)
        }
    }

    private fun actionCommands() {
        // Same source choice as actionJourney, so both screens open for the same vehicle.
        if (isEventUser) {
            startActivityCommands(getEventUser().emuMobileID.toString(), getEventUser().vEH_LCNS)
        }
        else {
            startActivityCommands(dataMobileDeviceDetail.vehId, dataMobileDeviceDetail.vehPlate)
        }
    }

    //endregion

}
