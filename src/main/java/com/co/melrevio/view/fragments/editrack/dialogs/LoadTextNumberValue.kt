/*
 * Reads the last saved value of a numeric text control from Room; the query matches
 * loadTextBoxValue, and only form.proControlType tells the two kinds of control apart.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

internal suspend fun loadTextNumberValue(
    context: Context,
    dialog: CustomFormEditrackDialog,
    form: ControlChildForm
) : String? {

    val textControlDataDao = AppSpace(context).textControlDataDao()
    val textNumberLastValue = textControlDataDao.getTextBy(
        dialog.userID,
        dialog.frmID,
        form.proID.toInt(),
        form.proControlType,
        dialog.jowID
    )

    return textNumberLastValue

}
