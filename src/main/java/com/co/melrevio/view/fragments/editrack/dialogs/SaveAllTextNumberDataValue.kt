/*
 * Stores a TextControlData record by handing it to the textControlDataDao from AppSpace.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

/**
 * Call from a coroutine; it returns whatever insertOrUpdate returns.
 */
suspend fun saveAllTextNumberDataValue(context: Context, textControlData: TextControlData) =
    AppSpace(context).textControlDataDao().insertOrUpdate(textControlData)
