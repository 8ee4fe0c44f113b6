package com.co.melrevio.view.fragments.editrack.dialogs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.google.android.gms.maps.model.LatLng

/**
 * Dialog that checks the dynamic form's controls against their configuration in mConfigControls
 * and gathers the entered values into mAllControlsData, keyed by each control's proNameLabel,
 * before saving.
 */
class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {
    private var MailForm: AutoCompleteTextView? = null
    private val textBoxList = ArrayList<EditText>()
    private val textAreaList = ArrayList<EditText>()
    private val radioButtonListDataArray = ArrayList<RadioButtonListData>()
    private lateinit var dropDownListDataArray: ArrayList<DropDownListData>
    private val calendarList = ArrayList<CalendarData>()
    private lateinit var photoListArray: ArrayList<PhotoList>
    private val listViewAdapterList = ArrayList<ListViewAdapter>()
    private lateinit var fileListArray: ArrayList<FileList>
    private val listViewAdapterFileList = ArrayList<ListViewAdapterFile>()
    private val cronometroList = ArrayList<CronometroData>()
    private val hourList = ArrayList<TextView>()
    private val textNumberList = ArrayList<EditText>()
    private val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()
    private var selectedEmails: ArrayList<String> = ArrayList()
    private val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()
    private lateinit var mConfigControls: ArrayList<ControlChildForm>
    private val mAllControlsData: HashMap<String, String> = HashMap()
    private var GetLocationProID: Int? = null
    private var noLocationAccessDialog: AlertDialog? = null
    private var notificationPermissionDeniedDialog: AlertDialog? = null

