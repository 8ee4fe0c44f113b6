package com.co.melrevio.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock going on with the time, while the stand-in back end answers, until done() or the time is up. */
fun idleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
    // The limit is in wall-clock time, not looper time, since the back end answers on real
    // threads.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        // Each round moves the looper clock on 20 ms and sleeps 20 ms of real time, so both clocks
        // advance together; 20 seconds gives at most about 1000 rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    // Checks once more after the loop, so a condition that holds just at the deadline still
    // counts; with zero seconds the loop never runs and only this check decides.
    return done()
}

/** The users that the app stored: it stores the logged-in one in the background after the login. */
fun storedUsers(): List<DataUser> = runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).dataUserDao().getAll() }

/**
 * Logs in on the login screen as the app starts it, until the next screen is started and the token and the
 * user are stored (else the user would land in the next test's database), and gives the next screen's intent.
 */
fun logInOnTheStandIn(user: String = "operador@melrevio.test", password: String = "Standin.2024"): Intent {
    // Built without an intent, as the login screen is when it is launched directly.
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    val updates = ViewModelProvider(login)[UpdateViewModel::class.java]
    assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
    login.findViewById<TextView>(R.id.txt_user)!!.text = user
    login.findViewById<TextView>(R.id.txt_pass)!!.text = password
    // performClick calls the button's listener directly and bypasses touch dispatch, unlike a tap
    // in ScreensWalkTest.
    login.findViewById<View>(R.id.btn_login)!!.performClick()
    val started = shadowOf(login)
    assertTrue(idleUntil { started.peekNextStartedActivity() != null })
    // Takes the started intent off the queue, so a later follow on this screen will not see it
    // again.
    val main = started.nextStartedActivity
    assertTrue(idleUntil { theLoginIsStored() })
    return main
}

/** Whether the app stored the logged-in user's token and the user, which it does in the background after the login. */
fun theLoginIsStored(): Boolean =
    runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).tokenAuthenticationDao().getAll().isNotEmpty() } &&
        storedUsers().isNotEmpty()

/** Builds the screen that [from] started last, with the intent it gave. */
fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
    // Fails with a NullPointerException if the screen started nothing, and the class assertion
    // catches a screen that went somewhere else.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent.component?.className)
    // Idles once after setup so work posted during creation runs before the caller asserts.
    return Robolectric.buildActivity(screen, intent).setup().get().also {
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts shown in a view and its children. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The list views in a view and its children. */
fun listViews(view: View): List<ListView> = when (view) {
    is ListView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { listViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays a RecyclerView out so that its rows exist, and gives the row at position. */
fun RecyclerView.rowAt(position: Int): View {
    // An exact 1080 by 20000 px box gives the list room to bind many rows at once; a position the
    // layout did not reach has no view holder, and the !! then throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
