/*
 * Yields the hosting activity's default view model factory when invoked, as a zero-argument
 * function.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault6(
	  private val fragment: Fragment
    ) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
      /**
       * Read freshly each time rather than cached, and fails through requireActivity if the
       * fragment is unattached.
       */
      override fun invoke(): ViewModelProvider.Factory =
              fragment.requireActivity().defaultViewModelProviderFactory
}
