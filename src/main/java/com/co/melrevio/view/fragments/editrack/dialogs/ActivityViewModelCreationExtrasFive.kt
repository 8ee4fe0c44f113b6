/*
 * Resolves ViewModel creation extras, using the caller's producer when given, else the host
 * activity's defaults.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * With a null producer, requireActivity throws if the fragment is detached.
 */
fun Fragment.activityViewModelCreationExtrasFive(extrasProducer: (() -> CreationExtras)?): CreationExtras =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
