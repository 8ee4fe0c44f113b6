/*
 * Sends the app its own package-replaced broadcast and checks what follows in two starting states.
 * When session values are still in plain preferences, they are moved: the push token ends up in
 * the secure store, the plain copies are cleared, the session flag is set false, stored users are
 * removed and LoginActivity is started. When only an open session flag is present, SplashActivity
 * is started as a fresh task and the flag is kept. Each test writes preferences through
 * ManagerPreferences, calls updated, and then reads the values back.
 */
package com.co.melrevio.receiver

import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.SplashActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.co.melrevio.view.activities.storedUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the app does when Android tells it that it was updated. */
@RunWith(RobolectricTestRunner::class)
class UpdateReceiverTest {

    /**
     * Lazy, so the application instance is read only after Robolectric has set it up for the test.
     */
    private val app by lazy { AppSpace.instanceApp }

    private fun updated() {
        // The intent is limited to the app's own package, so only the app's receivers get it.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
    }

    @Test
    fun sessionValuesLeftInPlainTextAreMovedAndTheSessionClosed() {
        // Logging in first leaves a stored user for the receiver to remove, which the last
        // assertion checks.
        logInOnTheStandIn()
        ManagerPreferences().putBoolean(app, "INIT_SESSION", true)
        // Each session key gets its own value, e.g. SESSION_TOKEN holds "plain-SESSION_TOKEN", so
        // any copy left behind reads as non-empty.
        listOf("SESSION_EXPIRATION", "SESSION_SIGN", "SESSION_TOKEN").forEach { ManagerPreferences().putString(app, it, "plain-$it") }
        ManagerPreferences().putString(app, "TOKEN_PUSH_NOTIFICATION", "push-token-1")

        updated()

        // The receiver's work may end off the main thread, so this polls for a started activity
        // instead of idling once.
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The push token must survive with the value written in plain text, now read from the
        // secure store.
        assertEquals("push-token-1", ManagerPreferencesSecure.getInstance(app).getString("TOKEN_PUSH_NOTIFICATION", ""))
        assertEquals("", ManagerPreferences().getString(app, "SESSION_TOKEN", ""))
        assertEquals("", ManagerPreferences().getString(app, "TOKEN_PUSH_NOTIFICATION", ""))
        // The default is true, so a missing key would also fail; only an explicit false passes.
        assertFalse(ManagerPreferences().getBoolean(app, "INIT_SESSION", true))
        // Removing stored users can finish after the activity starts, so it is polled.
        assertTrue(idleUntil { storedUsers().isEmpty() })
    }

    @Test
    fun anOpenSessionWithNothingToMoveStartsTheAppAgain() {
        // Only the flag is set, so there are no plain session values to move.
        ManagerPreferences().putBoolean(app, "INIT_SESSION", true)

        updated()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        // The flags must be exactly NEW_TASK plus CLEAR_TASK; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
        // The default is false, so only a flag still set to true passes.
        assertTrue(ManagerPreferences().getBoolean(app, "INIT_SESSION", false))
    }
}
