/*
 * Fetches the saved value of a numeric text control as a String from the text-control DAO. Callers
 * parse it themselves.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

/**
 * Same lookup key as the other text fetches: details' userID and jowID, frmID, form.proID as Int
 * and proControlType.
 */
suspend fun fetchTextNumberValue(context: Context, details: FragmentTravelDetails, frmID : String, form : ControlChildForm): String? =
        AppSpace.invoke(context).textControlDataDao().getTextBy(
            userID = details.userID,
            frmID = frmID,
            proID = form.proID.toInt(),
            proControlType = form.proControlType,
            jowID = details.jowID,
        )
