package com.co.melrevio.tools

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps screen content clear of the status and navigation bars when the window draws edge to
 * edge (the default from Android 15).
 */
object InsetsHelper {

    /** Pads [rootView] by the system bar insets so no content sits under the bars. */
    fun applySystemBarInsets(window: Window, rootView: View) {
        // Lets the window draw under the system bars. From then on, the padding below is what
        // keeps content out from under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Overwrites the view's own padding from the layout on every insets pass.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
        // Asks for a new pass so insets dispatched before the listener was set are applied.
        ViewCompat.requestApplyInsets(rootView)
    }

    /** Same as applySystemBarInsets for the activity's content view. */
    fun applyEdgeToEdgePadding(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        applySystemBarInsets(activity.window, content)
    }
}