    /**
     * Controls are validated group by group in a fixed order, and the first required control found
     * empty stops the whole method with a Toast, so saveForm runs only when every required control
     * passes. Values gathered before that stop stay in mAllControlsData and are overwritten on the
     * next attempt. Every path that reaches the end, or the location branch, calls saveForm
     * exactly once.
     */
    suspend fun validateDataForm(context: Context) {
        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->API: ${Build.VERSION.SDK_INT}")
        // On API 33 and above the form is not validated at all until POST_NOTIFICATIONS is
        // granted; the user is sent to the app settings instead, and the check runs again on the
        // next call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Se solicita el permiso POST_NOTIFICATIONS si no se ha otorgado")
            // Cerramos cualquier cuadro previo
            notificationPermissionDeniedDialog?.dismiss()
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Se muestra un cuadro de diálogo para otorgar permiso")
                notificationPermissionDeniedDialog = SystemDialog.showNotificationPermissionDeniedDialog(
                    context) {
                    SystemUtils.openAppSettings(context)
                }
                notificationPermissionDeniedDialog?.show()
                return
            }
        }
        // TextBox
        for (item in textBoxList) {
            val value = item.text.toString().trim()
            val proId = item.id
            // A control is matched to its configuration through the view id, which must equal
            // proID as an Int; a view with no matching configuration is skipped silently and its
            // value is never collected.
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                // A control counts as required for any proRequired other than "0", so "1", "true"
                // or an empty string all make it mandatory. The same rule is used in every group
                // below.
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(context, getString(R.string.you_must_fill_textbox) + " " + it.proNameLabel, Toast.LENGTH_LONG).show()
                    item.requestFocus()
                    item.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                    return
                } else {
                    if(value != "") {
                        Utils().printLog("data:textbox ${it.proNameLabel}: $value")
                    }
                    // Optional empty fields are still stored, as an empty string, so every
                    // configured label has a key in the map.
                    mAllControlsData.put(it.proNameLabel, value)
                }
            }
        }
        // TextArea
        for (item in textAreaList) {
            val value = item.text.toString().trim()
            val proId = item.id
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_fill_textbox) + " " + it.proNameLabel,
                        Toast.LENGTH_LONG
                    ).show()
                    item.requestFocus()
                    item.background =
                        ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                    return
                } else {
                    if (value != "") {
                        Utils().printLog("data:textarea ${it.proNameLabel}: $value")
                    }
                    mAllControlsData.put(it.proNameLabel, value)
                }
            }
        }
        // ListaRadio
        for (item in radioButtonListDataArray) {
            var radioSelected: ControlStatus? = null
            // radioOptions is read by the same index as radioButtonList, so both lists must have
            // the same length and order, or this throws IndexOutOfBounds or picks the wrong
            // option. A button counts only when its text also matches the option's cValue, and
            // when several qualify the last one wins.
            for ((index, radioButton) in item.radioButtonList.withIndex()) {
                val option = item.radioOptions[index]
                if (radioButton.isChecked && radioButton.text.toString() == option.cValue) {
                    radioSelected = option
                }
            }
            // The result is written back to the item even when validation then fails, so
            // item.radioSelected always reflects the current screen state.
            item.radioSelected = radioSelected
            val proId = item.proID
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                if (it.proRequired != "0" && item.radioSelected == null) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_check_one_of_the_radiobuttons),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    item.radioSelected?.also { selected ->
                        Utils().printLog("data:Radio-radioselected ${it.proNameLabel}: key: ${selected.cKey}, value: ${selected.cValue}")
                    }
                    mAllControlsData.put(it.proNameLabel, item.radioSelected?.cValue ?: "")
                }
            }
        }
        // ListaDesplegable
        for (item in dropDownListDataArray) {
            item.dropDownList?.also { dropDownList ->
                mConfigControls.find {
                    it.proID.toInt() == dropDownList.id
                }?.also {
                    // The placeholder entry is recognised by comparing its text with the localized
                    // R.string.select_text, so an option whose cValue equals that text cannot be
                    // told apart from "nothing selected".
                    if (it.proRequired != "0" && item.itemListSelected.cValue==resources.getString(R.string.select_text)) {
                        Toast.makeText(
                            context,
                            getString(R.string.you_must_select_one_of_the_list_options),
                            Toast.LENGTH_LONG
                        ).show()
                        item.dropDownList?.also { dropDownList->
                            dropDownList.background =
                                ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                        }
                        return
                    } else {
                        var value = ""
                        if (item.itemListSelected.cValue != resources.getString(R.string.select_text)) {
                            Utils().printLog("data:DropDownList ${it.proNameLabel}: key:${item.itemListSelected.cKey}, value:${item.itemListSelected.cValue}")
                            value = item.itemListSelected.cValue
                        }
                        // Only the part after the first underscore is stored, for example
                        // "12_Bogota" becomes "Bogota". A value with no underscore is kept whole,
                        // and the placeholder becomes "".
                        value = value.substringAfter("_")
                        mAllControlsData.put(it.proNameLabel, value)
                    }
                }
            }
        }
        // Calendario
        for (item in calendarList) {
            mConfigControls.find {
                it.proID.toInt() == item.calendar.id
            }?.also {
                if (it.proRequired != "0" && item.stringCalendar=="") {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_select_the_date),
                        Toast.LENGTH_LONG
                    ).show()
                    item.calendar.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.corner_radius_edit_text_required
                    )
                    return
                } else {
                    Utils().printLog("data:stringCalendar: ${item.stringCalendar}")
                    mAllControlsData.put(it.proNameLabel, item.stringCalendar)
                }
            }
        }
        // Foto
        for (item in listViewAdapterList) {
            val proId = item.proID
            photoListArray.find {
                it.proID == proId
            }?.also { photoList ->
                mConfigControls.find {
                    it.proID.toInt() == proId
                }?.also {
                    if (it.proRequired != "0" && photoList.pathImageList.size==0) {
                        Toast.makeText(
                            context,
                            getString(R.string.you_must_attach_a_photo),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                }
            }
        }
        // Archivo
        for (item in listViewAdapterFileList) {
            val proId = item.proID
            val fileList = fileListArray.find {
                it.proID == proId
            }
            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->fileList: $fileList")
            // A file control with no FileList entry is skipped even when required. Optional file
            // controls are never checked, and nothing from this group is added to the map.
            if (fileList != null) {
                mConfigControls.find {
                    it.proID.toInt() == proId
                }?.also { configControl ->
                    if (configControl.proRequired != "0") {
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->fileList.pathFileList: ${fileList.pathFileList}")
                        // Only attachments of the matching type count: "UploadDocument" needs at
                        // least one entry of type "PDF", and "Video" at least one of type "VIDEO".
                        // Any other proControlType passes without a check.
                        if (configControl.proControlType == "UploadDocument") {
                            val newFileList = fileList.pathFileList.filter {
                                it.type == "PDF"
                            }
                            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->pdfList: ${newFileList}")
                            if (newFileList.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.you_must_attach_a_file),
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                        } else if (configControl.proControlType == "Video") {
                            val newFileList = fileList.pathFileList.filter {
                                it.type == "VIDEO"
                            }
                            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->videoList: ${newFileList}")
                            if (newFileList.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.you_must_attach_a_video),
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Cronometro
        for (item in cronometroList) {
            mConfigControls.find {
                it.proID.toInt() == item.cronometro.id
            }?.also {
                // startTime 0L means the stopwatch was never started. Any non-zero value is
                // treated as a running stopwatch, and validating it stops it.
                if (it.proRequired != "0" && item.startTime == 0L) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_record_the_time),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->item.startTime:${item.startTime}")
                    // An optional stopwatch that was never started adds no key to the map, unlike
                    // the text groups.
                    if(item.startTime != 0L) {
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->Se detiene el cronómetro...")
                        // ---------- Detener cron ----------
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->startTime:${item.startTime}")
                        var startDate = DateUtils.formatTimestampToDateTime(item.startTime)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->startDate: ${startDate}")
                        // The timer is stopped before the end time is taken, so the on-screen text
                        // set below is not overwritten by a late tick from timerJob.
                        item.isRunning = false
                        item.timerJob?.cancel()
                        // Calcular el tiempo transcurrido y restarlo con la marca de tiempo de inicio
                        val endTime = System.currentTimeMillis()
                        var endDate = DateUtils.formatTimestampToDateTime(endTime)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->endDate: ${endDate}")
                        // Elapsed time is wall-clock time, so changing the device clock during the
                        // run shifts it and can even make it negative. For example, a start at 1
                        // 000 000 ms and an end at 1 090 000 ms gives 90 000 ms, formatted by
                        // millisecondsToTimeFormat.
                        val elapsed = endTime - item.startTime
                        val elapsedFormatted = DateUtils.millisecondsToTimeFormat(elapsed)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->elapsedFormatted: ${elapsedFormatted}")
                        // The stopwatch is stopped even if a later control then fails validation,
                        // so retrying measures from the same startTime to a later end.
                        item.cronometro.text = elapsedFormatted
                        val value = "Fecha inicio: ${startDate}, Fecha fin: ${endDate}, Duracion: ${elapsedFormatted}"
                        mAllControlsData.put(it.proNameLabel, value)
                    }
                }
            }
        }
        // Hora
        for (item in hourList) {
            val value = item.text.toString().trim()
            val proId = item.id
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_fill_hour),
                        Toast.LENGTH_LONG
                    ).show()
                    item.requestFocus()
                    return
                } else {
                    if(value != "") {
                        Utils().printLog("data:hourData ${it.proNameLabel}: $value")
                    }
                    mAllControlsData.put(it.proNameLabel, value)
                }
            }
        }
        // TextNumber
        for (item in textNumberList) {
            val value = item.text.toString().trim()
            val proId = item.id
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_fill_textbox) + " " + it.proNameLabel,
                        Toast.LENGTH_LONG
                    ).show()
                    item.requestFocus()
                    item.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                    return
                } else {
                    if(value != "") {
                        Utils().printLog("data:textnumber ${it.proNameLabel}: $value")
                    }
                    mAllControlsData.put(it.proNameLabel, value)
                }
            }
        }
        // AutoCompleteMobile
        for (item in autoCompleteMobileDataList) {
            var value = item.autoCompleteMobile.text.toString().trim()
            val proId = item.proID
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(context, getString(R.string.you_must_fill_textbox) + " " + it.proNameLabel, Toast.LENGTH_LONG).show()
                    item.autoCompleteMobile.requestFocus()
                    item.autoCompleteMobile.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                    return
                } else {
                    // For an empty value the vehicle lookup below still runs against "".
                    if (value == "") value = ""
                    mAllControlsData.put(it.proNameLabel, value)

                    // When the typed plate matches a vehicle's VEH_LCNS exactly, its VEH_ID is
                    // also stored under the fixed key "VehID". Free text with no match stores only
                    // the text.
                    item.mobileDataArray.find {
                        it.VEH_LCNS == value
                    }?.also { newMobileData ->
                        mAllControlsData.put("VehID", newMobileData.VEH_ID)
                    }
                }
            }
        }
        // AutoCompleteMail
        MailForm?.let { mailForm ->
            mConfigControls.find {
                it.proID.toInt() == mailForm.id
            }?.also {
                // Emails are taken from selectedEmails, not from the field's text, so a typed but
                // unselected address does not count.
                if (it.proRequired != "0" && selectedEmails.size==0) {
                    Toast.makeText(requireContext(), getString(R.string.you_must_fill_email), Toast.LENGTH_LONG).show()
                    return
                } else {
                    var value = ""
                    // Emails are joined with commas and the trailing comma is removed, for example
                    // ["a@x", "b@y"] becomes "a@x,b@y". The size check keeps substring from
                    // getting an index of -1 on an empty list.
                    if(selectedEmails.size!=0){
                        for(item in selectedEmails) {
                            value += "$item,"
                        }
                        value = value.substring(0, value.length - 1);
                    }
                    mAllControlsData.put(it.proNameLabel, value)
                }
            }
        }
        // AutoCompleteDriver
        for (item in autoCompleteDriverList) {
            var value = item.autoCompleteDriver.text.toString().trim()
            val proId = item.proID
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                // Unlike the other groups, a missing driver shows no Toast; the field only gets
                // focus and the required background.
                if (it.proRequired != "0" && value.isEmpty()) {
                    item.autoCompleteDriver.requestFocus()
                    item.autoCompleteDriver.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.corner_radius_edit_text_required
                    )
                    return
                } else {
                    if (value.isNotEmpty()) {
                        item.autoCompleteDriver.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.corner_radius_edit_text_filled
                        )
                    } else {
                        value = ""
                    }
                    mAllControlsData.put(it.proNameLabel, value)

                    // An exact name match also stores that driver's per_ID under the fixed key
                    // "DriverID".
                    item.driverDataArray.find {
                        it.name == value
                    }?.also { newDriverData ->
                        mAllControlsData.put("DriverID", newDriverData.per_ID)
                    }
                }
            }
        }
        // Ubicación
        // Si el control 'GetLocation' está presente:
        // - Si es obligatorio y no hay ubicación o las coordenadas son 0.0, se muestra un cuadro de
        // diálogo y no se guarda el formulario.
        // - Si es opcional y no hay ubicación o las coordenadas son 0.0, se guarda sin enviar la ubicación.
        // Si no está presente, se guarda sin enviar la ubicación.
        GetLocationProID?.let { proID ->
            mConfigControls.find {
                it.proID.toInt() == proID
            }?.also { configControl ->
                if (configControl.proRequired != "0") {
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->Control obligatorio")
                    var currentLocation = getLocation()
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->currentLocation: $currentLocation")
                    if (currentLocation != null) {
                        val latitude = currentLocation.latitude
                        val longitude = currentLocation.longitude
                        // A coordinate of exactly 0.0 on either axis is treated as "no fix", so a
                        // real position on the equator or the prime meridian is rejected as well.
                        if (latitude == 0.0 || longitude == 0.0) {
                            noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(
                                requireContext(),
                                getString(R.string.no_device_location_message)
                            )
                            noLocationAccessDialog?.show()
                            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->Se detiene 1")
                            return
                        } else {
                            val latLng = LatLng(latitude, longitude)
                            // The address is looked up before saving, so a slow lookup delays
                            // saveForm. The raw coordinates are stored alongside it under
                            // "LAT_LONG" as "lat,long".
                            val address = getGetOurLocationVM().getOurLocation(context, latLng)
                            mAllControlsData.put(configControl.proNameLabel, address)// Ubicación real del dispositivo
                            mAllControlsData.put("LAT_LONG", "$latitude,$longitude")// LAT_LONG
                            saveForm(context)
                            return
                        }
                    } else {
                        noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(
                            requireContext(),
                            getString(R.string.no_device_location_message)
                        )
                        noLocationAccessDialog?.show()
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->Se detiene 2")
                        return
                    }
                } else {
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->Control opcional")
                    var currentLocation = getLocation()
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->currentLocation: $currentLocation")
                    if (currentLocation != null) {
                        val latitude = currentLocation.latitude
                        val longitude = currentLocation.longitude
                        // An optional location with no usable fix still saves the form, but leaves
                        // out both the address and "LAT_LONG".
                        if (latitude == 0.0 || longitude == 0.0) {
                            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->El control 'GetLocation' es opcional y las coordenadas son: 0.0, 0.0, NO se envía la ubicación")
                            saveForm(context)
                            return
                        } else {
                            val latLng = LatLng(latitude, longitude)
                            val address = getGetOurLocationVM().getOurLocation(context, latLng)
                            mAllControlsData.put(configControl.proNameLabel, address)// Ubicación real del dispositivo
                            mAllControlsData.put("LAT_LONG", "$latitude,$longitude")// LAT_LONG
                            saveForm(context)
                            return
                        }
                    } else {
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->El control 'GetLocation' es opcional y currentLocation es null, NO se envía la ubicación")
                        saveForm(context)
                        return
                    }
                }
            }
        }
        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->NO existe un control GetLocation, NO se envía la ubicación")
        saveForm(context)
    }
}
