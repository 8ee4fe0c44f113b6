/*
 * Returns the host activity's ViewModelStore; reading it while detached makes requireActivity
 * throw.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

val Fragment.activityViewModelStoreOne: ViewModelStore
      get() = requireActivity().viewModelStore
