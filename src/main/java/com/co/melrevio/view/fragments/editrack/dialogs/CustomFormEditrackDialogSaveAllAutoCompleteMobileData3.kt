/*
 * Clears the auto-complete control rows matching the dialog's userID and the passed proID through
 * deleteBy, and writes no new data.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace

internal suspend fun CustomFormEditrackDialog.saveAllAutoCompleteMobileData3(
    context: Context, proID: Int
) {
    AppSpace(context).autoCompleteControlDataDao()
        .deleteBy(userID, proID)
}
