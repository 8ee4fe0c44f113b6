/*
 * Returns a lambda giving the host activity's ViewModelStore, so ViewModels are scoped to the
 * activity.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityViewModelsStore4(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
