package com.co.melrevio.view.fragments.editrack.dialogs

import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.ListViewAdapterSign
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.VideoCompressor
import com.co.melrevio.view.adapters.editrack.AdapterEmails
import com.co.melrevio.viewModel.GetOurLocationVM
import com.co.melrevio.viewModel.ViewModelForms
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    interface OnActiveItemChronometerListener {
        fun onActiveItemChronometer(activeChronometer: Boolean)
    }

    interface OnSaveFormDialogListener {
        fun onSaveForm(frmID: String)
    }

    /**
     * -1 stands for "not set" until `onCreate` reads the arguments.
     */
    internal var currentOperationStatusID = -1
    var currentProID = 0
    var userID = 0
    var jowID = 0
    val textBoxList = ArrayList<EditText>()
    val textAreaList = ArrayList<EditText>()
    var currentVideoProID = 0
    var currentUploadDocumentProID = 0

    val radioButtonListDataArray = ArrayList<RadioButtonListData>()
    var dropDownListDataArray = ArrayList<DropDownListData>()
    val calendarList = ArrayList<CalendarData>()

    internal var videoCompressor: VideoCompressor? = null
    var GetLocationProID: Int? = null

    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments and outlives this dialog.
     */
    private val viewModelForms: ViewModelForms by activityViewModels()

    var maxVideoLengthDialog: AlertDialog? = null
    /**
     * Also activity-scoped, so location state persists across dialog instances.
     */
    private val getOurLocationVM: GetOurLocationVM by activityViewModels()
    private var compressingVideoDialog: AlertDialog? = null

    /**
     * Defaults to the fully qualified class name, so every instance gets the same tag unless it is
     * reassigned.
     */
    var CUSTOM_FORM_EDITRACK_DIALOG_TAG: String = CustomFormEditrackDialog::class.java.name

    //Array de objetos listViewAdapter, perteneciente al listView en el cual se cargan las imagenes seleccionadas
    var photoListArray = arrayListOf<PhotoList>()
    val listViewAdapterList = ArrayList<ListViewAdapter>()
    var fullPhotoPath = ""

    //Array de objetos listViewAdapterFile perteneciente al listView en el cual se cargas los archivos PDF elegidos por el usuario
    var fileListArray = arrayListOf<FileList>()
    val listViewAdapterFileList = ArrayList<ListViewAdapterFile>()
    var fullVideoPath = ""

    //Array de objetos listViewAdapterSign perteneciente al listView en el cual se cargas las firmas tomadas por el usuario
    var signListArray = arrayListOf<PhotoList>()
    val listViewAdapterSignList = ArrayList<ListViewAdapterSign>()

    //Array de objetos Cronometro
    val cronometroList = ArrayList<CronometroData>()
    val hourList = ArrayList<TextView>()

    var fileNotFoundDialog: AlertDialog? = null
    var noLocationAccessDialog: AlertDialog? = null
    var permissionDeniedDialog: AlertDialog? = null

    private var listenerActiveItemChronometer: OnActiveItemChronometerListener? = null
    fun setListener(listenerChronometer: OnActiveItemChronometerListener?) {
        // Callers must pass a non-null listener, because the `!!` throws a NullPointerException on
        // null. To clear the listener, the field has to be set some other way.
        this.listenerActiveItemChronometer = listenerChronometer!!
    }

    val textNumberList = ArrayList<EditText>()

    val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()

    var adapterEmails: AdapterEmails? = null

    /**
     * A set, so an address added more than once is kept only once.
     */
    var emailResults = HashSet<String>()

    var listViewEmails: ListView? = null

    var buttonSendForm: Button? = null

    /**
     * A list, unlike `emailResults`, so it keeps insertion order and allows repeated entries.
     */
    var selectedEmails = ArrayList<String>()

    val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()

    var mConfigControls = ArrayList<ControlChildForm>()

    /**
     * Keys are unique, and putting an existing key replaces the earlier value.
     */
    val mAllControlsData = HashMap<String, String>()

    var MailForm: AutoCompleteTextView? = null

    var insufficientFreeSpaceDialog: AlertDialog? = null

    var listener: OnSaveFormDialogListener? = null

    private var showIconForm = false

    private var txtCancel: TextView? = null

    private var txtMessage: TextView? = null

    var mailFormNotFound: TextView? = null

    private var notificationPermissionDeniedDialog: AlertDialog? = null

    // Permisos camara
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        context?.let { ctx ->
            if(!isGranted)
            {
                // Each denial replaces the stored dialog reference, so only the most recent
                // permission-denied dialog stays reachable through this field. All five launchers
                // share this one field. The surrounding `context?.let` skips the dialog when the
                // result arrives after the fragment has detached.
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
                // Same pattern as the camera launcher. The label passed ("Gallery") is the only
                // difference.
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
                // Same pattern, with the label "Pdf".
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
                // Same pattern, with the label "QR".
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
                // Same pattern, with the label "ALL".
                permissionDeniedDialog = SystemDialog.showPermissionDeniedDialog(ctx, "ALL")
                permissionDeniedDialog?.show()
            }
        }
    }

    /**
     * Empty until `onCreate` copies it from the arguments. The same string is the one handed to
     * `OnSaveFormDialogListener.onSaveForm`.
     */
    internal var frmID: String = ""
    private var frmName: String = ""
    private var btnText: String = ""
    private var idTravel: String = ""
    var specialFormUuid: String = ""

    /**
     * Every argument falls back to a default. If no arguments bundle was set, all these fields
     * keep their initial values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing string keys become the empty string rather than null, so later code never
            // sees null here.
            frmID = it.getString("frmID") ?: ""
            frmName = it.getString("frmName") ?: ""
            // A missing "showIconForm" key reads as false.
            showIconForm = it.getBoolean("showIconForm")
            btnText = it.getString("btnText") ?: ""
            idTravel = it.getString("idTravel") ?: ""
            // `getInt` returns 0 when the key is absent, so a bundle without this key leaves 0
            // here, not -1. The value -1 remains only when there is no arguments bundle at all.
            currentOperationStatusID = it.getInt("currentOperationStatusID")
        }
    }
}
