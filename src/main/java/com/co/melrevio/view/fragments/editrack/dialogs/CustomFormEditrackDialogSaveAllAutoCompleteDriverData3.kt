/*
 * Clears the auto-complete control rows keyed by the dialog's userID and the given proID, and
 * inserts nothing.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace

internal suspend fun CustomFormEditrackDialog.saveAllAutoCompleteDriverData3(
    context: Context,
    proID: Int
) {
    AppSpace(context).autoCompleteControlDataDao()
        .deleteBy(userID, proID)
}
