package com.co.melrevio.view.fragments.editrack.events

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.TravelsInfoDao
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog

/**
 * Muestra el formulario de solicitud de combustible.
 */
internal suspend fun FragmentEvents.showFuelRequest(
    travelsInfoDao: TravelsInfoDao
) {

    //Obtener el viaje activo actual
    val currentTravelInfo = travelsInfoDao.getCurrentTravelActive()
    Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardFuelRequest->currentTravelInfo [Activo]: $currentTravelInfo")

    //Verificar que existe un viaje activo
    currentTravelInfo?.let { travelInfo ->

        val travelCode = travelInfo.code

        // The mobile is found by the active trip's code, not through
        // EditrackUtils.getCurrentMobile as in the preoperational check.
        val mobilesTravelsDao = AppSpace(requireContext()).travelsMobileDao()

        //Obtener el móvil asociado al viaje actual
        val currentMobile = mobilesTravelsDao.getByCode(travelCode)
        Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardFuelRequest->currentMobile: $currentMobile")

        // An active trip without a mobile gets its own message, distinct from the no-trip message
        // in the run branch.
        if (currentMobile != null) {
            //Mostrar el formulario de solicitud de combustible
            showFuelRequestFormIfExists()
        } else {

            //Informar que NO tiene un móvil asociado al viaje actual
            travelOrMobileFoundDialog = SystemDialog.showTravelOrMobileNotFoundDialog(
                requireContext(),
                "Tienes un viaje activo asignado pero sin un móvil. Debes tener también un móvil asignado para hacer la solicitud de combustible"
            )
            // Each message replaces whatever dialog travelOrMobileFoundDialog held before, so only
            // the latest is referenced.
            travelOrMobileFoundDialog?.show()
        }

    } ?: run {

        //Informar que NO tiene un viaje activo (también si no hubo diálogo de móvil que mostrar)
        travelOrMobileFoundDialog = SystemDialog.showTravelOrMobileNotFoundDialog(
            requireContext(),
            "Debes tener un viaje activo asignado a un móvil para hacer la solicitud de combustible"
        )
        travelOrMobileFoundDialog?.show()
    }
}
