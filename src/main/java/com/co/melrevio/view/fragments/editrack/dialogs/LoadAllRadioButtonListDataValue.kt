/*
 * Reads the stored text of a radio-button list control as a nullable String through the shared
 * text control DAO lookup.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

suspend fun loadAllRadioButtonListDataValue(
    context: Context,
    customSustainedEditRackReportDialog: CustomFormEditrackDialog,
    controlData: ControlChildForm
): String? {
    // The selection is stored as text, so the caller gets a String or null rather than an index,
    // and must map it back to a choice itself.
    return AppSpace(context).textControlDataDao().getTextBy(
        customSustainedEditRackReportDialog.userID,
        customSustainedEditRackReportDialog.frmID,
        controlData.proID.toInt(),
        controlData.proControlType,
        customSustainedEditRackReportDialog.jowID
    )
}
