/*
 * Returns a lambda that resolves the host activity's default ViewModel factory each time it is
 * invoked.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityViewModelsFactory9(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
