/*
 * Gives a fragment its host activity's ViewModelStore; requireActivity throws if unattached.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

val Fragment.activityViewModelStoreFour: ViewModelStore
      get() = requireActivity().viewModelStore
