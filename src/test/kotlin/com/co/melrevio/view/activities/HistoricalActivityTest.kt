/*
 * Logs in and opens HistoricalActivity for vehicle 7001 (JKT482), then waits for its points. The
 * first test opens a point on MapsActivity with map type 4 and the point's _ID. It then finds the
 * first point whose evidence button is visible and plays that point's first file. The second test
 * picks a custom one-day period in SelectPeriodDatesActivity and passes its result code 47 back to
 * the history screen by hand. It then checks that the empty answer switches the screen to the
 * plain filter box with the last-30-days label and stops the refresh spinner.
 */
package com.co.melrevio.view.activities

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.co.melrevio.R
import com.co.melrevio.viewModel.HistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Route history of a vehicle (the map's vehicle action "history") on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class HistoricalActivityTest {

    /** The intent MapsActivity.startActivityHistory gives for the stand-in's truck JKT482. */
    private fun historyOfTheTruck(): HistoricalActivity {
        // The id and the name extras are both "7001"; the plate is passed separately.
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoricalActivity::class.java)
            .putExtra("VEHICLE_ID_HST_SELECT", "7001")
            .putExtra("VEHICLE_PLATE_HST_SELECT", "JKT482")
            .putExtra("VEHICLE_NAME_HST_SELECT", "7001")
        return Robolectric.buildActivity(HistoricalActivity::class.java, intent).setup().get()
    }

    @Test
    fun todaysPointsAreListedAPointOpensTheMapAndItsEvidenceThePlayer() {
        logInOnTheStandIn()
        val activity = historyOfTheTruck()
        val list = activity.findViewById<RecyclerView>(R.id.list_historical)

        // Waits for any points at all; the exact count depends on the back end's data.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // With points listed, the empty message is GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_hst_msg).visibility)
        // Read once after loading; the indices used below refer to this list.
        val points = ViewModelProvider(activity)[HistoryViewModel::class.java].historyData

        list.rowAt(0).findViewById<View>(R.id.view_item_historical).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, map.component?.className)
        // 4 is the map type passed from history; the events screen passes 6.
        assertEquals(4, map.getIntExtra("TYPE_MAP_DEVICE", 0))
        // The map is told which point to show by its _ID, under the key VEHICLE_ID_SELECT.
        assertEquals(points[0]._ID, map.getStringExtra("VEHICLE_ID_SELECT"))

        // The point of the speeding event carries the camera's evidence.
        val withEvidence = points.indices.first { list.rowAt(it).findViewById<View>(R.id.btn_evidence).visibility == View.VISIBLE }
        list.rowAt(withEvidence).findViewById<View>(R.id.btn_evidence).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val files = listViews(ShadowDialog.getLatestDialog().window!!.decorView).first()
        assertEquals(listOf("Video 1", "Imagen 1"), (0 until files.adapter.count).map { files.adapter.getItem(it) })
        // Position 0 is "Video 1", so the player gets TYPE_MP4 and the clip's URL.
        files.performItemClick(null, 0, 0)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoExoPlayerActivity::class.java.name, player.component?.className)
        assertEquals("TYPE_MP4", player.getStringExtra("TYPE_VIDEO"))
        assertTrue(player.getStringExtra("URL_VIDEO")!!.endsWith("/clip_1.mp4"))
    }

    @Test
    fun aPeriodWithNoPointsIsShownAsAnEmptyList() {
        logInOnTheStandIn()
        val activity = historyOfTheTruck()
        // The first load must finish before the filter screen is opened.
        assertTrue(idleUntil { (activity.findViewById<RecyclerView>(R.id.list_historical).adapter?.itemCount ?: 0) > 0 })

        activity.findViewById<View>(R.id.clickFilterHst).performClick()
        val filter = shadowOf(activity).nextStartedActivity
        assertEquals(SelectPeriodDatesActivity::class.java.name, filter.component?.className)
        val period = Robolectric.buildActivity(SelectPeriodDatesActivity::class.java, filter).setup().get()
        // Lets the period screen run for two seconds before the custom option is tapped.
        idleUntil(2) { false }
        period.findViewById<View>(R.id.clickPersonalized).performClick()
        // Four days ago (the picker goes back five), a day long: the stand-in's truck reported only in the last hours.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -4) }
        // From and to both get the same day, which gives a one-day range.
        for (field in listOf(R.id.fromDateText, R.id.toDateText)) {
            period.findViewById<View>(field).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar months are 0-based, as updateDate expects, so the month is passed
            // unchanged.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // One second for the chosen date to reach its field before the next picker opens.
            idleUntil(1) { false }
        }
        period.findViewById<View>(R.id.btnApplyDataRange).performClick()
        assertTrue(idleUntil { period.isFinishing })
        // 47 is the code the period screen sets when a range is applied; the same code is handed
        // to the history screen below.
        assertEquals(47, shadowOf(period).resultCode)

        // The saved period is asked for; the stand-in answers 119 (no data), which the screen shows as an
        // empty list (HistoricalNavigation.ListIsEmpty): the plain filter box with the last-30-days label.
        shadowOf(activity).receiveResult(filter, 47, null)
        val label = activity.findViewById<TextView>(R.id.label_hst_filter)
        // Right after the result the label still shows today's text; it changes only when the
        // answer arrives.
        assertEquals(activity.getString(R.string.label_date_today), label.text.toString())
        assertTrue(idleUntil { label.text.toString() == activity.getString(R.string.label_date_last30mov) })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.normal_filter_box).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.personalized_range_filter_applied).visibility)
        // The spinner is stopped once the empty answer is handled, so the screen is not left
        // refreshing.
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing)
    }
}
