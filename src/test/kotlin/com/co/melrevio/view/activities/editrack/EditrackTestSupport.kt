package com.co.melrevio.view.activities.editrack

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.view.activities.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logging in on the stand-in back end and looking at the logistics screens. */
object EditrackTestSupport {

    fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    /** Logs in through the login screen, as the app does before the Editrack homes are opened. */
    fun logIn(user: String, password: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.txt_user)!!.text = user
        login.findViewById<TextView>(R.id.txt_pass)!!.text = password
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        assertTrue(idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).dataUserDao().getCurrentUser() } != null })
    }

    /** The fragment shown by the activity's navigation host. */
    fun AppCompatActivity.shown(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    fun RecyclerView.count(): Int = adapter?.itemCount ?: -1

    /** The row at [position], laid out. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
