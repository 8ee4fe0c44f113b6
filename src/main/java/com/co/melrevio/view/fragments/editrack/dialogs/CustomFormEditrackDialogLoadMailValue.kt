/*
 * Looks up the saved text value for one form control through the text control DAO. The key
 * combines the dialog's user, form and job IDs with the control's proID and type, and the result
 * may be null.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

class CustomFormEditrackDialogLoadMailValue(
    private val context: Context,
    private val dialog: CustomFormEditrackDialog,
    private val form: ControlChildForm
) {
    suspend fun load(): String? {
        return AppSpace(context).textControlDataDao()
            .getTextBy(dialog.userID, dialog.frmID, form.proID.toInt(), form.proControlType, dialog.jowID)
    }
}
