package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.MobileData
import com.co.melrevio.model.roomdao.AutoCompleteControlData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

//<editor-fold desc="Properties">
private val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()
private val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()
private var jowID : Int = 0
private var userID : Int = 0
private lateinit var frmID : String
private lateinit var mConfigControls : ArrayList<ControlChildForm>
//</editor-fold>

//<editor-fold desc="Suspend Fun">
private suspend fun saveAllAutoCompleteMobileData(context: Context){
  // With no registered fields there is nothing to save or delete.
  if (autoCompleteMobileDataList.size == 0) return
  for (autoCompleteMobileData in autoCompleteMobileDataList){

    val autoCompleteMobileTxt = autoCompleteMobileData.autoCompleteMobile.text.toString().trim()
    val proId = autoCompleteMobileData.proID

    if(autoCompleteMobileTxt != ""){
        // Only the first entry whose proID equals this control's proID is compared, so the list is
        // expected to hold the selected item under the control's own proID.
        val mobileData = autoCompleteMobileData.mobileDataArray.find {
          item -> item.proID == proId
        }
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteMobileData()->mobileData: $mobileData")
        // A typed text is saved only when it equals the plate of the matching entry; text that was
        // typed but never matched is neither saved nor deleted, so any earlier stored row stays.
        if (mobileData != null && mobileData.VEH_LCNS == autoCompleteMobileTxt){

          //region saveAllAutoCompleteMobileData
          /**
           * Se guarda  el objeto AutoCompleteControlData en la DB
           */

          val autoCompleteControlData = mConfigControls.find { it.proID.toInt() == proId }?.let { control ->
            AutoCompleteControlData(
              autoCompleteControlDataId = 0,
              userID = userID,
              frmId = frmID,
              proId = control.proID.toInt(),
              proControlTypeId = control.proControlType,
              jowId = jowID,
              itemId = mobileData.VEH_ID,
              itemName = autoCompleteMobileTxt
            )
          }

          autoCompleteControlData?.let {autoCompleteControlData1->
            val autoCompleteMobileData1 = withContext(Dispatchers.IO) {
              autoCompleteControlDataViewModel.autoCompleteMobileValue(context,
                autoCompleteControlData1
              )
            }

            // A null result from the view model is logged as an insert and any other result as an
            // update; this affects only the log text.
            val message =
              if (autoCompleteMobileData1 == null){
                "Se guardaron los datos del AutoCompleteMobile con proID: $proId y userID:$userID"
              } else {
                "Se actualizaron los datos del AutoCompleteMobile proID: $proId y userID:$userID"
              }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteMobileData()->$message")
          }
        }

        //endregion
    } else {
      // Se borra el registro de la tabla AutoCompleteControlData si existe porque se deja vacio
      // el AutoCompleteMobile
      Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteMobileData()->Se borra el registro de la tabla " +
              "AutoCompleteControlData para el control AutoCompleteMobile con userID:$userID y proID: $proId en " +
              "caso de que exista")
      //region deleteAutoCompleteMobileControlData
      withContext(Dispatchers.IO){
        autoCompleteControlDataViewModel.deleteAutoCompleteMobileControlData(
          context,
          this@CustomFormEditrackDialog,
          proId
        )
      }

      //endregion
    }

  }
}

