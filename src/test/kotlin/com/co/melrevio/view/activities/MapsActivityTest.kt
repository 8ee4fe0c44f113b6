package com.co.melrevio.view.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Messenger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.model.retrofit.RoadSpeedResponse
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.AllowedSpeedRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.AllowedSpeedViewModel
import com.co.melrevio.viewModel.MapsViewModel
import com.co.melrevio.viewModel.UpdateViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map and the vehicle's actions, after a log-in on the stand-in back end. The served map never
 * becomes ready under Robolectric, so what onMapReady starts is made here as onMapReady makes it.
 */
@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {

    /**
     * The host's part: a bound service answers. Firebase sessions binds its lifecycle service, which
     * Robolectric would connect with no binder (its client then fails on a background thread).
     */
    @Before
    fun bindServices() {
        shadowOf(AppSpace.instanceApp).setComponentNameAndServiceForBindService(
            ComponentName(AppSpace.instanceApp, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder)
    }

    private fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    private fun tokens(): List<TokenAuthentication> = runBlocking(Dispatchers.IO) {
        AppSpace(AppSpace.instanceApp).tokenAuthenticationDao().getAll()
    }

    /** The operator logs in as on the login screen; the app then holds its token. */
    private fun logIn(): AuthObjX {
        logInOnTheStandIn()
        return tokens()[0].let { AuthObjX(it.expirationDate, it.sign, it.token) }
    }

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(AppSpace.instanceApp, type)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else if (v is Double) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** What the stand-in back end holds (its /_stub/state page): the requests' answers reach no screen here. */
    private fun standInState(): String = runBlocking(Dispatchers.IO) {
        java.net.URL("https://stand-in.local/_stub/state").readText().replace(" ", "")
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") }

    /** Types an e-mail on FragmentUserEmails and adds it to the list. */
    private fun Activity.addEmail(email: String) {
        findViewById<TextView>(R.id.emailText)!!.text = email
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(R.id.addEmail)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFleetComesOnTheMap() {
        val auth = logIn()

        // The dashboard's "all vehicles" (JumpToMapUseCase.jumpToMapAllDevices' extras).
        val map = open(MapsActivity::class.java, "TYPE_MAP_DEVICE" to 1)
        val mapsViewModel = ViewModelProvider(map)[MapsViewModel::class.java]
        assertEquals(1, mapsViewModel.mapType)

        // onMapReady, type 1: requestDataMobileConsoleCluster, whose answer feeds the clusters.
        var plates: List<String>? = null
        val request = RequestDataMobileConsole(auth, "false", arrayListOf(DicParam("AddFleetList", "BASIC")), "", "1", "0", "0", "100", "")
        mapsViewModel.getDataMobileDevicesCluster(request, object : DataMobileConsoleRepository.ListenerDataMobileConsoleDevicesCluster {
            override fun onResponseSuccessfulDataMobileDevicesCluster(response: ArrayList<DataMobileDevice>) { plates = response.map { it.vehPlate } }
            override fun onResponseErrorDataMobileDevicesCluster(error: Int, message: String) { plates = listOf("error $error $message") }
        })
        assertTrue(idleUntil { plates != null })
        assertEquals(setOf("JKT482", "MXR915", "PLN207"), plates!!.toSet())
        assertFalse(map.isFinishing)
    }

    @Test
    fun theSelectedVehiclesRoadSpeedLimitIsRead() {
        logIn()
        // The fleet list's or a push's extras for one vehicle.
        val map = open(MapsActivity::class.java, "TYPE_MAP_DEVICE" to 3, "VEHICLE_ID_SELECT" to "7003")
        assertTrue(idleUntil { map.findViewById<View>(R.id.backNav)!!.visibility == View.VISIBLE })

        // onMapReady, type 3: the vehicle's last location (requestDataMobileLocationCache) ...
        var vehicle: DataMobileDeviceDetail? = null
        ViewModelProvider(map)[MapsViewModel::class.java].getDataMobileLocationCache(RequestDataMobileLocationCache(arrayListOf(7003)),
            object : DataMobileLocationCacheRepository.ListenerDataMobileLocation {
                override fun onResponseSuccessfulDataMobileLocation(response: ArrayList<DataMobileDeviceDetail>, coordinatePolyLine: ArrayList<LatLng>, distance: Long) { vehicle = response.firstOrNull() ?: DataMobileDeviceDetail() }
                override fun onResponseErrorDataMobileLocation(error: Int, message: String) { vehicle = DataMobileDeviceDetail() }
            })
        assertTrue(idleUntil { vehicle != null })
        assertEquals("PLN207", vehicle!!.vehPlate)

        // ... then the allowed-speed timer's request at that position (getUpdateAllowedSpeed).
        var road: RoadSpeedResponse? = null
        ViewModelProvider(map)[AllowedSpeedViewModel::class.java].getDataAllowedSpeed(
            LatLng(vehicle!!.latitude.toDouble(), vehicle!!.longitude.toDouble()),
            object : AllowedSpeedRepository.ListenerAllowedSpeed {
                override fun onResponseSuccessfulAllowedSpeed(response: RoadSpeedResponse) { road = response }
                override fun onResponseErrorAllowedSpeed(error: Int, message: String) { road = RoadSpeedResponse(-1, message) }
            })
        assertTrue(idleUntil { road != null })
        assertEquals(50, road!!.limit)
        assertEquals("Av. Oriental", road!!.loc)
    }

    @Test
    fun safeParkingIsSetWithTheEmailsToTell() {
        logIn()
        // The vehicle's card on the map opens safe parking; the map hears the answer (SafeParkingBroadcasterUseCase).
        open(MapsActivity::class.java, "TYPE_MAP_DEVICE" to 1)
        // MapsActivity.initSafeParkingActivity's extras.
        val parking = open(SafeParkingActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7002", "VEHICLE_PLATE_HST_SELECT" to "MXR915",
            "VEHICLE_NAME_HST_SELECT" to "7002", "SAFE_PARKING_ADDRESS" to "Parqueadero Modelia, Bogotá",
            "SAFE_PARKING_LATITUDE" to 4.6535, "SAFE_PARKING_LONGITUDE" to -74.1125)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("MXR915", parking.findViewById<TextView>(R.id.textPlate)!!.text.toString())

        parking.addEmail("jefe@melrevio.test")
        val accept = parking.findViewById<View>(R.id.btnAccept)!!
        assertTrue(accept.isEnabled)
        accept.performClick()

        assertTrue(parking.isFinishing)
        assertTrue(idleUntil { standInState().contains("\"Email\":\"jefe@melrevio.test") })
        assertTrue(standInState().contains("\"VehicleId\":7002"))
    }

    @Test
    fun theVehiclesLocationIsSharedForAnHour() {
        logIn()
        // MapsActivity.actionShareLocation's extras.
        val share = open(ShareLocationActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7001", "VEHICLE_PLATE_HST_SELECT" to "JKT482",
            "VEHICLE_NAME_HST_SELECT" to "7001")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(share.findViewById<TextView>(R.id.toTimeText)!!.text.matches(Regex("\\d\\d:\\d\\d:00")))

        share.addEmail("ventas@melrevio.test")
        share.findViewById<View>(R.id.btnAccept)!!.performClick()

        assertTrue(share.isFinishing)
        assertTrue(idleUntil { standInState().contains("ventas@melrevio.test") })
        assertTrue(standInState().contains("\"VEHIDs\":[7001]"))
    }

    @Test
    fun aConfirmedCommandIsSentToTheVehicle() {
        logIn()
        // MapsActivity.startActivityCommands' extras.
        val commands = open(CommandsActivity::class.java, "TYPE_START_COMMAND_ACTIVITY" to 0,
            "VEHICLE_PLATE_COMMANDS_ACTIVITY" to "JKT482", "VEHICLE_ID_COMMANDS_ACTIVITY" to "7001")
        val list = commands.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_available_commands)!!
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewItemCommand).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { commands.isFinishing })
        assertTrue(standInState().contains("\"cmdName\":\"Apagarmotor\""))
    }

    @Test
    fun sharingWithNoEmailIsRefused() {
        logIn()
        val share = open(ShareLocationActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7001", "VEHICLE_PLATE_HST_SELECT" to "JKT482")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        share.findViewById<View>(R.id.btnAccept)!!.performClick()

        assertEquals(share.getString(R.string.share_location_no_emails), toast())
        assertFalse(share.isFinishing)
    }
}
