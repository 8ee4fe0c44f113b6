package com.co.melrevio.view.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.repositories.TechniciansRepository
import com.co.melrevio.view.adapters.AdapterTechniciansDashboard
import com.co.melrevio.view.fragments.FragmentTechnicianServiceClosing
import com.co.melrevio.view.fragments.FragmentTechnicianServiceInstallation
import com.co.melrevio.view.fragments.FragmentTechnicianServiceReview
import com.co.melrevio.view.fragments.FragmentTechnicianServiceStart
import com.co.melrevio.view.fragments.FragmentTechnicianServiceTesting
import com.co.melrevio.view.fragments.FragmentTechnicianServiceUninstallation
import com.co.melrevio.viewModel.TechniciansMainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The technicians' app (My apps, app 4) after a login on the stand-in back end of stubs/backend:
 * the requests by status, the search, and a service carried out step by step.
 */
@RunWith(RobolectricTestRunner::class)
class TechniciansActivitiesTest {

    /** An exception on another thread, which on a device would crash the app. */
    private var crash: Throwable? = null

    /**
     * The repository is a process-wide singleton; each test has a new application and database.
     * A crash off the main thread fails the test (Crashlytics' handler would end the test JVM).
     */
    @Before
    fun newRepository() {
        // The static field "instance" is cleared, so the repository is built again. Otherwise it
        // would still hold the application and database of an earlier test.
        TechniciansRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Only the last throwable is kept. JUnit makes a new instance for each test, so crash
        // starts at null in every test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
    }

    /**
     * This runs after each test, so a crash on another thread fails that test even when all of its
     * asserts passed.
     */
    @After
    fun noCrash() {
        crash?.let { throw AssertionError("crash off the main thread", it) }
    }

    /** Each row of a list, bound by its adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's own
        // holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Every item gets a holder of its own, created and bound without a layout. The list's size
        // on screen therefore never hides a row. These holders are not attached to the list, but
        // clicks still reach their item views.
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
    }

    /**
     * Gives one string per row, made of the row's texts joined by spaces.
     */
    private fun rowTexts(list: RecyclerView) = rows(list).map { texts(it.itemView).joinToString(" ") }

