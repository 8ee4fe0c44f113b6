package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.DropDownListLastValue
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.ListUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.PreferencesUtils
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    private val rootView by lazy { requireView() }
    private val context by lazy { requireContext() }
    private lateinit var frmID: String
    private val currentSessionViewedAt = Utils().getCurrentDateTime()
    private val preferencesUtils by lazy { PreferencesUtils() }
    private var userID = 0
    private var jowID = 0
    private var deviceVersion = 1
    private lateinit var mBuildControls: ArrayList<ControlChildForm>
    private lateinit var mConfigControls: ArrayList<ControlChildForm>
    private lateinit var dropDownListDataArray: ArrayList<DropDownListData>
    private val currentFragment by lazy { this }

    companion object {

        enum class ControlTags {
            DROP_DOWN_LIST
        }

        // 0 = Se guardan todos los cambios cuando ya existía un registro del mismo control
        // desde que se ingresa a la opción y cuando se sale de la opción
        // 1 = Se guardan todos los cambios solo cuando se sale de la opción
        val saveLastChangesForEachReQuestion = 1
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This throws if dropDownListDataArray was never assigned, because it is a lateinit
        // property.
        outState.putParcelableArrayList("dropDownListDataArray", dropDownListDataArray)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the list is restored from the bundle; on a first creation it stays
        // uninitialised here and has to be assigned before any of the save or load methods run.
        savedInstanceState?.let {
            // Restaurar el estado
            dropDownListDataArray = it.getParcelableArrayList("dropDownListDataArray")!!
        } ?: run {

        }
    }


private suspend fun saveAllDropDownListData(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList ?: continue
        // Controls are matched by comparing proID as an Int with the drop-down list's view id; a
        // list with no matching config is skipped.
        val configChildForm =
            mConfigControls.find { it.proID.toInt() == dropDownList.id } ?: continue
        val adapter = dropDownList.adapter
        val stringListOptions = ListUtils.getStringListFromAdapter(adapter)
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->stringListOptions: $stringListOptions")
        // A list with no options has nothing to save, so it is skipped, even if a row was stored
        // earlier.
        if(stringListOptions.size == 0) continue
        val itemListSelectedValue = data.itemListSelected.cValue
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->itemListSelectedValue: $itemListSelectedValue")
        // The placeholder text means nothing was picked, so the stored row is deleted instead of
        // keeping an older choice.
        if(itemListSelectedValue != resources.getString(R.string.select_text)) {
            val message: String?
            val textControlData = TextControlData(
                id = 0,
                userID = userID,
                frmID = frmID,
                proID = configChildForm.proID.toInt(),
                proControlType = configChildForm.proControlType,
                jowID = jowID,
                textValue = itemListSelectedValue
            )
            // The repository call runs on the IO dispatcher, and the loop waits for each save
            // before moving on to the next control.
            withContext(Dispatchers.IO) {
                viewModel.saveTextControlData(context, textControlData)
            }.also {
                // A null result is logged as a new row and any other result as an update of an
                // existing one.
                message = if(it == null) {
                    "Se guardó el valor del DropDownList actual con proID: ${configChildForm.proID} y userID: $userID"
                } else "Se actualizó el valor del DropDownList actual con proID: ${configChildForm.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->$message")
        } else {
            val message = "Se borra el registro de la tabla TextControlData para el control " +
                    "DropDownList con userID: $userID y proID: ${configChildForm.proID}"
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->$message en caso de que exista")
            withContext(Dispatchers.IO) {
                viewModel.deleteTextControlData(context, currentFragment, configChildForm)
            }
        }
    }
}

private suspend fun loadAllDropDownListData(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList
        val dropDownListProID = dropDownList?.id ?: 0
        // Estos DropDownList guardan su último valor aparte y no se cargan aquí
        if(dropDownListProID == 12113 || dropDownListProID == 12104 || dropDownListProID == 12107) {
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->NO se cargan los datos del DropDownList con proID: $dropDownListProID porque tiene la restricción")
            continue
        }
        val currentDropDownList = data.dropDownList ?: continue
        val configChildForm =
            mConfigControls.find { it.proID.toInt() == currentDropDownList.id } ?: continue
        // The read runs on IO, but setSelection below runs back on the caller's dispatcher, so the
        // adapter views are only touched there.
        val value = withContext(Dispatchers.IO) {
            viewModel.loadControlValue(context, currentFragment, configChildForm)
        }
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->value: $value")
        if(value == null) continue
        val adapter = currentDropDownList.adapter
        val stringListOptions = ListUtils.getStringListFromAdapter(adapter)
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->stringListOptions: $stringListOptions")
        if(stringListOptions.size == 0) continue
        // The value is matched by its text, not by its position, so it still restores when options
        // are reordered; a text no longer offered gives -1 and the list is left unchanged.
        val index = stringListOptions.indexOf(value)
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->index: $index")
        // indexOf never returns a value at or past the size, so only the negative case can fail
        // here.
        val isValidIndex = index >= 0 && index < stringListOptions.size
        if(!isValidIndex) {
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->La lista actual: stringListOptions tiene menos elementos que cuando se guardó la opción seleccionada del DropDownList con proID: ${configChildForm.proID}")
            continue
        }
        currentDropDownList.setSelection(index)
    }
}

private suspend fun saveDropDownListLastValueIfApply(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList
        val dropDownListProID = dropDownList?.id ?: 0
        // Only the three proIDs skipped by loadAllDropDownListData are handled here, so each
        // drop-down list goes through exactly one of the two paths: the shared TextControlData
        // table or the DropDownListLastValue table.
        if(dropDownListProID != 12104 && dropDownListProID != 12107 && dropDownListProID != 12113) continue

        // Only the text before the first "_" is stored; "A_12" becomes "A", and a value without
        // "_" is kept whole.
        val textValue = data.itemListSelected.cValue.substringBefore("_")

        // Se va a guardar el ultimo valor registrado para un DropDownList.
        val currentDropDownListLastValue = DropDownListLastValue(
            id = 0,
            userID = userID,
            frmID = frmID,
            proID = dropDownListProID,
            jowID = jowID,
            lastValue = textValue
        )
        val message: String?
        val savedDropDownListLastValueRowId = withContext(Dispatchers.IO) {
            viewModel.saveDropDownListLastValueRow(context, currentDropDownListLastValue)
        }
        // The same rule applies here: null means a new row, anything else means an existing row
        // was updated.
        message = if(savedDropDownListLastValueRowId == null)
            "Se guardó el dato del DropDownList actual con proID: $dropDownListProID y userID: $userID en la tabla DropDownListLastValue"
        else "Se actualizó el dato del DropDownList actual con proID: $dropDownListProID y userID: $userID en la tabla DropDownListLastValue"
        Utils().printLog("CustomFormEditrackDialog.kt->saveDropDownListLastValueIfApply()->$message")
    }
}




}
