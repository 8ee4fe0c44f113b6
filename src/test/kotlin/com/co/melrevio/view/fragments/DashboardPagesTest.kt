/*
 * Covers the dashboard's pages on a freshly opened main screen in each test. openTab waits until
 * the dashboard and its speed page are ready before switching tabs. clickRow binds a RecyclerView
 * row before clicking it or one of its child views. The tests cover the speed chart and its range
 * buttons, and speed ranges that must survive a rebuild of the selection screen. They also cover
 * the top five filter dialog, the near-expiry policy filter and its details, and the help overlay.
 * Finally, My apps cards either open the web dashboard with the session or start a QR scan, and a
 * scan pointing to another host is refused.
 */
package com.co.melrevio.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.view.MainScreen
import com.co.melrevio.view.activities.follow
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.texts
import com.co.melrevio.view.MainScreen.shown
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.MyAppsActivity
import com.co.melrevio.view.activities.PolicyActivity
import com.co.melrevio.view.activities.SelectSpeedRangesActivity
import com.co.melrevio.view.activities.WebViewTestActivity
import com.co.melrevio.viewModel.SelectSpeedRangesViewModel
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** The dashboard's speed, top five and policy pages, the help tour and My apps, on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class DashboardPagesTest {

    /**
     * Tabs are selected only after the speed page holds its five buttons, so each later page
     * starts from a loaded dashboard.
     */
    private fun MainSpaceActivity.openTab(index: Int) {
        assertTrue(idleUntil { shown(FragmentMainDashboard::class.java) != null })
        // The speed page beside the first one is made at once; its buttons come once it has the session.
        assertTrue(idleUntil {
            // Each ?. step yields null until the fragment, its view and its adapter exist, so the
            // comparison stays false until then.
            shown(FragmentDashboardSpeed::class.java)?.requireView()?.findViewById<RecyclerView>(R.id.recyclerSpeed)?.adapter?.itemCount == 5
        })
        // In these tests index 1 is the speed page and 2 is the top five.
        shown(FragmentMainDashboard::class.java)!!.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
    }

    /**
     * Scrolling first makes the row be bound. The default View.NO_ID clicks the whole row, and any
     * other id clicks that child.
     */
    private fun RecyclerView.clickRow(position: Int, child: Int = View.NO_ID) {
        scrollToPosition(position)
        assertTrue(idleUntil { findViewHolderForAdapterPosition(position) != null })
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == View.NO_ID) row else row.findViewById(child)).performClick()
    }

    @Test
    fun theSpeedPageCountsStoppedVehiclesInTheFirstRangeAndListsThem() {
        val main = MainScreen.open()
        main.openTab(1)
        assertTrue(idleUntil { main.shown(FragmentDashboardSpeed::class.java) != null })
        val page = main.shown(FragmentDashboardSpeed::class.java)!!.requireView()

        // Two vehicles stand at 0 km/h, the lower edge of the green range "0,69", one runs at 12.
        val chart = page.findViewById<PieChart>(R.id.chart1)
        assertTrue(idleUntil { chart.data != null })
        // Worked: two vehicles at 0 plus one at 12 all fall into the first slice, giving 3, 0 and
        // 0.
        assertEquals(listOf(3f, 0f, 0f), chart.data.dataSet.entries.map { it.value })

        val buttons = page.findViewById<RecyclerView>(R.id.recyclerSpeed)
        assertTrue(idleUntil { buttons.adapter?.itemCount == 5 })
        // The buttons come in reverse order: the last one is 0-20 km/h, with all three vehicles.
        buttons.clickRow(4)
        val vehicles = page.findViewById<RecyclerView>(R.id.recyclerVehiclesFiltered)
        assertTrue(idleUntil { vehicles.adapter?.itemCount == 3 })
        assertEquals("de 0 km/h a 20 km/h", page.findViewById<TextView>(R.id.speedRangeLabel).text.toString())
    }

    @Test
    fun aSpeedRangeSwitchedOnIsSavedForTheUser() {
        val main = MainScreen.open()
        main.openTab(1)
        assertTrue(idleUntil { main.shown(FragmentDashboardSpeed::class.java) != null })
        main.shown(FragmentDashboardSpeed::class.java)!!.requireView().findViewById<View>(R.id.clickAddSpeedMarker).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SelectSpeedRangesActivity::class.java.name, intent.component?.className)

        val ranges = Robolectric.buildActivity(SelectSpeedRangesActivity::class.java, intent).setup().get()
        val list = ranges.findViewById<RecyclerView>(R.id.recyclerSpeedRanges)
        // Seven ranges exist, and only the first five start enabled.
        assertTrue(idleUntil { list.adapter?.itemCount == 7 })
        val vm = ViewModelProvider(ranges)[SelectSpeedRangesViewModel::class.java]
        assertEquals(listOf(true, true, true, true, true, false, false), vm.rangesSpeedList.map { it.enable })

        // Position 5 is the sixth range, which starts off. Its switch is toggled on.
        list.clickRow(5, R.id.switchSpeedRangeItem)
        ranges.onBackPressed()
        // Leaving the screen returns result code 50.
        assertTrue(idleUntil { shadowOf(ranges).resultCode == 50 })

        // A second build from the same intent must read back the stored choice.
        val again = Robolectric.buildActivity(SelectSpeedRangesActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { again.findViewById<RecyclerView>(R.id.recyclerSpeedRanges).adapter?.itemCount == 7 })
        val saved = ViewModelProvider(again)[SelectSpeedRangesViewModel::class.java].rangesSpeedList
        assertEquals("100_120", saved[5].speed)
        assertTrue(saved[5].enable)
    }

    @Test
    fun theTopFivePageRanksByTheChosenFilter() {
        val main = MainScreen.open()
        main.openTab(2)
        assertTrue(idleUntil { main.shown(FragmentTopFive::class.java) != null })
        val page = main.shown(FragmentTopFive::class.java)!!.requireView()

        // The top five list has five rows, yet the empty message for the default idle-time filter
        // is still shown.
        assertEquals(5, page.findViewById<RecyclerView>(R.id.top5_recyclerview).adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.empty_search_msg).visibility)
        assertTrue(page.findViewById<TextView>(R.id.txt_empty_search_msg).text.contains(main.getString(R.string.top5_idle_time)))

        page.findViewById<View>(R.id.bt_filter).performClick()
        // The item at index 2 of the filter dialog is speeding.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        assertEquals(main.getString(R.string.top5_speeding), page.findViewById<TextView>(R.id.txt_filter).text.toString())
    }

    @Test
    fun thePolicyPageListsThePolicyNearExpiryAndOpensItsDetails() {
        val main = MainScreen.open()
        assertTrue(idleUntil { main.findViewById<View>(R.id.travel_layout)?.visibility == View.VISIBLE })
        main.findViewById<View>(R.id.travel_layout).performClick()
        assertTrue(idleUntil { main.shown(FragmentDashboardPolicy::class.java) != null })
        val page = main.shown(FragmentDashboardPolicy::class.java)!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recycler_policies)
        // Both policies are listed before the filter is applied.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })

        // The near-expiry filter leaves one policy, MXR915.
        page.findViewById<View>(R.id.btn_near).performClick()
        assertTrue(idleUntil {
            list.adapter?.itemCount == 1 &&
                list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.txt_plate)?.text?.toString() == "MXR915"
        })
        list.clickRow(0, R.id.container)

        // The intent is found on the application's shadow, not the main activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
        assertTrue(details.findViewById<TextView>(R.id.txt_title).text.contains("MXR915"))
        assertEquals(details.getString(R.string.vehiclesWithNearExpPolicy2), details.findViewById<TextView>(R.id.txt_status_value).text.toString())
    }

    @Test
    fun theHelpTourStepsOverTheMainScreenAndCloses() {
        val main = MainScreen.open()
        val overlay = main.findViewById<View>(R.id.blurView)
        assertTrue(idleUntil { main.findViewById<View>(R.id.img_help) != null })

        main.findViewById<View>(R.id.img_help).performClick()
        val title = main.findViewById<TextView>(R.id.current_dialog_title)
        // The first tap shows step one of the tour over the blur overlay.
        assertTrue(idleUntil { title.text.toString() == main.getString(R.string.current_dialog_title_1) })
        assertEquals(View.VISIBLE, overlay.visibility)

        main.findViewById<View>(R.id.btn_next_help).performClick()
        assertTrue(idleUntil { title.text.toString() == main.getString(R.string.current_dialog_title_2) })

        // Closing hides the overlay even mid-tour.
        main.findViewById<View>(R.id.close_dialog).performClick()
        assertTrue(idleUntil { overlay.visibility == View.GONE })
    }

    /** My apps from the dashboard's button, with the Start button of its card at [position] tapped. */
    private fun startFromMyApps(position: Int): MyAppsActivity {
        val main = MainScreen.open()
        assertTrue(idleUntil { main.findViewById<View>(R.id.img_my_apps) != null })
        main.findViewById<View>(R.id.img_my_apps).performClick()
        val apps = follow(main, MyAppsActivity::class.java)
        val list = apps.findViewById<RecyclerView>(R.id.list_my_apps)
        // Three cards are expected. The caller picks one by position.
        assertTrue(idleUntil { list.adapter?.itemCount == 3 })
        list.clickRow(position, R.id.btnInit)
        return apps
    }

    @Test
    fun myAppsDashboardOpensTheWebDashboardWithTheOperatorsSession() {
        val page = follow(startFromMyApps(0), WebViewTestActivity::class.java)
        // Worked: the session parameter is the Base64 of the user id and email joined by a comma.
        val session = Base64.getEncoder().encodeToString("1001,operador@melrevio.test".toByteArray())
        val view = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertTrue(idleUntil { view.lastLoadedUrl != null })
        // The URL itself is the failure message, so a mismatch shows what was loaded.
        assertTrue(view.lastLoadedUrl, view.lastLoadedUrl.startsWith("https://gps.fleetapp.example/app/app.html?s=$session&date="))
    }

    /** My apps from the dashboard's button, with the QR scan of its FUEC card started. */
    private fun scanFromMyApps(): Pair<MyAppsActivity, Intent> {
        // The third card is the FUEC validation, which scans its QR code.
        val apps = startFromMyApps(2)
        // The FUEC card starts the scanner for a result.
        val scan = shadowOf(apps).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)
        shadowOf(apps).nextStartedActivity // the scan's intent, listed among the started ones too
        return Pair(apps, scan.intent)
    }

    @Test
    fun myAppsScansAFuecCodeAndOpensIt() {
        val (apps, scan) = scanFromMyApps()

        // The scan result is handed back as the scanner would, with RESULT_OK and a SCAN_RESULT
        // extra.
        shadowOf(apps).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://tracking.example/fuec/4711"))

        val opened = shadowOf(apps).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The scanned URL is opened unchanged through ACTION_VIEW.
        assertEquals("https://tracking.example/fuec/4711", opened.dataString)
    }

    @Test
    fun aQrCodeOfAnotherSiteIsRefused() {
        val (apps, scan) = scanFromMyApps()

        // This host begins with the accepted host's name but is a different host, and the screen
        // must refuse it.
        shadowOf(apps).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://tracking.example.evil.test/fuec"))
        // Runs posted work so the toast exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, shadowOf(apps).nextStartedActivity)
        // The toast's texts are read from its view and must include the scan error message.
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(apps.getString(R.string.error_scan_fuec)))
    }
}
