/*
 * Saves a TextControlData record through the same textControlDataDao insertOrUpdate path.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

/**
 * Suspending call, so it must run inside a coroutine; it yields insertOrUpdate's result.
 */
suspend fun saveMailFormDataValue(context: Context, textControlData: TextControlData) =
    AppSpace(context).textControlDataDao().insertOrUpdate(textControlData)
