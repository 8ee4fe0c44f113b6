package com.co.melrevio.view.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterFilteredDevicesBySpeed
import com.co.melrevio.view.adapters.AdapterFilteredFleet
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import java.util.ArrayList
import java.util.Locale

class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, SafeParkingListener, GoogleMap.OnMyLocationClickListener,
        GoogleMap.OnMyLocationButtonClickListener {

    internal lateinit var mMap: GoogleMap
    internal lateinit var binding: ActivityMapsBinding
    internal lateinit var deviceDetailCard: LinearLayout
    var mRunnable: Runnable? = null
    var petitionAttempts = 0
    private lateinit var polyline: Polyline
    private var renderCluster: CustomClusterRender? = null
    private lateinit var zoneSelectSearchDevice: Circle
    private var mobileId: String? = null

    var isSelectSearch: Boolean = false
    var latLngDeviceOld: LatLng? = null
    var pointsArray: ArrayList<LatLng> = ArrayList()

    private var isCenterPositionDevice = false


    private fun alertDialogNoStreaming(message: String) {
        // The retry counter is reset whenever a streaming request ends, whether it fails here or a
        // player is opened.
        petitionAttempts = 0
        android.app.AlertDialog.Builder(this, R.style.AlertTheme)
                .setMessage(message)
                .setPositiveButton(getString(R.string.accept))
                { _, _ -> getInfoCameraViewModel().cleanLiveData() }
                .setCancelable(false)
                .create()
                .show()
    }


    private fun launchedVideoExoPlayer(urlVideo: String, type: String, timeStreaming: String) {
        petitionAttempts = 0
        val intent = Intent(this, VideoExoPlayerActivity::class.java)
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TYPE_VIDEO", type)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        // The LiveData is cleared before the player opens, so returning to this screen does not
        // launch the video a second time.
        getInfoCameraViewModel().cleanLiveData()
        startActivity(intent)
    }

    private fun launchVideoStreamingNodeMedia(urlVideo: String, timeStreaming: String) {
        val intent = Intent(this, NodeMediaActivity::class.java).apply {
            putExtra("URL_VIDEO", urlVideo)
            putExtra("TIME_VIDEO_STREAMING", timeStreaming)
            putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        }
        getInfoCameraViewModel().cleanLiveData()
        startActivity(intent)
    }


    /////////////////////////// SEARCH DEVICE /////////////////////////////////
    var typeSelectSearch: String = "TYPE_SELECT_DEVICE"
    private lateinit var adapterFilterDevices: AdapterFilteredDevicesBySpeed
    private lateinit var adapterFilterFleet: AdapterFilteredFleet
    private var dataListDevicesFilter: ArrayList<DataMobileDevice> = ArrayList()
    private var fleetsList: MutableList<DataMobileFleet> = mutableListOf()

    private fun actionBtnSearch() {
        // The progress dialog is shown before the handlers are stopped and the cluster data is
        // requested; the request is expected to hide it.
        getProgress().show()
        removeHandlers()
        binding.viewOdometerTimer.visibility = View.GONE
        // Flagging center mode here makes the next cluster load focus the map on the device.
        isCenterPositionDevice = true // center device search
        requestDataMobileConsoleCluster()
        activeSearch()
    }


    private fun activeSearch() {
        binding.also {
            it.editSearch.visibility = View.VISIBLE
            it.mapsActivityTitle.visibility = View.GONE
            it.btnCloseSearch.visibility = View.VISIBLE
            it.btnSearch.visibility = View.GONE
            it.viewTypeSearch.visibility = View.VISIBLE
        }
        setupRecyclerViewDevice()
        searchFilterDevice()
    }


    private fun closeSearch() {
        binding.also {
            it.editSearch.visibility = View.GONE
            it.mapsActivityTitle.visibility = View.VISIBLE
            it.btnCloseSearch.visibility = View.GONE
            it.btnSearch.visibility = View.VISIBLE
            it.recyclerRecentSearches.visibility = View.GONE
            it.viewTypeSearch.visibility = View.GONE
            it.editSearch.setText("")
        }
        Utils().hideKeyboard(this, binding.btnCloseSearch)
    }

    private fun searchFilterDevice() {
        // Each call adds another watcher without removing earlier ones, so repeated searches leave
        // several listeners that all run on every keystroke.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Empty or null text hides the results list and skips filtering, so clearing the
                // box never shows the full unfiltered list.
                if (!p0.isNullOrEmpty()) {
                    // Any other value of typeSelectSearch filters nothing but still shows the
                    // results list with its previous contents.
                    when (typeSelectSearch) {
                        "TYPE_SELECT_DEVICE" -> filterDevice(p0.toString())
                        "TYPE_SELECT_FLEET" -> {
                            filterFleet(p0.toString())
                        }
                    }
                    binding.recyclerRecentSearches.visibility = View.VISIBLE
                } else {
                    binding.recyclerRecentSearches.visibility = View.GONE
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }


    private fun filterDevice(text: String) {
        val filteredList = ArrayList<DataMobileDevice>()
        for (item in dataListDevicesFilter) {
            // Matching is a case-insensitive substring test on the plate using the device locale;
            // for example, "ab" matches plate "XAB-123".
            if (item.vehPlate.toLowerCase(Locale.getDefault())
                            .contains(text.toLowerCase(Locale.getDefault()))
            ) {
                filteredList.add(item)
            }
        }
        adapterFilterDevices.filter(filteredList)
    }

    private fun setupRecyclerViewDevice() {
        binding.recyclerRecentSearches.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; results only appear once filterDevice passes it a filtered
        // list.
        val dateSetList = arrayListOf<DataMobileDevice>()
        adapterFilterDevices = AdapterFilteredDevicesBySpeed(this, dateSetList,
                object : AdapterFilteredDevicesBySpeed.ListenerOnClickDevice {
                    override fun onClickListenerItemDevice(childDevice: DataMobileDevice) {
                        currentFocus?.let { Utils().hideKeyboard(this@MapsActivity, it) }
                        centerDeviceSelect(LatLng(
                                childDevice.latitude.toDouble(),
                                childDevice.longitude.toDouble()
                        ),
                                childDevice.vehId)
                    }

                    override fun onClickDeviceDetail(childDevice: DataMobileDevice, childPosition: Int) {
                        currentFocus?.let { Utils().hideKeyboard(this@MapsActivity, it) }
                        centerDeviceSelect(LatLng(
                                childDevice.latitude.toDouble(),
                                childDevice.longitude.toDouble()
                        ),
                                childDevice.vehId)

                    }

                })
        binding.recyclerRecentSearches.adapter = adapterFilterDevices
    }

    // #*---> FUN CENTER DEVICE SELECT
    internal fun centerDeviceSelect(latLngDevice: LatLng, vehi: String) {
        Utils().printLog("centerDeviceSelect vehId: $vehi")
        // Closing the search first clears the query text; the watcher then sees empty input and
        // hides the results list before the camera moves.
        closeSearch()

        // polyline is lateinit with no isInitialized guard, so this line throws if it has not been
        // assigned before a device is selected from search.
        polyline.remove()
        pointsArray.clear()
        // The previous search circle is removed before a new one is drawn, so at most one
        // selection zone is on the map at a time.
        deleteZoneSelectDeviceSearch()
        removeHandlers()
        isSelectSearch = true
        // Zoom level 13 with a 1000 ms animation; the null callback means nothing runs when the
        // animation finishes.
        mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLngDevice, 13F),
                1000, null
        )
        isCenterPositionDevice = true
        binding.viewOdometerTimer.visibility = View.VISIBLE
        // The old position is reset to 0,0 rather than null, so the next location update is always
        // treated as a move away from the previous point.
        latLngDeviceOld = LatLng(0.0, 0.0)
        addZoneSelectDeviceSearch(latLngDevice)
        // renderCluster must already be set; the !! throws a NullPointerException if a device is
        // picked before the cluster renderer exists.
        renderCluster!!.setItemSelectSearch(vehi)
        requestDataMobileLocationCache(vehi, 1)

        // Only one detail-polling runnable is started; if one is already set, the newly selected
        // vehicle is used by the existing loop instead of a second one.
        if (mRunnable == null) {
            Utils().printLog("Iniciamos el runable runRequestDataMobileSelectedDetail")
            runRequestDataMobileSelectedDetail()
        }
        deviceDetailCard.visibility = View.GONE
    }


    // #*---> FUN add zone circle
    private fun addZoneSelectDeviceSearch(latLngDevice: LatLng) {
        val circleOptions = CircleOptions()
                .center(latLngDevice)
                .radius(500.0)
                .strokeColor(getColor(R.color.strokeSafeParkingZone))
                .fillColor(getColor(R.color.fillSafeParkingZone))
                .clickable(true)

        zoneSelectSearchDevice = mMap.addCircle(circleOptions)
    }

    // #*---> FUN delete zone circle
    internal fun deleteZoneSelectDeviceSearch() {
        // The circle is only assigned once a device has been selected, so this guard lets the
        // method run safely before any search.
        if (::zoneSelectSearchDevice.isInitialized) {
            zoneSelectSearchDevice.remove()
        }
    }

    // #*---> FUN filter fleet
    private fun filterFleet(text: String) {
        val filteredList = ArrayList<DataMobileFleet>()
        for (item in fleetsList) {
            // Same rule as the device filter, applied to the fleet name.
            if (item.name.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
            ) {
                filteredList.add(item)
            }
        }
        adapterFilterFleet.filter(filteredList)
    }

    // #*--> FUN setup fleet recycler
    private fun setupRecyclerViewFleet() {
        binding.recyclerRecentSearches.layoutManager = LinearLayoutManager(this)
        val dateSetList = arrayListOf<DataMobileFleet>()
        adapterFilterFleet = AdapterFilteredFleet(this, dateSetList, object : AdapterFilteredFleet.ListenerOnClickFleet {
            // Choosing a fleet reloads the clusters for that fleet, then switches the search back
            // to vehicle mode so the next query filters devices.
            override fun onClickListenerItemFleet(fleet: DataMobileFleet) {
                Utils().printLog("Fleet select: $fleet")
                requestDataMobileConsoleFleetCluster(fleet.fleetId)
                closeSearch()
                selectSearchTypeButton("VEHICLE")
            }

        })

        binding.recyclerRecentSearches.adapter = adapterFilterFleet
    }

    // #*---> FUN select change search
    private fun selectSearchTypeButton(type: String) {
        // Only "VEHICLE" and "FLEET" change the state; any other value leaves the mode and styling
        // as they are.
        if (type == "VEHICLE") {
            typeSelectSearch = "TYPE_SELECT_DEVICE"
            // The text is cleared before the adapter is swapped so the watcher does not filter the
            // new list with the old query.
            binding.editSearch.setText("")
            setupRecyclerViewDevice()
            binding.clickSearchByFleet.background = getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.clickSearchByVehicle.background = getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.fleetSearch.setTextColor(getColor(R.color.color_main_greeting))
            binding.vehicleSearch.setTextColor(getColor(R.color.colorPrimaryIconsTint))
        } else if (type == "FLEET") {
            typeSelectSearch = "TYPE_SELECT_FLEET"
            binding.editSearch.setText("")
            setupRecyclerViewFleet()
            binding.clickSearchByFleet.background = getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.clickSearchByVehicle.background = getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.fleetSearch.setTextColor(getColor(R.color.colorPrimaryIconsTint))
            binding.vehicleSearch.setTextColor(getColor(R.color.color_main_greeting))
        }
    }

}
