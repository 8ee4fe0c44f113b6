/*
 * Stores one TextControlData row with the text DAO's insertOrUpdate and passes its nullable String
 * result straight back, with no dialog state involved.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TextControlData

internal suspend fun saveAllDropDownListData21Value1(
    context: Context,
    jsonObjects: TextControlData
): String? =
    AppSpace(context).textControlDataDao().insertOrUpdate(jsonObjects)
