package com.co.melrevio.view.fragments.editrack.dialogs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.Photo
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.FormatUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.TextViewUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterPhotos
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    private var mConfigControls = ArrayList<ControlChildForm>()
    private var photoListArray = ArrayList<PhotoList>()
    private val calendarList = ArrayList<CalendarData>()                                             // Calendar
    private val hourList = ArrayList<TextView>()                                                     // Timer

    private val listViewAdapterList = ArrayList<ListViewAdapter>()                                   // Photo
    private var fullPhotoPath: String? = null                                                        // Photo

    private var buttonSendForm: Button? = null
    private var noLocationAccessDialog: AlertDialog? = null
    var frmID: String = ""
    private var btnText: String? = null

    private lateinit var listenerActiveItemChronometer: OnActiveItemChronometerListener
    interface OnActiveItemChronometerListener {
        fun onActiveItemChronometer(activeChronometer: Boolean)
    }

    /**
     * The Ref holders let the click handler and the coroutine share and change the same running
     * flag, times and job.
     */
    private fun loadControlsCronometerClick(
        isRunning: Ref.BooleanRef,
        startTime: Ref.LongRef,
        linkButtonStartForm: Button,
        dialog: CustomFormEditrackDialog,
        launchedJob: Ref.ObjectRef<Job?>,
        context: Context,
        proID: Int,
        textviewChronometer: TextView,
        elapsedTime: Ref.LongRef,
        txtCronometerMsg: TextView,
        parentLayone: View
    ) {
        Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->Cronometro->isRunning: ${isRunning.element}")
        // The chronometer only starts when it is not already running, so repeated taps while it
        // runs do nothing. The start time is taken here, before the coroutine is launched.
        if (!isRunning.element) {
            Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->Cronometro->Se inicia el cronómetro...")
            startTime.element = System.currentTimeMillis()
            isRunning.element = true
            Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->Cronometro->isRunning: ${isRunning.element}")
            linkButtonStartForm.visibility = View.GONE
            dialog.buttonSendForm?.visibility = View.VISIBLE
            // The listener must be set before the first start. Reading this lateinit property
            // while it is unset throws.
            dialog.listenerActiveItemChronometer.onActiveItemChronometer(true)
            // The job is stored in launchedJob so the holder of that Ref can reach the running
            // coroutine. The coroutine runs on the main dispatcher, so it may update views
            // directly.
            launchedJob.element = CoroutineScope(Dispatchers.Main).launch {
                loadControlsCoroutine(
                    dialog,
                    context,
                    proID,
                    startTime,
                    textviewChronometer,
                    isRunning,
                    elapsedTime,
                    txtCronometerMsg,
                    launchedJob
                )

            }
        }
    }


    private fun showDialogIfGetLocationExists(context: Context) {
        val getLocationControl = mConfigControls.firstOrNull { it.proControlType == "GetLocation" }
        Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->getLocationControl: ${getLocationControl}")

        // The location check only runs when the form has at least one control whose type is
        // exactly "GetLocation". Forms without one never show the dialog.
        if (getLocationControl != null) {
            Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->El control de tipo 'getLocation' existe en el formulario")
            val currentLocation = getLocation()
            Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->currentLocation: ${currentLocation}")
            currentLocation?.let { location: Location ->
                val lat: Double = location.latitude
                val lng: Double = location.longitude
                // A fix at exactly 0.0 latitude and 0.0 longitude is treated the same as having no
                // location, so the no-location dialog is shown in both cases.
                if (lat == 0.0 && lng == 0.0) {
                    val message = context.getString(R.string.no_device_location_message_short)
                    noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), message)
                    noLocationAccessDialog?.show()
                }
            } ?: run {
                val message = context.getString(R.string.no_device_location_message_short)
                noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), message)
                noLocationAccessDialog?.show()
            }
        }
    }

    // Función que muestra un mensaje sobre el cronometro
    // en donde se indica la accion que se debe realizar
    suspend fun setCronometroMsg(context: Context, txtCronometerMsg: TextView, isRunning: Boolean) {
        val db = AppSpace.invoke(context).formsDao()
        val form = db.getByFrmID(frmID)

        // The group names must match exactly. A missing form, a null group or any other name gives
        // an empty text, and the message view is then hidden.
        val incidentTypeMsg = when (form?.frmGroupName) {
            "Eventos logísticos" -> "evento logístico"
            "Incidentes" -> "incidente"
            else -> ""
        }

        if (incidentTypeMsg != "") {
            if (!isRunning) {
                val msg = getString(R.string.cronometer_msg_not_started, incidentTypeMsg)
                txtCronometerMsg.text = msg
            } else {
                // The started message also inserts btnText, which may still be null at this point.
                val msg = getString(R.string.cronometer_msg_started, incidentTypeMsg, btnText)
                txtCronometerMsg.text = msg
            }
            txtCronometerMsg.visibility = View.VISIBLE
        } else {
            txtCronometerMsg.visibility = View.GONE
        }
    }


    // Calendario
    // Metodo para lanzar calendario
    private fun showDatePickerDialog(context: Context, proID: Int) {
        DatePickerFragment.newInstance { _, year, month, day ->
            val selectedDate =
                "$year/${FormatUtils.twoDigits(month + 1)}" + "/${FormatUtils.twoDigits(day)}" + " " + DateUtils.getCurrentTime()
            // The calendar entry is found by its view id being equal to proID. If no entry
            // matches, the chosen date is dropped.
            val clickedCalendarData = calendarList.firstOrNull { it.calendar.id == proID }
            clickedCalendarData?.stringCalendar = selectedDate
            clickedCalendarData?.calendar?.text = selectedDate
            clickedCalendarData?.calendar?.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)

        }.show(parentFragmentManager, "datePicker")
    }

    // Timer
    // Metodo para mostrarle el timer al usuario
    private fun showTimePickerDialog(proID: Int) {
        TimePickerFragment.newInstance { _, hour, minute ->
            val selectedHour = "${FormatUtils.twoDigits(hour)}:${FormatUtils.twoDigits(minute)}"
            // The time view is matched by its view id being equal to proID. If nothing matches,
            // the chosen time is ignored.
            val clickedTimerData = hourList.firstOrNull { it.id == proID }
            clickedTimerData?.text = selectedHour
        }.show(parentFragmentManager, "timePicker")
    }

    /**
     * The return value is the proID that was passed in. It returns at once, before any option is
     * picked, and does not carry the result of the choice.
     */
    fun imageOptionsDialog(context: Context, proID: Int): Int {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.which_option_do_you_want_to_use))
            .setItems(R.array.options) { _, which ->
                when (which) {
                    0 -> { // Camara
                        // Below API 33 the camera path needs CAMERA and WRITE_EXTERNAL_STORAGE.
                        // Each missing permission triggers one request and stops here, so the user
                        // taps again after granting it.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {                     // API < 33 -> CAMERA and WRITE_EXTERNAL_STORAGE are required
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Se solicitan los permisos: CAMERA y WRITE_EXTERNAL_STORAGE si no se han otorgado")
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Camera")
                                return@setItems
                            }
                            // A missing write permission is requested under the "Gallery" key, not
                            // under a key of its own.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Gallery")
                                return@setItems
                            } else {
                                takePhoto(context, proID)
                            }
                        } else {                                                                        // API >= 33 -> CAMERA is required only
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Se solicitan solo el permiso CAMERA si no se ha otorgado")
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Camera")
                                return@setItems
                            } else {
                                takePhoto(context, proID)
                            }
                        }
                    }
                    else -> { // Galería
                        // Below API 33 the gallery needs READ_EXTERNAL_STORAGE. From API 33 on it
                        // needs READ_MEDIA_IMAGES instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {                     //API < 33
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Galería'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Galería'->Se solicita el permiso READ_EXTERNAL_STORAGE si no se ha otorgado")
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Gallery")
                                return@setItems
                            } else {
                                pickImage(proID)
                            }
                        } else {                                                                        //API >= 33
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Galeria'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Galeria'->Se solicita el permiso READ_MEDIA_IMAGES si no se ha otorgado")
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Gallery")
                                return@setItems
                            } else {
                                pickImage(proID)
                            }
                        }
                    }
                }
            }
        builder.create().show()
        return proID
    }

    /**
     * The remove callback captures proID, so every adapter built here edits only the PhotoList and
     * ListViewAdapter with that id.
     */
    private fun createEmptyAdapter(
        context: Context,
        proID: Int,
        listPhoto: List<Photo>
    ): AdapterPhotos {

        return AdapterPhotos(context, listPhoto, object : AdapterPhotos.OnPhotoListener {



            override fun onClickRemovePhoto(photo: Photo) {
                val photoList = getPhotoListArray().firstOrNull {
                    it.proID == proID
                }
                photoList?.let { photolist ->
                    photolist.pathImageList.lastOrNull {
                        photo.fullPath == it.base64
                    }?.let { image ->
                        photolist.pathImageList.remove(image)
                    }

                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyAdapter()-> photoList.pathImageList.size:${photolist.pathImageList.size}")
                    // photosList is matched by fullPath and also loses only its last match. This
                    // keeps it in step with pathImageList.
                    photolist.photosList.lastOrNull {
                        photo.fullPath == it.fullPath
                    }?.let { mPhoto ->
                        photolist.photosList.remove(mPhoto)
                    }
                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyAdapter()-> photoList.photosList.size:${photolist.photosList.size}")

                    val listViewAdapter = getListViewAdapterList().firstOrNull {
                        it.proID == proID
                    }
                    // If no ListViewAdapter has this proID, the view is not refreshed and no toast
                    // is shown. The indicator text and the container visibility below still
                    // update.
                    listViewAdapter?.let { adapter ->
                        adapter.adapterPhotos.remove(photo)
                        adapter.adapterPhotos.notifyDataSetChanged()
                        ListViewUtils.showOrHideListViewPhoto(
                            getPhotoListArray(),
                            adapter.listViewPhotos,
                            proID
                        )
                        Toast.makeText(
                            context,
                            getString(R.string.deleted_image),
                            Toast.LENGTH_SHORT
                        ).show()
                        Utils().printLog("Se borra el la imagen")
                        Utils().printLog("createEmptyAdapter()->onClickRemovePhoto(): ***************************")
                        Utils().printLog("proID: ${photolist.proID}")
                        // This collects the images of every PhotoList, not just this proID, and is
                        // used only for logging.
                        val photoListFromAllDialogs = getPhotoListArray().flatMap { it.pathImageList }
                        photoListFromAllDialogs.forEach { listItem ->
                            Utils().printLog("Lista-2-pathImageList-Remove: ${listItem.fileName}")
                        }
                        Utils().printLog("createEmptyAdapter()->onClickRemovePhoto(): ***************************")
                    }
                    TextViewUtils.setTextViewIndicatorText(photolist)
                    showOrHideLayoutContainerImage(proID, photolist)
                }
            }
        })
    }

    private fun showOrHideLayoutContainerImage(proID: Int, photoList: PhotoList) {
        listViewAdapterList.firstOrNull {
            it.proID == proID
        }?.let { listViewAdapter ->
            val limitPhoto = listViewAdapter.maxPhotos
            // Once the image count reaches maxPhotos, the add-image container is hidden. It
            // reappears when a removal brings the count below the limit. A limit of 0 keeps it
            // hidden at all times.
            if (photoList.pathImageList.size >= limitPhoto) {
                listViewAdapter.layoutContainerImage.visibility = View.GONE
            } else {
                listViewAdapter.layoutContainerImage.visibility = View.VISIBLE
            }
        }
    }

    // Photo
    private fun takePhoto(context: Context, proID: Int): Int {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val mainPath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + File.separator + "Photos"
        Utils().printLog("CustomFormEditrackDialog.kt->takePhoto()->mainPath: $mainPath")
        val folder = File(mainPath)
        // mkdirs returns false when the folder already exists, and that result is not checked.
        folder.mkdirs()
        // The file name comes from FileUtils and is generated with a "PHOTO" prefix and a "jpg"
        // extension.
        val fileName = FileUtils.generateMediaFileName("PHOTO", "jpg")
        // The path is kept on the dialog because, when EXTRA_OUTPUT is given, the camera writes
        // the image to that URI instead of returning it in the result.
        fullPhotoPath = "$mainPath/$fileName"
        val file = File(folder, fileName)
        // The authority must match a FileProvider declared as packageName + ".provider", and the
        // file must lie inside one of that provider's configured paths. Otherwise getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(
            context.applicationContext,
            "${context.packageName}.provider",
            file
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // This lets the camera app use the content URI that the image is written to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no app can handle image capture, nothing is started and no message is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            // Request code 2 marks a camera result, and 1 marks a gallery pick.
            startActivityForResult(intent, 2)
        }
        return proID
    }

    private fun pickImage(proID: Int): Int {
        // ACTION_PICK on the external images URI lets the user choose an existing image from
        // shared media.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 1)
        return proID
    }

}
