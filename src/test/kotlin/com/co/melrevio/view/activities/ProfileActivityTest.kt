/*
 * Checks ProfileActivity under Robolectric as a logged-in user sees it. profile() logs in, starts
 * the screen with an explicit intent and waits until the user's name is bound, since the profile
 * data arrive asynchronously; each test then clicks the real views and reads back
 * ManagerPreferences, dialogs and started intents. Settings are switched directly except
 * biometrics, which waits for a confirmation dialog, and logging out goes through an alert dialog
 * that leads to LoginActivity while the stored users are cleared.
 */
package com.co.melrevio.view.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.storedUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The profile screen of a logged-in user, as the main screen's profile button opens it. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val app by lazy { AppSpace.instanceApp }

    private fun profile(): ProfileActivity {
        logInOnTheStandIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        // idleUntil returns whether the condition held before its time ran out, so the assertion
        // fails instead of hanging.
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.textNameUser).text == "Laura Operadora" })
        return activity
    }

    @Test
    fun theSettingsAreSavedAndTheTermsOpenInAWebPage() {
        val activity = profile()

        activity.findViewById<CompoundButton>(R.id.switch_mode_map).performClick()
        activity.findViewById<CompoundButton>(R.id.switchMyLocation).performClick()
        activity.findViewById<CompoundButton>(R.id.switch_biometrics).performClick()
        // Right after the click the biometrics switch is still off: it turns on only once the
        // dialog below is acknowledged.
        assertFalse(activity.findViewById<CompoundButton>(R.id.switch_biometrics).isChecked)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btnUnderstood).performClick()

        // Each key defaults to false here, so true proves the click wrote it.
        assertTrue(ManagerPreferences().getBoolean(app, "START_MAP_MODE", false))
        assertTrue(ManagerPreferences().getBoolean(app, "START_MY_LOCATION", false))
        assertTrue(ManagerPreferences().getBoolean(app, "LOGIN_USING_BIOMETRICS", false))
        assertTrue(activity.findViewById<CompoundButton>(R.id.switch_biometrics).isChecked)

        activity.findViewById<View>(R.id.layout_terms).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component?.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, terms).setup().get()
        assertEquals("https://www.example.com/terms", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The title comes from the string resource, so the test holds in any locale.
        assertEquals(activity.getString(R.string.termAndConditions), page.findViewById<TextView>(R.id.tittleWebView).text)
    }

    @Test
    fun loggingOutUnsubscribesClearsTheUserAndGoesBackToTheLogin() {
        val activity = profile()

        activity.findViewById<View>(R.id.btnCloseSession).performClick()
        // The confirmation dialog is posted to the main looper and only exists after it runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val started = shadowOf(app)
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        val login = started.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The default true makes false prove the extra was set to turn off automatic biometric
        // login.
        assertFalse(login.getBooleanExtra("AUTO_REQUIRE_BIOMETRICS", true))
        // The login screen comes up while the user's data are still being cleared, and stays.
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        // The users are cleared after LoginActivity is already up, so this wait runs with the
        // login screen alive.
        assertTrue(idleUntil { storedUsers().isEmpty() })
        // With a condition expected never to hold, idleUntil spends the full two seconds and
        // returns false, so this proves the login screen did not finish in that time.
        assertFalse(idleUntil(2) { loginScreen.isFinishing })
        // Default true, so false proves the session flag was cleared.
        assertFalse(ManagerPreferences().getBoolean(app, "INIT_SESSION", true))
        // The profile screen itself is finished after the logout.
        assertTrue(activity.isFinishing)
    }
}
