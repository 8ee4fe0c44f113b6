/*
 * Supplies creation extras for a view model lookup, using the given producer when present, else
 * the activity's defaults.
 */
package com.co.melrevio.view.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer12<VM15>(private val extrasProducer: (() -> CreationExtras)?,
                       private val owner: ComponentActivity) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
