/*
 * Produces the CreationExtras for a view model, preferring a caller-supplied producer over the
 * hosting activity's defaults.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault2(
	  private val extrasProducer: (() -> CreationExtras)?,
	  private val fragment: Fragment
    ) : Lambda<CreationExtras>(0), () -> CreationExtras {
      /**
       * Any non-null extrasProducer wins. The activity's default extras are read only when no
       * producer was given.
       */
      override fun invoke(): CreationExtras =
			extrasProducer?.invoke()
					?: fragment.requireActivity().defaultViewModelCreationExtras
}
