/*
 * Zero-argument function that returns the host activity's default ViewModel factory, so view
 * models are built the way the activity builds them.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentEventsActivityFactory2(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    /**
     * Throws IllegalStateException from requireActivity if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
