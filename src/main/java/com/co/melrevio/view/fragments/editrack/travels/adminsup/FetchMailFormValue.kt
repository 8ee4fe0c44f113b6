/*
 * Looks up the stored text of a mail form control from the local text-control table, for use from
 * a coroutine.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.ControlChildForm

/**
 * The key joins details.userID and details.jowID with frmID, form.proID as Int and
 * form.proControlType. A null result is passed straight through.
 */
suspend fun fetchMailFormValue(context: Context, details: FragmentTravelDetails, frmID : String, form : ControlChildForm): String? =
        AppSpace.invoke(context).textControlDataDao().getTextBy(
            userID = details.userID,
            frmID = frmID,
            proID = form.proID.toInt(),
            proControlType = form.proControlType,
            jowID = details.jowID,
        )
