/*
 * Loads the auto-complete entry for one control of the edit-rack dialog, or null, using exactly
 * the same DAO query as loadAllAutoCompleteDriverDataValue.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.AutoCompleteControlData
import com.co.melrevio.model.roomdao.ControlChildForm

suspend fun loadAllAutoCompleteMobileDataValue(
    context: Context,
    customSustainedEditRackReportDialog: CustomFormEditrackDialog,
    controlData: ControlChildForm
): AutoCompleteControlData? {
    // Only the passed controlData, through its proID and proControlType, separates this lookup
    // from the driver one; a new AppSpace is built from the context on every call.
    return AppSpace(context).autoCompleteControlDataDao().getDataBy(
        customSustainedEditRackReportDialog.userID,
        customSustainedEditRackReportDialog.frmID,
        controlData.proID.toInt(),
        controlData.proControlType,
        customSustainedEditRackReportDialog.jowID
    )
}
