/*
 * Reacts to spinner selections in the edit-track form dialog. For most controls any choice is
 * accepted and stored in dropDownListData. For three fixed frmID/proID pairs, only the option
 * right after the last saved status is accepted. That status is read from Room for the current
 * user, form, control and job, or taken from the dialog's current operation status when nothing is
 * saved. Rejected choices reset the spinner to position 0 and show a Toast, and all work runs in a
 * coroutine on the dialog's lifecycleScope.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.launch

/**
 * listOptions and stringListOptions must line up by spinner position, because an index found in
 * stringListOptions is used to read listOptions; entries of stringListOptions must start with a
 * status ID and an underscore for the prefix searches to match.
 */
class DropDownItemSelectedListener(
    private val dialog: CustomFormEditrackDialog,
    private val proID: Int,
    private val context: Context,
    private val stringListOptions: List<String>,
    private val listOptions: ArrayList<ControlStatus>,
    private val dropDownList: Spinner,
    private val dropDownListData: DropDownListData,
    private val defaultStatus: ControlStatus
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        dialog.lifecycleScope.launch {
            // Control reaches the restricted path below only when frmID and proID match one of the
            // three pairs; any other combination takes this unrestricted branch and returns early.
            if (dialog.frmID != "3115" || proID != 12113) {
                if (dialog.frmID != "3113" || proID != 12104) {
                    if (dialog.frmID != "3114" || proID != 12107) {
                        //Control SIN Restricción de ser seleccionado o no
                        Utils().printLog("DropDownList->Sin restricción, comportamiento normal")
                        // Here the selected position is stored as is, even position 0, whose only
                        // difference is the off background.
                        dropDownListData.itemListSelected = listOptions[position]
                        if (position == 0) {//Estado 'Seleccione'
                            dropDownList.background =
                                ContextCompat.getDrawable(context, R.drawable.corner_radius_btn_off)
                        } else {
                            dropDownList.background =
                                ContextCompat.getDrawable(
                                    context, R.drawable.corner_radius_edit_text_filled
                                )
                        }

                        // Returning from the launch block keeps the restricted logic below from
                        // running.
                        return@launch
                    }
                }
            }

            Utils().printLog("DropDownList->Control con restricción")
            val dropDownListLastValueDao = AppSpace(context).dropDownListLastValueDao()
            // A missing saved value becomes an empty string, so the branch below tests a single
            // sentinel.
            val lastOperationStatusID = dropDownListLastValueDao
                .getDataBy(dialog.userID, dialog.frmID, proID, dialog.jowID) ?: ""

            Utils().printLog("DropDownList->lastOperationStatusID: $lastOperationStatusID")
            val lastSelectedIndex = if (lastOperationStatusID == "") { // No hay estado guardado en Room

                Utils().printLog("DropDownList->NO hay ningún estado guardado en Room")
                // Without a saved value, statuses 17 and 25 map to index 0, which makes index 1
                // the enabled option; any other status is looked up by its ID prefix.
                if (dialog.currentOperationStatusID == 17 || dialog.currentOperationStatusID == 25) {

                    0 // Selecciona 'Seleccione'

                } else {// Busca la opción del estado actual de la operación

                    // indexOfFirst gives -1 when no entry matches, and that leaves no option
                    // enabled below.
                    stringListOptions.indexOfFirst {
                        it.startsWith("${dialog.currentOperationStatusID}_")
                    }

                }

            } else { // Hay previamente un estado seleccionado guardado en Room

                Utils().printLog("DropDownList->Si hay Id de estado guardado en Room: [$lastOperationStatusID]")
                stringListOptions.indexOfFirst { it.startsWith("${lastOperationStatusID}_") }

            }
            // Example: with five options and lastSelectedIndex 2, the enabled option is
            // listOptions[3]; an index of -1 or 4, the last entry, gives null.
            Utils().printLog("DropDownList->lastSelectedIndex: $lastSelectedIndex")

            // Obtener la opción habilitada (siguiente al último seleccionado)
            val enabledOption = if (lastSelectedIndex == -1 || lastSelectedIndex >= stringListOptions.size - 1) {
                null
            } else {
                listOptions[lastSelectedIndex + 1]
            }
            Utils().printLog("DropDownList->enabledOption: $enabledOption")

            // El usuario seleccionó un item diferente del 'Seleccione'
            val selectedOption = listOptions[position]
            Utils().printLog("DropDownList->selectedOption: $selectedOption")
            // The placeholder is recognised by its text matching the localized select string, not
            // by its position.
            if (selectedOption.cValue != dialog.resources.getString(R.string.select_text)) {
                if (enabledOption != null) {

                    if (selectedOption == enabledOption) { // El usuario seleccionó el estado disponible

                        dropDownList.background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.corner_radius_edit_text_filled
                            )
                        dropDownListData.itemListSelected = selectedOption


                    } else {// El usuario seleccionó un estado diferente al disponible

                        // Mostrar error solo visual localmente
                        dropDownList.background =
                            ContextCompat.getDrawable(context, R.drawable.corner_radius_btn_off)
                        // The rejected option is never written to dropDownListData; moving back to
                        // position 0 can fire this listener again for the placeholder.
                        dropDownList.setSelection(0)

                        // The fallback argument returns the whole value when there is no
                        // underscore; "5_Done" would show as "Done".
                        val onlyStateDescription = enabledOption.cValue.substringAfter("_", enabledOption.cValue)
                        Toast.makeText(
                            context,
                            "Disponible:\n[$onlyStateDescription]",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                } else {

                    // With no enabled option, every non-placeholder choice is rejected.
                    dropDownList.setSelection(0)
                    Toast.makeText(context, "Sin opciones disponibles", Toast.LENGTH_SHORT).show()

                }

            } else { // Se seleccionó 'Seleccione', no cuenta como error

                dropDownList.background =
                    ContextCompat.getDrawable(context, R.drawable.corner_radius_btn_off)
                // The placeholder stores defaultStatus, not listOptions[0].
                dropDownListData.itemListSelected = defaultStatus

            }

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
