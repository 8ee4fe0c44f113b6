package com.co.melrevio.view.activities.editrack

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

/** Looking at the logistics screens (the login is StandInTestSupport's). */
object EditrackTestSupport {

    /** The fragment shown by the activity's navigation host. */
    fun AppCompatActivity.shown(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    /**
     * -1 while no adapter is set, so a wait for a count such as 0 can't pass before the list is
     * bound.
     */
    fun RecyclerView.count(): Int = adapter?.itemCount ?: -1

}
