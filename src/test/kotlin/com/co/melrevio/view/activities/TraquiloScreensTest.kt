/*
 * Runs the vehicle owners' Compose screens under Robolectric. Each test logs in through logIn(),
 * which waits until the Traquilo session manager's config repository holds both a token and user
 * data, then builds an activity with Robolectric and finds its Compose content through an empty
 * compose rule. Every wait goes through the local idleUntil, which advances the main looper and
 * Compose together. tapOnTheFirstVehicle() chains the login, the map screen and a tap, so two
 * tests can start from the intent it returns.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.MapDevicesList
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.DeviceLocationsMapViewModel
import com.co.melrevio.viewModel.UpdateViewModel
import com.co.melrevio.view.activities.editrack.FakeGoogleMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Compose screens of the vehicles' owners (TraquiloMapActivity and the screens it opens), each
 * launched as Android would launch it, after a login of the stand-in's operator (stubs/backend),
 * whose three vehicles and events the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class TraquiloScreensTest {

    /**
     * Empty because the activities are built by Robolectric; the rule only looks up and drives
     * their Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls until done() holds or the wall-clock deadline passes; example: the default 20 gives
     * 20,000 ms. Each round advances the main looper's clock by 50 ms, lets Compose settle and
     * sleeps 20 ms of real time so background threads can answer.
     */
    private fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // Checked once more after the deadline, so a condition met during the last round still
        // counts.
        return done()
    }

    /** The map's camera factory is Google Play services' part of the device, which the tests don't have. */
    @Before
    fun mapServices() {
        // Only the construction is needed; the instance is not kept.
        FakeGoogleMap()
    }

    /** The screens' last answers are let in before the next test's app starts. */
    @After
    fun letTheLastAnswersIn() {
        // A condition that never holds makes this a fixed one-second pump; its false result is
        // ignored.
        idleUntil(1) { false }
    }

    /**
     * onAllNodes with an emptiness check gives false instead of failing when nothing matches, and
     * tolerates several matches; by default the whole text must match.
     */
    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    private fun logIn() {
        logInOnTheStandIn()
        val config = AppSpace.getTraquiloSessionManager(AppSpace.instanceApp).appConfigRepository
        // Both values are read inside runBlocking on the IO dispatcher at every poll, until both
        // are non-null.
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { config.getUserToken() != null && config.getUserData() != null } })
    }

    /** The map of the user's vehicles, and the intent that a tap on one of them starts. */
    private fun tapOnTheFirstVehicle(): Intent {
        logIn()
        val map = Robolectric.buildActivity(TraquiloMapActivity::class.java).setup().get()
        assertTrue(idleUntil { shows("Camión 01") })
        // All three vehicles are listed once the first one shows.
        assertTrue(shows("Van 02") && shows("Moto 03"))

        compose.onNodeWithText("Camión 01").performClick()
        // peek leaves the intent queued, so the next line still gets it.
        assertTrue(idleUntil { shadowOf(map).peekNextStartedActivity() != null })
        return shadowOf(map).nextStartedActivity
    }

    @Test
    fun theMapListsTheUsersVehiclesAndATapOpensTheLastLocationsOfOne() {
        val next = tapOnTheFirstVehicle()

        assertEquals(DeviceLocationsMapActivity::class.java.name, next.component?.className)
        // The whole device list goes along with the tap, in the map's order.
        val devices = IntentCompat.getParcelableExtra(next, "devices", MapDevicesList::class.java)!!.devices
        assertEquals(listOf("Camión 01", "Van 02", "Moto 03"), devices.map { it.name })
        // selected is an index into that list; with the -1 default a missing extra fails at the
        // lookup.
        assertEquals("Camión 01", devices[next.getIntExtra("selected", -1)].name)
    }

    @Test
    fun theLastFiveLocationsOfTheChosenVehicleAreShown() {
        val activity = Robolectric.buildActivity(DeviceLocationsMapActivity::class.java, tapOnTheFirstVehicle()).setup().get()

        // Asked from the same activity, the provider gives back the view model instance the screen
        // uses.
        val vm = ViewModelProvider(activity)[DeviceLocationsMapViewModel::class.java]
        // The vehicle is chosen by swiping the cards: the one that settles in the middle is asked for.
        compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performScrollToIndex(1)
        // getOrNull keeps the poll from throwing while the device list is still empty.
        assertTrue(idleUntil { vm.mLocations.value[vm.devices.getOrNull(1)] != null })
        val locations = vm.mLocations.value[vm.devices[1]]!!
        assertEquals("Van 02", vm.devices[1].name)
        // At most five locations, and at least one.
        assertTrue(locations.size in 1..5)
        assertTrue(locations.any { it.locationName == "Parqueadero Modelia, Bogotá" })
    }

    @Test
    fun theMenuLogsOutThroughTheSessionManager() {
        logIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // A substring match, since the user type label appears within a longer text.
        assertTrue(idleUntil { shows(menu.getString(R.string.user_type), substring = true) })

        compose.onNodeWithText(menu.getString(R.string.close_session)).performClick()
        // The confirmation message must show before Accept is tapped.
        assertTrue(idleUntil { shows(menu.getString(R.string.msg_sure_close_session)) })
        compose.onNodeWithText(menu.getString(R.string.accept)).performClick()

        assertTrue(idleUntil { shadowOf(menu).peekNextStartedActivity() != null })
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The login screen replaces the whole task, so back does not return to the menu.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The session flag is read from the same session manager the menu used.
        assertFalse(AppSpace.getTraquiloSessionManager(menu.application).appConfigRepository.getInitializedSession())
    }

    @Test
    fun theNotificationsListTheUsersEvents() {
        logIn()
        // No reference is kept; the assertions only read the Compose nodes.
        Robolectric.buildActivity(NotificationsActivity::class.java).setup()

        assertTrue(idleUntil { shows("Exceso de velocidad") })
        assertTrue(shows("Apertura de puerta") && shows("Batería desconectada"))
    }
}
