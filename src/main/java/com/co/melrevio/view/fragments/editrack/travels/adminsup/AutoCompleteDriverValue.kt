/*
 * Reads the saved autocomplete value for one form control from the local database, matched on
 * userID and jowID from details, frmID, and the control's proID and proControlType.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.AutoCompleteControlData
import com.co.melrevio.model.roomdao.ControlChildForm

suspend fun loadAutoCompleteDriverValue(context: Context,
                                        details: FragmentTravelDetails,
                                        frmID : String,
                                        form: ControlChildForm) : AutoCompleteControlData?{

    val dao = AppSpace.invoke(context).autoCompleteControlDataDao()
    // Integer.parseInt throws NumberFormatException if proID is not numeric, so the query never
    // runs.
    return dao.getDataBy(details.userID,frmID,Integer.parseInt(form.proID),form.proControlType,details.jowID)
}
