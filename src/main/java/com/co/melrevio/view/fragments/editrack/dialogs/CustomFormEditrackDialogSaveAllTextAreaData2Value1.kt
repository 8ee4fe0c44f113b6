/*
 * Persists one TextControlData row through the text DAO's insertOrUpdate and returns its nullable
 * String result, with an AppSpace built from the context per call.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

internal suspend fun saveAllTextAreaData2Value1(
    context: Context,
    jsonObjects: TextControlData
): String? =
    AppSpace(context).textControlDataDao().insertOrUpdate(jsonObjects)
