package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterEmails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    private var jowID: Int = 0
    lateinit var frmID: String
    private var userID: Int = 0
    private val calendarList = ArrayList<CalendarData>()
    private val textNumberList = ArrayList<EditText>()
    private var mConfigControls = ArrayList<ControlChildForm>()

    private var MailForm: AutoCompleteTextView? = null
    private var selectedEmails = ArrayList<String>()
    private var adapterEmails: AdapterEmails? = null
    private var listViewEmails: ListView? = null

    private suspend fun loadAllCalendarData(context: Context) {
        if(calendarList.isEmpty()) return
        calendarList.forEach { data ->
            val childForm = mConfigControls.find { it.proID.toInt() == data.calendar.id }
            childForm ?: return@forEach
            // The read runs on the IO dispatcher; the widget updates below run back on the
            // caller's dispatcher, which must be the main thread.
            val value: String? = withContext(Dispatchers.IO){
                value(context, this@CustomFormEditrackDialog, childForm)
            }
            if(value != null && value != ""){
                data.calendar.setText(value)
                data.stringCalendar = value
                data.calendar.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllCalendarData()->Se cargó el dato del Calendar actual: $value con proID: ${childForm.proID}")
            }else{
                data.calendar.setText(childForm.proNewDataDefault)
                data.stringCalendar = ""
            }
        }
    }

    private suspend fun saveMailFormData(context: Context){
            val mailForm = MailForm ?: return
            //Se obtienen los textos separados por ','
            val texts = if(selectedEmails.isEmpty()) "" else selectedEmails.joinToString(",")
            // Controls are matched to their config by view id equal to proID parsed as Int; a
            // proID that is not numeric throws NumberFormatException here and in every other
            // lookup.
            val childForm = mConfigControls.find { it.proID.toInt() == mailForm.id }
            childForm ?: return
            val data = TextControlData(
                0,
                userID,
                frmID,
                childForm.proID.toInt(),
                childForm.proControlType,
                jowID,
                texts
            )
            val dataSaved: String? = withContext(Dispatchers.IO){
                value(context, data)
            }
            // A null result from the save call is logged as a fresh save and a non-null one as an
            // update.
            val message = if(dataSaved == null){
                "Se guardaron los datos del MailForm con proID: ${childForm.proID} y userID: $userID"
            }else{
                "Se actualizaron los datos del MailForm con proID: ${childForm.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveMailFormData()->$message")
    }

    private suspend fun loadMailFormData(context: Context){
        val mailForm = MailForm ?: return
        val childForm = mConfigControls.find { it.proID.toInt() == mailForm.id } ?: return
        val value: String? = withContext(Dispatchers.IO){
            value(context, this@CustomFormEditrackDialog, childForm)
        }
        if(value != null && value != ""){
            //Se carga la lista de emails en selectedEmails
            selectedEmails = ArrayList(value.split(","))
            // The stored string is reversed after splitting, so the list shows entries in the
            // opposite order to how they were joined on save; saving this list again without
            // reversing flips the stored order each round trip.
            selectedEmails.reverse()
            // The adapter is only refreshed when both list view and adapter exist; otherwise only
            // selectedEmails changes.
            if (listViewEmails != null && adapterEmails != null) AdapterUtils.resetMailFormAdapter(
                listViewEmails!!,
                adapterEmails!!,
                selectedEmails
            )
            Utils().printLog("CustomFormEditrackDialog.kt->loadMailFormData()->Se cargó el dato del MailForm actual: $value con proID: ${childForm.proID}")
        }
    }

    private suspend fun saveAllTextNumberData(context: Context){
        if(textNumberList.isEmpty()) return
        // Each field is saved one at a time, each waiting for its own IO call; a field with no
        // matching config is skipped without stopping the rest.
        for (i in 0 until textNumberList.size) {
            val text = textNumberList[i]
            // Surrounding whitespace is trimmed before saving, so a field with only spaces is
            // stored as an empty string.
            val value = text.text.toString().trim()
            val childForm = mConfigControls.find { it.proID.toInt() == text.id }
            childForm ?: continue
            val data = TextControlData(
                0,
                userID,
                frmID,
                childForm.proID.toInt(),
                childForm.proControlType,
                jowID,
                value
            )
            val dataSaved: String? = withContext(Dispatchers.IO){
                value(context, data)
            }
            val message = if(dataSaved == null){
                "Se guardó el dato del textnumber actual con proID: ${childForm.proID} y userID: $userID"
            }else{
                "Se actualizó el dato del textnumber actual con proID: ${childForm.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllTextNumberData()->$message")
        }
    }

    private suspend fun loadAllTextNumberData(context: Context){
        if(textNumberList.isEmpty()) return
        for (i in 0 until textNumberList.size) {
            val text = textNumberList[i]
            val childForm = mConfigControls.find { it.proID.toInt() == text.id }
            childForm ?: continue
            val value: String? = withContext(Dispatchers.IO){
                value(context, this@CustomFormEditrackDialog, childForm)
            }
            // Fields whose stored value is null or empty keep their current text and background.
            if(value != null && value != ""){
                text.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                text.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextNumberData()->Se cargó el dato del textnumber actual: $value con proID: ${childForm.proID}")
            }
        }
    }

}
