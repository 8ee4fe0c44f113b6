/*
 * Returns the host activity's default ViewModel factory for this fragment.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * requireActivity throws if the fragment is detached.
 */
val Fragment.activityViewModelProviderFactoryThree: ViewModelProvider.Factory
      get() = requireActivity().defaultViewModelProviderFactory