private suspend fun loadAllAutoCompleteMobileData(context: Context){

    if (autoCompleteMobileDataList.size == 0) return
    for (autoCompleteMobileData in autoCompleteMobileDataList){
      val proID = autoCompleteMobileData.proID

      //region loadAutoCompleteMobileData
      // Verify if have a autoCompleteMobileData in DB
      mConfigControls.find {
        it.proID.toInt() == proID
      }?.let{ control ->
        val autoCompleteMobileData1 = withContext(Dispatchers.IO) {
          // Database access runs on the IO dispatcher, and the loop resumes on the caller's
          // dispatcher before setText touches the view.
          autoCompleteControlDataViewModel.loadAutoCompleteMobileValue(
            context,
            this@CustomFormEditrackDialog,
            control
          )
        }

          // A stored row with an empty itemName is treated as absent, so the field keeps whatever
          // text and search state it already had.
          if (autoCompleteMobileData1 != null && autoCompleteMobileData1.itemName != ""){
            val autoCompleteMobileTxt = autoCompleteMobileData1.itemName
            val veh_ID = autoCompleteMobileData1.itemId
            autoCompleteMobileData.autoCompleteMobile.setText(
              autoCompleteMobileTxt
            )

            val mobileDataFromDb = ArrayList<MobileData>()

            mobileDataFromDb.add(
              MobileData(control.proID.toInt(), veh_ID, autoCompleteMobileTxt)
            )

            // The search results are cleared and the data list is replaced with just the stored
            // item, so that a save without any new typing finds a MobileData whose plate equals
            // the text and writes the same row back.
            autoCompleteMobileData.mobileResults = HashSet()
            autoCompleteMobileData.mobileDataArray = mobileDataFromDb

            Utils().printLog("CustomFormEditrackDialog.kt->loadAllAutoCompleteMobileData()->" +
                    "Se cargaron los datos del AutoCompleteMobile actual: " +
                    "$autoCompleteMobileData1 con proID: ${control.proID}")
          }
      }
      //endregion
    }

  Utils().printLog("CustomFormEditrackDialog.kt->loadAllAutoCompleteMobileData()->autoCompleteMobileDataList: $autoCompleteMobileDataList")
}

private suspend fun saveAllAutoCompleteDriverData(context: Context){
  if (autoCompleteDriverList.size == 0) return
  for (autoCompleteDriver in autoCompleteDriverList){
    // Whitespace-only input is trimmed to empty and so counts as a cleared field.
    val autoCompleteDriverText = autoCompleteDriver.autoCompleteDriver.text.toString().trim()

    val proId = autoCompleteDriver.proID

    if(autoCompleteDriverText != ""){
      //region saveAllAutoCompleteDriverData
      val driverData = autoCompleteDriver.driverDataArray.find {
        item -> item.proID == proId
      }
      Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteDriverData()->driverData: $driverData")
      // As with mobiles, only text equal to the selected driver's name is saved; unmatched text
      // leaves any stored row untouched.
      if (driverData != null && driverData.name == autoCompleteDriverText){
        /**
         * Se guarda  el objeto AutoCompleteControlData en la DB
         */
        val autoCompleteControlData = mConfigControls.find {
          it.proID.toInt() == proId
        }?.let { control ->
          AutoCompleteControlData(
            autoCompleteControlDataId = 0,
            userID = userID,
            frmId = frmID,
            proId = control.proID.toInt(),
            proControlTypeId = control.proControlType,
            jowId = jowID,
            itemId = driverData.Per_ID,
            itemName = autoCompleteDriverText
          )
        }

        autoCompleteControlData?.let { autoCompleteControlData1 ->
          val autoCompleteDriverData = withContext(Dispatchers.IO) {
            autoCompleteControlDataViewModel.autoCompleteDriverValue(context,
              autoCompleteControlData1
            )
          }

          val message =
            if (autoCompleteDriverData == null){
              "Se guardaron los datos del AutoCompleteDriver con proID: $proId y userID:$userID"
            } else {
              "Se actualizaron los datos del AutoCompleteDriver proID: $proId y userID:$userID"
            }
          Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteDriverData()->$message")
        }
      }
      //endregion
    } else {
      // Se borra el registro de la tabla AutoCompleteControlData si existe porque se deja vacio
      // el AutoCompleteDriver
      Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteDriverData()->Se borra el registro de la tabla " +
              "AutoCompleteControlData para el control AutoCompleteDriver con userID:$userID y proID: $proId en " +
              "caso de que exista")
      //region deleteAutoCompleteDriverControlData
      withContext(Dispatchers.IO){
        autoCompleteControlDataViewModel.deleteAutoCompleteDriverControlData(
          context,
          this@CustomFormEditrackDialog,
          proId
        )
      }

      //endregion
    }
  }
}
//</editor-fold>

}
