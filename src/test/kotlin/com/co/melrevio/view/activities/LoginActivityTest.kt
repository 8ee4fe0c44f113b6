/*
 * Tests the login screen under Robolectric by typing credentials, clicking the login button and
 * then checking the next started activity, the finishing flag, toasts, field errors and the users
 * saved in Room. Each test first gets its activity from loginScreen, which holds back until
 * UpdateViewModel has left Idle and requires NoUpdate, so no login check runs before the update
 * check has answered. storedUsers reads the user table from the test thread. Tests whose login
 * succeeds wait for the stored user before they end.
 */
package com.co.melrevio.view.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.LoginViewModel
import com.co.melrevio.viewModel.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The login screen against the stand-in back end of stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /** The login screen once its update check has answered (no Play Store here: no update). */
    private fun loginScreen(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val updates = ViewModelProvider(activity)[UpdateViewModel::class.java]
        // The result of idleUntil is asserted, so an update check that stays Idle fails the test
        // here instead of in a later, less clear assertion.
        assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
        assertEquals(UpdateState.NoUpdate, updates.updateState.value)
        return activity
    }

    /**
     * Both fields are filled before the click, so the click handler reads the values given here.
     */
    private fun LoginActivity.logIn(user: String, password: String) {
        findViewById<TextView>(R.id.txt_user)!!.text = user
        findViewById<TextView>(R.id.txt_pass)!!.text = password
        findViewById<View>(R.id.btn_login)!!.performClick()
    }

    /**
     * The DAO call runs on Dispatchers.IO, off the main looper's thread, and runBlocking makes the
     * test wait for its result.
     */
    private fun storedUsers(): List<DataUser> = runBlocking(Dispatchers.IO) {
        AppSpace(AppSpace.instanceApp).dataUserDao().getAll()
    }

    @Test
    fun theStandInsUserReachesTheMainScreenAndIsStored() {
        val activity = loginScreen()

        activity.logIn("operador@melrevio.test", "Standin.2024")

        val started = shadowOf(activity)
        // Peeking leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        assertEquals(MainSpaceActivity::class.java.name, started.nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(idleUntil { storedUsers().isNotEmpty() })
        // single() fails on zero or several rows, so a login that stores the user twice fails
        // here.
        assertEquals("operador@melrevio.test", storedUsers().single().user)
    }

    @Test
    fun aWrongPasswordIsToldAndTheScreenStays() {
        val activity = loginScreen()

        activity.logIn("operador@melrevio.test", "wrong")

        assertTrue(idleUntil { ShadowToast.getLatestToast() != null })
        // The toast's view must hold exactly one text, and that text must not be blank.
        assertTrue(texts(ShadowToast.getLatestToast().view!!).single().isNotBlank())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertFalse(activity.progress.isShowing)
        assertTrue(storedUsers().isEmpty())
    }

    @Test
    fun anEmptyUserIsCaughtBeforeAnyRequest() {
        val activity = loginScreen()

        activity.logIn("", "Standin.2024")
        // Advancing the main looper by two seconds gives any queued request, toast or navigation
        // time to appear, so the null checks below show that none happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val userField = activity.findViewById<TextView>(R.id.txt_user)!!
        assertEquals(activity.getString(R.string.empty_user_error), userField.error?.toString())
        assertFalse(activity.progress.isShowing)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // An empty user in the view model shows the blank input never reached it.
        assertTrue(ViewModelProvider(activity)[LoginViewModel::class.java].newUser.user.isEmpty())
    }

    @Test
    fun aLoggedInUserIsLoggedInAgainWithoutTyping() {
        val first = loginScreen()
        first.logIn("operador@melrevio.test", "Standin.2024")
        assertTrue(idleUntil { shadowOf(first).peekNextStartedActivity() != null })
        assertTrue(idleUntil { storedUsers().isNotEmpty() })

        // The second screen reads the same database, where the first login stored the user, so it
        // starts the main screen with nothing typed.
        val again = loginScreen()

        val started = shadowOf(again)
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        assertEquals(MainSpaceActivity::class.java.name, started.nextStartedActivity.component?.className)
    }

    @Test
    fun theMainScreenComesUpAfterTheLogin() {
        val activity = loginScreen()
        activity.logIn("operador@melrevio.test", "Standin.2024")
        val started = shadowOf(activity)
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        // The user is stored after the main screen is started: wait, so that no insert outlives the test.
        assertTrue(idleUntil { storedUsers().isNotEmpty() })

        // The main screen is built from the intent that the login started, so it receives exactly
        // what the login passed it.
        val main = Robolectric.buildActivity(MainSpaceActivity::class.java, started.nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotNull(main.findViewById<View>(R.id.nav_view))
        assertFalse(main.isFinishing)
    }
}
