/*
 * Handles a tap on an incident form. With no current mobile it shows a no-trip dialog and stops.
 * Otherwise it finds the form tied to the current user, and if the tapped form differs but shares
 * its group name, it offers to reopen that form instead. In every other case, including a null
 * confirm dialog, it opens the tapped form with a send button.
 */
package com.co.melrevio.view.fragments.editrack.events

import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog
import kotlinx.coroutines.launch

suspend fun FragmentEvents.updateIncidentsClickFormSelect(item: Forms) {
    Utils().printLog("FragmentEvents.kt->updateIncidentsList()->item: $item")

    val currentMobile = EditrackUtils.getCurrentMobile(requireContext())
    Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardPreoperational->currentMobile: $currentMobile")

    // Without a current mobile no incident can be sent, so it returns before any database lookup.
    if (currentMobile == null) {
        travelOrMobileFoundDialog =
            SystemDialog.showTravelOrMobileNotFoundDialog(
                requireContext(),
                "Debes tener un viaje asignado para poder enviar incidentes"
            )
        travelOrMobileFoundDialog?.show()
        return
    }

    // A missing current user falls back to userID 0 for the form lookup.
    val userID =
        AppSpace(requireContext()).dataUserDao().getCurrentUser()?.userID ?: 0
    val formID =
        AppSpace(requireContext()).cronometroControlDataDao()
            .getFormIDByUserID(userID)
    Utils().printLog("FragmentEvents.kt->updateIncidentsList()->formID: $formID")

    if (formID != null) {
        val form =
            AppSpace(requireContext()).formsDao().getByFrmID(formID)
        Utils().printLog("FragmentEvents.kt->updateIncidentsList()->form: $form")
        // Tapping the form already tied to the user skips the confirm dialog.
        if (formID != item.frmID) {
            if (item.frmGroupName == form?.frmGroupName) {
                confirmCurrentFormDialog = SystemDialog.showConfirmCurrentFormDialog(
                    requireContext(),
                    "Incidente",
                    {
                        // The confirm callback launches a coroutine on lifecycleScope so the
                        // suspend call can run.
                        lifecycleScope.launch {
                            showCurrentFormIfExists()
                        }
                    }
                )
                // Without a dialog, fall back to the form dialog below
                confirmCurrentFormDialog?.let {
                    it.show()
                    return
                }
            }
        }
    }

    // The trailing lambda is empty, so nothing runs after this dialog.
    showCustomEditrackDialog(
        item.frmID,
        item.frmName,
        false,
        getString(R.string.send)
    ) {}
}
