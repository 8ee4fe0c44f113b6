/*
 * When invoked, returns the activity's view model store, scoping view models to it.
 */
package com.co.melrevio.view.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreProducer14<VM13>(private val owner: ComponentActivity): (() -> ViewModelStore) {
    override fun invoke() = owner.viewModelStore
}
