/*
 * Hands one AutoCompleteControlData row to the DAO's insertOrUpdate and returns that call's
 * nullable result unchanged; it is not a dialog extension, so it uses no userID.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.AutoCompleteControlData

internal suspend fun saveAllAutoCompleteMobileData2Value1(
    context: Context,
    forms: AutoCompleteControlData
): AutoCompleteControlData? =
    AppSpace(context).autoCompleteControlDataDao().insertOrUpdate(forms)
