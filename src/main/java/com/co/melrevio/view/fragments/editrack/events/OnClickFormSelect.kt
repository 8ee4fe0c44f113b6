/*
 * Handles a tap on a form in the logistics events list as a suspend extension on FragmentEvents.
 * It first requires a current mobile, otherwise it shows a not-found dialog and stops. It then
 * reads the form ID stored for the current user in cronometroControlData and picks a dialog. With
 * no stored form, the same form, or a different group, it opens the editrack dialog, whose
 * callback toggles the adapter's timer. Otherwise it asks the user to confirm against the stored
 * form.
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

internal suspend fun FragmentEvents.onClickFormSelect(item: Forms){
    Utils().printLog("FragmentEvents.kt->updateLogisticsEventsList()->item: $item")

    val currentMobile = EditrackUtils.getCurrentMobile(requireContext())
    Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardPreoperational->currentMobile: $currentMobile")
    if (currentMobile == null) {
        // The dialog is kept in the fragment field before showing, and the early return skips
        // every form lookup.
        travelOrMobileFoundDialog = SystemDialog.showTravelOrMobileNotFoundDialog(
            requireContext(),
            "Debes tener un viaje asignado para poder enviar eventos logísticos"
        )
        travelOrMobileFoundDialog?.show()
        return
    }

    val currentUser = AppSpace.invoke(requireContext()).dataUserDao().getCurrentUser()
    // With no current user, the lookup below runs with ID 0.
    val currentUserID = currentUser?.userID ?: 0

    val formID: String? = AppSpace.invoke(requireContext()).cronometroControlDataDao().getFormIDByUserID(currentUserID)
    Utils().printLog("FragmentEvents.kt->updateLogisticsEventsList()->formID: $formID")
    // Falls back to the plain dialog when there is no running form or the confirm dialog could not be created
    formID?.let {
        val form = AppSpace.invoke(requireContext()).formsDao().getByFrmID(it)
        Utils().printLog("FragmentEvents.kt->updateLogisticsEventsList()->form: $form")
        // For example, if F1 is stored and F2 is tapped in the same group, the confirm dialog
        // opens; if F3 is tapped from another group, the editrack dialog opens.
        if (it == item.frmID || item.frmGroupName != form?.frmGroupName) {
            showCustomEditrackDialog(item.frmID, item.frmName, true, getString(R.string.finish)) { isActive ->
                Utils().printLog("else isActive = $isActive")
                adapterFormEventsLogistical.activarCronometro(item.frmID, isActive)
            }
            // The explicit Unit keeps this branch non-null, so the fallback below does not also
            // open a dialog.
            Unit
        } else {
            confirmCurrentFormDialog = SystemDialog.showConfirmCurrentFormDialog(
                requireContext(),
                form!!.frmName) {
                // The callback runs outside this coroutine, so the refresh is launched in the
                // fragment's lifecycleScope.
                lifecycleScope.launch {
                    updateLogisticsShowCurrentForm()
                }
            }
            confirmCurrentFormDialog?.show()
        }
    } ?: run {
        showCustomEditrackDialog(item.frmID, item.frmName, true, getString(R.string.finish)) { isActive ->
            Utils().printLog("run isActive = $isActive")
            adapterFormEventsLogistical.activarCronometro(item.frmID, isActive)
        }
    }

}
