/*
 * Reads the saved text of a text-box form control from the text-control DAO, suspending while the
 * query runs.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

/**
 * Queries by userID and jowID from details plus frmID, proID converted to Int and proControlType.
 * A null result reaches the caller unchanged.
 */
suspend fun fetchTextBoxValue(context: Context, details: FragmentTravelDetails, frmID : String, form : ControlChildForm): String? =
        AppSpace.invoke(context).textControlDataDao().getTextBy(
            userID = details.userID,
            frmID = frmID,
            proID = form.proID.toInt(),
            proControlType = form.proControlType,
            jowID = details.jowID,
        )
