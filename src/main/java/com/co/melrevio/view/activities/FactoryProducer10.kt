/*
 * When invoked, returns the activity's default view model factory for view model creation.
 */
package com.co.melrevio.view.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class FactoryProducer10<VM14>(private val owner: ComponentActivity): (() -> ViewModelProvider.Factory) {
    override fun invoke() = owner.defaultViewModelProviderFactory
}
