/*
 * Provides, as a zero-argument function, the ViewModelStore of the activity hosting a given
 * fragment.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault1(
	  private val fragment: Fragment
    ) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
      /**
       * requireActivity throws IllegalStateException when the fragment is detached, so call only
       * while attached.
       */
      override fun invoke():
              ViewModelStore = fragment.requireActivity().viewModelStore
}
