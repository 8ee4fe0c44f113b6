package com.co.melrevio.view.activities

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logging in on the stand-in back end through the app's login screen, for the tests of what comes after. */
object StandInSession {

    fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    fun storedUsers(): List<DataUser> = runBlocking(Dispatchers.IO) {
        AppSpace(AppSpace.instanceApp).dataUserDao().getAll()
    }

    /** Logs [user] in as a person would and waits for the main screen's intent and the stored user. */
    fun logIn(user: String = "operador@melrevio.test", password: String = "Standin.2024") {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val updates = ViewModelProvider(login)[UpdateViewModel::class.java]
        assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
        login.findViewById<TextView>(R.id.txt_user)!!.text = user
        login.findViewById<TextView>(R.id.txt_pass)!!.text = password
        login.findViewById<TextView>(R.id.btn_login)!!.performClick()
        assertTrue(idleUntil { shadowOf(login).peekNextStartedActivity() != null && storedUsers().isNotEmpty() })
        shadowOf(login).nextStartedActivity
    }
}
