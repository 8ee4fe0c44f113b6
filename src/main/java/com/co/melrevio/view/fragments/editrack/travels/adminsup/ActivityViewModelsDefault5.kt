/*
 * Chooses CreationExtras for view model creation, falling back to the hosting activity when no
 * producer is supplied.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault5(
	  private val extrasProducer: (() -> CreationExtras)?,
	  private val fragment: Fragment
    ) : Lambda<CreationExtras>(0), () -> CreationExtras {
      /**
       * A supplied producer's result is returned as is. Only a null producer triggers the
       * activity's defaultViewModelCreationExtras.
       */
      override fun invoke(): CreationExtras =
			extrasProducer?.invoke()
					?: fragment.requireActivity().defaultViewModelCreationExtras
}
