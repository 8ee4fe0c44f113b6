/*
 * Sends one TextControlData row to the text DAO's insertOrUpdate and returns the nullable String
 * it yields, so the caller must handle null.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

internal suspend fun saveAllRadioButtonListData2Value1(
    context: Context,
    jsonObjects: TextControlData
): String? =
    AppSpace(context).textControlDataDao().insertOrUpdate(jsonObjects)
