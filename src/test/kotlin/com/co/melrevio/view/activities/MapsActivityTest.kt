package com.co.melrevio.view.activities

import android.app.Activity
import android.app.TimePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Messenger
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.view.MainScreen
import com.co.melrevio.view.MainScreen.unfoldVehicle
import com.co.melrevio.viewModel.SafeParkingViewModel.SafeParkingStatus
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The map and the vehicle's actions, after a log-in on the stand-in back end. Google's renderer never
 * loads under Robolectric: MapRendererStandIn hands the screen its map through onMapReady, as the renderer does.
 */
@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {

    /**
     * The host's part: a bound service answers. Firebase sessions binds its lifecycle service, which
     * Robolectric would connect with no binder (its client then fails on a background thread).
     */
    @Before
    fun bindServices() {
        // Binding that service name now connects with a Messenger binder on the main looper,
        // instead of with no binder.
        shadowOf(AppSpace.instanceApp).setComponentNameAndServiceForBindService(
            ComponentName(AppSpace.instanceApp, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder)
    }

    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(AppSpace.instanceApp, type)
        // Int and Double extras keep their type, and anything else is put as a string.
        // "TYPE_MAP_DEVICE" to 1 is an int extra, and "7001" is read with getStringExtra.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else if (v is Double) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** What the stand-in back end holds (its /_stub/state page): the requests' answers reach no screen here. */
    private fun standInState(): String = runBlocking(Dispatchers.IO) {
        // Spaces are stripped, so the contains checks match however the JSON is spaced:
        // "VehicleId": 7002 reads as "VehicleId":7002.
        java.net.URL("https://stand-in.local/_stub/state").readText().replace(" ", "")
    }

    /**
     * The toast's texts joined by spaces, or null when no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") }

    /** Types an e-mail on FragmentUserEmails and adds it to the list. */
    private fun Activity.addEmail(email: String) {
        findViewById<TextView>(R.id.emailText)!!.text = email
        // Lets whatever the text change triggers run before the add button reads the field.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(R.id.addEmail)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFleetComesOnTheMap() {
        logInOnTheStandIn()

        // The dashboard's "all vehicles" (JumpToMapUseCase.jumpToMapAllDevices' extras); the renderer hands the map over.
        val map = open(MapsActivity::class.java, "TYPE_MAP_DEVICE" to 1)
        // onMapReady is called by hand, since nothing else would call it here.
        map.onMapReady(MapRendererStandIn().map())

        assertTrue(idleUntil { map.dataListDevicesFilter.isNotEmpty() })
        // The cluster manager holds one item per vehicle, titled by plate. A set is compared, so
        // order does not matter.
        assertEquals(setOf("JKT482", "MXR915", "PLN207"), map.clusterManager.algorithm.items.map { it.title }.toSet())
        assertFalse(map.isFinishing)
    }

    /** Taps the location icon of [plate]'s unfolded row in [fleet]; the map starts once the vehicle's icon is fetched, and the renderer hands it its map. */
    private fun mapOfVehicleInTheFleetList(fleet: String, plate: String): MapsActivity {
        val row = MainScreen.open().unfoldVehicle(fleet, plate)
        // row is called at tap time, so the current view of the unfolded row is used.
        row().findViewById<View>(R.id.imgLocation).performClick()
        val started = shadowOf(AppSpace.instanceApp)
        // The map is started from the application, not from an activity, so the application's
        // started intents are read.
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        val intent = started.nextStartedActivity
        assertEquals(MapsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get().also { it.onMapReady(MapRendererStandIn().map()) }
    }

    @Test
    fun aVehicleTappedInTheFleetListComesOnItsMapAndStays() {
        val map = mapOfVehicleInTheFleetList("Flota Medellín", "PLN207")

        // The vehicle's last position (stubs/backend/data.json) comes, and the screen refreshes it every five
        // seconds, its countdown on the card.
        assertTrue(idleUntil { map.findViewById<TextView>(R.id.textOdometer).text.toString() == "50" })
        assertEquals(LatLng(6.2676, -75.5658), map.markerDevice.position)
        assertEquals("PLN207", map.markerDevice.title)
        // The countdown goes down to 0, starts again from 5 with the next refresh, and goes on.
        fun timer() = map.findViewById<TextView>(R.id.textTimer).text.toString()
        // After reaching 1, the countdown can show 3 only once it has restarted from 5, which
        // proves a refresh happened.
        assertTrue(idleUntil(30) { timer() == "1" })
        assertTrue(idleUntil { timer() == "3" })
        // A refresh keeps the marker where the position puts it.
        assertEquals(LatLng(6.2676, -75.5658), map.markerDevice.position)
        assertEquals("PLN207", map.findViewById<TextView>(R.id.textPlate).text.toString())
        assertFalse(map.isFinishing)
        // PLN207 is of another company than the operator's: the map offers no safe parking.
        assertTrue(idleUntil {
            // Both conditions are waited for together, since the status and the button's
            // visibility can change at different moments.
            map.mapsViewModel.mSafeParkingStatus.value == SafeParkingStatus.SERVICE_DISABLED_FOR_CURRENT_USER &&
                map.findViewById<View>(R.id.actionSafeParking).visibility == View.GONE
        })
    }

    @Test
    fun safeParkingIsSetWithTheEmailsToTell() {
        // MXR915 is of the operator's company: the map's menu offers its safe parking, which opens on its position.
        val map = mapOfVehicleInTheFleetList("Flota Bogotá", "MXR915")
        assertTrue(idleUntil { map.mapsViewModel.mSafeParkingStatus.value == SafeParkingStatus.AVAILABLE_AND_NOT_ENABLED })
        // The safe parking action sits in the floating menu, which is opened first.
        map.findViewById<View>(R.id.btn_menu_floating).performClick()
        map.findViewById<View>(R.id.actionSafeParking).performClick()
        val intent = shadowOf(map).nextStartedActivity
        assertEquals(SafeParkingActivity::class.java.name, intent.component?.className)
        val parking = Robolectric.buildActivity(SafeParkingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("MXR915", parking.findViewById<TextView>(R.id.textPlate)!!.text.toString())

        parking.addEmail("jefe@melrevio.test")
        val accept = parking.findViewById<View>(R.id.btnAccept)!!
        // With one e-mail added, accept is enabled.
        assertTrue(accept.isEnabled)
        accept.performClick()

        // The screen closes at once. The request reaching the back end is waited for after it.
        assertTrue(parking.isFinishing)
        assertTrue(idleUntil { standInState().contains("\"Email\":\"jefe@melrevio.test") })
        // The request carries MXR915's vehicle id, 7002.
        assertTrue(standInState().contains("\"VehicleId\":7002"))
    }

    @Test
    fun theVehiclesLocationIsSharedForAnHour() {
        logInOnTheStandIn()
        // MapsActivity.actionShareLocation's extras.
        val share = open(ShareLocationActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7001", "VEHICLE_PLATE_HST_SELECT" to "JKT482",
            "VEHICLE_NAME_HST_SELECT" to "7001")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The end time is shown as two digits, colon, two digits, with the seconds always 00.
        assertTrue(share.findViewById<TextView>(R.id.toTimeText)!!.text.matches(Regex("\\d\\d:\\d\\d:00")))

        share.addEmail("ventas@melrevio.test")
        share.findViewById<View>(R.id.btnAccept)!!.performClick()

        assertTrue(share.isFinishing)
        assertTrue(idleUntil { standInState().contains("ventas@melrevio.test") })
        // VEHIDs lists exactly the one shared vehicle.
        assertTrue(standInState().contains("\"VEHIDs\":[7001]"))
    }

    @Test
    fun aConfirmedCommandIsSentToTheVehicle() {
        logInOnTheStandIn()
        // MapsActivity.startActivityCommands' extras.
        val commands = open(CommandsActivity::class.java, "TYPE_START_COMMAND_ACTIVITY" to 0,
            "VEHICLE_PLATE_COMMANDS_ACTIVITY" to "JKT482", "VEHICLE_ID_COMMANDS_ACTIVITY" to "7001")
        val list = commands.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_available_commands)!!
        // Waits for the first row to be laid out too, since findViewHolderForAdapterPosition
        // returns null until it is.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewItemCommand).performClick()
        // The command is sent only once its confirmation dialog is accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { commands.isFinishing })
        assertTrue(standInState().contains("\"cmdName\":\"Apagarmotor\""))
    }

    @Test
    fun sharingWithNoEmailIsRefused() {
        logInOnTheStandIn()
        // The name extra is left out, and the screen still opens.
        val share = open(ShareLocationActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7001", "VEHICLE_PLATE_HST_SELECT" to "JKT482")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        share.findViewById<View>(R.id.btnAccept)!!.performClick()

        // The refusal is a toast, and the screen stays open.
        assertEquals(share.getString(R.string.share_location_no_emails), toast())
        assertFalse(share.isFinishing)
    }

    @Test
    fun sharingUntilBeforeTheStartIsRefused() {
        logInOnTheStandIn()
        val share = open(ShareLocationActivity::class.java, "VEHICLE_ID_HST_SELECT" to "7001", "VEHICLE_PLATE_HST_SELECT" to "JKT482")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        share.addEmail("ventas@melrevio.test")

        // The stand-in's clock reads about midday, so midnight of the same day is before the start.
        share.findViewById<View>(R.id.toTimeText)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Sets the end to 0:00.
        picker.updateTime(0, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        share.findViewById<View>(R.id.btnAccept)!!.performClick()

        assertEquals(share.getString(R.string.incorrrect_range_time), toast())
        assertFalse(share.isFinishing)
    }
}
