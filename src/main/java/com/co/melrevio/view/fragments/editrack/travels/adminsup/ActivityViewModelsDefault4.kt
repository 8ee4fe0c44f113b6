/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are shared
 * across that activity.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault4(
	  private val fragment: Fragment
    ) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
      /**
       * Throws IllegalStateException via requireActivity if the fragment has no activity yet.
       */
      override fun invoke():
              ViewModelStore = fragment.requireActivity().viewModelStore
}
