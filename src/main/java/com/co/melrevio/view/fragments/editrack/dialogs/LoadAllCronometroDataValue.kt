/*
 * Loads the saved stopwatch-control data for one control, or null, from the cronometro DAO.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.CronometroControlData

suspend fun loadAllCronometroDataValue(
    context: Context,
    userID: Int,
    customSustainedEditRackReportDialog: CustomFormEditrackDialog,
    controlData: ControlChildForm
): CronometroControlData? {
    // Unlike the other loaders, userID comes from the caller instead of the dialog, and the key
    // has only three parts, with neither proControlType nor jowID, so one row per user, form and
    // proID is looked up.
    return AppSpace(context).cronometroControlDataDao().getDataBy(
        userID,
        customSustainedEditRackReportDialog.frmID,
        controlData.proID.toInt()
    )
}
