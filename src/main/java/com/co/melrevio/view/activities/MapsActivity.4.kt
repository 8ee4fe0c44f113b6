package com.co.melrevio.view.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.viewModel.SafeParkingViewModel.SafeParkingStatus
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Map screen that receives map, connection and my-location callbacks and safe parking events for
 * one vehicle.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SafeParkingListener,
    GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener {

    internal val debugTag = MapsActivity::class.simpleName
    internal lateinit var binding: ActivityMapsBinding
    private var isEventUser = false
    private var isTraffic = false
    private var isSatelliteView: Boolean = false
    private var isDark = false
    internal lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    private var currentLocation: Location? = null
    internal var isActionMenuFloating = false

    private fun actionTraffic() {
        // The IO launch only hops straight back to Main, so the map change always runs on the main
        // thread as the map requires.
        lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                applyTrafficOnMain(this@MapsActivity)
            }
        }
    }

    private fun actionHistories() {
        // Event users take id and plate from eventUser, other users from dataMobileDeviceDetail;
        // the id is converted to a string so both paths pass the same types.
        if (isEventUser)
            startActivityHistory(eventUser.emuMobileID.toString(), eventUser.vEH_LCNS)
        else
            startActivityHistory(dataMobileDeviceDetail.vehId, dataMobileDeviceDetail.vehPlate)
    }

    private fun actionGoogleMaps() {
        val locationPermissionGranted: Boolean = getMapsViewModel()
            .checkNeededPermissions(this@MapsActivity)
        val isLocationEnable: Boolean = getMapsViewModel()
            .isLocationEnable(this@MapsActivity)
        val activity: Activity = this
        fun launchMapsFun() {
            // Reached only when currentLocation is set or the requestCurrentLocation success path
            // runs; currentLocation!! throws if a location was not stored before that callback.
            val originLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            val destinationLatLng = LatLng(dataMobileDeviceDetail.latitude.toDouble(), dataMobileDeviceDetail.longitude.toDouble())

            Utils().launchGoogleMaps(activity, originLatLng, destinationLatLng)
        }
        // Without location permission this action does nothing and shows no message.
        if (locationPermissionGranted) {
            if (currentLocation == null) {
                Utils().printLog("$debugTag: locationPermissionGranted = $locationPermissionGranted, currentLocation = $currentLocation, isLocationEnable = $isLocationEnable")
                when {
                    isLocationEnable -> {
                        // Always true here, since the outer branch already checked for null, so
                        // launchMapsFun is entered only through the location request callbacks.
                        if (currentLocation == null)
                            requestCurrentLocation(
                                {
                                    launchMapsFun()
                                },
                                {
                                    Utils().showCustomToast(getString(R.string.updating_location_try_again_later), Toast.LENGTH_SHORT)
                                }
                            )
                        else
                            launchMapsFun()
                    }
                    else -> getMapsViewModel().requestEnableDeviceLocation(this@MapsActivity)
                }
            } else
                launchMapsFun()
        }
    }

    private fun actionWaze() {
        // The vehicle position is the only point given to Waze; no origin from the device is
        // passed.
        val originLatLng = LatLng(dataMobileDeviceDetail.latitude.toDouble(), dataMobileDeviceDetail.longitude.toDouble())
        Utils().launchWaze(this, originLatLng)
    }

    private fun actionSatellite() {
        lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                applySatelliteOnMain(this@MapsActivity)
            }
        }
    }

    private fun actionNightMap() {
        lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                applyNightOnMain(this@MapsActivity)
            }
        }
    }

    private fun actionSaleParking() {
        // The floating menu is closed and its icons reset before any safe parking branch runs, so
        // it is closed even when the status is null and nothing else happens.
        binding.viewBtnsFloating.visibility = View.GONE
        binding.imgBgMenuFloating.setImageResource(R.drawable.button_circle_border)
        binding.imgMenuFloating.setImageResource(R.drawable.icon_menu_floating)
        isActionMenuFloating = false
        // A null status value falls into the else branch and returns without action.
        when(getMapsViewModel().mSafeParkingStatus.value) {
            SafeParkingStatus.ENABLED_BY_SAME_USER -> binding.viewSafeParkingPanel.visibility = View.VISIBLE
            SafeParkingStatus.ENABLED_BY_ANOTHER_USER -> showSafeParkingEnableByAnotherUserMsg()
            SafeParkingStatus.NOT_ENABLED  -> initSafeParkingActivity()
            else -> return
        }
    }

    private fun actionShareLocation() {
        Utils().printLog("$debugTag: starting ShareLocationActivity, vehId = ${dataMobileDeviceDetail.vehId}, vehPlate = ${dataMobileDeviceDetail.vehPlate}, ")
        val intent = Intent(this, ShareLocationActivity::class.java)
        intent.putExtra("VEHICLE_ID_HST_SELECT", dataMobileDeviceDetail.vehId)
        intent.putExtra("VEHICLE_PLATE_HST_SELECT", dataMobileDeviceDetail.vehPlate)
        // The name extra carries vehId, not a separate vehicle name.
        intent.putExtra("VEHICLE_NAME_HST_SELECT", dataMobileDeviceDetail.vehId)
        startActivity(intent)
    }

    private fun loadMapOptionsPref() {
        isTraffic = ManagerPreferences().getBoolean(this@MapsActivity, "TRAFFIC_ENABLE_PREF", false)
        isDark = ManagerPreferences().getBoolean(this@MapsActivity, "NIGHT_ENABLE_PREF", false)
        isSatelliteView = ManagerPreferences().getBoolean(this@MapsActivity, "SATELLITE_ENABLE_PREF", false)
        // The three flags are read synchronously before the coroutine starts, so
        // applyMapOptionsOnMain always sees the stored preferences, each defaulting to false when
        // absent.
        lifecycleScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                applyMapOptionsOnMain(this@MapsActivity)
            }
        }
    }

    private fun checkSafeParking() {
        // The safe parking UI is only refreshed once data is loaded from the local database and
        // the user is allowed; otherwise the current buttons stay as they are.
        if (getUserViewModel().mDataLoadedFromLocalDatabase.value == true && getUserViewModel().isSafeParkingAllowed())
            setSafeParkingUI()
        Utils().printLog("$debugTag: checkSafeParking: localDatabase = ${getUserViewModel().mDataLoadedFromLocalDatabase.value}")
        Utils().printLog("$debugTag: checkSafeParking: isSafeParkingAllowed = ${getUserViewModel().isSafeParkingAllowed()}")
    }

    private fun setSafeParkingUI() {
        Utils().printLog("$debugTag: setSafeParkingUI: safeParkingStatus = ${getMapsViewModel().mSafeParkingStatus.value}")
        // Both enabled states draw the zone and differ only in the red or green marker;
        // NOT_ENABLED keeps the button but clears the zone, while NOT_ALLOWED hides the button
        // too.
        when (getMapsViewModel().mSafeParkingStatus.value) {
            SafeParkingStatus.ENABLED_BY_SAME_USER -> {
                binding.actionSafeParking.visibility = View.VISIBLE
                binding.imgSafeParkingRed.visibility = View.INVISIBLE
                binding.imgSafeParkingGreen.visibility = View.VISIBLE
                addSafeParkingZone()
            }
            SafeParkingStatus.ENABLED_BY_ANOTHER_USER -> {
                binding.actionSafeParking.visibility = View.VISIBLE
                binding.imgSafeParkingRed.visibility = View.VISIBLE
                binding.imgSafeParkingGreen.visibility = View.INVISIBLE
                addSafeParkingZone()
            }
            SafeParkingStatus.NOT_ENABLED -> {
                binding.actionSafeParking.visibility = View.VISIBLE
                binding.imgSafeParkingRed.visibility = View.INVISIBLE
                binding.imgSafeParkingGreen.visibility = View.INVISIBLE
                removeSafeParkingZone()
            }
            SafeParkingStatus.NOT_ALLOWED -> {
                binding.actionSafeParking.visibility = View.GONE
                binding.imgSafeParkingRed.visibility = View.INVISIBLE
                binding.imgSafeParkingGreen.visibility = View.INVISIBLE
                removeSafeParkingZone()
            }
            else -> return
        }
    }
}
