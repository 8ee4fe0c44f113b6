package com.co.melrevio.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.R
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.viewModel.UpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The operator's way into the app, as LoginActivityTest goes: log in on the stand-in, open the main screen. */
object MainScreen {

    /** Lets the app run, its clock going on with the real one, until [done] (false after [seconds]). */
    fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return done()
    }

    fun open(): MainSpaceActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val updates = ViewModelProvider(login)[UpdateViewModel::class.java]
        assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
        login.findViewById<TextView>(R.id.txt_user)!!.text = "operador@melrevio.test"
        login.findViewById<TextView>(R.id.txt_pass)!!.text = "Standin.2024"
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        val started = shadowOf(login)
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        val intent = started.nextStartedActivity
        assertEquals(MainSpaceActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainSpaceActivity::class.java, intent).setup().get()
    }

    /** The first fragment of [type] shown anywhere under [manager]. */
    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (f in manager.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    fun <T : Fragment> MainSpaceActivity.shown(type: Class<T>): T? = find(supportFragmentManager, type)

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
