/*
 * Returns a lambda that, on each call, uses the given producer's extras or, if the producer or its
 * result is null, the host activity's default creation extras.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun Fragment.activityViewModelsExtras5(extrasProducer: (() -> CreationExtras?)?): () -> CreationExtras = {
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
