/*
 * Saves or updates the driver's autocomplete value through the app's AutoCompleteControlData DAO
 * and returns whatever its insertOrUpdate gives back, which may be null.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.AutoCompleteControlData

//Metodo para guardar o actualizar el valor autocompletado del conductor
internal suspend fun autoCompleteDriverValue(context: Context, autoCompleteControlData: AutoCompleteControlData): AutoCompleteControlData? {
    val autoCompleteControlDataDao = AppSpace(context).autoCompleteControlDataDao()
    val savedDriver = autoCompleteControlDataDao.insertOrUpdate(autoCompleteControlData)
    return savedDriver
}
