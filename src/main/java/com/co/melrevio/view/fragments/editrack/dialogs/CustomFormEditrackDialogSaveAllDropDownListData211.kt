/*
 * Clears the text control rows (not the auto-complete ones) for the dialog's userID and this
 * form's proID, which is converted with toInt before the deleteBy call.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

internal suspend fun CustomFormEditrackDialog.saveAllDropDownListData211(
    context: Context,
    form: ControlChildForm
) {
    AppSpace(context).textControlDataDao()
        .deleteBy(userID, form.proID.toInt())
}
