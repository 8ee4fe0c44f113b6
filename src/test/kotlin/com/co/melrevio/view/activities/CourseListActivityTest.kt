/*
 * Logs in, then opens CourseListActivity for vehicle 7001 (JKT482) and waits until exactly two
 * journeys are listed. The first test taps the second journey and checks the intent for
 * MapsCourseActivity. It then builds that screen and plays the replay until the view model reports
 * it stopped on the last marker. The second test pulls to refresh and checks that the list empties
 * at once and then fills with the same two journeys. Both tests use idleUntil for the asynchronous
 * loads and read state from the screens' view models.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.co.melrevio.R
import com.co.melrevio.model.roomdao.JourneyByMobileID
import com.co.melrevio.viewModel.CourseListViewModel
import com.co.melrevio.viewModel.MapsCourseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Journeys of a vehicle (the map's vehicle action "journeys") and their replay, on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class CourseListActivityTest {

    /** The intent MapsActivity.startActivityJourney gives for the stand-in's truck JKT482 (two journeys today). */
    private fun journeysOfTheTruck(): CourseListActivity {
        // Only the vehicle id and plate are given; the screen loads the journeys from these.
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseListActivity::class.java)
            .putExtra("VEHICLE_ID_SELECT", "7001")
            .putExtra("VEHICLE_PLATE_HST_SELECT", "JKT482")
        // setup runs create, start and resume, so loading has begun when this returns.
        return Robolectric.buildActivity(CourseListActivity::class.java, intent).setup().get()
    }

    @Test
    fun todaysJourneysAreListedAndOneIsReplayedToItsEnd() {
        logInOnTheStandIn()
        val activity = journeysOfTheTruck()
        val list = activity.findViewById<RecyclerView>(R.id.listCourse)
        // Waits for exactly two rows; any other count fails after the timeout.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })

        // Row 1 is the second journey.
        list.rowAt(1).performClick()
        val replay = shadowOf(activity).nextStartedActivity
        assertEquals(MapsCourseActivity::class.java.name, replay.component?.className)
        val journey = replay.getParcelableExtra<JourneyByMobileID>("JourneyByMobileID")!!
        // The journey passed on must be the view model's element at the same index, matched by
        // rhwDateOn.
        assertEquals(ViewModelProvider(activity)[CourseListViewModel::class.java].journeysData[1].rhwDateOn, journey.rhwDateOn)
        // The name is the 1-based position, so row 1 is named "2".
        assertEquals("2", replay.getStringExtra("NameCourse"))

        val map = Robolectric.buildActivity(MapsCourseActivity::class.java, replay).setup().get()
        val vm = ViewModelProvider(map)[MapsCourseViewModel::class.java]
        // At least two history points are needed before play can move the marker.
        assertTrue(idleUntil { vm.arrayDataHST.size > 1 })
        map.findViewById<View>(R.id.imgMapPlay).performClick()
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.imgMapPause).visibility)
        // Playback runs on the clock, so up to 60 seconds are allowed for it to stop.
        assertTrue(idleUntil(60) { vm.stopped })
        // It stops on the last point: with 10 points, marker 9.
        assertEquals(vm.arrayDataHST.size - 1, vm.mCurrentMarker.value)
        // Once stopped, the play button is shown again.
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.imgMapPlay).visibility)
    }

    @Test
    fun pullingTheListClearsItAndLoadsTheJourneysAgain() {
        logInOnTheStandIn()
        val activity = journeysOfTheTruck()
        val list = activity.findViewById<RecyclerView>(R.id.listCourse)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        list.rowAt(0)

        // The user's pull: SwipeRefreshLayout hands it to its listener.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // mListener is the private field that holds the refresh listener; calling it through
        // reflection does what a real pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh clears the list synchronously, before the reload arrives.
        assertEquals(0, list.adapter!!.itemCount)

        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        assertEquals(View.VISIBLE, list.visibility)
        // Two journeys, not four, so a reload replaces the data instead of appending to it.
        assertEquals(2, ViewModelProvider(activity)[CourseListViewModel::class.java].journeysData.size)
    }
}
