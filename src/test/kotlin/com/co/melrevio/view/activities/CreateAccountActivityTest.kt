/*
 * Fills CreateAccountActivity's form and submits it against the back end with a tracker IMEI. A
 * known IMEI leads to SuccessCreationAccountActivity and then LoginActivity, where the new
 * credentials log in to MainSpaceActivity. An unknown IMEI shows an error dialog, marks the IMEI
 * field and leaves the form open. Screens are followed by building each recorded intent by hand,
 * because Robolectric records started activities without launching them. This file uses its own
 * idleUntil, which moves the looper's clock in 50 ms steps.
 */
package com.co.melrevio.view.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.UpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Creating an account with the IMEI of a tracker that the stand-in back end (stubs/backend) knows. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountActivityTest {

    /**
     * Polls done until it holds or the seconds run out. Each round moves the main looper's clock
     * by 50 ms and sleeps 20 ms of real time for background threads, so the default 20 seconds
     * allows at most about 1000 rounds. done is checked once more at the end, so a condition met
     * during the last round still counts.
     */
    private fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    private fun CreateAccountActivity.fillIn(email: String, imei: String) {
        // Every field is filled in; only the email and the IMEI differ between the tests.
        mapOf(R.id.txt_name to "Ana", R.id.txt_lastname to "Dueña", R.id.txt_email to email, R.id.txt_phone to "3001234567",
            R.id.txt_imei to imei, R.id.txt_password1 to "Clave.2024", R.id.txt_password2 to "Clave.2024")
            .forEach { (id, text) -> findViewById<TextView>(id)!!.text = text }
        // The submit comes after all fields are set, so the form is read complete.
        findViewById<View>(R.id.btn_create_account)!!.performClick()
    }

    @Test
    fun aKnownImeiCreatesTheAccountAndItsOwnerLogsIn() {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()

        activity.fillIn("ana.duena@melrevio.test", "356938035643811")

        // Peeking leaves the intent queued so the next line can take it.
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(SuccessCreationAccountActivity::class.java.name, success.component?.className)
        // The form finishes itself when it moves on to the success screen.
        assertTrue(activity.isFinishing)

        val successScreen = Robolectric.buildActivity(SuccessCreationAccountActivity::class.java, success).setup().get()
        successScreen.findViewById<View>(R.id.btn_login)!!.performClick()
        val loginIntent = shadowOf(successScreen).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        val updates = ViewModelProvider(login)[UpdateViewModel::class.java]
        // Waits for the update check to leave Idle, so it has run before the credentials are
        // entered.
        assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
        login.findViewById<TextView>(R.id.txt_user)!!.text = "ana.duena@melrevio.test"
        login.findViewById<TextView>(R.id.txt_pass)!!.text = "Clave.2024"
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        assertTrue(idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(MainSpaceActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // The logged-in user is stored asynchronously, so the store is polled.
        assertTrue(idleUntil { storedUsers().isNotEmpty() })
    }

    @Test
    fun anImeiThatTheBackEndDoesntKnowIsToldAndMarked() {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()

        activity.fillIn("otro.dueno@melrevio.test", "000000000000000")

        val message = activity.getString(R.string.imei_not_found_error)
        // Matches the dialog's message text, so only the IMEI error dialog satisfies the wait, not
        // just any dialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imei_error)!!.visibility)
        // Only the IMEI is marked; the email error stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.email_error)!!.visibility)

        dialog.findViewById<View>(R.id.btnUnderstood)!!.performClick()
        // Dismissing the dialog does not navigate or close the form, so the IMEI can be corrected.
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
