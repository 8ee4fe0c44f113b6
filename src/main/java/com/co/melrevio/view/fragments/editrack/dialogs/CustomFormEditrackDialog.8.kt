package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.ViewModelForms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {
    interface OnSaveFormDialogListener {
        fun onSaveForm(frmID: String)
    }

    private var listener: OnSaveFormDialogListener? = null

    interface OnActiveItemChronometerListener {
        fun onActiveItemChronometer(activeChronometer: Boolean)
    }

    private var buttonSendForm: Button? = null
    private var frmName: String = ""
    private var photoListArray: ArrayList<PhotoList> = ArrayList()
    private var fileListArray: ArrayList<FileList> = ArrayList()
    private var signListArray: ArrayList<PhotoList> = ArrayList()
    private var jowID: Int = 0
    private var idTravel: String? = null
    private lateinit var listenerActiveItemChronometer: OnActiveItemChronometerListener
    private var mConfigControls: ArrayList<ControlChildForm> = ArrayList()
    private val textBoxList = ArrayList<EditText>()
    private var userID: Int = 0
    internal var frmID: String = ""
    private var specialFormUuid: String? = null
    private val mAllControlsData = HashMap<String, String>()

    fun saveAlertsNotificationDataDao(context: Context, msn: String, type: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            saveAlertsNotificationData(context, msn, type)
        }
    }

    private suspend fun saveForm(context: Context) {
        // The notification is saved in its own IO coroutine with type 0 and is not awaited, so it
        // can finish after the dialog is dismissed.
        saveAlertsNotificationDataDao(context, frmName, 0)
        // The send button is disabled before the form is sent, so it cannot be pressed again while
        // the rest of the save is running.
        buttonSendForm?.isEnabled = false
        val viewModelForms: ViewModelForms = getViewModelForms()
        viewModelForms.sendDataFormToServices(
            context,
            mAllControlsData,
            frmID,
            photoListArray,
            signListArray,
            specialFormUuid,
            fileListArray,
            idTravel
        ) {}
        saveAllControlData(context)
        listener?.onSaveForm(frmID)
        // listenerActiveItemChronometer is lateinit. If it was never assigned, this throws after
        // the form has been sent and the data saved, and the dialog is not dismissed.
        listenerActiveItemChronometer.onActiveItemChronometer(false)
        dismiss()
    }

    private suspend fun saveAllControlData(context: Context) {
        // idTravel is nullable, so a null value passes this check and the controls are saved. Only
        // an empty string skips every save below, not just the text boxes.
        if (idTravel != "") {
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllControlData()->Se guardan los datos de los controles para el supervisor o administrador")
            saveAllTextBoxData(context)
        } else {
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllControlData()->NO se guardan los datos de los controles para el rol conductor")
            return
        }
        saveAllTextAreaData(context)
        saveAllCalendarData(context)
        saveMailFormData(context)
        saveAllTextNumberData(context)
        saveAllDropDownListData(context)
        saveDropDownListLastValueIfApply(context)
        saveAllRadioButtonListData(context)
        saveAllHourData(context)
        saveAllAutoCompleteMobileData(context)
        saveAllAutoCompleteDriverData(context)
    }

    private suspend fun loadAllControlData(context: Context) {
        // The same rule as when saving applies here. A null idTravel still loads every control,
        // and an empty string loads none.
        if (idTravel != "") {
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllControlData()->Se cargan los datos de los controles para el supervisor o administrador")
            loadAllTextBoxData(context)
        } else {
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllControlData()->NO se cargan los datos de los controles para el rol conductor")
            return
        }
        loadAllTextAreaData(context)
        loadAllCalendarData(context)
        loadMailFormData(context)
        loadAllTextNumberData(context)
        loadAllDropDownListData(context)
        loadAllRadioButtonListData(context)
        loadAllHourData(context)
        loadAllAutoCompleteMobileData(context)
        loadAllAutoCompleteDriverData(context)
    }

    private suspend fun saveAllTextBoxData(context: Context) {
        // An empty list returns early and writes nothing. The loop below would also do nothing in
        // that case.
        if (textBoxList.size == 0) return
        for (i in 0 until textBoxList.size) {
            val textBox: EditText = textBoxList[i]
            val textValue: String = textBox.text.toString().trim()
            // A text box is matched to its control when its view id equals proID as an Int. A
            // proID that does not parse as an Int throws here, and a box with no matching control
            // is skipped.
            val currentControlItem: ControlChildForm? = mConfigControls.firstOrNull {
                it.proID.toInt() == textBox.id
            }
            if (currentControlItem == null) continue
            val textValueData = TextControlData(
                proParentID = 0,
                UsrID = userID,
                frmID = frmID,
                proID = currentControlItem.proID.toInt(),
                textValueType = currentControlItem.proControlType,
                jowID = jowID,
                textValue = textValue
            )
            // Each write runs on the IO dispatcher while the loop stays on the caller's context,
            // so the EditText reads before it happen on that context and the rows are written one
            // at a time in list order.
            val dialogSaveLoad = withContext(Dispatchers.IO) {
                saveTextBoxValue(context, textValueData)
            }
            // A null result is logged as a new row and any other result as an update of an
            // existing row. Only the log message depends on it.
            val message = if (dialogSaveLoad == null) {
                "Se guardó el dato del textbox actual con proID: ${currentControlItem.proID} y userID: $userID"
            } else {
                "Se actualizó el dato del textbox actual con proID: ${currentControlItem.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveTextBoxData()->$message")
        }
    }

}
