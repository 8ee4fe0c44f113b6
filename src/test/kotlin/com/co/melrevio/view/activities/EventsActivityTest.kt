/*
 * Logs in, opens EventsActivity for plate JKT482, and waits until its events are grouped. The
 * first test checks the single speeding event. Its location button must start MapsActivity with
 * map type 6 and the event's emuID, and the second file in its evidence dialog must open
 * VideoExoPlayerActivity as a JPG. The second test confirms the clean dialog and expects the list
 * to end up with no groups.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.co.melrevio.R
import com.co.melrevio.model.roomdao.EventsUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Events of a vehicle (the map's vehicle action "events") and their evidence, on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class EventsActivityTest {

    @Test
    fun theTrucksEventIsListedOpensOnTheMapAndShowsItsEvidence() {
        val activity = trucksEvents()
        val list = activity.findViewById<ExpandableListView>(R.id.list_events)

        val events = list.expandableListAdapter
        // One group with one child: the single event of this vehicle.
        assertEquals(1, events.groupCount)
        assertEquals(1, events.getChildrenCount(0))
        val event = events.getChild(0, 0) as EventsUser
        assertEquals("JKT482", event.VEH_LCNS)
        // A null convertView makes the adapter build a new row, so its buttons can be clicked
        // without the list drawing it.
        val row = events.getChildView(0, 0, true, null, list)
        assertEquals("Exceso de velocidad", row.findViewById<TextView>(R.id.message_event).text.toString())

        row.findViewById<View>(R.id.btn_location).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, map.component?.className)
        // 6 is the map type this screen passes; the default 0 would fail.
        assertEquals(6, map.getIntExtra("TYPE_MAP_DEVICE", 0))
        assertEquals(event.emuID, map.getIntExtra("POINT_EVENT_USER_EMU_ID", 0))

        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btn_evidence).visibility)
        row.findViewById<View>(R.id.btn_evidence).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The first ListView found in the dialog's view tree holds the evidence file names.
        val files = listViews(ShadowDialog.getLatestDialog().window!!.decorView).first()
        assertEquals(listOf("Video 1", "Imagen 1"), (0 until files.adapter.count).map { files.adapter.getItem(it) })
        // Position 1 is "Imagen 1", so the viewer gets the image type and the photo's URL.
        files.performItemClick(null, 1, 1)
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(VideoExoPlayerActivity::class.java.name, viewer.component?.className)
        assertEquals("TYPE_JPG", viewer.getStringExtra("TYPE_VIDEO"))
        assertTrue(viewer.getStringExtra("URL_VIDEO")!!.endsWith("/foto_1.jpg"))
        // The vehicle id 7001 comes from the event, although the screen was opened with only the
        // plate.
        assertEquals("7001", viewer.getStringExtra("MOBILE_ID_CAM_SELECT"))
    }

    @Test
    fun cleaningTheEventsEmptiesTheList() {
        val activity = trucksEvents()
        val list = activity.findViewById<ExpandableListView>(R.id.list_events)

        activity.findViewById<View>(R.id.btn_clean_events).performClick()
        // A condition that never holds just runs the clock for one second, giving the dialog time
        // to appear.
        idleUntil(1) { false }
        // A different tag would find nothing, and the cast of null would throw.
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogFragmentDeleteEvents") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_clean).performClick()

        // The events that were listed are not grouped again from the last answer.
        idleUntil(2) { false }
        // Checked after two seconds of clock time for the deletion to go through.
        assertEquals(0, list.expandableListAdapter.groupCount)
    }

    /** EventsActivity opened with the intent MapsActivity.startActivityEvents gives for the stand-in's truck JKT482, once its events are listed. */
    private fun trucksEvents(): EventsActivity {
        // Logs in before the screen is built, so its first load has a session.
        logInOnTheStandIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), EventsActivity::class.java)
            .putExtra("VEHICLE_PLATE_HST_SELECT", "JKT482")
        val activity = Robolectric.buildActivity(EventsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ExpandableListView>(R.id.list_events)
        // Returns only once at least one group exists, so the tests can read the adapter directly.
        assertTrue(idleUntil { (list.expandableListAdapter?.groupCount ?: 0) > 0 })
        return activity
    }
}
