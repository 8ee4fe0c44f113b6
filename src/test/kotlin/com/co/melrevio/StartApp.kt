package com.co.melrevio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of starting the app (README: `mvn test -Dtest=StartApp`): Robolectric launches the
 * manifest's launcher activity, lets the splash animation end, and prints which activity the app
 * reached and the texts on its screen. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's launcher activity, as a device would start it.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        var steps = 0
        // At most 5 activities, so activities that keep starting one another still end the run.
        while (intent != null && steps++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Started ${type.simpleName}")
            // Lets the splash animation end before the next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Null when the activity started nothing, which ends the loop on the screen the app
            // stays on.
            intent = shadowOf(activity).nextStartedActivity
        }
        // Throws when the manifest has no launcher activity, because then the loop never ran.
        println("The app reached ${activity!!.javaClass.name}; its screen shows:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and everything under them are left out.
        view.visibility != View.VISIBLE -> emptyList()
        // An empty field prints its hint in brackets, or "[]" when it has no hint, so empty fields
        // are still listed.
        view is TextView -> listOf(view.text?.toString().orEmpty().ifEmpty { "[${view.hint ?: ""}]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
