/*
 * Robolectric tests that open the main screen, tap its views and check what it shows, what it
 * writes to the Room tables behind AppSpace and which screens it asks to start. Clicks return
 * before loads and database writes finish, so each result is waited for with idleUntil, and Room
 * is read with runBlocking on Dispatchers.IO. Under Robolectric a started activity is only
 * recorded in the activity's shadow. The search and filter tests therefore take that intent and
 * build the next screen themselves with Robolectric.buildActivity. The expected counts, plates and
 * fleet names are fixed by the data the app receives.
 */
package com.co.melrevio.view.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.view.MainScreen
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.MainScreen.fleetNames
import com.co.melrevio.view.MainScreen.openVehicles
import com.co.melrevio.view.MainScreen.shown
import com.co.melrevio.view.activities.FilterActivity
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.rowAt
import com.co.melrevio.view.activities.SearchActivity
import com.co.melrevio.view.activities.ToppflyHomeActivity
import com.co.melrevio.view.adapters.AdapterDashboardStates
import com.co.melrevio.view.adapters.AdapterExpandableListDevices
import com.co.melrevio.model.entities.DataMobileFleet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's home, fleet list, search, filters and BLE shortcut, on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * A new AppSpace is built on each call; the tests only use it to reach its DAOs.
     */
    private fun db() = AppSpace(AppSpace.instanceApp)

    /**
     * Tapping the ignition-on row of the dashboard has to open the devices fragment and store a
     * filter that narrows the fleet list.
     */
    @Test
    fun theDashboardCountsVehiclesByStatusAndATapOpensThem() {
        val main = MainScreen.open()

        // The safe calls let the check run while the view or its text is not there yet; the fleet
        // count on the next line is read without waiting, so it must already read 2 once the
        // device count shows 3.
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.txt_num_devices)?.text?.toString() == "3" })
        assertEquals("2", main.findViewById<TextView>(R.id.txt_num_fleet).text.toString())
        val states = main.findViewById<RecyclerView>(R.id.recycler_dashboard_states)
        val rows = (states.adapter as AdapterDashboardStates).values
        // If no row is named IGNON, indexOfFirst gives -1 and the next line throws instead of
        // failing an assertion.
        val ignitionOn = rows.indexOfFirst { it.name == "IGNON" }
        assertEquals("1", rows[ignitionOn].value)

        // The list's height fits its rows on a device; here its rows are laid out as they come.
        states.rowAt(ignitionOn).performClick()

        assertTrue(idleUntil { main.shown(FragmentDevices::class.java) != null })
        // single() fails unless exactly one filter preference row exists, so the tap stores
        // exactly one filter, with enables set.
        assertTrue(runBlocking(Dispatchers.IO) { db().dataFilterPrefDao().getAll()!!.single().enables })
        assertTrue(idleUntil { main.fleetNames() == listOf("Flota Bogotá") })
    }

    @Test
    fun theVehicleListShowsEveryFleetExpandsAndSorts() {
        val main = MainScreen.open()
        val list = main.openVehicles()

        // Compared as sets because this test does not fix the order before a sort.
        assertEquals(setOf("Flota Bogotá", "Flota Medellín"), main.fleetNames().toSet())
        val bogota = main.fleetNames().indexOf("Flota Bogotá")
        // performItemClick takes a flat list position, which equals the group index here only
        // because no group is expanded yet.
        list.performItemClick(null, bogota, list.expandableListAdapter.getGroupId(bogota))
        // The index is looked up again on each poll rather than reusing bogota, so the check holds
        // even if the groups are reordered meanwhile.
        assertTrue(idleUntil { list.expandableListAdapter.getChildrenCount(main.fleetNames().indexOf("Flota Bogotá")) == 2 })
        val group = main.fleetNames().indexOf("Flota Bogotá")
        val plates = (0 until 2).map { (list.expandableListAdapter.getChild(group, it) as com.co.melrevio.model.roomdao.DataMobileDevice).vehPlate }
        assertEquals(setOf("JKT482", "MXR915"), plates.toSet())

        // The first tap gives ascending order by name, Bogotá before Medellín; the second tap
        // turns it to descending.
        main.findViewById<View>(R.id.btnSortAlphabetic).performClick()
        assertTrue(idleUntil { main.fleetNames() == listOf("Flota Bogotá", "Flota Medellín") })
        main.findViewById<View>(R.id.btnSortAlphabetic).performClick()
        assertTrue(idleUntil { main.fleetNames() == listOf("Flota Medellín", "Flota Bogotá") })
    }

    /**
     * The search icon is tapped on the vehicles list, so that list is opened first; setup then
     * takes SearchActivity through create, start and resume.
     */
    private fun openSearch(main: MainSpaceActivity): SearchActivity {
        main.openVehicles()
        main.findViewById<View>(R.id.searchIcon).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only activities started after this one.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSearchFindsTheVehicleAndIsRemembered() {
        val search = openSearch(MainScreen.open())

        search.findViewById<TextView>(R.id.edit_search).text = "JKT"
        search.findViewById<View>(R.id.click_search).performClick()

        val list = search.findViewById<ExpandableListView>(R.id.expandableDevicesListView)
        assertTrue(idleUntil { list.visibility == View.VISIBLE && list.expandableListAdapter?.groupCount == 1 })
        assertEquals("Flota Bogotá", (list.expandableListAdapter.getGroup(0) as DataMobileFleet).name)
        // Polled because the recent search may be written after the results appear; any stored
        // entry equal to JKT passes.
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { db().DataRecentSearchDao().getAll() }.any { it.search == "JKT" } })
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        val search = openSearch(MainScreen.open())

        search.findViewById<TextView>(R.id.edit_search).text = "ZZZ999"
        search.findViewById<View>(R.id.click_search).performClick()

        assertTrue(idleUntil { search.findViewById<View>(R.id.empty_fleets_msg_no_data).visibility == View.VISIBLE })
        assertTrue(search.findViewById<TextView>(R.id.msg_without_result).text.contains("ZZZ999"))
        // Read without waiting, so the list must already be GONE once the panel is visible.
        assertEquals(View.GONE, search.findViewById<View>(R.id.expandableDevicesListView).visibility)
    }

    @Test
    fun theFilterKeepsTheVehiclesWithTheSensor() {
        // The controller, not the activity, is kept so the test can pause and resume the main
        // screen around the filters screen.
        val screen = MainScreen.openController()
        val main = screen.get()
        main.openVehicles()
        main.findViewById<View>(R.id.btnFilters).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The filters' screen covers the main one, as on a device, until it finishes.
        screen.pause()
        assertEquals(FilterActivity::class.java.name, intent.component?.className)
        val filters = Robolectric.buildActivity(FilterActivity::class.java, intent).setup().get()
        // The condition never holds and the result is dropped, so this call only idles for
        // idleUntil's count of 3 while the filters screen loads.
        idleUntil(3) { false }
        // The Bluetooth devices' filter is off, and its row is there to turn it on.
        assertEquals(View.VISIBLE, filters.findViewById<View>(R.id.click_bluetooth_devices).visibility)

        val sensors = filters.findViewById<android.widget.ListView>(R.id.listViewSensors)
        val temperature = (0 until sensors.adapter.count).first {
            (sensors.adapter.getItem(it) as com.co.melrevio.model.entities.SensorViewDetails).name == "TEMP"
        }
        // The click goes to the view the adapter returns for that position, which is not attached
        // to the ListView, so it relies on the row's own click handler.
        sensors.adapter.getView(temperature, null, sensors).performClick()
        filters.findViewById<View>(R.id.btnApplyFilters).performClick()

        assertTrue(idleUntil { filters.isFinishing })
        assertEquals(49, shadowOf(filters).resultCode)
        assertTrue(runBlocking(Dispatchers.IO) { db().dataFilterPrefDao().getAll()!!.single().temp })
        // The fleet list is expected to narrow only after the main screen resumes.
        screen.resume()
        assertTrue(idleUntil { main.fleetNames() == listOf("Flota Bogotá") })
    }

    @Test
    fun theBleShortcutHandsOnToTheDeviceHomeScreen() {
        // Both rows are inserted before the main screen is opened.
        runBlocking(Dispatchers.IO) {
            db().bleDeviceDao().insertAll(BLEDevice(type = "TOPPFLY", vehicleID = "7002", connectionStatus = 1))
            db().dataMobileDeviceDetailDao().insertAll(DataMobileDeviceDetail().apply {
                vehId = "7002"
                vehPlate = "MXR915"
                configToppfly = """{"TOPPFLY":{"MAC":"00:11:22:33:44:55","NAME":"Relay","PASSWORD":"1234"}}"""
            })
        }
        val main = MainScreen.open()

        val shortcut = main.findViewById<View>(R.id.imgBleDevicesShortcut)
        assertTrue(idleUntil { shortcut.visibility == View.VISIBLE })
        shortcut.performClick()

        val started = shadowOf(main)
        // peek leaves the intent in the queue, so the next line can still take it with
        // nextStartedActivity.
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        val intent: Intent = started.nextStartedActivity
        assertEquals(ToppflyHomeActivity::class.java.name, intent.component?.className)
        assertEquals("7002", intent.getStringExtra("VEHICLE_ID_SELECT"))
        assertEquals("MXR915", intent.getStringExtra("VEHICLE_PLATE"))
    }
}
