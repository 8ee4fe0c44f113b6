/*
 * Reads the last saved text of a text-box control from Room, keyed by the dialog's user, form and
 * job plus the control's proID and type, returning the DAO's result, which may be null.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

internal suspend fun loadTextBoxValue(
    context: Context,
    dialog: CustomFormEditrackDialog,
    form: ControlChildForm
) : String? {

    val textControlDataDao = AppSpace(context).textControlDataDao()
    val textBoxLastValue = textControlDataDao.getTextBy(
        dialog.userID,
        dialog.frmID,
        form.proID.toInt(),
        form.proControlType,
        dialog.jowID
    )

    return textBoxLastValue
}
