/*
 * Implements the dialog's chronometer callback with an empty body, so every activation flag passed
 * in is ignored.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog

class ActiveItemChronometerListener : CustomFormEditrackDialog.OnActiveItemChronometerListener {
    override fun onActiveItemChronometer(activeChronometer: Boolean) {

    }
}
