package com.co.melrevio.view

import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.co.melrevio.R
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.fragments.FragmentDevices
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The operator's way into the app, as LoginActivityTest goes: log in on the stand-in, open the main screen. */
object MainScreen {

    fun open(): MainSpaceActivity = openController().get()

    fun openController(): ActivityController<MainSpaceActivity> =
        Robolectric.buildActivity(MainSpaceActivity::class.java, logInOnTheStandIn()).setup()

    /** The first fragment of [type] shown anywhere under [manager]. */
    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (f in manager.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    fun <T : Fragment> MainSpaceActivity.shown(type: Class<T>): T? = find(supportFragmentManager, type)

    fun MainSpaceActivity.fleetNames(): List<String> {
        val list = shown(FragmentDevices::class.java)!!.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        val adapter = list.expandableListAdapter
        return (0 until adapter.groupCount).map { (adapter.getGroup(it) as DataMobileFleet).name }
    }

    /** The bottom bar's Vehicles, until its fleets are listed. */
    fun MainSpaceActivity.openVehicles(): ExpandableListView {
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mobiles
        assertTrue(idleUntil { (shown(FragmentDevices::class.java)?.let { fleetNames().isNotEmpty() }) == true })
        return shown(FragmentDevices::class.java)!!.requireView().findViewById(R.id.expandableListView)
    }

}
