/*
 * Adapts a Kotlin callback to the dialog's chronometer listener by passing each Boolean flag to
 * the supplied function unchanged.
 */
package com.co.melrevio.view.fragments.editrack.events

import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog

class CustomEventsItemChronometerListener(private val listenerActive: (Boolean) -> Unit) :
    CustomFormEditrackDialog.OnActiveItemChronometerListener {
    override fun onActiveItemChronometer(activeChronometer: Boolean) = listenerActive(
        activeChronometer
    )
}
