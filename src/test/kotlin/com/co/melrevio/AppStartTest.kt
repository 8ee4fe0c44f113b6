/*
 * Robolectric checks of where SplashActivity sends the user once its 3-second wait has passed on
 * the main looper. With no intent data it goes to the login screen. An ACTION_VIEW start with a
 * content URI opens MapsActivity with map type 1. In both cases the splash must be finishing.
 */
package com.co.melrevio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashRoutesToTheLoginScreenWhenItsAnimationEnds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Advancing the paused main looper by 3 seconds runs the splash's delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aStartWithADataUriGoesOnToTheMapOfAllVehicles() {
        val start = Intent(Intent.ACTION_VIEW, Uri.parse("content://com.co.melrevio/map/7001"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The next start is read from the application's shadow, not the activity's.
        val next = shadowOf(splash.application).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, next.component?.className)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1, next.getIntExtra("TYPE_MAP_DEVICE", 0))
        assertTrue(splash.isFinishing)
    }
}
