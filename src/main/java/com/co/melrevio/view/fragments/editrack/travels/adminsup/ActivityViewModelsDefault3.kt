/*
 * Provides, as a zero-argument function, the default ViewModelProvider.Factory of the activity
 * hosting a fragment.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault3(
	  private val fragment: Fragment
    ) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
      /**
       * Resolved on each call, so the fragment must be attached to an activity whenever invoke
       * runs.
       */
      override fun invoke(): ViewModelProvider.Factory =
              fragment.requireActivity().defaultViewModelProviderFactory
}
