/*
 * Exercises the driver's logistics screens under Robolectric: each test logs a driver in, builds
 * MainNavigationDriverActivity, and then waits with idleUntil on RecyclerView counts, the shown
 * fragment, dialogs or toasts while checking what reached AppSpace's DAOs and ManagerPreferences.
 * The helpers chain: driverHomeScreen keeps the ActivityController for the tests that recreate the
 * activity, driverHome takes its activity, and openTravel and openDateFilter both first wait for
 * the two travels to load, so later steps don't race the first fetch.
 */
package com.co.melrevio.view.activities.editrack

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.count
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.rowAt
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.shown
import com.co.melrevio.view.activities.texts
import com.co.melrevio.view.activities.editrack.driver.MainNavigationDriverActivity
import com.co.melrevio.view.fragments.editrack.alerts.FragmentAlerts
import com.co.melrevio.view.fragments.editrack.appointments.FragmentAppointments
import com.co.melrevio.view.fragments.editrack.profile.FragmentProfile
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.storedUsers
import android.content.DialogInterface
import androidx.navigation.Navigation
import com.co.melrevio.view.fragments.editrack.travels.FragmentTravelsPointsMap
import com.co.melrevio.view.fragments.editrack.travels.driver.FragmentDriverTravels
import com.co.melrevio.view.fragments.editrack.travels.driver.FragmentTravelsDetailPoints
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.usecases.ManagerPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The driver's logistics screens, after a login of conductor@melrevio.test on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class DriverTravelsTest {
    /**
     * The login must finish before the activity is built, since the home screen reads the
     * logged-in driver.
     */
    private fun driverHomeScreen(user: String = "conductor@melrevio.test"): ActivityController<MainNavigationDriverActivity> {
        logInOnTheStandIn(user, "Conductor.2024")
        return Robolectric.buildActivity(MainNavigationDriverActivity::class.java).setup()
    }

    /**
     * For tests that never recreate the activity.
     */
    private fun driverHome(user: String = "conductor@melrevio.test"): MainNavigationDriverActivity = driverHomeScreen(user).get()

    /** The appointments tab with its 4 appointments, then its date filter, until the filter dialog shows; gives the list. */
    private fun MainNavigationDriverActivity.openDateFilter(): RecyclerView {
        // The travels tab must have loaded before switching tabs.
        assertTrue(idleUntil { travels().count() == 2 })
        // Setting selectedItemId navigates as a tap on that tab would.
        findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.navigation_appointments
        assertTrue(idleUntil { shown() is FragmentAppointments })
        val list = findViewById<RecyclerView>(R.id.rcvAppointments)
        assertTrue(idleUntil { list.count() == 4 })
        findViewById<View>(R.id.rlyMyDates).performClick()
        // The dialog is the latest one shown and must be showing, not just created.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return list
    }

    /**
     * Looked up on every call, so it follows fragment changes and recreation.
     */
    private fun MainNavigationDriverActivity.travels(): RecyclerView = findViewById(R.id.ListTravels)

    private fun MainNavigationDriverActivity.openTravel(code: String): FragmentTravelsDetailPoints {
        assertTrue(idleUntil { travels().count() == 2 })
        // single fails if no row or both rows hold the code, so the tapped row is unambiguous.
        val row = (0 until 2).map { travels().rowAt(it) }.single { code in texts(it) }
        row.findViewById<View>(R.id.textNumber).performClick()
        assertTrue(idleUntil { shown() is FragmentTravelsDetailPoints })
        return shown() as FragmentTravelsDetailPoints
    }

    @Test
    fun theDriverSeesHisTravels() {
        val home = driverHome()

        assertTrue(home.shown() is FragmentDriverTravels)
        assertTrue(idleUntil { home.travels().count() == 2 })
        // A new AppSpace on the instance app reaches the same stored data the screens wrote.
        val stored = runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).travelsInfoDao().getAll() }
        // Compared as a set, since the stored order is not fixed.
        assertEquals(setOf("VJ-9001", "VJ-9002"), stored.map { it.code }.toSet())
        // The first row may be either travel, for the same reason.
        assertTrue(texts(home.travels().rowAt(0)).any { it == "VJ-9001" || it == "VJ-9002" })
    }

    @Test
    fun aDriverWithoutTravelsIsToldSo() {
        // This driver account has no travels assigned.
        val home = driverHome("conductor2@melrevio.test")

        // The message is found among the texts of the latest toast's view.
        assertTrue(idleUntil { ShadowToast.getLatestToast()?.view?.let { "No tiene viajes asignados" in texts(it) } == true })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.empty_travels_msg).visibility)
        // The list's refresh layout is hidden while the empty message shows.
        assertEquals(View.GONE, home.findViewById<View>(R.id.refreshLayout).visibility)
    }

    @Test
    fun aTravelShowsItsPointsFuelAndTrailer() {
        val home = driverHome()
        home.openTravel("VJ-9001")

        val points = home.findViewById<RecyclerView>(R.id.listPoints)
        // VJ-9001 has three points.
        assertTrue(idleUntil { points.count() == 3 })
        // The rows are bound in coroutines (each point's status is read from the database).
        assertTrue(idleUntil {
            (0 until 3).flatMap { texts(points.rowAt(it)) }.containsAll(listOf("Bodega Central", "EDS Autopista Norte", "Cliente Norte"))
        })
        // The fuel station is one of the travel's points, shown again on its own.
        assertTrue(idleUntil { home.findViewById<TextView>(R.id.textEDS).text.toString() == "EDS Autopista Norte" })
        assertEquals("VJ-9001", home.findViewById<TextView>(R.id.textCode).text.toString())
        // Polled, since the trailer's plate is filled in after the code.
        assertTrue(idleUntil { home.findViewById<TextView>(R.id.textPlateTrailer).text.toString() == "R44113" })
    }

    @Test
    fun theTravelOpensOnTheMap() {
        val home = driverHome()
        home.openTravel("VJ-9001")

        home.findViewById<View>(R.id.viewPointsMap).performClick()

        assertTrue(idleUntil { home.shown() is FragmentTravelsPointsMap })
        val screen = home.shown() as FragmentTravelsPointsMap
        // The map receives the chosen travel's id.
        assertEquals("VJ-9001", screen.idTravel)
        val fake = FakeGoogleMap()
        // Called by the test with the fake's map, as the platform would once the map is ready.
        screen.onMapReady(fake.map)
        // The travel comes twice (the detail screen's, still held by the activity's view model, then the map's own
        // read): each time its three points become markers and its route's zone (GetZones) a polygon.
        assertTrue(idleUntil { fake.calls.count { it == "addPolygon" } == 2 })
        // Two loads of three points can add six markers; compared as a set, only the three names
        // matter.
        assertEquals(setOf("Bodega Central", "EDS Autopista Norte", "Cliente Norte"), fake.markers.toSet())
    }

    /**
     * onMapReady is never called here, so the back button is used while the map is still not
     * ready.
     */
    @Test
    fun theTravelsMapIsLeftBeforeItIsReady() {
        val home = driverHome()
        home.openTravel("VJ-9001")
        home.findViewById<View>(R.id.viewPointsMap).performClick()
        assertTrue(idleUntil { home.shown() is FragmentTravelsPointsMap })

        home.shown()!!.requireView().findViewById<View>(R.id.img_back).performClick()

        // Back from the map returns to the travel's detail.
        assertTrue(idleUntil { home.shown() is FragmentTravelsDetailPoints })
    }

    @Test
    fun appointmentsAreFilteredByDate() {
        val home = driverHome()
        val list = home.openDateFilter()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.rlyToday).performClick()
        dialog.findViewById<View>(R.id.btnSave).performClick()

        // The first ten characters of the current date-time with slashes turned into dashes,
        // compared as a prefix of each appointment's d field.
        val today = DateUtils.getCurrentDateTime().substring(0, 10).replace("/", "-")
        val stored = runBlocking(Dispatchers.IO) {
            AppSpace(AppSpace.instanceApp).travelsAppointmensDao().getByTypes(listOf("cargue", "descargue"))
        }
        // The expected row count comes from the stored appointments of both types dated today.
        val expected = stored.count { it.d.startsWith(today) }
        // Between one and three, so the filtered list differs from the four shown before
        // filtering.
        assertTrue(expected in 1..3)
        // The label leaves its default once the filter is applied, before the rows are counted.
        assertTrue(idleUntil { home.findViewById<TextView>(R.id.txtMyDates).text.toString() != "Últimas 30 citas" })
        assertTrue(idleUntil { list.count() == expected })
    }

    @Test
    fun theDatePickerIsShownAgainWhenTheScreenTurns() {
        val screen = driverHomeScreen()
        screen.get().openDateFilter()
        // A custom range, then its start date, opens a date picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rlyCustom).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtDateFrom).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog })

        // Recreating the activity, as a screen rotation does.
        screen.recreate()

        // After recreation a DatePickerDialog is again the latest dialog and showing.
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true })
    }

    @Test
    fun anSosIsSentAndListedInTheAlerts() {
        val app = RuntimeEnvironment.getApplication()
        // Without the location permissions, location reads throw the SecurityException that
        // GPSTracker catches and turns into an unchanged, here null, result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 4.6990; longitude = -74.0440; time = System.currentTimeMillis() }
        // A GPS last known fix dated now, so a read of the last known location returns it.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val home = driverHome()
        assertTrue(idleUntil { home.travels().count() == 2 })
        val nav = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
        nav.selectedItemId = R.id.navigation_alerts
        assertTrue(idleUntil { home.shown() is FragmentAlerts })

        home.shown()!!.requireView().findViewById<View>(R.id.img_sos).performClick()

        // Checked without waiting: the toast is shown by the click itself.
        assertEquals("SOS Enviado.", ShadowToast.getTextOfLatestToast())
        assertTrue(idleUntil {
            // The SOS is stored as a notification of user 1002, polled on the IO dispatcher until
            // it appears.
            runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).notificationDataDao().getAllByUserId(1002) }
                .any { it.message == "Evento enviado - Boton de panico" }
        })
        // SendLocation answered (its success stores the day of the last report).
        assertTrue(idleUntil { !ManagerPreferences().getString(app, "LAST_DATE_OF_REPORT", "").isNullOrEmpty() })
        // Leaving the alerts tab and coming back rebuilds the alerts fragment, which reads the
        // list again.
        nav.selectedItemId = R.id.navigation_travels
        assertTrue(idleUntil { home.shown() is FragmentDriverTravels })
        nav.selectedItemId = R.id.navigation_alerts
        // The list then holds the one SOS.
        assertTrue(idleUntil {
            (home.shown() as? FragmentAlerts)?.view?.findViewById<RecyclerView>(R.id.rcvNotifications)?.count() == 1
        })
    }

    @Test
    fun theProfileShowsTheTravelsHseqIndicatorsAndLogsOut() {
        val home = driverHome()
        assertTrue(idleUntil { home.travels().count() == 2 })
        // As the reminder dialog's button does.
        Navigation.findNavController(home, R.id.nav_host_fragment_activity_main_navigation_driver).navigate(R.id.action_global_navigation_profile)
        assertTrue(idleUntil { home.shown() is FragmentProfile })

        // The active travel VJ-9001 (started 3.2 hours ago): GetHSEQTravelID answers from its vehicle's track.
        assertTrue(idleUntil { home.findViewById<TextView>(R.id.textTurns).text.toString() == "03:12" })
        assertEquals("Caracas - Autopista Norte", home.findViewById<TextView>(R.id.textTitleTravel).text.toString())
        // Any distance with one decimal followed by km.
        assertTrue(Regex("[0-9]+\\.[0-9] km").matches(home.findViewById<TextView>(R.id.textDistance).text))
        // The travel id used for the indicators is stored under HSEQ_TRAVEL_ID.
        assertEquals(9001, ManagerPreferences().getInt(home, "HSEQ_TRAVEL_ID", 0))

        home.findViewById<View>(R.id.btnCloseSession).performClick()
        // Logging out asks first through an alert dialog.
        assertTrue(idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        // The login screen is started from the application, not from the home activity.
        assertEquals(LoginActivity::class.java.name, started.nextStartedActivity.component?.className)
        // The stored users are cleared after the login screen is started.
        assertTrue(idleUntil { storedUsers().isEmpty() })
    }
}
