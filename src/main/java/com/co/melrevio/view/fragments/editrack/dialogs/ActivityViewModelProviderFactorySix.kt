/*
 * Gives a fragment its host activity's default ViewModel factory.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Read only while attached; requireActivity throws otherwise.
 */
val Fragment.activityViewModelProviderFactorySix: ViewModelProvider.Factory
      get() = requireActivity().defaultViewModelProviderFactory
