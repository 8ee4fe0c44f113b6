/*
 * Loads a control's stored text through textControlDataDao, matched on user, form, parsed control
 * ID, control type and jowID.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

/**
 * The return type is inferred from getTextBy, and a non-numeric proID throws.
 */
suspend fun loadDropDownListValue(context: Context, details: FragmentTravelDetails, frmID : String, form: ControlChildForm) = AppSpace.invoke(context).textControlDataDao().getTextBy(details.userID,frmID,Integer.parseInt(form.proID),form.proControlType,details.jowID)
