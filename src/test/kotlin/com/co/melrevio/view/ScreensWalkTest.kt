/*
 * Walks the app by touch from its launcher screen through the sign-in, every dashboard page, the
 * bottom tabs and an opened fleet, and checks the laid-out view tree at each stop. touch sends a
 * real down and up through the window's decor view, so Android's own dispatch picks the receiving
 * view, and then drains the main looper so click handlers run. assertUsable lays the window out
 * again and walks the tree depth-first, carrying down whether an ancestor scrolls and whether the
 * view sits in a swipe panel, and collects every fault before failing once. hit and reaches stand
 * in for Android's touch routing and decide whether a control really gets the tap aimed at it.
 */
package com.co.melrevio.view

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.view.MainScreen.fleetNames
import com.co.melrevio.view.MainScreen.shown
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.theLoginIsStored
import com.co.melrevio.view.customviews.swipelayout.SwipeLayout
import com.co.melrevio.view.fragments.FragmentDevices
import com.co.melrevio.view.fragments.FragmentNotifications
import com.co.melrevio.view.fragments.FragmentSearchHistory
import com.co.melrevio.viewModel.UpdateViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The operator's way in by touch on a phone of 360 x 740 dp: from the launcher through the sign-in to the
 * main screen, its dashboard pages and its bottom tabs, and a fleet of the vehicle list opened. On each
 * screen every control that the code listens to and every text it shows must have a size, lie on the
 * screen (or in something that scrolls), and a touch on it must reach it (a swipe row's panels are reached by a swipe).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreensWalkTest {

    @Test
    fun theOperatorsWayInIsUsableByTouch() {
        val context = AppSpace.instanceApp
        // The launcher activity is whatever the installed package declares, so the walk starts
        // where a real launch would.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        assertUsable(splash)
        // Moves the looper clock on by three seconds so that a start the splash delays can fire
        // before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val updates = ViewModelProvider(login)[UpdateViewModel::class.java]
        // Waits until the update check has left Idle, so the form is not filled and tapped while
        // that check is still pending.
        assertTrue(idleUntil { updates.updateState.value !is UpdateState.Idle })
        assertUsable(login)
        login.findViewById<EditText>(R.id.txt_user).setText("operador@melrevio.test")
        login.findViewById<EditText>(R.id.txt_pass).setText("Standin.2024")
        touch(login, login.findViewById(R.id.btn_login))
        // Only peeks here: nextStartedActivity below then takes the intent off the queue.
        assertTrue(idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        val toMain = shadowOf(login).nextStartedActivity
        // Waits for the background save of token and user, so main-screen code that reads them
        // finds them.
        assertTrue(idleUntil { theLoginIsStored() })

        val main = Robolectric.buildActivity(MainSpaceActivity::class.java, toMain).setup().get()
        // With a condition that never holds, this runs the looper and the real clock for the full
        // five seconds and lets the main screen settle; its false result is ignored.
        idleUntil(5) { false }
        assertUsable(main)
        val pages = main.findViewById<TabLayout>(R.id.tabs)
        // Starts at 1 because tab 0 is the page checked just above; with a single tab the loop
        // does nothing.
        for (page in 1 until pages.tabCount) {
            touch(main, pages.getTabAt(page)!!.view)
            idleUntil(2) { false }
            assertEquals(page, pages.selectedTabPosition)
            assertUsable(main)
        }

        touch(main, main.findViewById(R.id.navigation_mobiles))
        // Waits until the devices fragment shows and has fleet names, so the list has a group row
        // to tap.
        assertTrue(idleUntil { main.shown(FragmentDevices::class.java)?.let { main.fleetNames().isNotEmpty() } == true })
        val fleets = main.findViewById<ExpandableListView>(R.id.expandableListView)
        idleUntil(2) { false }
        // Child 0 is the top group row on screen; tapping it should expand group 0.
        touch(main, fleets.getChildAt(0))
        // More than one child row means the expanded group's rows have been laid out below it.
        assertTrue(idleUntil { fleets.isGroupExpanded(0) && fleets.childCount > 1 })
        assertUsable(main)

        touch(main, main.findViewById(R.id.navigation_history))
        assertTrue(idleUntil { main.shown(FragmentSearchHistory::class.java) != null })
        assertUsable(main)
        touch(main, main.findViewById(R.id.navigation_notifications))
        assertTrue(idleUntil { main.shown(FragmentNotifications::class.java) != null })
        idleUntil(3) { false }
        assertUsable(main)
    }

    /** A finger's tap on the middle of the part of [view] that shows. */
    private fun touch(activity: Activity, view: View) {
        // Filled by getGlobalVisibleRect with the on-screen part of the view; the tap aims at its
        // centre, so a view half off screen still gets hit.
        val shown = Rect()
        assertTrue("${name(view)} does not show", view.isShown && view.getGlobalVisibleRect(shown))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp, so this is a tap and not a long press; for a shown
            // rect of 100..300 x 400..500 the finger lands at (200, 450).
            val event = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        // Runs what the click posted, such as fragment switches, before the caller checks its
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertUsable(activity: Activity) {
        val root = activity.window.decorView
        // Measures and lays out the decor view again at its current size, so the checks see the
        // tree as it stands after the last change.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val faults = mutableListOf<String>()
        fun check(view: View, scrolled: Boolean, swiped: Boolean = false) {
            if (view.visibility != View.VISIBLE) return
            // An EditText counts as a control even without a click listener, since a touch focuses
            // it.
            val control = view.hasOnClickListeners() || view is EditText
            val text = view is TextView && view.text.isNotBlank()
            // Views without an id are skipped, so only views the app's code can look up are held
            // to these rules.
            if ((control || text) && view.id != View.NO_ID) {
                val at = Rect()
                val seen = view.getGlobalVisibleRect(at)
                // Lazy so the hit test only runs when the last branch below needs it.
                val taker by lazy { hit(root, at.centerX(), at.centerY()) }
                when {
                    // Checks run in order: a zero size is reported alone, being off screen only
                    // counts outside a scrolling ancestor, and a swipe panel's controls are not
                    // hit-tested.
                    view.width == 0 || view.height == 0 -> faults += "${name(view)} is 0 px"
                    !seen && !scrolled -> faults += "${name(view)} is off the screen"
                    // The view is seen and listens for clicks, yet the view hit at its centre is
                    // neither it nor inside it, so another view would eat the tap.
                    seen && control && !swiped && !reaches(taker, view) ->
                        faults += "${name(view)} is not reached by a touch: ${taker?.let { name(it) }} takes it"
                }
            }
            if (view is ViewGroup) {
                // Once any ancestor scrolls, every descendant may lie off screen without a fault,
                // since it can be scrolled into view.
                val scrolls = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                    view is AbsListView || view is RecyclerView || view is ViewPager
                for (i in 0 until view.childCount) {
                    // A swipe row's side panels lie under its content until the row is swiped.
                    val panel = view is SwipeLayout && ((view.getChildAt(i).layoutParams as FrameLayout.LayoutParams).gravity and Gravity.HORIZONTAL_GRAVITY_MASK) != 0
                    check(view.getChildAt(i), scrolls, swiped || panel)
                }
            }
        }
        check(root, false)
        assertTrue("${activity.javaClass.simpleName}:\n" + faults.joinToString("\n"), faults.isEmpty())
    }

    /** The view that takes a touch at (x, y), as Android hands it on: the top-most one under the finger that takes touches. */
    private fun hit(view: View, x: Int, y: Int): View? {
        // Skipping views that are not VISIBLE means hidden overlays never count as taking the
        // touch.
        if (view.visibility != View.VISIBLE) return null
        val at = Rect()
        if (!view.getGlobalVisibleRect(at) || !at.contains(x, y)) return null
        // Children are tried last to first because the last one drawn lies on top; the first
        // non-null answer wins.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hit(view.getChildAt(i), x, y)?.let { return it }
        // A view that does not take clicks passes the touch to its parent, which then returns
        // itself if it takes clicks, else null.
        return view.takeIf { it.isClickable || it.hasOnClickListeners() }
    }

    /** Whether the touch that [taker] takes reaches [control]: it is the control or lies in it. */
    private fun reaches(taker: View?, control: View): Boolean {
        var v: View? = taker
        // Walks up from the taker; a tap on a child inside a clickable row still reaches that row.
        while (v != null && v !== control) v = v.parent as? View
        // A null taker, or a walk that reaches the root without meeting the control, gives false.
        return v === control
    }

    /**
     * Gives a readable label for fault messages, such as "btn_login (Button)", and just the class
     * name for views without an id.
     */
    private fun name(view: View) = (if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "") +
        " (${view.javaClass.simpleName})"
}
