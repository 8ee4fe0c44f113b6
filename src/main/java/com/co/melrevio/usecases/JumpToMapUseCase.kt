package com.co.melrevio.usecases

import android.app.Application
import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.MapsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Coroutines run in MainScope, which this class never cancels, so launched work can outlive the
 * screen that started it.
 */
class JumpToMapUseCase (
    private val application: Application
): CoroutineScope by MainScope() {

    private val debugTag = this::class.simpleName ?: ""

    private var dataMobileConsoleRepository =
        DataMobileConsoleRepository.getInstance(application)

    // SINGLE DEVICE SINGLE DEVICE SINGLE DEVICE SINGLE DEVICE SINGLE DEVICE SINGLE DEVICE
    fun launcherMapOneDevice(device: DataMobileDevice) {
        val applicationContext = application.applicationContext

        // Download icon into local memory for mapping
        GetDeviceIcons(applicationContext).downloadAndSaveIconMapImage(vehImgPath = device.vehImgPath) {
            // Jump to map when images are ready to be opened in MapsActivity
            jumpToMapForVehId(
                device
            )
        }
    }

    // DEVICES FLEET DEVICES FLEET DEVICES FLEET DEVICES FLEET DEVICES FLEET DEVICES FLEET
    fun launcherMapFleetDevices(
        fleetId: String,
        fleetName: String,
        mobilesList: List<DataMobileDevice>,
        isAnyFilterChecked: Boolean
    ) {
        val applicationContext = application.applicationContext

        // Download icons into local memory for mapping
        GetDeviceIcons(applicationContext).downloadAndSaveIconMapImagesFromDataDevices(mobilesList) {
            // Jump to map when images are ready to be opened in MapsActivity
            jumpToMapDevicesFleet(
                fleetId,
                fleetName,
                isAnyFilterChecked
            )
        }
    }

    // ALL DEVICES ALL DEVICES ALL DEVICES ALL DEVICES ALL DEVICES ALL DEVICES ALL DEVICES
    fun launcherMapAllDevices() {

        // Launch a CoroutineScope to retrieve login params from the local database in background
        launch(Dispatchers.IO) {
            // The DAO read runs on the IO dispatcher; the request and callbacks then run on Main.
            val authList =
                AppSpace.invoke(application).tokenAuthenticationDao().getAll()


            // Launch another CoroutineScope to request devices info from API in main thread
            launch(Dispatchers.Main) {
                // With no stored authentication nothing is requested and the map is not opened.
                if (authList.isEmpty()) {
                    Utils().printLog("$debugTag: launcherMapAllDevices: authList is empty")
                    return@launch
                }
                val authObj = authList[0]

                val authObjRetrofit = AuthObjX(authObj.expirationDate, authObj.sign, authObj.token)
                val addFleetList = ArrayList<DicParam>()
                // Asks for the basic fleet list alongside the devices.
                addFleetList.add(DicParam("AddFleetList", "BASIC"))
                // The last seven positional arguments are passed as strings as required by the
                // request model; their order must match its constructor.
                val requestDataMobileConsole = RequestDataMobileConsole(
                    authObjRetrofit,
                    "false",
                    dicParams = addFleetList,
                    "",
                    "1",
                    "0",
                    "0",
                    "100",
                    "")

                // Using repository to request devices info through retrofit
                dataMobileConsoleRepository.getDataMobileConsoleDevicesCluster(
                    requestDataMobileConsole,
                    object :
                        DataMobileConsoleRepository.ListenerDataMobileConsoleDevicesCluster {
                        override fun onResponseSuccessfulDataMobileDevicesCluster(
                            response: ArrayList<DataMobileDevice>
                        ) {
                            Utils().printLog(
                                "$debugTag: launcherMapAllDevices: onResponseSuccessfulDataMobileDevices: " +
                                        "response = $response"
                            )

                            // When response is successful and is empty, just open the map without icons
                            if (response.isEmpty()) {
                                // With no devices there are no icons to download, so the map opens
                                // at once.
                                jumpToMapAllDevices()
                                return
                            }

                            // When response is successful and isn't empty, download icons needed for mapping
                            val applicationContext = application.applicationContext
                            // The map opens only after the icons are downloaded, so MapsActivity
                            // can read them from local storage.
                            GetDeviceIcons(applicationContext).downloadAndSaveIconMapImagesFromDataDevices(response) {
                                // Finally, once images are ready, jump to map activity
                                jumpToMapAllDevices()
                            }
                        }

                        override fun onResponseErrorDataMobileDevicesCluster(
                            error: Int,
                            message: String
                        ) {
                            // Errors still open the map so the user is never left without
                            // navigation, just without icons.
                            jumpToMapAllDevices() // If error is present, open the map without icons
                        }

                    })
            }
        }
    }

    // Jump to map for a single owned device (given the vehId)
    private fun jumpToMapForVehId(
        childDevice: DataMobileDevice
    ) {
        val applicationContext = application.applicationContext

        val intent = Intent(
            applicationContext,
            MapsActivity::class.java
        )

        // Parameters for map activity
        intent.putExtra("TYPE_MAP_DEVICE", 3)
        intent.putExtra("VEHICLE_ID_SELECT", childDevice.vehId)
        intent.putExtra("VEHICLE_IMG_PATH", childDevice.vehImgPath)

        // Required because the activity is started from the application context, which is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        applicationContext.startActivity(intent)
    }

    // Jump to map for clustered owned devices for a group of devices in a fleet
    //  (given the fleet ID, name and if filters are enabled in the parent fleet from devices list)
    private fun jumpToMapDevicesFleet(fleetId: String, fleetName: String, isAnyFilterChecked: Boolean) {
        val applicationContext = application.applicationContext

        val intent = Intent(
            applicationContext,
            MapsActivity::class.java
        )

        // Parameters for map activity
        intent.putExtra("TYPE_MAP_DEVICE", 7)
        intent.putExtra("FLEET_ID_SELECT", fleetId)
        intent.putExtra("FLEET_NAME_SELECT", fleetName)
        intent.putExtra("FLEET_FILTERS_ENABLE", isAnyFilterChecked)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        applicationContext.startActivity(intent)
    }

    // Jump to map for all owned devices
    private fun jumpToMapAllDevices() {
        val applicationContext = application.applicationContext

        val intent = Intent(
            applicationContext,
            MapsActivity::class.java
        )

        // Parameters for map activity
        intent.putExtra("TYPE_MAP_DEVICE", 1)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        applicationContext.startActivity(intent)
    }
}
