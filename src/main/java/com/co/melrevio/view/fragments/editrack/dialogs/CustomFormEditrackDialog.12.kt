package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(),
    MySearchTextWatcher.OnServiceListener {

    /**
     * Objeto list con los datos de los RadioButtonList
     */
    private val radioButtonListDataArray: ArrayList<RadioButtonListData> = ArrayList()

    /**
     * Objeto list con los TextView del hour
     */
    private val hourList: ArrayList<TextView> = ArrayList()

    private lateinit var mConfigControls: ArrayList<ControlChildForm>
    private var userID = 0
    private var jowID = 0

    private lateinit var frmID: String

    /**
     * Saves the checked buttons of every RadioButtonList group under the current userID, frmID and
     * jowID; the button id is stored as text.
     */
    private suspend fun saveAllRadioButtonListData(context: Context) {
        val size = radioButtonListDataArray.size
        if (size == 0) return
        for (x in 0 until size) {
            val radioButtonListData = radioButtonListDataArray[x]
            val proID = radioButtonListData.proID
            // A group is matched to its control by comparing the proID strings of the controls,
            // parsed as Int, with the group's proID; a proID that is not a number throws here.
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == proID }
            val radioButtonList = radioButtonListData.radioButtonList
            for (rb in radioButtonList) {
                // Every checked button in the group is saved, and a group with no matching control
                // is skipped whole.
                if (rb.isChecked && controlChildForm != null) {
                    val mControlData = TextControlData(
                        0,
                        userID,
                        frmID,
                        controlChildForm.proID.toInt(),
                        controlChildForm.proControlType,
                        jowID,
                        rb.id.toString()
                    )
                    // The write runs on the IO dispatcher and the loop waits for it, so saves
                    // happen one after another in list order.
                    val deferred = withContext(Dispatchers.IO) {
                        saveRadioButtonListValue(context, mControlData)
                    }
                    Utils().printLog(
                        "CustomFormEditrackDialog.kt->saveAllRadioButtonListData()->${
                            if (deferred == null) {
                                "Se guardó el indice del RadioButtonList actual con proID: $proID y userID: $userID"
                            } else {
                                "Se actualizó el indice del RadioButtonList actual con proID: $proID y userID: $userID"
                            }
                        }"
                    )
                }
            }
        }
    }

    private suspend fun loadAllRadioButtonListData(context: Context) {
        val size = radioButtonListDataArray.size
        if (size == 0) return
        for (i in 0 until size) {
            val radioButtonListData = radioButtonListDataArray[i]
            val proID = radioButtonListData.proID
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == proID }
            val radioButtonList = radioButtonListData.radioButtonList
            for (rb in radioButtonList) {
                controlChildForm?.let {
                    // The same stored value is loaded once per button rather than once per group,
                    // so a group of N buttons costs N reads.
                    val deferred = withContext(Dispatchers.IO) {
                        loadRadioButtonListValue(context, this@CustomFormEditrackDialog, it)
                    }
                    // A null result means no stored index exists, so the button keeps its current
                    // checked state.
                    if (deferred != null) {
                        // The stored value must be a number; any other text throws a
                        // NumberFormatException here.
                        val index = deferred.toInt()
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllRadioButtonListData()->index: $index")
                        // Only a button whose view id equals the stored index is checked; the
                        // others are left as they are, not cleared.
                        if (rb.id == index) rb.isChecked = true
                    }
                }
            }
        }
    }

    private suspend fun saveAllHourData(context: Context) {
        if (hourList.size == 0) return
        for (i in 0 until hourList.size) {
            val view = hourList[i]
            // The text is trimmed before saving, so surrounding spaces are never stored.
            val value = view.text.toString().trim()
            // Each hour view is matched to its control by its view id, which must equal the
            // control's proID.
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == view.id }
            if (controlChildForm != null) {
                val mControlData = TextControlData(
                    0,
                    userID,
                    frmID,
                    controlChildForm.proID.toInt(),
                    controlChildForm.proControlType,
                    jowID,
                    value
                )
                val deferred = withContext(Dispatchers.IO) {
                    saveHourValue(context, mControlData)
                }
                Utils().printLog(
                    "CustomFormEditrackDialog.kt->saveAllHourData()->${
                        if (deferred == null) {
                            "Se guardó el dato del Hour actual con proID: ${controlChildForm.proID} y userID: $userID"
                        } else {
                            "Se actualizó el dato del Hour actual con proID: ${controlChildForm.proID} y userID: $userID"
                        }
                    }"
                )
            }
        }
    }

    private suspend fun loadAllHourData(context: Context) {
        if (hourList.size == 0) return
        for (i in 0 until hourList.size) {
            val view = hourList[i]
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == view.id }
            if (controlChildForm != null) {
                val deferred = withContext(Dispatchers.IO) {
                    loadHourValue(context, this@CustomFormEditrackDialog, controlChildForm)
                }
                if (deferred != null) {
                    // An empty stored value is ignored so it does not wipe out text the view
                    // already shows.
                    if (deferred != "") {
                        view.text = deferred
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllHourData()->Se cargó el dato del Hour actual: $deferred con proID: ${controlChildForm.proID}")
                    }
                }
            }
        }
    }

}
