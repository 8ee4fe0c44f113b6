/*
 * Builds a dialog that shows a form whose controls are described by ControlChildForm records,
 * reads the user's input and hands the completed form to ViewModelForms. onCreateDialog looks up
 * the user id and, when a trip code is given, the trip's jowID, then calls loadControls.
 * loadControls adds one widget per control type to layoutMain and records each widget in a list
 * for its type, keyed by the control's proID. Picker callbacks, the camera, gallery and video
 * results in onActivityResult, and the autocomplete search results in onResult all update those
 * lists in place. The send button runs validateDataForm, which checks the lists in a fixed order,
 * stops at the first required control left empty, fills mAllControlsData and ends in saveForm.
 * When a trip code is set, saveForm stores each control's value so it is loaded back the next
 * time, and chronometer start times are kept in their own table so a running timer carries on.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.Archive
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.model.entities.editrack.DriverData
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.ListViewAdapterSign
import com.co.melrevio.model.entities.editrack.MobileData
import com.co.melrevio.model.entities.editrack.Photo
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.entities.editrack.b64File
import com.co.melrevio.model.entities.editrack.b64Image
import com.co.melrevio.model.roomdao.AutoCompleteControlData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.CronometroControlData
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.DropDownListLastValue
import com.co.melrevio.model.roomdao.TextControlData
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.BitmapUtils
import com.co.melrevio.tools.CustomControlStyle
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.FormatUtils
import com.co.melrevio.tools.IconUtils
import com.co.melrevio.tools.JSONUtils
import com.co.melrevio.tools.ListUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.TextViewUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.ValidationUtils
import com.co.melrevio.tools.VideoCompressor
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.adapters.editrack.AdapterEmails
import com.co.melrevio.view.adapters.editrack.AdapterFiles
import com.co.melrevio.view.adapters.editrack.AdapterPhotos
import com.co.melrevio.view.adapters.editrack.SpinnerCustomAdapter
import com.co.melrevio.viewModel.GetOurLocationVM
import com.co.melrevio.viewModel.ViewModelForms
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A DialogFragment that also implements MySearchTextWatcher.OnServiceListener. The text watchers
 * attached to the driver, mobile and mail autocomplete fields are built with this dialog as their
 * listener, so their search results come back through onResult with the control type and proID
 * that identify the field.
 */
