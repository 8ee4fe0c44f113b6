package com.co.melrevio.view.activities.editrack

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.count
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.rowAt
import com.co.melrevio.view.activities.editrack.EditrackTestSupport.shown
import com.co.melrevio.view.activities.texts
import com.co.melrevio.view.activities.editrack.adminsup.MainNavigationAdminSupervisorActivity
import com.co.melrevio.view.fragments.editrack.travels.adminsup.FragmentAdminSupervisorTravels
import com.co.melrevio.view.fragments.editrack.travels.adminsup.FragmentTravelDetails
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
        // The intent the login returns is not used: the supervisor's home is built directly below,
        // with no intent of its own.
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

        // A company name that, as the assertions below expect, matches none of the travels, so the
        // list is replaced by the empty message.
        home.findViewById<EditText>(R.id.editSearch).setText("Refrigerados del Sur")
        assertTrue(idleUntil { home.findViewById<View>(R.id.empty_travels_msg).visibility == View.VISIBLE })
        // The refresh layout holding the list is gone, not just empty, while that message shows.
        assertEquals(View.GONE, home.findViewById<View>(R.id.refreshLayout).visibility)
    }

    @Test
    fun aTravelOpensOnItsDetail() {
        val home = supervisorHome()
        val list = home.findViewById<RecyclerView>(R.id.ListTravels)
        assertTrue(idleUntil { list.count() == 2 })
        // The rows are bound in coroutines, as in the test above.
        assertTrue(idleUntil { (0 until 2).any { "VJ-9001" in texts(list.rowAt(it)) } })
        // single fails if neither row or both rows show VJ-9001, so the row order may change
        // without breaking the test.
        val row = (0 until 2).map { list.rowAt(it) }.single { "VJ-9001" in texts(it) }
        // The rows are bound in coroutines: their click listeners come after the travel's status is read.
        val points = row.findViewById<View>(R.id.txtNumPoints)
        assertTrue(idleUntil { points.hasOnClickListeners() })

        // The tap goes on the points count of the row, whose listener opens the travel's detail.
        points.performClick()

        assertTrue(idleUntil { home.shown() is FragmentTravelDetails })
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        assertTrue(idleUntil { text(R.id.txtCode) == "VJ-9001" })
        assertEquals("Caracas - Autopista Norte", text(R.id.txtTitle))
        assertEquals("Salida programada", text(R.id.txtDateDesc))
        assertTrue(idleUntil { text(R.id.txtPlateMobile) == "JKT482" && text(R.id.txtPlateTrailer) == "R44113" })
        assertTrue(idleUntil { "Carlos Conductor" in texts(home.findViewById<LinearLayout>(R.id.linearDrivers)) })
        assertEquals("N/A", text(R.id.txtStatus)) // OperationStatusID 1 (pending): no named status
    }
}
