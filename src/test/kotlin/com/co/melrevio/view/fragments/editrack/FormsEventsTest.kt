/*
 * Robolectric tests of the driver's events tab: a driver is logged in,
 * MainNavigationDriverActivity is built and switched to the events tab, and a form is filled and
 * sent. A sent form is written to the special-form table behind AppSpace, which pendingForms
 * reads, and the app asks for PendingServiceNew to start. Robolectric only records started
 * services in the application's shadow. Each test therefore drains that queue, builds the service
 * from the recorded intent and runs startCommand itself, then waits for the table to empty.
 * Network state is set through the connectivity shadow, and the last test reads the back end's
 * /_stub/state record to check what arrived.
 */
package com.co.melrevio.view.fragments.editrack

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.services.InternetCheckService
import com.co.melrevio.services.PendingServiceNew
import com.co.melrevio.view.activities.editrack.driver.MainNavigationDriverActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.rowAt
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog
import com.co.melrevio.view.fragments.editrack.events.FragmentEvents
import com.co.melrevio.view.fragments.editrack.events.FragmentPreoperationalCheck
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The driver's events tab on the stand-in back end: a logistics form and the pre-operational check filled and sent through the pending queue. */
@RunWith(RobolectricTestRunner::class)
class FormsEventsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Reads every queued form on the IO dispatcher, blocking the caller; the tests poll it inside
     * idleUntil.
     */
    private fun pendingForms() = runBlocking(Dispatchers.IO) { AppSpace(app).dataSpecialFormDao().getAll() }

    /** The active network with or without internet, as SystemUtils and the network receiver read it. */
    private fun setInternet(on: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network exists either way; only the INTERNET capability is added or left out,
        // so off means a network without internet rather than no network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            if (on) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** The driver's home as the splash opens it for a stored driver, on its events tab, with the logistics form open. */
    private fun openLogisticsForm(): Pair<MainNavigationDriverActivity, CustomFormEditrackDialog> {
        // Granted before the activity is built, so its permission checks already pass when it is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        logInOnTheStandIn("conductor@melrevio.test", "Conductor.2024")
        val home = Robolectric.buildActivity(MainNavigationDriverActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_events
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main_navigation_driver) as NavHostFragment
        // The host's primary navigation fragment is the current destination; it is polled until
        // the events tab is shown.
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is FragmentEvents })
        val events = host.childFragmentManager.primaryNavigationFragment as FragmentEvents
        val logistics = events.requireView().findViewById<RecyclerView>(R.id.recyclerLogisticsEvents)
        assertTrue(idleUntil { logistics.adapter?.itemCount == 1 })
        assertEquals(1, events.requireView().findViewById<RecyclerView>(R.id.recyclerIncidents).adapter?.itemCount)

        logistics.rowAt(0).findViewById<View>(R.id.linearItem).performClick()
        // The dialog counts as ready once it holds one text box; it is looked up again for the
        // caller.
        assertTrue(idleUntil { dialogOf(home)?.textBoxList?.size == 1 })
        return home to dialogOf(home)!!
    }

    /** Remisión, a number of bundles and the load's state (list position), then Send. */
    private fun fillAndSend(form: CustomFormEditrackDialog, remision: String, state: Int) {
        form.textBoxList[0].setText(remision)
        form.textNumberList[0].setText("12")
        val spinner = form.dropDownListDataArray[0].dropDownList!!
        // The listener is called directly with the spinner as the view and the position as id, so
        // only the form's listener sees the choice; state 1 is sent as Completa, as the first test
        // checks.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner, state, state.toLong())
        form.buttonSendForm!!.performClick()
    }

    /**
     * firstOrNull gives null once the dialog is dismissed, which the tests take as the send having
     * finished.
     */
    private fun dialogOf(home: MainNavigationDriverActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<CustomFormEditrackDialog>().firstOrNull()

    @Test
    fun theDriverSendsALogisticsForm() {
        setInternet(true)
        val (home, form) = openLogisticsForm()
        fillAndSend(form, "REM-4471", 1)

        // Queued in Room, the pending service started; the service sends it to the back end.
        assertTrue(idleUntil { pendingForms().isNotEmpty() })
        // single fails unless exactly one form is queued; 3101 is the id of the form the logistics
        // row opened.
        val queued = pendingForms().single()
        assertEquals(3101, queued.iForm)
        // Checks the raw JSON text, so keys and values must match exactly, accents included.
        assertTrue(queued.sJSON.contains("\"Remisión\":\"REM-4471\""))
        assertTrue(queued.sJSON.contains("\"Estado de la carga\":\"Completa\""))
        assertTrue(idleUntil { dialogOf(home) == null })
        // generateSequence keeps taking started services until the queue gives null, draining it;
        // last throws if no PendingServiceNew was started.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
            .last { it.component?.className == PendingServiceNew::class.java.name }
        // create then startCommand with flags 0 and start id 1 runs the service as a start request
        // would.
        val service = Robolectric.buildService(PendingServiceNew::class.java, started).create().startCommand(0, 1)
        // A longer limit of 30, since the queue only empties after the service has sent the form.
        assertTrue(idleUntil(30) { pendingForms().isEmpty() })
        service.destroy()
    }

    @Test
    fun aRequiredFieldLeftEmptyStopsTheForm() {
        val (home, form) = openLogisticsForm()
        form.textNumberList[0].setText("12")
        form.buttonSendForm!!.performClick()

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast()?.contains("Remisión") == true })
        // The toast is the string resource, a space and the field's label.
        assertEquals(app.getString(R.string.you_must_fill_textbox) + " Remisión", ShadowToast.getTextOfLatestToast())
        assertTrue(pendingForms().isEmpty())
        assertTrue(dialogOf(home) != null)
    }

    /**
     * Offline, the form is still queued and survives a service run; once internet returns,
     * InternetCheckService starts the pending service again and the form is sent.
     */
    @Test
    fun aFormQueuedOfflineIsSentWhenTheNetworkReturns() {
        setInternet(false)
        val (home, form) = openLogisticsForm()
        fillAndSend(form, "REM-5502", 2)
        // Queued and dismissed with no internet, so sending does not wait for the network.
        assertTrue(idleUntil { pendingForms().isNotEmpty() && dialogOf(home) == null })

        // The events tab started the network check, the form the pending service: offline, the service sends nothing.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        val names = started.map { it.component?.className }
        // The names go into the assertion message so a failure shows what was started if either
        // intent is missing.
        val check = started.firstOrNull { it.component?.className == InternetCheckService::class.java.name }
        val queue = started.lastOrNull { it.component?.className == PendingServiceNew::class.java.name }
        assertTrue("started: $names", check != null && queue != null)
        val offline = Robolectric.buildService(PendingServiceNew::class.java, queue).create().startCommand(0, 1)
        // The condition never holds and its result is ignored, so this only lets the offline
        // service run for idleUntil's count of 2 before the queue is checked.
        idleUntil(2) { false }
        assertEquals(1, pendingForms().size)
        offline.destroy()

        // The network returns: the check (every 5 s) starts the pending service again, which sends the form.
        setInternet(true)
        val checker = Robolectric.buildService(InternetCheckService::class.java, check!!).create().startCommand(0, 1)
        // peek waits without consuming, so the next line can take the same intent with
        // nextStartedService.
        assertTrue(idleUntil { shadowOf(app).peekNextStartedService()?.component?.className == PendingServiceNew::class.java.name })
        val online = Robolectric.buildService(PendingServiceNew::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertTrue(idleUntil(30) { pendingForms().isEmpty() })
        online.destroy()
        checker.destroy()
    }

    @Test
    fun theDriverSendsThePreoperationalCheckOfHisCurrentTravel() {
        setInternet(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        logInOnTheStandIn("conductor@melrevio.test", "Conductor.2024")
        // The new-travel push opens the driver's home so (itinerary 77 = VJ-9001); the driver accepts it and the travel becomes current.
        val push = Intent(app, MainNavigationDriverActivity::class.java).putExtra("TYPE_PUSH_NOTIFICATION", 1)
            .putExtra("TITTLE_NOTIFICATION", "Nuevo viaje").putExtra("BODY_NOTIFICATION", "VJ-9001").putExtra("NEW_TRAVEL_ID", 77)
        // The intent carries the new-travel push's extras, so the activity is built as from that
        // notification.
        val home = Robolectric.buildActivity(MainNavigationDriverActivity::class.java, push).setup().get()
        val travels = AppSpace(app).travelsInfoDao()
        // Waits until the travel table holds two rows before the dialog is answered.
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { travels.getAll().size } == 2 })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { travels.getCurrentTravelActive()?.code } == "VJ-9001" })

        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_events
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main_navigation_driver) as NavHostFragment
        assertTrue(idleUntil {
            (host.childFragmentManager.primaryNavigationFragment as? FragmentEvents)?.view
                ?.findViewById<RecyclerView>(R.id.recyclerLogisticsEvents)?.adapter?.itemCount == 1
        })
        (host.childFragmentManager.primaryNavigationFragment as FragmentEvents).requireView().findViewById<View>(R.id.view_card_preoperational).performClick()
        assertTrue(idleUntil { (host.childFragmentManager.primaryNavigationFragment as? FragmentPreoperationalCheck)?.buttonSendForm != null })
        val check = host.childFragmentManager.primaryNavigationFragment as FragmentPreoperationalCheck
        assertEquals("R44113", check.requireView().findViewById<TextView>(R.id.textPlateTrailer).text.toString())

        // The "Exterior" section opened; its lights switch revealed then ticked; tires 1, 3 and 4 pass.
        val section = check.requireView().findViewById<LinearLayout>(R.id.layoutMain).getChildAt(0)
        section.performClick()
        // Switch ids are fixed numbers: 8001 for the lights, 1 to 4 for the tires.
        repeat(2) { section.findViewById<SwitchCompat>(8001).performClick() }
        // Tire 2 is left alone, so the sent answer reads it as No cumple while 1, 3 and 4 read
        // Cumple.
        listOf(1, 3, 4).forEach { section.findViewById<SwitchCompat>(it).performClick() }
        check.buttonSendForm!!.performClick()

        // Queued, the pending service started, and the driver back on the events tab.
        assertTrue(idleUntil { pendingForms().isNotEmpty() && host.childFragmentManager.primaryNavigationFragment is FragmentEvents })
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
            .last { it.component?.className == PendingServiceNew::class.java.name }
        val service = Robolectric.buildService(PendingServiceNew::class.java, started).create().startCommand(0, 1)
        assertTrue(idleUntil(30) { pendingForms().isEmpty() })
        service.destroy()
        // forms in this record holds what SendDataFormAsync stored, with AuthObj removed and
        // UserID added.
        val state = JSONObject(runBlocking(Dispatchers.IO) { java.net.URL("https://stand-in.local/_stub/state").readText() })
        // Index 0 is the first form stored since the last reset, so no other form may have been
        // sent before it.
        val sent = state.getJSONArray("forms").getJSONObject(0)
        assertEquals(3027, sent.getInt("iForm"))
        assertEquals(7001, sent.getInt("intMobileID"))
        // sJSON is a JSON string inside the record, so it is parsed a second time to read the
        // answers.
        val answers = JSONObject(sent.getString("sJSON"))
        assertEquals("Cumple", answers.getString("Luces y direccionales"))
        assertEquals("Llanta 1: Cumple, Llanta 2: No cumple, Llanta 3: Cumple, Llanta 4: Cumple", answers.getString("Llantas"))
        // JOWID 9001 and trailerID 51 tie the answers to the travel accepted above.
        assertEquals("9001", answers.getString("JOWID"))
        assertEquals("51", answers.getString("trailerID"))
    }
}
