/*
 * Supplies ViewModel creation extras on each call: the producer's result when a producer was
 * given, otherwise the activity's default extras.
 */
package com.co.melrevio.view.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider6(
    private val extrasProducer: (() -> CreationExtras)? ,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return  (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras);
    }

}
