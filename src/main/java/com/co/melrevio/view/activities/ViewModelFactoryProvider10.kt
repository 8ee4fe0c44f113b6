/*
 * Callable returning the activity's default ViewModelProvider.Factory, read on each invocation
 * rather than captured at construction.
 */
package com.co.melrevio.view.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider10(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
