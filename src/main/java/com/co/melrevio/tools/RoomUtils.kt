package com.co.melrevio.tools

import android.content.Context
import com.co.melrevio.application.AppSpace

object RoomUtils {

    /* Esta función devuelve el total de filas pendientes en Room */
    suspend fun totalPendingRows(context: Context): Int{
        //Inicializamos el AppSpace para manejar Dao
        var totalPendingRows = 0
        // A new AppSpace is built for each Dao call.
        var dataSpecialImageEntities = AppSpace(context).dataImageSpecialDao().getAll()
        var dataSpecialFilesEntities = AppSpace(context).dataSpecialFileDao().getAll()
        var dataSpecialsFormsEntities = AppSpace(context).dataSpecialFormDao().getAll()
        totalPendingRows = dataSpecialImageEntities.size + dataSpecialFilesEntities.size + dataSpecialsFormsEntities.size
        return totalPendingRows
    }

    /* Esta función devuelve la cantidad de formularios pendientes en Room */
    suspend fun totalPendingSpecialForms(context: Context): Int{
        //Inicializamos el AppSpace para manejar Dao
        var totalSpecialsForms = 0
        var dataSpecialsFormsEntities = AppSpace(context).dataSpecialFormDao().getAll()
        totalSpecialsForms = dataSpecialsFormsEntities.size
        return totalSpecialsForms
    }




}
