package com.co.melrevio.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.logInOnTheStandIn
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The operator's way into the app, as LoginActivityTest goes: log in on the stand-in, open the main screen. */
object MainScreen {

    fun open(): MainSpaceActivity = openController().get()

    fun openController(): ActivityController<MainSpaceActivity> =
        Robolectric.buildActivity(MainSpaceActivity::class.java, logInOnTheStandIn()).setup()

    /** The first fragment of [type] shown anywhere under [manager]. */
    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (f in manager.fragments) {
            if (type.isInstance(f) && f.view != null) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    fun <T : Fragment> MainSpaceActivity.shown(type: Class<T>): T? = find(supportFragmentManager, type)

}
