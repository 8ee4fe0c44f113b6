/*
 * Writes one TextControlData record through the textControlDataDao reached via AppSpace.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

/**
 * Suspends, so call it from a coroutine; the result is insertOrUpdate's.
 */
suspend fun saveAllTextBoxDataValue(context: Context, textControlData: TextControlData) =
    AppSpace(context).textControlDataDao().insertOrUpdate(textControlData)
