package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one form's controls for userID and jowID; both stay 0 until assigned, and any save before
 * then is stored under 0.
 */
class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    // --- PROPIEDADES DE INSTANCIA ---
    lateinit var frmID: String
    private var userID: Int = 0
    private var jowID: Int = 0

    private var mConfigControls: ArrayList<ControlChildForm> = arrayListOf()

    // Listas para mantener referencia a los objetos creados
    private val textBoxList = arrayListOf<EditText>()
    private val textAreaList = arrayListOf<EditText>()
    private val calendarList = arrayListOf<CalendarData>()

    private suspend fun loadAllTextBoxData(context: Context) {
        if (textBoxList.isEmpty()) return
        for (i in 0 until textBoxList.size) {
            val tb = textBoxList[i]
            // Each EditText id is expected to equal a control's proID; a box with no matching
            // control is skipped, and proID must parse as an Int or toInt() throws.
            val form = mConfigControls.firstOrNull { it.proID.toInt() == tb.id } ?: continue
            // Only the read runs on the IO dispatcher; the background and text changes below stay
            // on the calling coroutine's context, which must be able to touch views.
            val value = withContext(Dispatchers.IO) {
                readTextBoxValue(context, form)
            }
            // Null and empty stored values leave the box untouched, keeping its unfilled
            // background and any text it already has.
            if (value != null && value != "") {
                tb.background =
                    ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                tb.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextBoxData()->Se cargó el dato del textbox actual: $value con proID: ${form.proID}")
            }
        }
    }

    private suspend fun saveAllTextAreaData(context: Context) {
        if (textAreaList.isEmpty()) return
        for (i in 0 until textAreaList.size) {
            val ta = textAreaList[i]
            // Text is trimmed before saving, so an area holding only spaces is stored as an empty
            // string and is not shown as filled when loaded again.
            val currentText = ta.text.toString().trim()
            val form = mConfigControls.firstOrNull { it.proID.toInt() == ta.id } ?: continue
            // The first argument is always 0 for new records; the write result decides whether
            // this counted as an insert or an update.
            val data = TextControlData(
                0, userID, frmID, form.proID.toInt(), form.proControlType,
                jowID, currentText
            )
            val value = withContext(Dispatchers.IO) {
                writeTextAreaData(context, data)
            }
            // A null result means a new record was stored; otherwise an existing one was updated
            val message = if (value == null) {
                "Se guardó el dato del textarea actual con proID: ${form.proID} y userID: $userID"
            } else {
                "Se actualizó el dato del textarea actual con proID: ${form.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllTextAreaData()->$message")
        }
    }

    private suspend fun loadAllTextAreaData(context: Context) {
        if (textAreaList.isEmpty()) return
        for (i in 0 until textAreaList.size) {
            val ta = textAreaList[i]
            val form = mConfigControls.firstOrNull { it.proID.toInt() == ta.id } ?: continue
            val value = withContext(Dispatchers.IO) {
                readTextAreaValue(context, form)
            }
            if (value != null && value != "") {
                ta.background =
                    ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                ta.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextAreaData()->Se cargó el dato del textarea actual: $value con proID: ${form.proID}")
            }
        }
    }

    private suspend fun saveAllCalendarData(context: Context) {
        if (calendarList.isEmpty()) return
        for (cl in calendarList) {
            // stringCalendar is saved as it is, without trimming, unlike the text areas.
            val currentText = cl.stringCalendar
            // Calendars are matched through the id of their calendar view rather than a wrapper
            // id, so that view's id must be set to the control's proID.
            val form = mConfigControls.firstOrNull { it.proID.toInt() == cl.calendar.id } ?: continue
            val data = TextControlData(
                0, userID, frmID, form.proID.toInt(), form.proControlType,
                jowID, currentText
            )
            val value = withContext(Dispatchers.IO) {
                writeCalendarData(context, data)
            }
            // A null result means a new record was stored; otherwise an existing one was updated
            val message = if (value == null) {
                "Se guardó el dato del Calendar actual con proID: ${form.proID} y userID: $userID"
            } else {
                "Se actualizó el dato del Calendar actual con proID: ${form.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllCalendarData()->$message")
        }
    }
}
