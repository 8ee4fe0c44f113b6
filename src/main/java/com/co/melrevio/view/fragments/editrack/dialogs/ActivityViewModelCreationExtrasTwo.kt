/*
 * Returns the producer's creation extras when one is passed; otherwise falls back to the host
 * activity's defaults.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * requireActivity runs only when extrasProducer is null.
 */
fun Fragment.activityViewModelCreationExtrasTwo(extrasProducer: (() -> CreationExtras)?): CreationExtras =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