    /** My apps starts the technicians' app with a plain intent; its requests load. */
    private fun techniciansApp(): TechniciansMainActivity {
        // The intent that the login starts is not used. The technicians' app is built directly
        // from a plain intent.
        logInOnTheStandIn() // the operator is a technician too (permission 154)
        val intent = Intent(AppSpace.instanceApp, TechniciansMainActivity::class.java)
        val main = Robolectric.buildActivity(TechniciansMainActivity::class.java, intent).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.listRequests)
        // The adapter is set once the first answer has been shown.
        assertTrue(idleUntil { list.adapter != null })
        // The back end's requests are kept in Room too, where the search and the details read them; a user
        // takes longer to tap than that write.
        assertTrue(idleUntil {
            // If getAll gives null, the ?. chain gives null, which never equals the list, so the
            // wait goes on. Sorting makes the order in which the rows were stored irrelevant.
            runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).technicianServicesDao().getAll()?.map { it.jiraIssueID }?.sorted() == listOf("STD-601", "STD-602") }
        })
        return main
    }

    private fun searchFrom(main: TechniciansMainActivity): TechniciansSearchActivity {
        main.findViewById<View>(R.id.btnSearch).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TechniciansSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(TechniciansSearchActivity::class.java, intent).setup().get()
        // The filter list is read from Room. It fills only after the requests were stored there.
        assertTrue(idleUntil { search.dataListServiceFilter.isNotEmpty() })
        // The search screen asks the back end for the services too: its answer comes before the test ends (an answer
        // to a token of the last test, refused, would store the built-in demo services in the next test's database).
        val asked = ViewModelProvider(search)[TechniciansMainViewModel::class.java]
        // "== false" excludes both null (nothing has loaded yet) and true (a load is still
        // running).
        assertTrue(idleUntil { asked.mShowProgress.value == false })
        return search
    }

    @Test
    fun theRequestsShowByStatusAndTheSearchFindsOne() {
        val main = techniciansApp()
        val list = main.findViewById<RecyclerView>(R.id.listRequests)
        // The back end serves two requests, STD-601 and STD-602.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(main.getString(R.string.technicians_requests_all), main.findViewById<TextView>(R.id.txtListName).text.toString())

        // The dashboard counts the requests of each status: closed, overdue, pending, new.
        val cards = rows(main.findViewById(R.id.recyclerDashboardRequests)).map { it as AdapterTechniciansDashboard.ViewHolder }
        // The counts add up to the 2 requests. Index 2 is pending, and STD-602 is the pending one,
        // so STD-601 is the new one at index 3.
        assertEquals(listOf("0", "0", "1", "1"), cards.map { it.itemBinding.txtValue.text.toString() })
        // cards[2] is the pending card, in the order closed, overdue, pending, new.
        cards[2].itemBinding.viewClick.performClick()
        // Runs the work posted by the click before the title and the list are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.technicians_requests_pending), main.findViewById<TextView>(R.id.txtListName).text.toString())
        // single() fails if the filter leaves no row or more than one.
        val pending = rowTexts(main.findViewById(R.id.listRequests)).single()
        assertTrue(pending, pending.contains("STD-602") && pending.contains("PLN207"))

        val search = searchFrom(main)
        // No idling follows: the results are checked right after setText.
        search.findViewById<EditText>(R.id.editSearch).setText("601")
        val results = search.findViewById<RecyclerView>(R.id.recycler_searches_plate_mda)
        assertEquals(View.VISIBLE, results.visibility)
        // "601" matches STD-601 only. Its row shows the request and the plate.
        assertEquals(listOf("STD-601 - JKT482"), rowTexts(results))
    }

    @Test
    fun aSearchThatMatchesNoServiceListsNothing() {
        val search = searchFrom(techniciansApp())

        // "XYZ-1" matches neither request.
        search.findViewById<EditText>(R.id.editSearch).setText("XYZ-1")

        val results = search.findViewById<RecyclerView>(R.id.recycler_searches_plate_mda)
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(0, results.adapter!!.itemCount)
        // With no match the list is still VISIBLE and empty, and the empty-result layout stays
        // GONE.
        assertEquals(View.GONE, search.findViewById<View>(R.id.emptySearchResultLayout).visibility)
    }

    @Test
    fun aReviewWithAChangeOfUnitIsCarriedOutStepByStep() {
        val main = techniciansApp()
        // The row is found by its text, so the order of the list does not matter.
        val review = rows(main.findViewById(R.id.listRequests)).single { texts(it.itemView).contains("STD-602") }
        review.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TechniciansRequestDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(TechniciansRequestDetailsActivity::class.java, intent).setup().get()
        // step() reads the fragment that is in the container at the moment of the call, so it can
        // be polled after each click.
        fun step() = details.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fun detailTexts() = rowTexts(details.findViewById(R.id.recyclerDetails))

        // Details: the request's data and its accessories.
        assertTrue(idleUntil { details.findViewById<RecyclerView>(R.id.recyclerPeripherals)?.adapter != null })
        assertTrue(detailTexts().toString(), detailTexts().any { it.contains("STD-602") })
        // STD-602 has three accessories.
        assertEquals(3, details.findViewById<RecyclerView>(R.id.recyclerPeripherals).adapter!!.itemCount)

        // Start: the suggested photos, and a photo taken with the camera.
        details.findViewById<View>(R.id.btnStart).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceStart })
        // The Start step suggests four photos.
        assertEquals(4, details.findViewById<RecyclerView>(R.id.recyclerSuggestedImages).adapter!!.itemCount)
        details.findViewById<View>(R.id.btnAddImage).performClick()
        // The camera intent is only recorded; no camera app runs.
        val camera = shadowOf(details).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A 4 x 4 bitmap in the "data" extra is the thumbnail that ACTION_IMAGE_CAPTURE returns.
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The result is delivered with the request code that the activity used, so its result
        // handler adds the photo.
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertEquals(1, details.findViewById<RecyclerView>(R.id.recyclerImages).adapter!!.itemCount)

        // Review: the motives of the stand-in's GetMotives; the unit is changed.
        details.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceReview })
        val motives = details.findViewById<Spinner>(R.id.spMotiveReview)
        assertTrue(idleUntil { motives.adapter != null && motives.adapter.count > 0 })
        // The spinner's first item is the first motive that GetMotives answers.
        assertEquals("Equipo sin reporte", motives.adapter.getItem(0))
        // With the change of unit checked, the steps after the review are uninstallation and then
        // installation.
        details.findViewById<CheckBox>(R.id.checkChangeUnit).isChecked = true

        details.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceUninstallation })
        details.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceInstallation })

        // Testing: the unit's plate, MDA and IMEI, and its vehicle.
        details.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceTesting })
        // The unit's IMEI appears in the details once the Testing step has loaded them.
        assertTrue(idleUntil { detailTexts().any { it.contains("356938035643811") } })
        assertEquals("PLN207", details.findViewById<TextView>(R.id.textPlate).text.toString())

        details.findViewById<View>(R.id.btnContinue).performClick()
        assertTrue(idleUntil { step() is FragmentTechnicianServiceClosing })
        details.findViewById<View>(R.id.btnContinue).performClick()
        // Runs the last click's work; the closing step then finishes the details screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(details.isFinishing)
    }
}