class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    /**
     * Callback given to newInstance. loadControlsCronometerClick reports true when it starts a
     * chronometer, and saveForm reports false after the form has been handed off and before the
     * dialog closes.
     */
    fun interface OnActiveItemChronometerListener {
        fun onActiveItemChronometer(activeChronometer: Boolean)
    }

    /**
     * onAttach requires the host activity to implement this interface. saveForm calls it with the
     * form id after sendDataFormToServices and the local saves, just before dismiss.
     */
    interface OnSaveFormDialogListener {
        fun onSaveForm(frmID: String)
    }

    /**
     * Holds -1 only while the dialog has no arguments. When arguments exist, onCreate overwrites
     * it with getInt, which gives 0 if the key is absent. The value is passed unchanged to every
     * SpinnerCustomAdapter built for a DropDownList.
     */
    internal var currentOperationStatusID = -1
    /**
     * proID of the Image control whose add button was tapped most recently. The camera result
     * (request code 2) attaches the photo to this id, so only one pending camera capture can be
     * tracked at a time.
     */
    var currentProID = 0
    /**
     * Starts at 0 and is set inside the onCreateDialog coroutine before loadControls runs, so
     * every adapter and record built afterwards sees the real value. It stays 0 when no current
     * user is stored. It is used in every TextControlData and AutoCompleteControlData record and
     * in the generated upload file names.
     */
    var userID = 0
    /**
     * Stays 0 unless idTravel is non-empty; in that case it is read from the trip record found by
     * that code. It is stored alongside every saved control value.
     */
    var jowID = 0
    /**
     * Each per-type list below keeps its widgets in the order loadControls created them. A
     * widget's view id is the control's proID, which is how validation, saving and loading find
     * the matching ControlChildForm in mConfigControls.
     */
    val textBoxList = ArrayList<EditText>()
    val textAreaList = ArrayList<EditText>()
    /**
     * Set from videoOptionsDialog when a Video control's add button is tapped. The video camera
     * result (request code 5) uses it to pick the FileList that receives the compressed video.
     */
    var currentVideoProID = 0
    var currentUploadDocumentProID = 0

    val radioButtonListDataArray = ArrayList<RadioButtonListData>()
    /**
     * One DropDownListData per DropDownList control. Its itemListSelected starts as the
     * placeholder option with key -1 and is replaced whenever the spinner reports a selection, so
     * validation and saving read the choice from here rather than from the spinner.
     */
    var dropDownListDataArray = ArrayList<DropDownListData>()
    /**
     * One CalendarData per Calendar control. Its stringCalendar stays empty until a date is picked
     * or a saved value is loaded, and that empty string is what the required check tests.
     */
    val calendarList = ArrayList<CalendarData>()

    /**
     * Created in onCreateDialog. Every path that starts a new compression, plus the dialog's
     * cancel text and onPause, first calls cancel on it.
     */
    internal var videoCompressor: VideoCompressor? = null
    /**
     * Non-null only when the form has a GetLocation control. No view is built for that control;
     * validateDataForm uses this id to decide whether to read the device location before saving.
     */
    var GetLocationProID: Int? = null

    /**
     * Scoped to the host activity through activityViewModels, so the same instance is shared with
     * the activity and outlives this dialog. It supplies the form's control list and sends the
     * finished form.
     */
    private val viewModelForms: ViewModelForms by activityViewModels()

    var maxVideoLengthDialog: AlertDialog? = null
    /**
     * Converts the device's coordinates into the address text stored under the GetLocation
     * control's label.
     */
    private val getOurLocationVM: GetOurLocationVM by activityViewModels()
    /**
     * Built once in setupCompressingVideoDialog as non-cancelable, so touching outside or pressing
     * back does not close it. txtCancel, onPause, onDestroy and hideCompressingVideoDialog are the
     * ways it is closed.
     */
    private var compressingVideoDialog: AlertDialog? = null

    var CUSTOM_FORM_EDITRACK_DIALOG_TAG: String = CustomFormEditrackDialog::class.java.name

    //Array de objetos listViewAdapter, perteneciente al listView en el cual se cargan las imagenes seleccionadas
    var photoListArray = arrayListOf<PhotoList>()
    /**
     * listViewAdapterList holds the widgets of each Image control and photoListArray holds its
     * data: the entries to upload and the photos on screen. Both are searched by proID, so every
     * Image control must have one entry in each list for removal, counting and show/hide to work.
     */
    val listViewAdapterList = ArrayList<ListViewAdapter>()
    /**
     * Path handed to the camera app as EXTRA_OUTPUT in takePhoto. The request-code-2 result
     * decodes the picture from this path, so it must not change between launching the camera and
     * the result arriving.
     */
    var fullPhotoPath = ""

    //Array de objetos listViewAdapterFile perteneciente al listView en el cual se cargas los archivos PDF elegidos por el usuario
    var fileListArray = arrayListOf<FileList>()
    /**
     * Widgets of each Video control, paired by proID with the FileList entries in fileListArray in
     * the same way as the photo lists above.
     */
    val listViewAdapterFileList = ArrayList<ListViewAdapterFile>()
    /**
     * Set by captureVideo just before the recorder is launched. The request-code-5 result reads
     * the file's name and size from this path and compresses it.
     */
    var fullVideoPath = ""

    //Array de objetos listViewAdapterSign perteneciente al listView en el cual se cargas las firmas tomadas por el usuario
    var signListArray = arrayListOf<PhotoList>()
    /**
     * Sign entries are sent with the form in saveForm together with the photo and file lists; the
     * adapter list here is kept with them.
     */
    val listViewAdapterSignList = ArrayList<ListViewAdapterSign>()

    //Array de objetos Cronometro
    val cronometroList = ArrayList<CronometroData>()
    /**
     * Time TextViews of the Hour controls, with the proID as view id. Their text is both what the
     * user sees and the value validated and saved.
     */
    val hourList = ArrayList<TextView>()

    /**
     * These dialog references are kept as fields so onDestroy can dismiss any that are still
     * showing when the fragment is destroyed.
     */
    var fileNotFoundDialog: AlertDialog? = null
    var noLocationAccessDialog: AlertDialog? = null
    var permissionDeniedDialog: AlertDialog? = null

    private var listenerActiveItemChronometer: OnActiveItemChronometerListener? = null
    /**
     * The !! makes a null argument throw NullPointerException here, so newInstance must always be
     * given a listener.
     */
    fun setListener(listenerChronometer: OnActiveItemChronometerListener?) {
        this.listenerActiveItemChronometer = listenerChronometer!!
    }

    val textNumberList = ArrayList<EditText>()

    /**
     * One AutoCompleteMobileData per AutoCompleteMobile control. It bundles the text field, the
     * suggestion set, the parsed results and the not-found label, which onResult, validation and
     * save/load all look up by proID.
     */
    val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()

    var adapterEmails: AdapterEmails? = null

    /**
     * Latest suggestions returned by the AutoCompleteMail search. MailForm's item click indexes
     * into this set by position, which works because the dropdown adapter is built from a copy of
     * the same set.
     */
    var emailResults = HashSet<String>()

    var listViewEmails: ListView? = null

    /**
     * Created after the control loop, so the chronometer click handlers built earlier reach it
     * only through this field. It is still null while the controls are being created, and their ?.
     * calls do nothing until it exists.
     */
    var buttonSendForm: Button? = null

    /**
     * Confirmed recipients shown in listViewEmails. checkAndAddEmail and loadMailFormData replace
     * it with a new list rather than adding to the old one in place; validation joins it with
     * commas into the value that is sent.
     */
    var selectedEmails = ArrayList<String>()

    /**
     * One AutoCompleteDriverData per AutoCompleteDriver control, the driver counterpart of
     * autoCompleteMobileDataList.
     */
    val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()

    /**
     * Copy of the form's control definitions taken in loadControls. Every lookup by proID in
     * validation, saving, loading and the location check goes through this list.
     */
    var mConfigControls = ArrayList<ControlChildForm>()

    /**
     * Values to send, keyed by the control's label. Two controls with the same label overwrite
     * each other. Besides the labels, validation adds the keys VehID, DriverID and LAT_LONG.
     */
    val mAllControlsData = HashMap<String, String>()

    /**
     * Only one MailForm widget is tracked. If a form had two MailForm controls, the second would
     * replace this reference and the first would no longer be validated or saved.
     */
    var MailForm: AutoCompleteTextView? = null

    var insufficientFreeSpaceDialog: AlertDialog? = null

    /**
     * Set in onAttach from the host context. saveForm calls it after the form has been sent.
     */
    var listener: OnSaveFormDialogListener? = null

    private var showIconForm = false

    private var txtCancel: TextView? = null

    /**
     * txtMessage and txtCancel live inside the compressing-video dialog.
     * showCompressingVideoDialog writes the file size into txtMessage, and txtCancel stops the
     * compression.
     */
    private var txtMessage: TextView? = null

    /**
     * Shown when the typed address is not among the suggestions. Tapping it passes the typed text
     * to checkAndAddEmail, so an address not in the suggestions can still be added if it
     * validates.
     */
    var mailFormNotFound: TextView? = null

    private var notificationPermissionDeniedDialog: AlertDialog? = null

    // Permisos camara
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // Only a refusal is handled. When the permission is granted nothing else happens,
                // so the user has to pick the camera or gallery option again to go on.
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "Camera")
                permissionDeniedDialog?.show()
            }
        }
    }

    // Permisos galeria
    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // All five launchers share permissionDeniedDialog, so a later refusal replaces the
                // reference to any earlier denial dialog. onDestroy only dismisses the latest one.
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "Gallery")
                permissionDeniedDialog?.show()
            }
        }
    }

    // Permisos pdf
    private val pdfPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // Reached from launchPermissionRequest("Pdf"), which asks for
                // READ_EXTERNAL_STORAGE.
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "Pdf")
                permissionDeniedDialog?.show()
            }
        }
    }

    // Permisos qr
    private val qrPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // Reached from launchPermissionRequest("QR"), which asks for CAMERA through this
                // separate launcher, so the denial dialog is labelled for QR.
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "QR")
                permissionDeniedDialog?.show()
            }
        }
    }

    // Permisos todos los permisos
    private val allFilesPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // Reached from launchPermissionRequest("ALL"), which asks for
                // READ_EXTERNAL_STORAGE.
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "ALL")
                permissionDeniedDialog?.show()
            }
        }
    }

    /**
     * frmID, frmName, btnText and idTravel are set from the arguments in onCreate and are empty
     * strings when a key is absent. A non-empty idTravel turns on the trip lookup and the saving
     * and reloading of control values.
     */
    internal var frmID: String = ""
    private var frmName: String = ""
    private var btnText: String = ""
    private var idTravel: String = ""
    /**
     * Generated in onCreateDialog only when still empty, then sent with the form. Because the
     * field is public and checked for emptiness, a caller that sets it beforehand keeps its own
     * id.
     */
    var specialFormUuid: String = ""

    /**
     * Reads back the values newInstance stored in the arguments Bundle. onCreate runs before
     * onCreateDialog, so the header text, icon and button label are ready when the dialog is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            frmID = it.getString("frmID") ?: ""
            frmName = it.getString("frmName") ?: ""
            showIconForm = it.getBoolean("showIconForm")
            btnText = it.getString("btnText") ?: ""
            idTravel = it.getString("idTravel") ?: ""
            currentOperationStatusID = it.getInt("currentOperationStatusID")
        }
    }

    /**
     * Inflates the layout and fills in the header synchronously. The controls are added later by a
     * lifecycleScope coroutine, so the dialog is returned and shown first and the form body
     * appears once the database reads finish.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext() // Context de la actividad hija

        // CREATE DIALOG
        val dialog = Dialog(context)
        dialog.setContentView(layoutInflater.inflate(R.layout.dialog_custom_form_editrack, null))
        // TXT NAME
        val txtNameFormEditrackDialog = dialog.findViewById<TextView>(R.id.txtFormName)
        // BUTTON CLOSE
        val btnCloseFormEditrackDialog = dialog.findViewById<ImageButton>(R.id.btnClose)
        // TXT CRONOMETER
        val txtCronometerMsg = dialog.findViewById<TextView>(R.id.txtCronometerMsg)
        // IMV ICON FORM
        val imvIconFormEditrackDialog = dialog.findViewById<ImageView>(R.id.imvIconForm)
        // LAYOUT MAIN
        val layoutMain = dialog.findViewById<LinearLayout>(R.id.layoutMain)

        Utils()
            .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->frmName: $frmName")

        // DEFINE NAME
        txtNameFormEditrackDialog.text = when {
            // replace removes every occurrence of the prefix, e.g. "D_Ruta" becomes "Ruta". The D_
            // check runs first, so a name that contains both prefixes only loses D_.
            frmName.contains("D_") -> frmName.replace("D_", "")
            frmName.contains("A_") -> frmName.replace("A_", "")
            else -> frmName
        }

        Utils()
            .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->showIconForm:$showIconForm")

        // The icon is chosen by IconUtils from the form id. Without the flag the ImageView is
        // removed from the layout with GONE instead of leaving an empty slot.
        if (showIconForm) {
            imvIconFormEditrackDialog.visibility = View.VISIBLE
            imvIconFormEditrackDialog.setImageResource(
                IconUtils.getFormIcon(
                    frmID,
                ),
            )
        } else {
            imvIconFormEditrackDialog.visibility = View.GONE
        }

        lifecycleScope.launch {
            val dao = AppSpace
                .invoke(context)
                .dataUserDao()
            // Falls back to 0 when no current user is stored. userID must be set before
            // loadControls because the spinner adapters and the chronometer lookup read it.
            userID = dao.getCurrentUser()?.userID ?: 0
            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->userID: $userID")

            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->idTravel: $idTravel")

            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->currentOperationStatusID: $currentOperationStatusID")

            // jowID is looked up only for trip forms. The !! requires a trip with this code to
            // exist; otherwise the coroutine throws before loadControls runs and no controls are
            // built.
            if (idTravel != "") {
                val travelsInfoDao = AppSpace
                    .invoke(context)
                    .travelsInfoDao()
                val travel = travelsInfoDao.getByCode(idTravel)
                jowID = travel!!.jowid
            }

            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->jowID: $jowID")

            // LOAD CONTROLS
            loadControls(context, layoutMain, txtCronometerMsg)
        }

        // CLICK - LISTENER
        btnCloseFormEditrackDialog.setOnClickListener {
            this.dismiss() // Cierra el diálogo
        }

        // VIDEO COMPRESSOR
        videoCompressor = VideoCompressor(context)
        // Must run after videoCompressor is created, because the cancel text set up here calls
        // videoCompressor?.cancel().
        setupCompressingVideoDialog(context)

        if (specialFormUuid == "") {
            // Generated once per dialog instance. A fresh instance made through newInstance starts
            // with an empty value and so gets a new id.
            specialFormUuid = EditrackUtils.generateUuid()
        }

        Utils()
            .printLog("CustomFormEditrackDialog.kt->getExtras()->specialFormUuid: $specialFormUuid")

        return dialog
    }

    /**
     * Requires the host activity (this.context after attach) to implement
     * OnSaveFormDialogListener. Otherwise it throws a ClassCastException with a descriptive
     * message, so a wrong host fails on attach rather than when the form is saved.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Castear el contexto al listener para asegurarse de que la actividad implementa la interfaz necesaria
            listener = this.context as OnSaveFormDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "CustomFormEditrackDialog.kt->onAttach()->No se implementó la interfaz OnSaveFormDialogListener: ${e.message}",
            )
        }
    }

    /**
     * Inflates the compressing dialog once and keeps references to its message and cancel views.
     * Cancel hides the dialog first and then stops the compressor.
     */
    private fun setupCompressingVideoDialog(context: Context) {
        val view: View = layoutInflater.inflate(R.layout.dialog_compressing_video, null)

        txtMessage = view.findViewById(R.id.txtMessage)
        txtCancel = view.findViewById(R.id.txtCancel)

        txtCancel?.setOnClickListener {
            this.hideCompressingVideoDialog()
            videoCompressor?.cancel()
        }

        compressingVideoDialog =
            AlertDialog
                .Builder(context)
                .setView(view)
                .setCancelable(false)
                .create()
    }

    /**
     * Sizes the window to 90% of the display width from system resources, e.g. 1080 px gives (1080
     * * 0.9).toInt() = 972. Height wraps the content and the window is centred. This runs on every
     * start, so the size is applied again after the dialog returns from the background.
     */
    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()

        val displayMetrics = Resources
            .getSystem()
            .displayMetrics

        val width = (displayMetrics.widthPixels * 0.9).toInt()

        dialog?.window?.apply {
            val params = attributes
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }

    /**
     * Suspend function to perform asynchronous control loading, UI update, and event setup.
     * It retrieves control data from the database and dynamically adds UI elements based on control type.
     * This function runs on the IO dispatcher for database operations and the main thread for UI manipulation.
     *
     * @param context The current context.
     * @param layoutMain The parent LinearLayout where controls will be added.
     * @param txtCronometerMsg The TextView for general cronometer messages.
     */
    private suspend fun loadControls(
        context: Context,
        layoutMain: LinearLayout,
        txtCronometerMsg: TextView
    ) {
        // Coroutine for the IO storage query
        val allControls = withContext(Dispatchers.IO) {
            // Only the control query runs on IO. The result comes back to the calling dispatcher,
            // where all the view creation below happens.
            viewModelForms.getControlsByFormId(this@CustomFormEditrackDialog.frmID)
        }
        Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->allControls: $allControls")
        Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->allControls.size: ${allControls.size}")
        // With an empty result the layout keeps its inflated contents and no send button is added.
        // The cronometro, saved-value and location steps after this block still run, and each
        // returns early on empty lists.
        if (allControls.isNotEmpty()) {
            // Clearing both the views and mConfigControls before rebuilding keeps the definitions
            // in step with the widgets created below.
            layoutMain.removeAllViews()
            this.mConfigControls.clear()
            this.mConfigControls.addAll(allControls)
            for (control in allControls) {
                Utils().printLog("con-proID: ${control.proID}")
                Utils().printLog("con-proNameLabel: ${control.proNameLabel}")
                Utils().printLog("con-proControlType: ${control.proControlType}")
                Utils().printLog("con-proDataDefault: ${control.proDataDefault}")
                Utils().printLog("con-proNewDataDefault: ${control.proNewDataDefault}")
                Utils().printLog("con-proTypeData: ${control.proTypeData}")
                Utils().printLog("con-proRequired: ${control.proRequired}")
                Utils().printLog("con-proProcessFunction: ${control.proProcessFunction}")
                Utils().printLog("con-proSize: ${control.proSize}")
                Utils().printLog("con-proOrder: ${control.proOrder}")
                Utils().printLog("con-proGroup: ${control.proGroup}")
                Utils().printLog("con-proLabelPosition: ${control.proLabelPosition}")
                Utils().printLog("con-cfgConfForms: ${control.cfgConfForms}")
                Utils().printLog("con-cfgForms: ${control.cfgForms}")
                Utils().printLog("con-cfgProperty: ${control.cfgProperty}")
                Utils().printLog("con-TpID: ${control.tpID}")
                Utils().printLog("con-TpValue: ${control.tpValue}")
                Utils().printLog("con-TpName: ${control.tpName}")
                Utils().printLog("con-TpSpecialControl: ${control.tpSpecialControl}")
                Utils().printLog("con-----------------------")
                // Each branch adds a label (most types), the widget, and an entry in that type's
                // list. Unknown control types fall into the empty else and produce nothing.
                when (control.proControlType) {
                    "textbox" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            // The view id is the proID, and every later lookup compares the view
                            // id with proID.toInt(). proID must parse as an Int, otherwise toInt
                            // throws and control loading stops here.
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, false)
                        layoutMain.addView(editText)
                        // textBoxList and textAreaList are validated and saved separately,
                        // although both hold plain EditTexts built the same way.
                        textBoxList.add(editText)
                    }

                    "textarea" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, true)
                        layoutMain.addView(editText)
                        textAreaList.add(editText)
                    }

                    "textnumber" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                            // Limits the keyboard to digits; validation only checks for empty
                            // text, not for a numeric format.
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_numbers,
                                0
                            )
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, false)
                        layoutMain.addView(editText)
                        textNumberList.add(editText)
                    }

                    "RadioButtonList" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        // Options are parsed from the JSON in proNewDataDefault. Each option
                        // becomes a button whose id is its index, so saving stores the index and
                        // loading checks the button at that index again.
                        val radioOptions: ArrayList<ControlStatus> =
                            JSONUtils.deserializeProNewDataDefaultField(control.proNewDataDefault)
                        val radioGroup = RadioGroup(context).apply {
                            orientation = RadioGroup.VERTICAL
                        }
                        val radioButtonList = ArrayList<RadioButton>()
                        for (i in radioOptions.indices) {
                            val radioButton = RadioButton(context).apply {
                                CustomControlStyle.applyRadioButtonCustomStyle(context, this)
                                id = i
                                text = radioOptions[i].cValue
                            }
                            radioGroup.addView(radioButton)
                            radioButtonList.add(radioButton)
                        }
                        layoutMain.addView(radioGroup)
                        // Sets the checked state and colour of every button in this group, so
                        // exactly the tapped one appears selected. The ids only need to be unique
                        // within the group because only this group's buttons are compared.
                        radioGroup.setOnCheckedChangeListener { _, checkedId ->
                            for (radioButton in radioButtonList) {
                                if (radioButton.id == checkedId) {
                                    radioButton.isChecked = true
                                    CustomControlStyle.applyRadioButtonSelectedColor(
                                        context,
                                        radioButton
                                    )
                                } else {
                                    radioButton.isChecked = false
                                    CustomControlStyle.applyRadioButtonUnselectedColor(
                                        context,
                                        radioButton
                                    )
                                }
                            }
                        }
                        // Keeps the parsed options and their buttons in matching order, so
                        // validation can pair button i with option i to find the selected
                        // ControlStatus.
                        val radioButtonListData = RadioButtonListData(control.proID.toInt())
                        radioButtonListData.radioOptions = radioOptions
                        radioButtonListData.radioButtonList = radioButtonList
                        radioButtonListDataArray.add(radioButtonListData)
                    }

                    "AutoCompleteDriver" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        val autoCompleteDriver = AutoCompleteTextView(context).apply {
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, autoCompleteDriver, false)
                        autoCompleteDriver.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_autocomplete_search,
                            0
                        )
                        // The dropdown opens after three typed characters. The watcher runs the
                        // search and reports back through onResult with controlType
                        // "AutoCompleteDriver" and this proID, which is how the result reaches
                        // this field.
                        autoCompleteDriver.threshold = 3
                        // Add TextWatcher for dynamic search
                        autoCompleteDriver.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                controlType = "AutoCompleteDriver",
                                proID = proID,
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(autoCompleteDriver)
                        val driverResults = HashSet<String>()
                        val driverList = ArrayList<DriverData>()
                        // Starts with an empty adapter; onResult installs a new adapter each time
                        // results arrive.
                        setAutoCompleteDriverAdapter(autoCompleteDriver, ArrayList(driverResults))
                        val driverNotFound = TextView(context)
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(context, driverNotFound)
                        driverNotFound.text = resources.getString(R.string.driver_entered_not_found)
                        // Hidden at first; onResult shows it when the search returns nothing or
                        // the typed name is not among the results.
                        driverNotFound.visibility = View.GONE
                        layoutMain.addView(driverNotFound)
                        // proID is stored here rather than as the view id: this
                        // AutoCompleteTextView keeps its default id, so every lookup for it goes
                        // through this data object.
                        val autoCompleteDriverData = AutoCompleteDriverData(
                            proID,
                            autoCompleteDriver,
                            driverResults,
                            driverList,
                            driverNotFound
                        )
                        autoCompleteDriverList.add(autoCompleteDriverData)
                    }

                    "AutoCompleteMobile" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        val autoCompleteMobile = AutoCompleteTextView(context).apply {
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, autoCompleteMobile, false)
                        autoCompleteMobile.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_autocomplete_search,
                            0
                        )
                        // Same search setup as the driver field; results return through onResult
                        // with controlType "AutoCompleteMobile".
                        autoCompleteMobile.threshold = 3
                        // Add TextWatcher for dynamic search
                        autoCompleteMobile.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                controlType = "AutoCompleteMobile",
                                proID = proID,
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(autoCompleteMobile)
                        val mobileResults = HashSet<String>()
                        val mobileList = ArrayList<MobileData>()
                        setAutoCompleteMobileAdapter(autoCompleteMobile, ArrayList(mobileResults))
                        val mobileNotFound = TextView(context)
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(context, mobileNotFound)
                        mobileNotFound.text = resources.getString(R.string.mobile_entered_not_found)
                        mobileNotFound.visibility = View.GONE
                        layoutMain.addView(mobileNotFound)
                        val autoCompleteMobileData = AutoCompleteMobileData(
                            proID,
                            autoCompleteMobile,
                            mobileResults,
                            mobileList,
                            mobileNotFound
                        )
                        autoCompleteMobileDataList.add(autoCompleteMobileData)
                    }

                    "DropDownList" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        Utils().printLog("DropDownList->proID: $proID")
                        val spinner = Spinner(context).apply {
                            id = proID
                        }
                        CustomControlStyle.applySpinnerCustomStyle(context, spinner)
                        val listOptions = ArrayList<ControlStatus>()
                        // A placeholder with key -1 and the select_text label sits at position 0,
                        // so spinner position n is JSON option n-1. Validation and saving treat
                        // this label as "nothing chosen".
                        val itemSelectedList = ControlStatus().apply {
                            cValue = resources.getString(R.string.select_text)
                            cKey = "-1"
                        }
                        listOptions.add(itemSelectedList)
                        listOptions.addAll(JSONUtils.deserializeProNewDataDefaultField(control.proNewDataDefault))
                        Utils().printLog("DropDownList->listOptions: $listOptions")
                        // stringListOptions is derived from listOptions in the same order, so one
                        // spinner position indexes both lists.
                        val stringListOptions = listOptions.map { it.cValue }
                        Utils().printLog("DropDownList->stringListOptions: $stringListOptions")
                        Utils().printLog("DropDownList->currentOperationStatusID: $currentOperationStatusID")
                        spinner.adapter = SpinnerCustomAdapter(
                            context = context,
                            listValue = ArrayList(stringListOptions),
                            userID = userID,
                            frmID = frmID,
                            proID = proID,
                            jowID = jowID,
                            currentOperationStatusID = currentOperationStatusID
                        )

                        layoutMain.addView(spinner)
                        val dropDownListData = DropDownListData().apply {
                            this.itemListSelected = itemSelectedList
                        }
                        // The listener reads the choice back by position from the lists built
                        // above. The spinner usually reports position 0 once it is first laid out,
                        // which leaves the placeholder selected.
                        spinner.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>, view: View?,
                                position: Int, id: Long
                            ) {
                                Utils().printLog("DropDownList->proID.id: $proID")
                                Utils().printLog("DropDownList->posición onItemSelectedListener: $position")
                                val selectedText = stringListOptions[position]
                                Utils().printLog("Texto seleccionado: $selectedText")
                                val selectedValue = listOptions[position]
                                Utils().printLog("Valor seleccionado: $selectedValue")
                                Utils().printLog("Id seleccionado: ${selectedValue.cKey}")

                                dropDownListData.itemListSelected = selectedValue
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                        // The spinner reference is stored after the listener so validation can
                        // read its id, which is the proID, and mark it when a required choice is
                        // missing.
                        dropDownListData.dropDownList = spinner
                        dropDownListDataArray.add(dropDownListData)
                    }

                    "Calendar" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        // The label text starts as proNewDataDefault, but stringCalendar stays
                        // empty until a date is picked, so that default text never counts as a
                        // value.
                        val proID: Int = control.proID.toInt()
                        val textView = TextView(context).apply {
                            id = proID
                            text = control.proNewDataDefault
                        }
                        CustomControlStyle.applyTextViewControlCustomStyle(context, textView)
                        layoutMain.addView(textView)
                        // The picker writes the chosen date into the CalendarData found by this
                        // proID.
                        textView.setOnClickListener { showDatePickerDialog(context, proID) }
                        val calendar = CalendarData(textView)
                        calendarList.add(calendar)
                    }

                    "Hour" -> {
                        // Label and time share one horizontal row, and the whole row opens the
                        // time picker.
                        val linear = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearHorizontalBlueStyle(context, this)
                        }
                        val textViewLabel = TextView(context).apply {
                            text = control.proNameLabel
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            textViewLabel,
                            Gravity.START
                        )
                        linear.addView(textViewLabel)
                        val proID: Int = control.proID.toInt()
                        val timeTextView = TextView(context).apply {
                            id = proID
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            timeTextView,
                            Gravity.END
                        )
                        // Starts at the current time, so an Hour control is never empty by default
                        // and its required check passes unless the text is cleared.
                        timeTextView.text = DateUtils.getCurrentTime()
                        linear.setOnClickListener { showTimePickerDialog(proID) }
                        linear.addView(timeTextView)
                        layoutMain.addView(linear)
                        hourList.add(timeTextView)
                    }

                    "Image" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val indicatorTextView = TextView(context)
                        CustomControlStyle.applyTextViewLabelCustomStyle(
                            context,
                            indicatorTextView,
                            false
                        )
                        layoutMain.addView(indicatorTextView)
                        val proID: Int = control.proID.toInt()
                        val listView = ListView(context)
                        CustomControlStyle.applyListViewCustomStyle(context, listView)
                        listView.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                v = v,
                                event = event
                            )
                        }
                        layoutMain.addView(listView)
                        // proProcessFunction contains the maximun of images, if it doesn't have a value then assign a maximun of 1.
                        val limitNumItems =
                            if (control.proProcessFunction == "") 1 else control.proProcessFunction.toInt()
                        // The indicator starts at 0 of the limit.
                        // TextViewUtils.setTextViewIndicatorText rewrites it after each add or
                        // remove.
                        indicatorTextView.text = String.format(
                            getString(R.string.indicator_text),
                            "0",
                            limitNumItems.toString()
                        )
                        // Base64 Image List (used for request)
                        val b64ImageList = ArrayList<b64Image>()
                        // ViewModelValues Image List
                        val imageList = ArrayList<Photo>()
                        // Adding the list to an array for later processing.
                        val photoList =
                            PhotoList(proID, b64ImageList, imageList, control.proNameLabel, indicatorTextView)
                        // The PhotoList must be registered before showOrHideListViewPhoto, which
                        // looks it up in photoListArray by proID.
                        photoListArray.add(photoList)
                        ListViewUtils.showOrHideListViewPhoto(photoListArray, listView,proID)
                        // Camera Button
                        val cameraLayout = LinearLayout(context).apply {
                            CustomControlStyle.applyLayoutContainerInitCustomStyle(
                                context,
                                this,
                                true
                            )
                        }
                        val imageView = ImageView(context)
                        // Camera icon
                        val iconCamera =
                            ContextCompat.getDrawable(context, R.drawable.icon_camera_off)
                        iconCamera?.let {
                            CustomControlStyle.applyImageViewInitCustomStyle(
                                context,
                                imageView,
                                it
                            )
                        }
                        cameraLayout.addView(imageView)
                        val cameraTextView = TextView(context)
                        CustomControlStyle.applyTextViewInitCustomStyle(
                            context = context,
                            textView = cameraTextView,
                            text = getString(R.string.image_upload_text)
                        )
                        cameraLayout.addView(cameraTextView)
                        layoutMain.addView(cameraLayout)
                        cameraLayout.setOnClickListener {
                            // imageOptionsDialog returns the proID immediately, before the user
                            // chooses camera or gallery, so currentProID already points at this
                            // control when the camera result arrives.
                            currentProID = imageOptionsDialog(context, proID)
                            Utils().printLog("Image id: $currentProID")
                        }
                        val photoAdapter = createEmptyAdapter(context, proID, imageList)
                        // maxPhotos is what showOrHideLayoutContainerImage compares with the
                        // attached count to hide this control's add button at the limit.
                        val listViewAdapter = ListViewAdapter(
                            proID = proID,
                            listViewPhotos = listView,
                            adapterPhotos = photoAdapter,
                            layoutContainerImage = cameraLayout,
                            maxPhotos = limitNumItems
                        )
                        listViewAdapterList.add(listViewAdapter)
                    }

                    "Video" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val indicatorTextView = TextView(context)
                        CustomControlStyle.applyTextViewLabelCustomStyle(
                            context,
                            indicatorTextView,
                            false
                        )
                        layoutMain.addView(indicatorTextView)
                        val proID: Int = control.proID.toInt()
                        val listView = ListView(context)
                        CustomControlStyle.applyListViewCustomStyle(context, listView)
                        listView.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                v = v,
                                event = event
                            )
                        }
                        layoutMain.addView(listView)
                        // ProProcessFunction contains the maximun of videos, if it doesn't have a value then assign a maximun of 1.
                        val limitNumItems =
                            if (control.proProcessFunction == "") 1 else control.proProcessFunction.toInt()
                        indicatorTextView.text = String.format(
                            getString(R.string.indicator_text),
                            "0",
                            limitNumItems.toString()
                        )
                        // Base64 Video List (used for request)
                        val b64VideoList = ArrayList<b64File>()
                        // ViewModelValues Video List
                        val videoList = ArrayList<Archive>()
                        // Adding the list to an array for later processing.
                        val videos =
                            FileList(proID, b64VideoList, videoList, control.proNameLabel, indicatorTextView)
                        // Registered before the show/hide call for the same reason as
                        // photoListArray: the helper looks the entry up by proID.
                        fileListArray.add(videos)
                        ListViewUtils.showOrHideListViewFile(fileListArray, listView,proID)
                        // Video Button
                        val videoLayout = LinearLayout(context).apply {
                            CustomControlStyle.applyLayoutContainerInitCustomStyle(
                                context,
                                this,
                                true
                            )
                        }
                        val videoImageView = ImageView(context)
                        // Video Icon
                        ContextCompat.getDrawable(context, R.drawable.icon_video_off)
                            ?.let {
                                CustomControlStyle.applyImageViewInitCustomStyle(
                                    context,
                                    videoImageView,
                                    it
                                )
                            }
                        videoLayout.addView(videoImageView)
                        val cameraTextView = TextView(context)
                        CustomControlStyle.applyTextViewInitCustomStyle(
                            context = context,
                            textView = cameraTextView,
                            text = getString(R.string.video_upload_text)
                        )
                        videoLayout.addView(cameraTextView)
                        layoutMain.addView(videoLayout)
                        videoLayout.setOnClickListener {
                            // As with images, the returned proID is stored before the user
                            // chooses, so the video camera result knows which control to attach
                            // to.
                            currentVideoProID = videoOptionsDialog(context, proID)
                            Utils().printLog("Video id: $currentVideoProID")
                        }
                        // The "Video" type decides which message the remove handler shows.
                        val videoAdapter = createEmptyFileAdapter(context, proID, "Video", videoList)
                        val listViewAdapter = ListViewAdapterFile(
                            proID = proID,
                            listViewFile = listView,
                            adapterFiles = videoAdapter,
                            layoutContainerFile = videoLayout,
                            maxFiles = limitNumItems
                        )
                        listViewAdapterFileList.add(listViewAdapter)
                    }

                    "GetLocation" -> {
                        // GetLocation adds no view; only its proID is kept so validateDataForm can
                        // read the device location when the form is sent.
                        GetLocationProID = control.proID.toInt()
                    }

                    "Cronometro" -> {
                        // Builds a row with the name and the running time, and a start button
                        // below it.
                        val linearVertical = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearVerticalBlueStyle(context, this)
                        }
                        val linear = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearHorizontalBlueStyle(context, this)
                        }
                        val valueName = TextView(context).apply {
                            text = control.proDataDefault
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            valueName,
                            Gravity.START
                        )
                        linear.addView(valueName)
                        val proID: Int = control.proID.toInt()
                        val cronometerValue = TextView(context).apply {
                            id = proID
                            text = "00:00:00"
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            cronometerValue,
                            Gravity.END
                        )
                        linear.addView(cronometerValue)
                        val button = Button(context).apply {
                            text = "Iniciar"
                        }
                        CustomControlStyle.applyButtonCustomStyle(context, button)

                        layoutMain.addView(linear)
                        layoutMain.addView(button)
                        // Database
                        val userDao = AppSpace(context).dataUserDao()
                        // Looks up a start time stored earlier for this user, form and control. A
                        // non-zero value means the chronometer was started in an earlier session
                        // and is treated as running.
                        val userData = userDao.getCurrentUser()
                        val userID = userData?.userID ?: 0
                        val cronometroControlDataDao = AppSpace(context).cronometroControlDataDao()
                        var startTimeMillis = 0L
                        val cronometroControlData =
                            cronometroControlDataDao.getDataBy(userID, frmID, proID)
                        startTimeMillis = cronometroControlData?.startTime ?: 0L
                        // Running flag
                        var isRunning = startTimeMillis != 0L
                        // Shows the instruction text that matches the running state, depending on
                        // the form's group.
                        setCronometroMsg(context, txtCronometerMsg, isRunning)
                        // When already running, the start button is hidden and send is offered.
                        // While controls are still being built buttonSendForm is null, so the
                        // final button's visibility is set again after the loop.
                        if (isRunning) {
                            button.visibility = View.GONE
                            buttonSendForm?.visibility = View.VISIBLE
                        }
                        var stopTimeMillis = 0L
                        // Job that updates the cronometro text
                        var cronometerJob: Job? = null
                        // The first tap starts the chronometer. Any later tap while it is running
                        // stops it and hides the button, so each chronometer can be started and
                        // stopped once per dialog.
                        button.setOnClickListener {
                            if (!isRunning) {
                                // Start cronometer
                                startTimeMillis = System.currentTimeMillis()
                                // Changing this captured local flag is what lets the ticker loop
                                // below end when the stop branch sets it back to false.
                                isRunning = true
                                // Update button to "Stop"
                                button.text = "Detener"
                                buttonSendForm?.visibility = View.VISIBLE

                                // Persisting the start time for this specific control
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // The insert runs on IO while the ticker starts at once on the
                                    // main thread. The stored row is what this branch reads back
                                    // as startTime when the dialog is opened again.
                                    cronometroControlDataDao.insert(
                                        CronometroControlData(
                                            userID = userID,
                                            formID = frmID,
                                            proID = proID,
                                            startTime = startTimeMillis
                                        )
                                    )
                                }

                                // THIS LAUNCHES LIFECYCLE COROUTINE (assigned to cronometerJob)
                                cronometerJob = lifecycleScope.launch { // ASSIGN THE JOB
                                    // The loop reads the local flag on each pass, so the stop
                                    // branch both flips it and cancels the job.
                                    while (isRunning) {
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val elapsedTimeMillis = currentTimeMillis - startTimeMillis

                                        // For example, 3,725,000 ms elapsed gives 3725 % 60 = 5
                                        // seconds, 62 % 60 = 2 minutes and 1 hour, shown as
                                        // "01:02:05". Hours are not wrapped, so 100 hours shows as
                                        // "100:00:00".
                                        val seconds = (elapsedTimeMillis / 1000) % 60
                                        val minutes = (elapsedTimeMillis / (1000 * 60)) % 60
                                        val hours = (elapsedTimeMillis / (1000 * 60 * 60))

                                        cronometerValue.text = String.format(
                                            "%02d:%02d:%02d", hours,
                                            minutes, seconds
                                        )
                                        // A 500 ms refresh keeps the display at most half a second
                                        // behind the real elapsed time.
                                        delay(500)
                                    }
                                }
                                // Copies the running state into the registered CronometroData,
                                // which validateDataForm reads. Without this its startTime would
                                // stay 0 and a required chronometer would fail validation after
                                // being started in this session.
                                cronometroList.find { it.cronometro.id == proID }?.let {
                                    it.isRunning = true
                                    it.startTime = startTimeMillis
                                    it.timerJob = cronometerJob
                                }
                                txtCronometerMsg.text =
                                    resources.getString(R.string.message_send_form_disable)
                                txtCronometerMsg.visibility = View.VISIBLE
                            } else {
                                // Stop cronometer
                                isRunning = false

                                // CANCEL THE JOB of this control
                                cronometerJob?.cancel()
                                // Clearing the reference leaves the CronometroData entry holding
                                // the cancelled job, which validateDataForm cancels again
                                // harmlessly.
                                cronometerJob = null

                                // The table keeps only the start time: the stop time is
                                // taken when the form is validated (validateDataForm).
                                stopTimeMillis = System.currentTimeMillis()

                                // Hide the cronometro button
                                button.visibility = View.GONE
                                // After stopping, only the send button is left; the instruction
                                // text switches to the send-enabled message.
                                buttonSendForm?.visibility = View.VISIBLE
                                txtCronometerMsg.text =
                                    resources.getString(R.string.message_send_form_enable)
                                txtCronometerMsg.visibility = View.VISIBLE
                            }
                        }
                        // Register the cronometro data
                        val cronometroData =
                            CronometroData(cronometerValue, isRunning, startTimeMillis, cronometerJob)
                        cronometroList.add(cronometroData)
                    }

                    "MailForm" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                proNameLabel = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        // The field keeps the widget so validation, saving and onResult can reach
                        // it without a list. Its view id is the proID, used to find its
                        // definition.
                        MailForm = AutoCompleteTextView(context).apply {
                            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, MailForm!!, false)
                        MailForm?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_mail,
                            0
                        ) // Draw on right side
                        // Same three-character threshold as the other autocomplete fields; results
                        // come back as "AutoCompleteMail".
                        MailForm?.threshold = 3
                        // Add TextWatcher for dynamic search
                        MailForm?.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                controlType = "AutoCompleteMail",
                                proID = control.proID.toInt(),
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(MailForm)
                        // Starts from whatever emailResults holds, normally empty, and is replaced
                        // in onResult.
                        setAutoCompleteMailAdapter(MailForm!!, ArrayList(emailResults))
                        mailFormNotFound = TextView(context).apply {
                            text = resources.getString(R.string.email_entered_not_found)
                        }
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(
                            context,
                            mailFormNotFound!!
                        )
                        mailFormNotFound?.background = ContextCompat.getDrawable(
                            context, R.drawable.custom_ripple
                        )
                        // Tapping the not-found label adds the typed, trimmed text as a recipient
                        // if it is a valid address.
                        mailFormNotFound?.setOnClickListener {
                            checkAndAddEmail(MailForm?.text.toString().trim())
                        }
                        mailFormNotFound?.visibility = View.GONE
                        layoutMain.addView(mailFormNotFound)
                        listViewEmails = ListView(context).apply {
                            CustomControlStyle.applyListViewCustomStyle(context, this)
                        }
                        listViewEmails?.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                v = v,
                                event = event
                            )
                        }
                        // Controls the visibility of the listViewEmails
                        ListViewUtils.showOrHideListViewEmail(selectedEmails, listViewEmails!!)
                        layoutMain.addView(listViewEmails)
                        // The email adapter is built over selectedEmails and is later reset with
                        // the new list each time an address is added or loaded.
                        adapterEmails = createEmptyEmailAdapter(selectedEmails)
                        listViewEmails?.adapter = adapterEmails
                        adapterEmails?.notifyDataSetChanged()
                        // AutoComplete option for email list
                        MailForm?.setOnItemClickListener { _, _, position, _ ->
                            if (emailResults.isNotEmpty() && position < emailResults.size) {
                                // Takes the address at the tapped position from the set's array.
                                // This matches the dropdown row because that adapter was built
                                // from ArrayList(emailResults) of the same unchanged set.
                                val selectedEmail = emailResults.toTypedArray()[position]
                                checkAndAddEmail(selectedEmail)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
            // The send button is added last, so it always sits below every control.
            val buttonSendForm = Button(context).apply {
                text = btnText
            }
            this.buttonSendForm = buttonSendForm
            CustomControlStyle.applyButtonCustomStyle(context, buttonSendForm)
            layoutMain.addView(buttonSendForm)
            // Each entry overwrites the visibility set by the one before, so with several
            // chronometers the last one in the list decides. A chronometer without a stored start
            // time hides send until it is started.
            if (cronometroList.isNotEmpty()) {
                cronometroList.forEach {
                    if (it.startTime == 0L) buttonSendForm.visibility = View.GONE else buttonSendForm.visibility =
                        View.VISIBLE
                }
            }
            buttonSendForm.setOnClickListener {
                // Validation runs in a coroutine because it may read the device location and save
                // records, and it ends in saveForm only if every check passes.
                lifecycleScope.launch {
                    Utils().printLog(mConfigControls.toString())
                    // Validates the controls and, when they pass, sends the form (saveForm).
                    runValidateDataForm(this@CustomFormEditrackDialog, context)
                }
            }
        }
        // These run whether or not controls were found. The cronometro load must come after the
        // loop because it needs cronometroList and mConfigControls filled.
        loadAllCronometroData(context)
        loadAllControlData(context)
        showDialogIfGetLocationExists(context)
    }

    /**
     * Start path for a chronometer kept in Ref holders, so changes to the running flag, start time
     * and job stay visible to whoever created the holders. It only acts when the chronometer is
     * not already running. It hides the start button, shows send, notifies the listener with true
     * and launches runCronometro.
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
        if (!isRunning.element) {
            Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->Cronometro->Se inicia el cronómetro...")
            startTime.element = System.currentTimeMillis()
            isRunning.element = true
            Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->Cronometro->isRunning: ${isRunning.element}")
            linkButtonStartForm.visibility = View.GONE
            dialog.buttonSendForm?.visibility = View.VISIBLE
            dialog.listenerActiveItemChronometer?.onActiveItemChronometer(true)
            // This job runs in a CoroutineScope created here rather than lifecycleScope, so it is
            // not tied to the fragment's lifecycle. It is stopped only through the job stored in
            // launchedJob.
            launchedJob.element = CoroutineScope(Dispatchers.Main).launch {
                runCronometro(
                    dialog,
                    context,
                    proID,
                    startTime,
                    txtCronometerMsg,
                    isRunning,
                    elapsedTime,
                    textviewChronometer,
                    launchedJob
                )

            }
        }
    }

    /**
     * Warns when the form has a GetLocation control and the device gives no location, or gives
     * exactly 0.0, 0.0. The warning does not block anything here; validateDataForm decides whether
     * saving goes ahead.
     */
    private fun showDialogIfGetLocationExists(context: Context) {
        val getLocationControl = mConfigControls.firstOrNull { it.proControlType == "GetLocation" }
        Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->getLocationControl: ${getLocationControl}")

        if (getLocationControl != null) {
            Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->El control de tipo 'getLocation' existe en el formulario")
            val currentLocation = getLocation()
            Utils().printLog("CustomFormEditrackDialog.kt->showDialogIfGetLocationExists()->currentLocation: ${currentLocation}")
            currentLocation?.let { location: Location ->
                val lat: Double = location.latitude
                val lng: Double = location.longitude
                // Both coordinates must be 0.0 for this warning; a location with only one zero
                // coordinate passes here.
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

        val incidentTypeMsg = when (form?.frmGroupName) {
            "Eventos logísticos" -> "evento logístico"
            "Incidentes" -> "incidente"
            else -> ""
        }

        if (incidentTypeMsg != "") {
            if (!isRunning) {
                // Not started uses a message with the incident type; started adds btnText as well
                // so the message can refer to the send button by its label.
                val msg = getString(R.string.cronometer_msg_not_started, incidentTypeMsg)
                txtCronometerMsg.text = msg
            } else {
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
        // DatePicker months start at 0, hence month + 1. The stored value is year/month/day
        // followed by the current time, because Calendar values carry a time part.
        DatePickerFragment.newInstance { _, year, month, day ->
            val selectedDate =
                "$year/${FormatUtils.twoDigits(month + 1)}" + "/${FormatUtils.twoDigits(day)}" + " " + DateUtils.getCurrentTime()
            // stringCalendar is what validation and saving read; the TextView text is only the
            // visible copy. The filled background marks the field as answered.
            val clickedCalendarData = calendarList.firstOrNull { it.calendar.id == proID }
            clickedCalendarData?.stringCalendar = selectedDate
            clickedCalendarData?.calendar?.text = selectedDate
            clickedCalendarData?.calendar?.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)

        }.show(parentFragmentManager, "datePicker")
    }

    // Timer
    // Metodo para mostrarle el timer al usuario
    private fun showTimePickerDialog(proID: Int) {
        // Writes "HH:mm" made of two two-digit parts into the time TextView found by proID. Hour
        // values come from this text, not from a separate field.
        TimePickerFragment.newInstance { _, hour, minute ->
            val selectedHour = "${FormatUtils.twoDigits(hour)}:${FormatUtils.twoDigits(minute)}"
            val clickedTimerData = hourList.firstOrNull { it.id == proID }
            clickedTimerData?.text = selectedHour
        }.show(parentFragmentManager, "timePicker")
    }

    /**
     * Shows the options list from R.array.options. Index 0 is the camera; any other index is the
     * gallery. When a permission is missing, only the request is launched and the user has to
     * choose again after granting.
     */
    fun imageOptionsDialog(context: Context, proID: Int): Int {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.which_option_do_you_want_to_use))
            .setItems(R.array.options) { _, which ->
                when (which) {
                    0 -> { // Camara
                        // Below API 33 the camera path also needs WRITE_EXTERNAL_STORAGE. The two
                        // checks run in order and stop at the first missing permission, so at most
                        // one request is made per tap.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {                     // API < 33 -> CAMERA and WRITE_EXTERNAL_STORAGE are required
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->imageOptionsDialog()->'Camara'->Se solicitan los permisos: CAMERA y WRITE_EXTERNAL_STORAGE si no se han otorgado")
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                launchPermissionRequest("Camera")
                                return@setItems
                            }
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // A missing write permission goes through the "Gallery" request,
                                // which below API 33 asks for write first and then read.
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
                            // From API 33 the gallery needs READ_MEDIA_IMAGES instead of the
                            // storage permission.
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
        // Returns the proID at once, not a result of the user's choice. The caller stores it so
        // the camera result knows which control the photo belongs to.
        return proID
    }

    /**
     * Builds the photo adapter for one Image control with a remove callback. Removal drops the
     * matching entry from the upload list and from the displayed list, refreshes the adapter and
     * indicator, and shows the add button again when the count falls below the limit.
     */
    private fun createEmptyAdapter(
        context: Context,
        proID: Int,
        listPhoto: List<Photo>
    ): AdapterPhotos {

        return AdapterPhotos(context, listPhoto, object : AdapterPhotos.OnPhotoListener {

            override fun onClickRemovePhoto(photo: Photo) {
                val photoList = photoListArray.firstOrNull {
                    it.proID == proID
                }
                photoList?.let { photolist ->
                    photolist.pathImageList.lastOrNull {
                        photo.fullPath == it.base64
                    }?.let { image ->
                        photolist.pathImageList.remove(image)
                    }

                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyAdapter()-> photoList.pathImageList.size:${photolist.pathImageList.size}")
                    photolist.photosList.lastOrNull {
                        photo.fullPath == it.fullPath
                    }?.let { mPhoto ->
                        photolist.photosList.remove(mPhoto)
                    }
                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyAdapter()-> photoList.photosList.size:${photolist.photosList.size}")

                    val listViewAdapter = listViewAdapterList.firstOrNull {
                        it.proID == proID
                    }
                    listViewAdapter?.let { adapter ->
                        adapter.adapterPhotos.remove(photo)
                        adapter.adapterPhotos.notifyDataSetChanged()
                        ListViewUtils.showOrHideListViewPhoto(
                            photoListArray,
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
                        val photoListFromAllDialogs = photoListArray.flatMap { it.pathImageList }
                        photoListFromAllDialogs.forEach { listItem ->
                            Utils().printLog("Lista-2-pathImageList-Remove: ${listItem.fileName}")
                        }
                        Utils().printLog("createEmptyAdapter()->onClickRemovePhoto(): ***************************")
                    }
                    // The indicator and add button are refreshed even when no widget entry was
                    // found, since both read only the PhotoList.
                    TextViewUtils.setTextViewIndicatorText(photolist)
                    showOrHideLayoutContainerImage(proID, photolist)
                }
            }
        })
    }

    /**
     * Hides the add button once the attached count reaches the limit, e.g. with maxPhotos 3 the
     * third photo hides it and removing one shows it again.
     */
    private fun showOrHideLayoutContainerImage(proID: Int, photoList: PhotoList) {
        listViewAdapterList.firstOrNull {
            it.proID == proID
        }?.let { listViewAdapter ->
            val limitPhoto = listViewAdapter.maxPhotos
            if (photoList.pathImageList.size >= limitPhoto) {
                listViewAdapter.layoutContainerImage.visibility = View.GONE
            } else {
                listViewAdapter.layoutContainerImage.visibility = View.VISIBLE
            }
        }
    }

    // Photo
    private fun takePhoto(context: Context, proID: Int): Int {
        // The file is created under the app's own Pictures/Photos folder and passed to the camera
        // app through FileProvider. The authority "packageName.provider" must match the provider
        // declared for the app, or getUriForFile throws.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val mainPath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" + File.separator + "Photos"
        Utils().printLog("CustomFormEditrackDialog.kt->takePhoto()->mainPath: $mainPath")
        val folder = File(mainPath)
        folder.mkdirs()
        val fileName = FileUtils.generateMediaFileName("PHOTO", "jpg")
        // fullPhotoPath is set before launching so the result handler can decode the same file. If
        // no camera app resolves, nothing is launched and the path is simply replaced on the next
        // try.
        fullPhotoPath = "$mainPath/$fileName"
        val file = File(folder, fileName)
        val uri = FileProvider.getUriForFile(
            context.applicationContext,
            "${context.packageName}.provider",
            file
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) {
            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 2)
        }
        return proID
    }

    private fun pickImage(proID: Int): Int {
        // Request code 1 sends the picked image to the gallery branch of onActivityResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 1)
        return proID
    }

    /**
     * Results are handled only when a context is available and the result is RESULT_OK. A
     * cancelled picker or camera changes nothing. Codes: 1 gallery image, 2 camera photo, 5
     * recorded video, 6 picked video.
     */
    @SuppressLint("SetTextI18n", "DetachAndAttachSameFragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        context?.let { context ->

            if (resultCode == Activity.RESULT_OK) {

                when (requestCode) {

                    1 -> {

                        // The gallery result is handed, with this dialog, to
                        // CustomFormEditrackDialogActivityResult.
                        lifecycleScope.launch { CustomFormEditrackDialogActivityResult(data, context, this@CustomFormEditrackDialog).run() }

                    }

                    2 -> { //Cuando es camara

                        lifecycleScope.launch {

                            try {

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->fullPhotoPath: $fullPhotoPath")

                                val currentFile = File(fullPhotoPath)
                                // The photo is read back from the path given to the camera. A null
                                // bitmap or any exception ends in the same could-not-get-photo
                                // toast.
                                val bitmap: Bitmap? = BitmapUtils.decodeFile(currentFile)

                                if(bitmap != null){

                                    val proID = currentProID
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->proID: $proID")

                                    // The decoded bitmap is attached to the control stored in
                                    // currentProID and saved under the PhotosReduced folder.
                                    attachImage(context, bitmap, proID, getString(R.string.uploaded_photo), "PhotosReduced")

                                } else {

                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->El Bitmap es null")
                                    Toast.makeText(context, getString(R.string.could_not_get_photo), Toast.LENGTH_SHORT).show()
                                }

                            } catch (e: Exception) {

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->Exception: ${e.message}")
                                Toast.makeText(context, getString(R.string.could_not_get_photo), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    6 -> {

                        // The picked video is handed to handlePickedVideo with this dialog.
                        lifecycleScope.launch { handlePickedVideo(data, this@CustomFormEditrackDialog, context) }

                    }
                    //Para la actividad del video desde la Camara
                    5 -> {

                        lifecycleScope.launch {

                            try {

                                val proID = currentVideoProID

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->currentVideoProID: $currentVideoProID")
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->fullVideoPath: $fullVideoPath")

                                // Takes the part after the last slash, e.g.
                                // ".../Videos/VIDEO_1.mp4" gives "VIDEO_1.mp4".
                                val originalFileName = fullVideoPath.substring(fullVideoPath.lastIndexOf("/")+1)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->originalFileName: $originalFileName")

                                val originalFileVideo = File(fullVideoPath)
                                // File.length returns 0 for a file that does not exist, so a
                                // missing recording shows 0 MB rather than throwing here.
                                val originalFileSizeInBytes = originalFileVideo.length()
                                val originalFileSizeInMB = UnitUtils.bytesToMegabytes(originalFileSizeInBytes)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->originalFileMegabytes: $originalFileSizeInMB MB")

                                // The size is formatted with two decimals only for the message in
                                // the compressing dialog; the raw MB value goes to the listener.
                                val originalFileSizeInMBToSDK = FormatUtils.valueWithDecimals(originalFileSizeInMB, 2)

                                showCompressingVideoDialog(originalFileSizeInMBToSDK) //AlertDialog de carga

                                var destinationPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + File.separator + "Videos"
                                // All compressions write to the same fixed file name, so only one
                                // compressed video exists at a time. Any old copy is deleted first
                                // so the compressor starts with an empty target.
                                destinationPath += "/compressed_video.mp4"

                                FileUtils.deleteFile(destinationPath)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->Se borra el archivo 'compressed_video.mp4' de la carpeta Videos ya si existe")

                                // Stops any compression still running before a new one starts.
                                videoCompressor?.cancel()
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->Se llama videoCompressor?.cancel()")

                                // The original file, its size in bytes and MB, the proID and the
                                // name are handed to the compression listener wrapped in Ref
                                // holders, together with this dialog.
                                val videoPath = CustomFormEditrackDialogCompressorListener(
                                    this@CustomFormEditrackDialog,
                                    originalFileVideo,
                                    Ref.LongRef().apply { element = originalFileSizeInBytes },
                                    Ref.DoubleRef().apply { element = originalFileSizeInMB },
                                    proID,
                                    originalFileName,
                                    context
                                )

                                val videoUri = Uri.fromFile(File(fullVideoPath))

                                videoCompressor?.compressVideo(videoUri, destinationPath, videoPath)

                            } catch (e: Exception) {
                                // Manejar cualquier excepción que pueda ocurrir
                                hideCompressingVideoDialog()
                                // Any exception closes the compressing dialog, so it never stays
                                // open without a running compression.
                                Toast.makeText(context, "No se pudo obtener el vídeo, intenta otra vez", Toast.LENGTH_SHORT).show()

                            }
                        }

                    }

                    else -> {}
                }

            }
        }

    }

    /**
     * Writes the bitmap's bytes to disk and registers the file for upload and display. The upload
     * name comes from FileUtils.generateFileName(userID, "jpg") and is separate from the file name
     * on disk. A proID of 0, meaning no control was selected, does nothing.
     */
    internal fun attachImage(context: Context, bitmap: Bitmap, proID: Int, originalFileName: String, folderName: String){

        val bs = BitmapUtils.bitmapToByte(bitmap)

        val fileName = FileUtils.generateFileName(userID, "jpg")

        if(proID != 0){

            val fullPath = getImageFullPath(context, bs, folderName)

            Utils().printLog("CustomFormEditrackDialog.kt->attachImage()->fullPath: $fullPath")

            // An empty path means getImageFullPath hit an IOException while writing, so nothing is
            // added and a toast suggests checking the app's permissions.
            if (fullPath != ""){

                Utils().printLog("fullPath-image: Se creó la ruta de la imagen y se escribieron los datos de la imagen dentro de la ruta")

                // Obtener y actualizar la lista de imágenes
                val imagePhotoList = photoListArray.firstOrNull { it.proID == proID }

                // The upload entry is added first, because the indicator and add-button updates
                // below count pathImageList.
                imagePhotoList?.pathImageList?.add(b64Image(fileName, fullPath))

                imagePhotoList?.let { TextViewUtils.setTextViewIndicatorText(imagePhotoList) }

                addPhotoToListView(fullPath, originalFileName, proID)

                imagePhotoList?.let { showOrHideLayoutContainerImage(proID, imagePhotoList) }

            } else {

                Utils().printLog("fullPath-image: es vacio NO se pudo crear la ruta de la imagen")

                Toast.makeText(context, "NO se pudo guardar la imagen, revisa los permisos de la app", Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * Saves the bytes into the app's Pictures/<folderName> folder under a new PHOTO file name and
     * returns the full path. It returns an empty string if writing throws IOException, which
     * attachImage checks.
     */
    private fun getImageFullPath(context: Context, byteArray: ByteArray, folderName: String): String {

        val fileName = FileUtils.generateMediaFileName("PHOTO", "jpg")

        return try {

            val mainPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName
            Utils().printLog("CustomFormEditrackDialog.kt->getImageFullPath()->mainPath: $mainPath")

            val dir = File(mainPath)
            dir.mkdirs()

            val imagePath = File(dir, fileName)
            val fout = FileOutputStream(imagePath)

            fout.write(byteArray)
            fout.flush()
            fout.close()

            "$mainPath/${fileName}"

        } catch (e: IOException) {
            ""
        }

    }

    /**
     * Adds a Photo to the displayed list of its control by building a new list, then rebuilds that
     * control's adapter through AdapterUtils. The logging loops only print every control's upload
     * file names.
     */
    private fun addPhotoToListView(fullPath: String, originalFileName: String, proID: Int){

        val photo = Photo(fullPath, originalFileName, proID)

        val photoList = photoListArray.firstOrNull { it.proID == photo.proID }

        photoList?.let {

            val mutableListPhotoList: MutableList<Photo> = mutableListOf()

            mutableListPhotoList.addAll(photoList.photosList)

            mutableListPhotoList.add(photo)

            photoList.photosList = mutableListPhotoList

            // The whole list is reversed after each append, e.g. [p1] plus p2 gives [p2, p1], and
            // then adding p3 gives [p2, p1, p3] reversed to [p3, p1, p2].
            photoList.photosList.reverse()

            Utils().printLog("addPhotoToListView(): ***************************")
            Utils().printLog("proID: ${photoList.proID}")

            val pathImageListArray: MutableList<b64Image> = mutableListOf()

            for(imgPhotoList in photoListArray){

                pathImageListArray.addAll(imgPhotoList.pathImageList)

            }

            for(imgPhotoList in pathImageListArray){

                Utils().printLog("Lista-2-pathImageListArray-Add: ${imgPhotoList.fileName}")

            }

            Utils().printLog("addPhotoToListView(): ***************************")

            AdapterUtils.resetCurrentPhotoAdapter(proID, listViewAdapterList, photoListArray)

        }

    }

    /**
     * Launches one runtime permission request for the named feature. Unknown names do nothing, and
     * nothing happens when the dialog is no longer attached to a context.
     */
    private fun launchPermissionRequest(permissionDenied: String){

        context?.let { launchContext ->

            when(permissionDenied){

                "Camera" -> {

                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

                }

                "Gallery" -> {

                    // Below API 33 this asks for write storage first and read storage only once
                    // write is granted, so each call makes at most one request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Build.VERSION_CODES.TIRAMISU es 33

                        val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                        val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE

                        if (ContextCompat.checkSelfPermission(launchContext, writePermission) != PackageManager.PERMISSION_GRANTED) {

                            galleryPermissionLauncher.launch(writePermission)

                        } else if(ContextCompat.checkSelfPermission(launchContext, readPermission) != PackageManager.PERMISSION_GRANTED){

                            galleryPermissionLauncher.launch(readPermission)

                        }

                    }else {

                        // From API 33 it asks for READ_MEDIA_IMAGES first and READ_MEDIA_VIDEO
                        // once images are granted. If both are already granted, nothing is
                        // launched.
                        val readImagesPermission = Manifest.permission.READ_MEDIA_IMAGES
                        val readVideosPermission = Manifest.permission.READ_MEDIA_VIDEO

                        if (ContextCompat.checkSelfPermission(launchContext, readImagesPermission) != PackageManager.PERMISSION_GRANTED) {

                            galleryPermissionLauncher.launch(readImagesPermission)

                        } else if(ContextCompat.checkSelfPermission(launchContext, readVideosPermission) != PackageManager.PERMISSION_GRANTED){

                            galleryPermissionLauncher.launch(readVideosPermission)
                        }

                    }

                }

                "Pdf" -> {

                    pdfPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

                }

                "QR" -> {

                    qrPermissionLauncher.launch(Manifest.permission.CAMERA)

                }

                "ALL" -> {

                    allFilesPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

                }

            }

        }

    }

    /**
     * Same camera/gallery choice as imageOptionsDialog, but for video. Recording needs CAMERA (and
     * write storage below API 33), and picking needs the storage or READ_MEDIA_VIDEO permission.
     * It returns the proID immediately so the video camera result can find the control.
     */
    @Suppress("UNREACHABLE_CODE")
    fun videoOptionsDialog(context: Context, proID: Int): Int {

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.which_option_do_you_want_to_use))
                .setItems(R.array.options) { _, position ->

                when (position) {

                    0 -> { //Cuando se selecciona abrir la camara

                        //Build.VERSION.SDK_INT >= 33 es la versión de "Android 13"
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Se solicitan los permisos: CAMERA y WRITE_EXTERNAL_STORAGE si no se han otorgado")

                            // The checks run in order and launch at most one request. The user has
                            // to choose again after granting.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Camera")

                            } else if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                                launchPermissionRequest("Gallery")

                            } else {

                                captureVideo(context, proID)

                            }

                        } else {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Se solicitan solo el permiso CAMERA si no se ha otorgado")

                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Camera")

                            } else {

                                captureVideo(context, proID)

                            }

                        }

                    }

                    else -> {

                        //Build.VERSION.SDK_INT >= 33 es la versión de "Android 13"
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galería'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galería'->Se solicita el permiso READ_EXTERNAL_STORAGE si no se ha otorgado")

                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Gallery")

                            } else {

                                pickVideo(proID)

                            }

                        } else {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galeria'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galeria'->Se solicita el permiso READ_MEDIA_VIDEO si no se ha otorgado")

                            // From API 33 the video gallery needs READ_MEDIA_VIDEO. A missing
                            // permission goes through the "Gallery" request, which asks for images
                            // first if those are missing too.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Gallery")

                            } else {

                                pickVideo(proID)

                            }

                        }

                    }

                }

            }

        builder.create().show()

        return proID

    }

    private fun captureVideo(context: Context, proID: Int): Int {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Recordings go to the app's Movies/Videos folder, the same folder the compressed copy is
        // written to.
        val mainPath = "${context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}${File.separator}Videos"

        Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->mainPath: $mainPath")

        val mainFolder = File(mainPath)

        try {
            mainFolder.mkdirs()

            val fileName = FileUtils.generateMediaFileName("VIDEO", "mp4")
            // fullVideoPath is set before the launch so the request-code-5 result can find the
            // recording.
            fullVideoPath = "$mainPath/$fileName"

            val video = File(mainFolder, fileName)
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->video: $video")

            val videoUri = FileProvider.getUriForFile(context.applicationContext,
                context.applicationContext.packageName + ".provider",
                video
            )
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->videoUri: $videoUri")

            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            // EXTRA_DURATION_LIMIT is in seconds, so the recorder is asked to stop at 45 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 45)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (intent.resolveActivity(context.applicationContext.packageManager) != null) {
                // Request code 5 routes the recording to the compression branch of
                // onActivityResult.
                startActivityForResult(intent, 5)
            }

        } catch (e: IOException) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->IOException: ${e.message}")

            // An IOException whose message contains ENOSPC means the disk is full. The dialog then
            // shows the free space in MB; any other error appears as a long toast with its
            // message.
            if (e.message?.contains("ENOSPC") == true) {
                val freeSpace = SystemUtils.freeStorageSpace()
                val freeMB = UnitUtils.bytesToMegabytes(freeSpace)
                insufficientFreeSpaceDialog = SystemDialog.showInsufficientFreeSpaceDialog(context, freeMB)
                insufficientFreeSpaceDialog?.show()
            } else {
                Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
            }
        }
        catch (e: SecurityException) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->SecurityException: ${e.message}")
            Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
        }
        catch (e: Exception) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->Exception: ${e.message}")
            Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
        }
        return proID
    }

    private fun pickVideo(proID: Int): Int {
        // setDataAndType below replaces this data URI with the same URI and adds the video/mp4
        // type, so the picker offers only mp4 videos. Request code 6 sends the result to
        // handlePickedVideo.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

        intent.setDataAndType(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "video/mp4"
        )
        startActivityForResult(intent, 6)
        return proID
    }

    /**
     * Leaving the foreground closes the compressing dialog and cancels the compression, so no
     * compression keeps running while the dialog is paused.
     */
    override fun onPause() {
        super.onPause()

        hideCompressingVideoDialog()
        videoCompressor?.cancel()

        Utils().printLog("CustomFormEditrackDialog.kt->onPause()->Se cancela la compresión del dialogo")
    }

    /**
     * Dismisses every alert dialog that might still be showing, so none stays attached to a window
     * once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        dismissPermissionDeniedDialog()
        dismissMaxVideoLengthDialog()
        dismissFileNotFoundDialog()
        dismissInsufficientFreeSpaceDialog()
        dismissCompressingVideoDialog()
        dismissNotificationPermissionDeniedDialog()
        dismissNoLocationAccessDialog()
    }

    /**
     * Each dismiss helper only dismisses when the dialog exists and is showing; otherwise it does
     * nothing.
     */
    private fun dismissPermissionDeniedDialog() {
        if (permissionDeniedDialog != null && permissionDeniedDialog!!.isShowing) {
            permissionDeniedDialog?.dismiss()
        }
    }

    private fun dismissMaxVideoLengthDialog() {
        if (maxVideoLengthDialog != null && maxVideoLengthDialog!!.isShowing) {
            maxVideoLengthDialog?.dismiss()
        }
    }

    private fun dismissFileNotFoundDialog() {
        if (fileNotFoundDialog != null && fileNotFoundDialog!!.isShowing) {
            fileNotFoundDialog?.dismiss()
        }
    }

    private fun dismissInsufficientFreeSpaceDialog() {
        if (insufficientFreeSpaceDialog != null && insufficientFreeSpaceDialog!!.isShowing) {
            insufficientFreeSpaceDialog?.dismiss()
        }
    }

    private fun dismissCompressingVideoDialog() {
        if (compressingVideoDialog != null && compressingVideoDialog!!.isShowing) {
            compressingVideoDialog?.dismiss()
        }
    }

    private fun dismissNotificationPermissionDeniedDialog() {
        if (notificationPermissionDeniedDialog != null && notificationPermissionDeniedDialog!!.isShowing) {
            notificationPermissionDeniedDialog?.dismiss()
        }
    }

    private fun dismissNoLocationAccessDialog() {
        if (noLocationAccessDialog != null && noLocationAccessDialog!!.isShowing) {
            noLocationAccessDialog?.dismiss()
        }
    }

    /**
     * Builds the file adapter for one Video control with a remove callback, the file counterpart
     * of createEmptyAdapter. Removal updates the upload list, the display list, the adapter, the
     * indicator and the add-button visibility.
     */
    private fun createEmptyFileAdapter(
        context: Context,
        proID: Int,
        controlType: String,
        archiveList: List<Archive>
    ): AdapterFiles {

        return AdapterFiles(context, archiveList, object : AdapterFiles.OnFileListener {

            override fun onClickRemoveFile(archive: Archive) {
                val fileList = fileListArray.find { it.proID == proID }
                if (fileList != null) {
                    // The last matching entry is removed after the scan
                    var pathFileToRemove: b64File? = null
                    // The scan keeps overwriting the match, so the entry removed is the last one
                    // whose base64 field equals the archive's path.
                    val iterator = fileList.pathFileList.iterator()
                    while (iterator.hasNext()) {
                        val file = iterator.next()
                        if (archive.filePath == file.base64) {
                            pathFileToRemove = file
                        }
                    }
                    if (pathFileToRemove != null) {
                        fileList.pathFileList.remove(pathFileToRemove)
                    }

                    var archiveToRemove: Archive? = null
                    // The displayed archive is matched by filePath in the same last-match way.
                    val iterator2 = fileList.archivesList.iterator()
                    while (iterator2.hasNext()) {
                        val file = iterator2.next()
                        if (archive.filePath == file.filePath) {
                            archiveToRemove = file
                        }
                    }
                    if (archiveToRemove != null) {
                        fileList.archivesList.remove(archiveToRemove)
                    }

                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyFileAdapter()-> fileList.archivesList.size:${fileList.archivesList.size}")

                    val currentListViewAdapterFile = listViewAdapterFileList.find { it.proID == proID }
                    if (currentListViewAdapterFile != null) {
                        // The adapter entry is removed as well so the list view updates at once;
                        // the list view is then shown or hidden depending on whether any files
                        // remain.
                        currentListViewAdapterFile.adapterFiles.remove(archive)
                        currentListViewAdapterFile.adapterFiles.notifyDataSetChanged()
                        ListViewUtils.showOrHideListViewFile(fileListArray, currentListViewAdapterFile.listViewFile, proID)

                        val message = if (controlType == "UploadDocument") {
                            getString(R.string.deleted_video)
                        } else {
                            getString(R.string.deleted_video)
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }

                    // The indicator and add button are refreshed from the FileList even when no
                    // widget entry was found.
                    TextViewUtils.setTextViewIndicatorText(fileList)

                    Utils().printLog("CustomFormEditrackDialog.kt->AdapterFiles()->fileList: $fileList")

                    showOrHideLayoutContainerFile(proID, fileList)
                }
            }

        })

    }

    /**
     * Hides the add button once the file count reaches maxFiles and shows it again below that,
     * e.g. with one allowed video the button disappears after the first and returns when it is
     * removed.
     */
    private fun showOrHideLayoutContainerFile(proID: Int, fileList: FileList) {
        val currentListViewAdapterFile = listViewAdapterFileList.find { it.proID == proID }
        if (currentListViewAdapterFile != null) {
            val maxFiles = currentListViewAdapterFile.maxFiles

            if (fileList.pathFileList.size >= maxFiles) {
                currentListViewAdapterFile.layoutContainerFile.visibility = View.GONE
            } else {
                currentListViewAdapterFile.layoutContainerFile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Puts the file size into the message before showing the dialog.
     */
    fun showCompressingVideoDialog(fileSize: String?) {
        txtMessage?.text = getString(R.string.compressing_video_msg, fileSize)
        compressingVideoDialog?.show()
    }

    fun hideCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Registers a finished video for upload under a generated name tagged "VIDEO", which is the
     * type the required-video check filters on. It does nothing when the name is empty or the
     * proID is 0.
     */
    fun attachVideoFile(proID: Int,  originalFilePath: String, originalFileName: String) {
        val videoFileName = FileUtils.generateFileName(userID, "mp4")
        if (videoFileName == "" || proID == 0) {
            return
        }

        val file = fileListArray.find { it.proID == proID }
        if (file != null) {
            file.pathFileList.add(b64File(videoFileName, originalFilePath, "VIDEO"))
            TextViewUtils.setTextViewIndicatorText(file)
            addFileToListView(originalFilePath, proID, originalFileName)

            showOrHideLayoutContainerFile(proID, file)
        }
    }

    /**
     * Adds an Archive to the displayed list by building a new list, reversing it and rebuilding
     * the control's adapter, in the same way as addPhotoToListView.
     */
    private fun addFileToListView(originalFilePath: String, proID: Int, originalFileName: String) {
        val currentFile = fileListArray.find { it.proID == proID }
        if (currentFile != null) {
            val archivesList: MutableList<Archive> = ArrayList()
            archivesList.addAll(currentFile.archivesList)
            archivesList.add(Archive(originalFilePath, originalFileName, proID))
            currentFile.archivesList = archivesList
            currentFile.archivesList.reverse()
            AdapterUtils.resetCurrentFileAdapter(proID, listViewAdapterFileList, fileListArray)
        }

    }

    /**
     * Checks the controls type by type in a fixed order and returns at the first required one that
     * is empty, leaving the dialog open. Values are added to mAllControlsData along the way. When
     * every check passes it always ends in saveForm, through either the location branch or the
     * final call.
     */
    suspend fun validateDataForm(context: Context) {
        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->API: ${Build.VERSION.SDK_INT}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Se solicita el permiso POST_NOTIFICATIONS si no se ha otorgado")
            // Cerramos cualquier cuadro previo
            notificationPermissionDeniedDialog?.dismiss()
            // From API 33 the form is not sent until notifications are allowed. The dialog offers
            // to open the app settings, and validation stops here.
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
            // Text is trimmed first, so a field holding only spaces counts as empty.
            val value = item.text.toString().trim()
            val proId = item.id
            mConfigControls.find {
                it.proID.toInt() == proId
            }?.also {
                // Any proRequired other than "0", including an empty string, makes the control
                // required. The first empty required field gets focus and the red background.
                if (it.proRequired != "0" && value == "") {
                    Toast.makeText(context, getString(R.string.you_must_fill_textbox) + " " + it.proNameLabel, Toast.LENGTH_LONG).show()
                    item.requestFocus()
                    item.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_required)
                    return
                } else {
                    if(value != "") {
                        Utils().printLog("data:textbox ${it.proNameLabel}: $value")
                    }
                    // An optional empty field is still stored, as "", so the key for every found
                    // control is present in the sent data.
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
            // An option counts as selected only when its button is checked and the button text
            // still equals the option's cValue; the pairing is by index.
            var radioSelected: ControlStatus? = null
            for ((index, radioButton) in item.radioButtonList.withIndex()) {
                val option = item.radioOptions[index]
                if (radioButton.isChecked && radioButton.text.toString() == option.cValue) {
                    radioSelected = option
                }
            }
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
                    // An unanswered optional group is sent as an empty string.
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
                    // The placeholder label from loadControls stands for no choice. A required
                    // list still on it is marked red and stops validation.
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
                        // Only the part after the first "_" is sent, e.g. "12_North" becomes
                        // "North". A value without "_" is sent unchanged, and the placeholder is
                        // sent as "".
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
                // A required Calendar counts as empty until stringCalendar is set by the picker or
                // a loaded value; its visible default text does not count.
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
                    // Photos only block sending when required and none are attached. Their data is
                    // not put into mAllControlsData; saveForm sends photoListArray itself.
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
            if (fileList != null) {
                mConfigControls.find {
                    it.proID.toInt() == proId
                }?.also { configControl ->
                    if (configControl.proRequired != "0") {
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->fileList.pathFileList: ${fileList.pathFileList}")
                        // The required check counts only entries of the matching type: "PDF" for
                        // UploadDocument, "VIDEO" for Video.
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
                // A required chronometer must have been started, either in this session or in an
                // earlier one through its stored start time.
                if (it.proRequired != "0" && item.startTime == 0L) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_must_record_the_time),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } else {
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->item.startTime:${item.startTime}")
                    // Validating stops the chronometer and sends start, end and duration, e.g. a
                    // start of 1000 ms and an end of 61000 ms gives 60000 ms as the duration. An
                    // optional chronometer that was never started adds no key.
                    if(item.startTime != 0L) {
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->Se detiene el cronómetro...")
                        // ---------- Detener cron ----------
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->startTime:${item.startTime}")
                        var startDate = DateUtils.formatTimestampToDateTime(item.startTime)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->startDate: ${startDate}")
                        item.isRunning = false
                        item.timerJob?.cancel()
                        // Calcular el tiempo transcurrido y restarlo con la marca de tiempo de inicio
                        val endTime = System.currentTimeMillis()
                        var endDate = DateUtils.formatTimestampToDateTime(endTime)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->endDate: ${endDate}")
                        val elapsed = endTime - item.startTime
                        val elapsedFormatted = DateUtils.millisecondsToTimeFormat(elapsed)
                        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->Cronometro->elapsedFormatted: ${elapsedFormatted}")
                        item.cronometro.text = elapsedFormatted
                        val value = "Fecha inicio: ${startDate}, Fecha fin: ${endDate}, Duracion: ${elapsedFormatted}"
                        mAllControlsData.put(it.proNameLabel, value)
                    }
                }
            }
        }
        // Hora
        for (item in hourList) {
            // Hour text starts as the current time, so this check fails only if the text is empty.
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
            // The typed plate is sent under the control label as it stands. VehID is added only
            // when it matches a result from the last search or a loaded value.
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
                    if (value == "") value = ""
                    mAllControlsData.put(it.proNameLabel, value)

                    // The match compares VEH_LCNS exactly with the trimmed text, so a plate typed
                    // without choosing a suggestion still gets a VehID if it equals a result.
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
                // A required mail control needs at least one confirmed recipient. Text left in the
                // field is ignored unless it was added.
                if (it.proRequired != "0" && selectedEmails.size==0) {
                    Toast.makeText(requireContext(), getString(R.string.you_must_fill_email), Toast.LENGTH_LONG).show()
                    return
                } else {
                    var value = ""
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
                // An empty required driver field stops validation with only the focus and red
                // background, without a toast.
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

                    // DriverID is added only when the text equals a driver name from the last
                    // search or a loaded value.
                    item.driverDataArray.find {
                        it.name == value
                    }?.also { newDriverData ->
                        mAllControlsData.put("DriverID", newDriverData.Per_ID)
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
                // The location lookup runs only when the GetLocation proID is also found in
                // mConfigControls. Otherwise execution falls through to the save after this block.
                it.proID.toInt() == proID
            }?.also { configControl ->
                if (configControl.proRequired != "0") {
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->Control obligatorio")
                    var currentLocation = getLocation()
                    Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->currentLocation: $currentLocation")
                    if (currentLocation != null) {
                        val latitude = currentLocation.latitude
                        val longitude = currentLocation.longitude
                        // Here either coordinate at 0.0 counts as no location, a stricter test
                        // than the one in showDialogIfGetLocationExists.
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
                            val address = getOurLocationVM.getOurLocation(context, latLng)
                            // The address is stored under the control label and the raw
                            // coordinates under LAT_LONG as "latitude,longitude".
                            mAllControlsData.put(configControl.proNameLabel, address)// Ubicación real del dispositivo
                            mAllControlsData.put("LAT_LONG", "$latitude,$longitude")// LAT_LONG
                            // Each location branch calls saveForm itself and returns, so the save
                            // at the end is not run a second time.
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
                        if (latitude == 0.0 || longitude == 0.0) {
                            Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->El control 'GetLocation' es opcional y las coordenadas son: 0.0, 0.0, NO se envía la ubicación")
                            saveForm(context)
                            return
                        } else {
                            val latLng = LatLng(latitude, longitude)
                            val address = getOurLocationVM.getOurLocation(context, latLng)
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
        // Reached when the form has no GetLocation control, or its proID is not found in
        // mConfigControls.
        Utils().printLog("CustomFormEditrackDialog.kt->validateDataForm()->GetLocationProID->NO existe un control GetLocation, NO se envía la ubicación")
        saveForm(context)
    }

    /**
     * Starts the notification record in a CoroutineScope of its own, not tied to the fragment, so
     * saveForm does not wait for it.
     */
    fun saveAlertsNotificationDataDao(context: Context, msn: String, type: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            saveAlertsNotificationData(context, msn, type)
        }
    }

    /**
     * Records the notification, disables the send button, hands the data to ViewModelForms, stores
     * control values for trip forms, notifies both listeners and closes the dialog, in that order.
     */
    private suspend fun saveForm(context: Context) {
        saveAlertsNotificationDataDao(context, frmName, 0)
        // A disabled button ignores further taps, so the form cannot be submitted again while this
        // call is in progress.
        buttonSendForm?.isEnabled = false
        val viewModelForms: ViewModelForms = viewModelForms
        // The photo, sign and file lists go with the label-to-value map, the UUID and the trip
        // code; the empty trailing lambda is the callback passed to the view model.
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
        // Values are stored before dismiss, while the dialog is still attached and resources are
        // reachable.
        saveAllControlData(context)
        listener?.onSaveForm(frmID)
        // Reports false so the host knows no chronometer item is active any more.
        listenerActiveItemChronometer?.onActiveItemChronometer(false)
        dismiss()
    }

    /**
     * Stores every control's current value for the next opening, but only for trip forms. Without
     * a trip code it returns without storing anything.
     */
    private suspend fun saveAllControlData(context: Context) {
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
        // Besides their regular record, the three DropDownLists listed in
        // saveDropDownListLastValueIfApply also get a last-value record.
        saveDropDownListLastValueIfApply(context)
        saveAllRadioButtonListData(context)
        saveAllHourData(context)
        saveAllAutoCompleteMobileData(context)
        saveAllAutoCompleteDriverData(context)
    }

    /**
     * Restores stored values into the widgets for trip forms only, mirroring saveAllControlData.
     * The last-value records are not read back here.
     */
    private suspend fun loadAllControlData(context: Context) {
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

    /**
     * Builds one TextControlData per text box whose definition is found and saves it on IO. The
     * record is keyed by user, form, proID, control type and jowID, and id 0 is passed for every
     * record.
     */
    private suspend fun saveAllTextBoxData(context: Context) {
        if (textBoxList.size == 0) return
        for (i in 0 until textBoxList.size) {
            val textBox: EditText = textBoxList[i]
            val textValue: String = textBox.text.toString().trim()
            val currentControlItem: ControlChildForm? = mConfigControls.firstOrNull {
                it.proID.toInt() == textBox.id
            }
            // A text box with no matching definition is skipped, so it is never stored.
            if (currentControlItem == null) continue
            val textValueData = TextControlData(
                id = 0,
                userID = userID,
                frmID = frmID,
                proID = currentControlItem.proID.toInt(),
                proControlType = currentControlItem.proControlType,
                jowID = jowID,
                text = textValue
            )
            val dialogSaveLoad = withContext(Dispatchers.IO) {
                saveAllTextBoxDataValue(context, textValueData)
            }
            // The helper's result decides the log text: null is logged as a new record, anything
            // else as an update.
            val message = if (dialogSaveLoad == null) {
                "Se guardó el dato del textbox actual con proID: ${currentControlItem.proID} y userID: $userID"
            } else {
                "Se actualizó el dato del textbox actual con proID: ${currentControlItem.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveTextBoxData()->$message")
        }
    }

    /**
     * A stored value fills the text box and marks it with the filled background. Null or empty
     * values leave the box as built.
     */
    private suspend fun loadAllTextBoxData(context: Context) {
        if (textBoxList.isEmpty()) return
        for (i in 0 until textBoxList.size) {
            val tb = textBoxList[i]
            val form = mConfigControls.firstOrNull { it.proID.toInt() == tb.id } ?: continue
            val value = withContext(Dispatchers.IO) {
                loadTextBoxValue(context, this@CustomFormEditrackDialog, form)
            }
            if (value != null && value != "") {
                tb.background =
                    ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                tb.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextBoxData()->Se cargó el dato del textbox actual: $value con proID: ${form.proID}")
            }
        }
    }

    /**
     * Same per-control save as the text boxes, using the textarea's trimmed text.
     */
    private suspend fun saveAllTextAreaData(context: Context) {
        if (textAreaList.isEmpty()) return
        for (i in 0 until textAreaList.size) {
            val ta = textAreaList[i]
            val currentText = ta.text.toString().trim()
            val form = mConfigControls.firstOrNull { it.proID.toInt() == ta.id } ?: continue
            val data = TextControlData(
                0, userID, frmID, form.proID.toInt(), form.proControlType,
                jowID, currentText
            )
            val value = withContext(Dispatchers.IO) {
                saveAllTextAreaData2Value1(context, data)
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

    /**
     * Restores textarea text and the filled background when a non-empty value is stored.
     */
    private suspend fun loadAllTextAreaData(context: Context) {
        if (textAreaList.isEmpty()) return
        for (i in 0 until textAreaList.size) {
            val ta = textAreaList[i]
            val form = mConfigControls.firstOrNull { it.proID.toInt() == ta.id } ?: continue
            val value = withContext(Dispatchers.IO) {
                loadAllTextAreaDataValue(context, this@CustomFormEditrackDialog, form)
            }
            if (value != null && value != "") {
                ta.background =
                    ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                ta.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextAreaData()->Se cargó el dato del textarea actual: $value con proID: ${form.proID}")
            }
        }
    }

    /**
     * Stores stringCalendar, so a Calendar with no picked date is saved as "".
     */
    private suspend fun saveAllCalendarData(context: Context) {
        if (calendarList.isEmpty()) return
        for (cl in calendarList) {
            val currentText = cl.stringCalendar
            val form = mConfigControls.firstOrNull { it.proID.toInt() == cl.calendar.id } ?: continue
            val data = TextControlData(
                0, userID, frmID, form.proID.toInt(), form.proControlType,
                jowID, currentText
            )
            val value = withContext(Dispatchers.IO) {
                saveAllCalendarData2Value1(context, data)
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

    /**
     * A stored date fills both the visible text and stringCalendar, which validation reads. With
     * nothing stored the text returns to the default and stringCalendar is reset to "".
     */
    private suspend fun loadAllCalendarData(context: Context) {
        if(calendarList.isEmpty()) return
        calendarList.forEach { data ->
            val childForm = mConfigControls.find { it.proID.toInt() == data.calendar.id }
            childForm ?: return@forEach
            val value: String? = withContext(Dispatchers.IO){
                loadAllCalendarDataValue(context, this@CustomFormEditrackDialog, childForm)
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

    /**
     * Saves the recipients joined by commas, or "" when none are selected, as one record for the
     * single tracked MailForm.
     */
    private suspend fun saveMailFormData(context: Context){
            val mailForm = MailForm ?: return
            //Se obtienen los textos separados por ','
            val texts = if(selectedEmails.isEmpty()) "" else selectedEmails.joinToString(",")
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
                saveMailFormDataValue(context, data)
            }
            val message = if(dataSaved == null){
                "Se guardaron los datos del MailForm con proID: ${childForm.proID} y userID: $userID"
            }else{
                "Se actualizaron los datos del MailForm con proID: ${childForm.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveMailFormData()->$message")
    }

    /**
     * Loads the stored comma-joined list into selectedEmails and rebuilds the email list view.
     * Nothing changes when the value is null or empty.
     */
    private suspend fun loadMailFormData(context: Context){
        val mailForm = MailForm ?: return
        val childForm = mConfigControls.find { it.proID.toInt() == mailForm.id } ?: return
        val value: String? = withContext(Dispatchers.IO){
            CustomFormEditrackDialogLoadMailValue(context, this@CustomFormEditrackDialog, childForm).load()
        }
        if(value != null && value != ""){
            //Se carga la lista de emails en selectedEmails
            selectedEmails = ArrayList(value.split(","))
            // The split list is reversed before display, e.g. "a,b" becomes [a, b] and then [b,
            // a].
            selectedEmails.reverse()
            if (listViewEmails != null && adapterEmails != null) AdapterUtils.resetMailFormAdapter(
                listViewEmails!!,
                adapterEmails!!,
                selectedEmails
            )
            Utils().printLog("CustomFormEditrackDialog.kt->loadMailFormData()->Se cargó el dato del MailForm actual: $value con proID: ${childForm.proID}")
        }
    }

    /**
     * Stores each number field's trimmed text as a TextControlData record in the same way as the
     * text boxes.
     */
    private suspend fun saveAllTextNumberData(context: Context){
        if(textNumberList.isEmpty()) return
        for (i in 0 until textNumberList.size) {
            val text = textNumberList[i]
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
                saveAllTextNumberDataValue(context, data)
            }
            val message = if(dataSaved == null){
                "Se guardó el dato del textnumber actual con proID: ${childForm.proID} y userID: $userID"
            }else{
                "Se actualizó el dato del textnumber actual con proID: ${childForm.proID} y userID: $userID"
            }
            Utils().printLog("CustomFormEditrackDialog.kt->saveAllTextNumberData()->$message")
        }
    }

    /**
     * Restores number field text and the filled background when a non-empty value is stored.
     */
    private suspend fun loadAllTextNumberData(context: Context){
        if(textNumberList.isEmpty()) return
        for (i in 0 until textNumberList.size) {
            val text = textNumberList[i]
            val childForm = mConfigControls.find { it.proID.toInt() == text.id }
            childForm ?: continue
            val value: String? = withContext(Dispatchers.IO){
                loadTextNumberValue(context, this@CustomFormEditrackDialog, childForm)
            }
            if(value != null && value != ""){
                text.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                text.setText(value)
                Utils().printLog("CustomFormEditrackDialog.kt->loadAllTextNumberData()->Se cargó el dato del textnumber actual: $value con proID: ${childForm.proID}")
            }
        }
    }

    private val rootView by lazy { requireView() }
    private val currentSessionViewedAt = DateUtils.getCurrentDateTime()
    private val preferencesUtils by lazy { ManagerPreferences() }
    private var deviceVersion = 1
    private lateinit var mBuildControls: ArrayList<ControlChildForm>
    private val currentFragment by lazy { this }

/**
 * Stores the chosen option's full text, including any prefix, for each DropDownList. A list still
 * on the placeholder has its stored record deleted instead. Lists with no definition or no options
 * are skipped.
 */
private suspend fun saveAllDropDownListData(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList ?: continue
        val configChildForm =
            mConfigControls.find { it.proID.toInt() == dropDownList.id } ?: continue
        val adapter = dropDownList.adapter
        // The options are read back from the spinner's adapter. A list without options is skipped,
        // so it is neither saved nor deleted.
        val stringListOptions = ListUtils.getStringListFromAdapter(adapter)
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->stringListOptions: $stringListOptions")
        if(stringListOptions.size == 0) continue
        val itemListSelectedValue = data.itemListSelected.cValue
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllDropDownListData()->itemListSelectedValue: $itemListSelectedValue")
        if(itemListSelectedValue != resources.getString(R.string.select_text)) {
            val message: String?
            val textControlData = TextControlData(
                id = 0,
                userID = userID,
                frmID = frmID,
                proID = configChildForm.proID.toInt(),
                proControlType = configChildForm.proControlType,
                jowID = jowID,
                text = itemListSelectedValue
            )
            withContext(Dispatchers.IO) {
                saveAllDropDownListData21Value1(context, textControlData)
            }.also {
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
                saveAllDropDownListData211(context, configChildForm)
            }
        }
    }
}

/**
 * Puts each DropDownList back on the stored option by matching the stored text against the
 * adapter's options. Null values and options no longer present are skipped.
 */
private suspend fun loadAllDropDownListData(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList
        val dropDownListProID = dropDownList?.id ?: 0
        // Estos DropDownList guardan su último valor aparte y no se cargan aquí
        if(dropDownListProID == 12113 || dropDownListProID == 12104 || dropDownListProID == 12107) {
            // saveDropDownListLastValueIfApply writes a separate record for exactly these three
            // proIDs.
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->NO se cargan los datos del DropDownList con proID: $dropDownListProID porque tiene la restricción")
            continue
        }
        val currentDropDownList = data.dropDownList ?: continue
        val configChildForm =
            mConfigControls.find { it.proID.toInt() == currentDropDownList.id } ?: continue
        val value = withContext(Dispatchers.IO) {
            loadAllDropDownListDataValue(context, this@CustomFormEditrackDialog, configChildForm)
        }
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->value: $value")
        if(value == null) continue
        val adapter = currentDropDownList.adapter
        val stringListOptions = ListUtils.getStringListFromAdapter(adapter)
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->stringListOptions: $stringListOptions")
        if(stringListOptions.size == 0) continue
        // indexOf returns -1 when the stored text is not among the current options, e.g. after the
        // option list changed, and the range check below then skips the list.
        val index = stringListOptions.indexOf(value)
        Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->index: $index")
        val isValidIndex = index >= 0 && index < stringListOptions.size
        if(!isValidIndex) {
            Utils().printLog("CustomFormEditrackDialog.kt->loadAllDropDownListData()->La lista actual: stringListOptions tiene menos elementos que cuando se guardó la opción seleccionada del DropDownList con proID: ${configChildForm.proID}")
            continue
        }
        currentDropDownList.setSelection(index)
    }
}

/**
 * Only the three proIDs checked below get this extra record. It keeps the part of the choice
 * before the first "_", e.g. "12_North" gives "12", together with user, form and jowID.
 */
private suspend fun saveDropDownListLastValueIfApply(context: Context) {
    if(dropDownListDataArray.size == 0) return
    for(data in dropDownListDataArray) {
        val dropDownList = data.dropDownList
        val dropDownListProID = dropDownList?.id ?: 0
        if(dropDownListProID != 12104 && dropDownListProID != 12107 && dropDownListProID != 12113) continue

        // The placeholder has no "_", so a list left unchosen stores the whole placeholder text.
        val textValue = data.itemListSelected.cValue.substringBefore("_")

        // Se va a guardar el ultimo valor registrado para un DropDownList.
        val currentDropDownListLastValue = DropDownListLastValue(
            id = 0,
            userID = userID,
            frmID = frmID,
            proID = dropDownListProID,
            jowID = jowID,
            value = textValue
        )
        val message: String?
        val savedDropDownListLastValueRowId = withContext(Dispatchers.IO) {
            saveDropDownListLastValueIfApplyRowValue(context, currentDropDownListLastValue)
        }
        message = if(savedDropDownListLastValueRowId == null)
            "Se guardó el dato del DropDownList actual con proID: $dropDownListProID y userID: $userID en la tabla DropDownListLastValue"
        else "Se actualizó el dato del DropDownList actual con proID: $dropDownListProID y userID: $userID en la tabla DropDownListLastValue"
        Utils().printLog("CustomFormEditrackDialog.kt->saveDropDownListLastValueIfApply()->$message")
    }
}

    /**
     * Saves the index of the checked button as text. A group with no checked button, or with no
     * definition, writes nothing, so any earlier record for it is left as it was.
     */
    private suspend fun saveAllRadioButtonListData(context: Context) {
        val size = radioButtonListDataArray.size
        if (size == 0) return
        for (x in 0 until size) {
            val radioButtonListData = radioButtonListDataArray[x]
            val proID = radioButtonListData.proID
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == proID }
            val radioButtonList = radioButtonListData.radioButtonList
            for (rb in radioButtonList) {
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
                    val deferred = withContext(Dispatchers.IO) {
                        saveAllRadioButtonListData2Value1(context, mControlData)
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

    /**
     * Reads the stored index and checks the button whose id equals it. The read is repeated once
     * per button in the group, and toInt throws if the stored value is not numeric.
     */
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
                    val deferred = withContext(Dispatchers.IO) {
                        loadAllRadioButtonListDataValue(context, this@CustomFormEditrackDialog, it)
                    }
                    if (deferred != null) {
                        val index = deferred.toInt()
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllRadioButtonListData()->index: $index")
                        if (rb.id == index) rb.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Stores each Hour's displayed text; because Hours start at the current time, that is stored
     * even if the user never opened the picker.
     */
    private suspend fun saveAllHourData(context: Context) {
        if (hourList.size == 0) return
        for (i in 0 until hourList.size) {
            val view = hourList[i]
            val value = view.text.toString().trim()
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
                    saveAllHourData2Value1(context, mControlData)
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

    /**
     * Restores an Hour's text when a non-empty value is stored.
     */
    private suspend fun loadAllHourData(context: Context) {
        if (hourList.size == 0) return
        for (i in 0 until hourList.size) {
            val view = hourList[i]
            val controlChildForm = mConfigControls.firstOrNull { it.proID.toInt() == view.id }
            if (controlChildForm != null) {
                val deferred = withContext(Dispatchers.IO) {
                    loadAllHourDataValue(context, this@CustomFormEditrackDialog, controlChildForm)
                }
                if (deferred != null) {
                    if (deferred != "") {
                        view.text = deferred
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllHourData()->Se cargó el dato del Hour actual: $deferred con proID: ${controlChildForm.proID}")
                    }
                }
            }
        }
    }

//</editor-fold>

//<editor-fold desc="Suspend Fun">
private suspend fun saveAllAutoCompleteMobileData(context: Context){
  // Saves a vehicle only when the typed plate matches an entry from the last search or a loaded
  // value, storing both its VEH_ID and the plate. Text that matches nothing is not stored, and an
  // emptied field deletes the record.
  if (autoCompleteMobileDataList.size == 0) return
  for (autoCompleteMobileData in autoCompleteMobileDataList){

    val autoCompleteMobileTxt = autoCompleteMobileData.autoCompleteMobile.text.toString().trim()
    val proId = autoCompleteMobileData.proID

    if(autoCompleteMobileTxt != ""){
        // The entry is looked up by this control's proID and by a plate equal to the typed text.
        val mobileData = autoCompleteMobileData.mobileDataArray.find {
          item -> item.proID == proId && item.VEH_LCNS == autoCompleteMobileTxt
        }
        Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteMobileData()->mobileData: $mobileData")
        if (mobileData != null && mobileData.VEH_LCNS == autoCompleteMobileTxt){

          //region saveAllAutoCompleteMobileData
          /**
           * Se guarda  el objeto AutoCompleteControlData en la DB
           */

          val autoCompleteControlData = mConfigControls.find { it.proID.toInt() == proId }?.let { control ->
            AutoCompleteControlData(
              id = 0,
              userID = userID,
              frmID = frmID,
              proID = control.proID.toInt(),
              proControlType = control.proControlType,
              jowID = jowID,
              itemId = mobileData.VEH_ID,
              itemName = autoCompleteMobileTxt
            )
          }

          // The record is built only when the control's definition is found in mConfigControls.
          autoCompleteControlData?.let {autoCompleteControlData1->
            val autoCompleteMobileData1 = withContext(Dispatchers.IO) {
              saveAllAutoCompleteMobileData2Value1(context,
                autoCompleteControlData1
              )
            }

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
        // An empty field removes the stored vehicle for this proID.
        saveAllAutoCompleteMobileData3(
          context,
          proId
        )
      }

      //endregion
    }

  }
}

/**
 * Restores the stored plate into the field and replaces the search data with a single entry built
 * from the record. Validation and saving can then match the plate to its VEH_ID without a new
 * search.
 */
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
          loadAllAutoCompleteMobileDataValue(
            context,
            this@CustomFormEditrackDialog,
            control
          )
        }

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

            // The suggestion set is reset because the single restored entry was not produced by a
            // search.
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

/**
 * Saves a driver only when the typed name matches an entry from the last search or a loaded value,
 * storing Per_ID and name. An emptied field deletes the record, and unmatched text is not stored.
 */
private suspend fun saveAllAutoCompleteDriverData(context: Context){
  if (autoCompleteDriverList.size == 0) return
  for (autoCompleteDriver in autoCompleteDriverList){
    val autoCompleteDriverText = autoCompleteDriver.autoCompleteDriver.text.toString().trim()

    val proId = autoCompleteDriver.proID

    if(autoCompleteDriverText != ""){
      //region saveAllAutoCompleteDriverData
      val driverData = autoCompleteDriver.driverDataArray.find {
        item -> item.proID == proId && item.name == autoCompleteDriverText
      }
      Utils().printLog("CustomFormEditrackDialog.kt->saveAllAutoCompleteDriverData()->driverData: $driverData")
      if (driverData != null && driverData.name == autoCompleteDriverText){
        /**
         * Se guarda  el objeto AutoCompleteControlData en la DB
         */
        val autoCompleteControlData = mConfigControls.find {
          it.proID.toInt() == proId
        }?.let { control ->
          AutoCompleteControlData(
            id = 0,
            userID = userID,
            frmID = frmID,
            proID = control.proID.toInt(),
            proControlType = control.proControlType,
            jowID = jowID,
            itemId = driverData.Per_ID,
            itemName = autoCompleteDriverText
          )
        }

        autoCompleteControlData?.let { autoCompleteControlData1 ->
          val autoCompleteDriverData = withContext(Dispatchers.IO) {
            autoCompleteDriverValue(context,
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
        // An empty field removes the stored driver for this proID.
        saveAllAutoCompleteDriverData3(
          context,
          proId
        )
      }

      //endregion
    }
  }
}
//</editor-fold>

    private suspend fun loadAllAutoCompleteDriverData(context: Context) {

        // Restores the stored driver name and replaces driverDataArray with one entry built from
        // the record, so DriverID can be sent without a new search. Empty stored names are
        // ignored.
        autoCompleteDriverList.forEach { autoCompleteData ->

            val proID = autoCompleteData.proID
            val config = mConfigControls.firstOrNull { it.proID.toInt() == proID }

            if (config != null) {

                val autoCompleteValue =
                    withContext(Dispatchers.IO) {
                        loadAllAutoCompleteDriverDataValue(context, this@CustomFormEditrackDialog, config)
                    }

                if (autoCompleteValue != null) {
                    if (autoCompleteValue.itemName != "") {

                        val itemName = autoCompleteValue.itemName
                        val itemId = autoCompleteValue.itemId

                        val driverData =
                            arrayListOf(DriverData(config.proID.toInt(), itemId, itemName))

                        autoCompleteData.let {
                            it.autoCompleteDriver.setText(itemName)
                            it.driverResults = hashSetOf()
                            it.driverDataArray = driverData
                        }

                        val proID = config.proID
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllAutoCompleteDriverData()->Se cargaron los datos del AutoCompleteDriver actual: $autoCompleteValue con proID: $proID")
                    }
                }
            }
        }
    }

    /**
     * Stores a start time for this user, form and control in the chronometer table, the same
     * record the Cronometro branch of loadControls reads back, and logs the returned row id.
     */
    suspend fun saveCurrentCronometroData(context: Context, proID: Int, startTime: Long) {
        val userData: DataUser? =
            AppSpace.invoke(context).dataUserDao().getCurrentUser()

        val cronometroControlData = CronometroControlData(
            userID = userData?.userID ?: 0,
            formID = frmID,
            proID = proID,
            startTime = startTime
        )

        val cronometroID =
            AppSpace.invoke(context).cronometroControlDataDao().insert(cronometroControlData)

        Utils().printLog("CustomFormEditrackDialog.kt->saveCurrentCronometroData()->Cronometro->Se guardó el registro del cronómetro actual en la tabla CronometroControlData->cronometroID: $cronometroID")
    }

    /**
     * Restarts the display of every chronometer that has a stored start time. The elapsed time is
     * counted from that stored time, so time spent while the dialog was closed is included.
     */
    private suspend fun loadAllCronometroData(context: Context) {

        if (cronometroList.size == 0) return

        val userData: DataUser? =
            AppSpace.invoke(context).dataUserDao().getCurrentUser()

        val userID = userData?.userID ?: 0

        cronometroList.forEach { cronometroData ->

            val proID = cronometroData.cronometro.id
            val config = mConfigControls.firstOrNull { it.proID.toInt() == proID }

            if (config != null) {

                val cronometroValue =
                    withContext(Dispatchers.IO) {
                        loadAllCronometroDataValue(context, userID, this@CustomFormEditrackDialog, config)
                    }

                if (cronometroValue != null) {

                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()->Cronometro->value: $cronometroValue")

                    val tvCronometro = cronometroData.cronometro

                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()->Cronometro->Se inicia el cronómetro...")
                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()-Cronometro->isRunning: true")

                    val startTime = cronometroValue.startTime

                    Utils().printLog("Cronometro->startTime: $startTime")

                    var timerJob: Job? = null

                    // Refreshes the stopwatch text every second until the job is cancelled
                    timerJob = lifecycleScope.launch(Dispatchers.Main) {

                        val currentCronometroData = cronometroList.find { it.cronometro.id == tvCronometro.id }

                        currentCronometroData?.let {
                            // Marking the entry running with its start time is what lets
                            // validateDataForm send the elapsed time and cancel this job.
                            it.isRunning = true
                            it.startTime = startTime
                            it.timerJob = timerJob
                        }

                        // Loops until the job is cancelled by validateDataForm or by
                        // lifecycleScope ending with the fragment, updating once per second.
                        while (true) {

                            val elapsedTime = System.currentTimeMillis() - startTime
                            val formattedTime = DateUtils.millisecondsToTimeFormat(elapsedTime)

                            tvCronometro.text =
                                formattedTime

                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers treat a null result as no location available.
     */
    private fun getLocation(): Location? {
        return AppSpace().getLocation(requireContext())
    }

    /*==============================Override methods====================================*/
    override fun onResult(listValues: ArrayList<String>, controlType: String, proID: Int) {
        // Results can come back after the dialog has been dismissed. They are applied only while
        // the fragment is added, because the handlers below call requireContext, which throws once
        // it is detached.
        Utils().printLog("CustomFormEditrackDialog.kt->onResult()->isAdded: ${this.isAdded}")
        if(this.isAdded) {
            when(controlType){
                "AutoCompleteDriver" -> {
                    for(data in autoCompleteDriverList) {
                        if (data.proID == proID) {
                            //Limpiamos la lista de resultados anteriores
                            data.driverResults.clear()
                            // Old results are cleared first, so an empty response leaves no stale
                            // suggestions in the data and shows the not-found label.
                            data.driverDataArray.clear()

                            //Si no hay registros de conductores activos
                            if(listValues.isEmpty()){
                                data.autoCompleteDriverNotFound.visibility = View.VISIBLE
                                continue
                            }

                            //Recorremos para tener la informacion del conductor
                            listValues.forEach { it ->
                                val driverStringSplit: String = it
                                // Each entry must be "id,name" with at least one comma, e.g.
                                // "17,Ana" gives id "17" and name "Ana". An entry without a comma
                                // makes index 1 throw.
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
                            // Names go into a set, so identical names collapse into one suggestion
                            // while driverDataArray keeps every entry.
                            data.driverResults.addAll(data.driverDataArray.map { it.name })

                            setAutoCompleteDriverAdapter(data.autoCompleteDriver, ArrayList(data.driverResults))
                            //validamos si el txt raw se encuentra en la lista para eliminar el label no encontrado
                            if(data.driverResults.contains(data.autoCompleteDriver.text.toString())) {
                                // When the typed text exactly matches a returned name, the
                                // not-found label is hidden and the field is marked active.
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
                            // Old plates are cleared first, so an empty response leaves no stale
                            // data.
                            data.mobileDataArray.clear()

                            //Si no hay registros de móviles activos
                            if(listValues.isEmpty()){
                                data.autoCompleteMobileNotFound.visibility = View.VISIBLE
                                continue
                            }

                            //Recorremos para tener la informacion de mobile
                            listValues.forEach { it ->
                                val mobileStringSplit: String = it
                                val mobileSplit = mobileStringSplit.split(",")
                                // Each entry must be "VEH_ID,plate" with at least one comma, e.g.
                                // "5,ABC123" gives id "5" and plate "ABC123".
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
                            // The set of plates feeds the dropdown, while mobileDataArray keeps
                            // the ids for VehID and saving.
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
                    // With no results the not-found label is shown and the method returns before a
                    // new adapter is set.
                    if(listValues.isEmpty()) {
                        mailFormNotFound?.visibility = View.VISIBLE
                        return
                    } else emailResults.addAll(listValues)

                    MailForm?.let { mail ->

                        setAutoCompleteMailAdapter(mail, ArrayList(emailResults))

                        //validamos si el txt raw se encuentra en la lista para eliminar el label no encontrado
                        if(emailResults.contains(mail.text.toString()) || mail.text.toString() == "") {
                            // An exact match, or an empty field, hides the not-found label;
                            // otherwise the label offers to add the typed address.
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
        // Each call builds a new ArrayAdapter over the given list and attaches it, replacing the
        // field's previous suggestions.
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
     * Adds a valid address that is not already selected, then rebuilds the list view, clears the
     * field and hides the not-found label. Duplicates are ignored silently and invalid addresses
     * only produce a toast.
     */
    private fun checkAndAddEmail(email: String) {
        if (ValidationUtils.isValidEmail(email)) {
            if (!selectedEmails.contains(email)) {
                val emails = ArrayList<String>()
                emails.addAll(selectedEmails)
                emails.add(email)
                selectedEmails = emails
                // The whole list is reversed after each addition, e.g. [a] plus b gives [b, a],
                // and adding c then gives [b, a, c] reversed to [c, a, b].
                selectedEmails.reverse()
                listViewEmails?.let { listView ->
                    adapterEmails?.let { adapter ->
                        AdapterUtils.resetMailFormAdapter(
                            listView,
                            adapter,
                            selectedEmails
                        )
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
     * Builds the adapter over the given list. Its remove callback drops the address from
     * selectedEmails and from the adapter, then hides the list view when no recipients remain.
     */
    private fun createEmptyEmailAdapter(emailList: ArrayList<String>): AdapterEmails {
        val onEmailListener = object : AdapterEmails.OnEmailListener {
            override fun onClickRemoveEmail(email: String) {
                // Removal compares by value, so the address is dropped from the selection
                // whichever position it holds.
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
        // Same adapter replacement as the mobile field, applied to a driver AutoCompleteTextView.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, driverResults)
        autoCompleteMail.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the factory and two shared constants used with this dialog.
     */
    companion object {

        enum class ControlTags {
            DROP_DOWN_LIST
        }

        // 0 = Se guardan todos los cambios cuando ya existía un registro del mismo control
        // desde que se ingresa a la opción y cuando se sale de la opción
        // 1 = Se guardan todos los cambios solo cuando se sale de la opción
        val saveLastChangesForEachReQuestion = 1

        /**
         * Puts the form values into the arguments Bundle that onCreate reads back. The listener is
         * set directly on the instance rather than through the Bundle, and must not be null
         * because setListener asserts it.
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
            args.putInt("currentOperationStatusID", currentOperationStatusID)
            dialog.arguments = args
            return dialog
        }
    }
}
