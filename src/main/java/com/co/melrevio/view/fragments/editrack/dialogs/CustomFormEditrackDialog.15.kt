package com.co.melrevio.view.fragments.editrack.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.DriverData
import com.co.melrevio.model.entities.editrack.MobileData
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.ValidationUtils
import com.co.melrevio.view.adapters.editrack.AdapterEmails

/**
 * Dialog that fills autocomplete fields for drivers, mobiles and mail from search results
 * delivered through onResult; proID ties each result batch to the field instance that requested
 * it.
 */
class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    private var MailForm: AutoCompleteTextView? = null
    var adapterEmails: AdapterEmails? = null
    var listViewEmails: ListView? = null
    private var listener: OnSaveFormDialogListener? = null
    private var mailFormNotFound: TextView? = null
    private var showIconForm: Boolean = false
    internal var frmID: String? = null
    private var frmName: String? = null
    private var btnText: String? = null
    private var idTravel: String? = null
    internal var currentOperationStatusID: Int = 0
    private val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()
    private var emailResults = HashSet<String>()
    var selectedEmails = ArrayList<String>()
    private val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()

    /*==============================Override methods====================================*/
    override fun onResult(listValues: ArrayList<String>, controlType: String, proID: Int) {
        Utils().printLog("CustomFormEditrackDialog.kt->onResult()->isAdded: ${this.isAdded}")
        // Results can arrive after the dialog is detached; without this check requireContext()
        // below would throw.
        if(this.isAdded) {
            when(controlType){
                "AutoCompleteDriver" -> {
                    for(data in autoCompleteDriverList) {
                        if (data.proID == proID) {
                            //Limpiamos la lista de resultados anteriores
                            data.driverResults.clear()
                            data.driverDataArray.clear()

                            //Si no hay registros de conductores activos
                            if(listValues.isEmpty()){
                                data.autoCompleteDriverNotFound.visibility = View.VISIBLE
                                // Moves on to the next entry with the same proID, leaving its
                                // lists empty and the not-found label visible; no adapter is set,
                                // so the previous suggestions stay on the field.
                                continue
                            }

                            //Recorremos para tener la informacion del conductor
                            listValues.forEach { it ->
                                val driverStringSplit: String = it
                                // Each value is expected as "id,name"; a value with no comma makes
                                // index 1 throw IndexOutOfBoundsException, and any text after a
                                // second comma is dropped.
                                val driverSplit = driverStringSplit.split(",")
                                val per_ID = driverSplit[0]
                                Utils().printLog("Per_ID: $per_ID")
                                val name = driverSplit[1]
                                Utils().printLog("Name: $name")
                                data.driverDataArray.add(
                                    DriverData(proID, per_ID, name)
                                )
                            }

                            //Limpiamos los datos request anteriores y pasamos los nuevos resultados
                            data.driverResults.clear()
                            data.driverResults.addAll(data.driverDataArray.map { it.name })

                            // Hands over a copy, so later clears of driverResults do not empty the
                            // adapter's backing list.
                            setAutoCompleteDriverAdapter(data.autoCompleteDriver, ArrayList(data.driverResults))
                            //validamos si el txt raw se encuentra en la lista para eliminar el label no encontrado
                            if(data.driverResults.contains(data.autoCompleteDriver.text.toString())) {
                                data.autoCompleteDriverNotFound.visibility = View.GONE
                                data.autoCompleteDriver.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.corner_radius_edit_text_active)
                            } else data.autoCompleteDriverNotFound.visibility = View.VISIBLE
                        }
                    }
                }

                "AutoCompleteMobile" -> {
                    for(data in autoCompleteMobileDataList) {
                        if (data.proID == proID) {
                            //Limpiamos la lista de resultados anteriores
                            data.mobileResults.clear()
                            data.mobileDataArray.clear()

                            //Si no hay registros de móviles activos
                            if(listValues.isEmpty()){
                                data.autoCompleteMobileNotFound.visibility = View.VISIBLE
                                continue
                            }

                            //Recorremos para tener la informacion de mobile
                            listValues.forEach { it ->
                                val mobileStringSplit: String = it
                                // Same "id,license" format as drivers; a value without a comma
                                // throws here.
                                val mobileSplit = mobileStringSplit.split(",")
                                val veh_ID = mobileSplit[0]
                                Utils().printLog("VEH_ID: $veh_ID")
                                val veh_Lcns = mobileSplit[1]
                                Utils().printLog("VEH_LCNS: $veh_Lcns")
                                data.mobileDataArray.add(
                                    MobileData(proID, veh_ID, veh_Lcns)
                                )
                            }

                            //Limpiamos los datos request anteriores y pasamos los nuevos resultados
                            data.mobileResults.clear()
                            // Suggestions show the license, not the vehicle id, so the match check
                            // below compares typed text with licenses.
                            data.mobileResults.addAll(data.mobileDataArray.map { it.VEH_LCNS })

                            setAutoCompleteMobileAdapter(data.autoCompleteMobile, ArrayList(data.mobileResults))
                            //validamos si el txt raw se encuentra en la lista para eliminar el label no encontrado
                            if(data.mobileResults.contains(data.autoCompleteMobile.text.toString())) {
                                data.autoCompleteMobileNotFound.visibility = View.GONE
                                data.autoCompleteMobile.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.corner_radius_edit_text_active)
                            } else data.autoCompleteMobileNotFound.visibility = View.VISIBLE
                        }
                    }
                }

                "AutoCompleteMail" -> {
                    //Set al autocompleteTextCV de los resultados
                    emailResults.clear()
                    // Returns from the whole method, so the mail field keeps its previous adapter
                    // and the label shows even when the field is empty.
                    if(listValues.isEmpty()) {
                        mailFormNotFound?.visibility = View.VISIBLE
                        return
                    } else emailResults.addAll(listValues)

                    MailForm?.let { mail ->

                        setAutoCompleteMailAdapter(mail, ArrayList(emailResults))

                        //validamos si el txt raw se encuentra en la lista para eliminar el label no encontrado
                        if(emailResults.contains(mail.text.toString()) || mail.text.toString() == "") {
                            mailFormNotFound?.visibility = View.GONE
                            mail.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.corner_radius_edit_text_active)
                        } else mailFormNotFound?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /*=================================Methods Utils============================================*/
    // Función para configurar el AutoCompleteMobileAdapter
    private fun setAutoCompleteMobileAdapter(autoCompleteMobile: AutoCompleteTextView, mobileResults: ArrayList<String>) {
        // A new adapter is built on every result batch instead of updating the old one; the notify
        // call right after setAdapter only repeats the refresh that setAdapter already triggers.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, mobileResults)
        autoCompleteMobile.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    // Función para configurar el AutoComplete
    private fun setAutoCompleteMailAdapter(autoCompleteMail: AutoCompleteTextView, emailResults: ArrayList<String>) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, emailResults)
        autoCompleteMail.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds a valid, not yet selected address, then clears the input; a duplicate is ignored
     * silently, and an invalid one shows a toast.
     */
    private fun checkAndAddEmail(email: String) {
        if (ValidationUtils.isValidEmail(email)) {
            if (!selectedEmails.contains(email)) {
                val emails = ArrayList<String>()
                emails.addAll(selectedEmails)
                emails.add(email)
                // selectedEmails is replaced by a new list, so the adapter gets a new reference
                // rather than the list it may have held before.
                selectedEmails = emails
                // Reverses the whole list each time, not just the new entry. For example, [a, b]
                // plus c becomes [c, b, a], and then adding d gives [d, a, b, c], so the order
                // alternates between additions.
                selectedEmails.reverse()
                listViewEmails?.let { listView ->
                    adapterEmails?.let { adapter ->
                        AdapterUtils.resetMailFormAdapter(
                            listView,
                            adapter,
                            selectedEmails
                        )
                        // The input is cleared only when both the list view and its adapter exist.
                        MailForm?.setText("")
                        mailFormNotFound?.visibility = View.GONE
                    }
                }
            }
        } else {
            Toast.makeText(requireContext(), resources.getString(R.string.invalid_email), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the selected-mail list adapter. Removing an entry updates selectedEmails and the
     * adapter separately, then hides or shows the list by the remaining count.
     */
    private fun createEmptyEmailAdapter(emailList: ArrayList<String>): AdapterEmails {
        val onEmailListener = object : AdapterEmails.OnEmailListener {
            override fun onClickRemoveEmail(email: String) {
                // Removes only the first equal entry; checkAndAddEmail keeps the list free of
                // duplicates.
                selectedEmails.find { it == email }?.let { selectedEmails.remove(it) }
                adapterEmails?.remove(email)
                adapterEmails?.notifyDataSetChanged()
                listViewEmails?.let { listView ->
                    ListViewUtils.showOrHideListViewEmail(selectedEmails, listView)
                }
            }
        }
        return AdapterEmails(requireContext(), emailList, onEmailListener)
    }

    // Función para configurar el AutoComplete
    private fun setAutoCompleteDriverAdapter(autoCompleteMail: AutoCompleteTextView, driverResults: ArrayList<String>) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, driverResults)
        autoCompleteMail.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Arguments go in a Bundle so they can be restored when the fragment is recreated. The
         * listener is set directly, so it is lost on recreation.
         */
        fun newInstance(frmID: String, frmName: String, showIconForm: Boolean, btnText: String, idTravel: String, currentOperationStatusID:Int, listener: OnActiveItemChronometerListener): CustomFormEditrackDialog {
            val dialog = CustomFormEditrackDialog()
            dialog.setListener(listener)
            val args = Bundle()
            args.putString("frmID", frmID)
            args.putString("frmName", frmName)
            args.putBoolean("showIconForm", showIconForm)
            args.putString("btnText", btnText)
            args.putString("idTravel", idTravel)
            // A status id of 0 is indistinguishable from the field's default value.
            args.putInt("currentOperationStatusID", currentOperationStatusID)
            dialog.arguments = args
            return dialog
        }
    }

    interface OnActiveItemChronometerListener {
        fun onActiveItemChronometer(activeChronometer: Boolean)
    }

    interface OnSaveFormDialogListener {
        fun onSaveForm(frmID: String)
    }
}
