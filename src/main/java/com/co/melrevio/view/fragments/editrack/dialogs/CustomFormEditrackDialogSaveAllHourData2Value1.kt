/*
 * Saves a single TextControlData row through the shared text DAO's insertOrUpdate and returns that
 * call's nullable String result unchanged.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

internal suspend fun saveAllHourData2Value1(
    context: Context,
    jsonObjects: TextControlData
): String? =
    AppSpace(context).textControlDataDao().insertOrUpdate(jsonObjects)
