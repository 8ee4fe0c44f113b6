package com.co.melrevio.view.fragments.editrack.events

import android.view.View
import com.co.melrevio.model.roomdao.TravelsInfoDao
import com.co.melrevio.tools.Utils

/**
 * Actualiza la visibilidad del icono de emergencia.
 */
private suspend fun FragmentEvents.updateSosVisibility(travelsInfoDao: TravelsInfoDao) {

    //Obtener el viaje activo actual
    val currentTravelInfo = travelsInfoDao.getCurrentTravelActive()
    Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardFuelRequest->currentTravelInfo [Activo]: $currentTravelInfo")

    // Hides the icon without an active trip and shows it when there is one.
    if (currentTravelInfo == null)
        binding.imgSos.visibility = View.GONE
    else
        binding.imgSos.visibility = View.VISIBLE
}
