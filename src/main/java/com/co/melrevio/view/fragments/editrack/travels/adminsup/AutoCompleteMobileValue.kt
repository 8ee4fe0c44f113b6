/*
 * Fetches a control's saved autocomplete value by user, form, control ID, control type and jowID,
 * exactly as loadAutoCompleteDriverValue does; the result may be null.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.AutoCompleteControlData
import com.co.melrevio.model.roomdao.ControlChildForm

suspend fun loadAutoCompleteMobileValue(context: Context, details: FragmentTravelDetails, frmID : String, form: ControlChildForm) : AutoCompleteControlData?{
    val dao = AppSpace.invoke(context).autoCompleteControlDataDao()
    // A non-numeric proID makes parseInt throw before the query.
    return dao.getDataBy(details.userID,frmID,Integer.parseInt(form.proID),form.proControlType,details.jowID)
}
