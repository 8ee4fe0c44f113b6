package com.co.melrevio.view.activities.editrack

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.count
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.rowAt
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.shown
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.texts
import com.co.melrevio.view.activities.editrack.adminsup.MainNavigationAdminSupervisorActivity
import com.co.melrevio.view.fragments.editrack.travels.adminsup.FragmentAdminSupervisorTravels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The supervisor's travels (permission 290), after a login of supervisor@melrevio.test on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdminSupervisorTravelsTest {

    private fun supervisorHome(): MainNavigationAdminSupervisorActivity {
        logInOnTheStandIn("supervisor@melrevio.test", "Supervisor.2024")
        return Robolectric.buildActivity(MainNavigationAdminSupervisorActivity::class.java).setup().get()
    }

    @Test
    fun theSupervisorSeesEveryTravelAndFiltersThem() {
        val home = supervisorHome()
        val list = home.findViewById<RecyclerView>(R.id.ListTravels)

        assertTrue(home.shown() is FragmentAdminSupervisorTravels)
        assertTrue(idleUntil { list.count() == 2 })
        // The rows are bound in coroutines.
        assertTrue(idleUntil { texts(list.rowAt(0)).any { it == "VJ-9001" || it == "VJ-9002" } })

        home.findViewById<EditText>(R.id.editSearch).setText("Refrigerados del Sur")
        assertTrue(idleUntil { home.findViewById<View>(R.id.empty_travels_msg).visibility == View.VISIBLE })
        assertEquals(View.GONE, home.findViewById<View>(R.id.refreshLayout).visibility)
    }
}
