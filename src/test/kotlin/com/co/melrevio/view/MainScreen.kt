package com.co.melrevio.view

import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.co.melrevio.R
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.texts
import com.co.melrevio.view.adapters.AdapterExpandableListDevices
import com.co.melrevio.view.fragments.FragmentDevices
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The operator's way into the app, as LoginActivityTest goes: log in on the stand-in, open the main screen. */
object MainScreen {

    fun open(): MainSpaceActivity = openController().get()

    /**
     * setup() takes the activity through create, start and resume, using the intent
     * logInOnTheStandIn returns.
     */
    fun openController(): ActivityController<MainSpaceActivity> =
        Robolectric.buildActivity(MainSpaceActivity::class.java, logInOnTheStandIn()).setup()

    /** The first fragment of [type] shown anywhere under [manager]. */
    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        // Searches depth first: each fragment is checked before its children.
        for (f in manager.fragments) {
            // A fragment with no view is not shown, so it is skipped even when its type matches.
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    fun <T : Fragment> MainSpaceActivity.shown(type: Class<T>): T? = find(supportFragmentManager, type)

    fun MainSpaceActivity.fleetNames(): List<String> {
        val list = shown(FragmentDevices::class.java)!!.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        val adapter = list.expandableListAdapter
        // Every group is expected to be a DataMobileFleet; any other group fails the cast.
        return (0 until adapter.groupCount).map { (adapter.getGroup(it) as DataMobileFleet).name }
    }

    /** The bottom bar's Vehicles, until its fleets are listed. */
    fun MainSpaceActivity.openVehicles(): ExpandableListView {
        // Setting selectedItemId fires the bar's listeners, just as a tap would.
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mobiles
        // Fleets load asynchronously. Comparing with true covers the null returned while the
        // fragment is not yet shown.
        assertTrue(idleUntil { (shown(FragmentDevices::class.java)?.let { fleetNames().isNotEmpty() }) == true })
        return shown(FragmentDevices::class.java)!!.requireView().findViewById(R.id.expandableListView)
    }

    /**
     * Opens [fleet] in Vehicles and taps the data of its vehicle [plate], until its detail unfolds with its
     * sensor rows; gives the vehicle's row as the list draws it (each call draws it anew).
     */
    fun MainSpaceActivity.unfoldVehicle(fleet: String, plate: String): () -> View {
        val list = openVehicles()
        // The fleet must be listed; otherwise group is -1 and the calls below fail.
        val group = fleetNames().indexOf(fleet)
        list.performItemClick(null, group, list.expandableListAdapter.getGroupId(group))
        val adapter = list.expandableListAdapter
        // A vehicle is matched by plate. The children may appear only after the group expands and
        // loads.
        fun child() = (0 until adapter.getChildrenCount(group)).firstOrNull { (adapter.getChild(group, it) as DataMobileDevice).vehPlate == plate }
        assertTrue(idleUntil { child() != null })
        // With no convertView, each call inflates a fresh row, so it shows the adapter's current
        // state.
        fun row() = adapter.getChildView(group, child()!!, true, null, list)
        row().findViewById<View>(R.id.view_data_basic).performClick()
        // Waits for both the unfolded view and the adapter's detail for this plate, which arrives
        // asynchronously.
        assertTrue(idleUntil {
            row().findViewById<View>(R.id.view_data_deploy).visibility == View.VISIBLE &&
                (adapter as AdapterExpandableListDevices).dataMobileDeviceDetail.vehPlate == plate
        })
        // Returns the function rather than a view, because a row drawn earlier does not show later
        // data.
        return ::row
    }

    /** The sensor row of an unfolded vehicle's [row] that reads [text]. */
    fun sensorRow(row: View, text: String): View {
        val sensors = row.findViewById<ViewGroup>(R.id.device_sensors_container)
        // Labels are compared trimmed. first() throws if no sensor row reads the text.
        return (0 until sensors.childCount).map { sensors.getChildAt(it) }.first { texts(it).any { t -> t.trim() == text } }
    }

}
