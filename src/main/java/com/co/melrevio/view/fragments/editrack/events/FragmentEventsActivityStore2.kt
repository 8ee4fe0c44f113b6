/*
 * Zero-argument function that returns the host activity's ViewModelStore, so view models are
 * scoped to the activity rather than the fragment.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FragmentEventsActivityStore2(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * Throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
