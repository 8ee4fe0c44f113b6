/*
 * Writes one TextControlData row through the text DAO's insertOrUpdate and returns its nullable
 * String result as is, building a fresh AppSpace from the context on each call.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

internal suspend fun saveAllCalendarData2Value1(
    context: Context,
    jsonObjects: TextControlData
): String? =
    AppSpace(context).textControlDataDao().insertOrUpdate(jsonObjects)
