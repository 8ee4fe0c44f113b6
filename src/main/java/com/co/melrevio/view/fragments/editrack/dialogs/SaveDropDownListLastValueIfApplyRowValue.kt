package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DropDownListLastValue

//Drop Down List Value operations
suspend fun saveDropDownListLastValueIfApplyRowValue(context: Context, dropDownListLastValue: DropDownListLastValue) =
    AppSpace(context).dropDownListLastValueDao().insertOrUpdate(dropDownListLastValue)
