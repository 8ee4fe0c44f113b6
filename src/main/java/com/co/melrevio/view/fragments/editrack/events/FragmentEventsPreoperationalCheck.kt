package com.co.melrevio.view.fragments.editrack.events

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog

/**
 * Muestra el formulario de chequeo preoperacional.
 */
internal suspend fun FragmentEvents.showPreoperationalCheck() {

    //Obtener el móvil asociado al viaje actual (si lo hay)
    val currentMobile = EditrackUtils.getCurrentMobile(requireContext())
    Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardPreoperational->currentMobile: $currentMobile")

    // Without a mobile on the current trip the form is never looked up; only the dialog below is
    // shown.
    if (currentMobile != null) {

        val formsDao = AppSpace(requireContext()).formsDao()

        //Obtener el formulario asociado
        val form = formsDao.getByFrmID("3027")
        Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardPreoperational->form: $form")

        //Mostrar el formulario del chequeo preoperacional solo si se encuentra en la base de datos local
        if (form != null) {

            val frmName = form.frmName
            val bundle = bundleOf(
                "formID" to "3027",
                "frmName" to frmName
            )
            // Navigation happens only when the form row exists locally; otherwise a short toast
            // names the missing ID.
            findNavController().navigate(
                R.id.action_events_to_preoperational,
                bundle
            )

        } else
            Toast.makeText(
                requireContext(),
                "NO existe formID: 3027",
                Toast.LENGTH_SHORT
            ).show()


    } else {

        //Informar que NO tiene un móvil asociado al viaje actual
        travelOrMobileFoundDialog = SystemDialog.showTravelOrMobileNotFoundDialog(
            requireContext(),
            "Debes tener un viaje asignado a un móvil para completar y enviar el chequeo preoperacional"
        )

        // The dialog is stored in travelOrMobileFoundDialog before showing, so the fragment keeps
        // a reference to it.
        travelOrMobileFoundDialog?.show()
    }
}
