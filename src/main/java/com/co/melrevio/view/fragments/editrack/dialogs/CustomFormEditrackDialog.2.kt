package com.co.melrevio.view.fragments.editrack.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.IconUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.VideoCompressor
import kotlinx.coroutines.launch

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    private lateinit var frmName: String
    lateinit var frmID: String
    private lateinit var idTravel: String
    private var showIconForm: Boolean = false
    var videoCompressor: VideoCompressor? = null
    private var listener: OnSaveFormDialogListener? = null
    private var compressingVideoDialog: AlertDialog? = null
    private var txtMessage: TextView? = null
    private var txtCancel: TextView? = null

    private var currentOperationStatusID = 0

    private lateinit var specialFormUuid: String

    interface OnSaveFormDialogListener {
        fun onSaveForm(frmID: String)
    }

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
            // Only the first matching prefix is removed, and every occurrence of it, so a name
            // holding both "D_" and "A_" keeps the "A_" text.
            frmName.contains("D_") -> frmName.replace("D_", "")
            frmName.contains("A_") -> frmName.replace("A_", "")
            else -> frmName
        }

        Utils()
            .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->showIconForm:$showIconForm")

        // The icon is chosen from frmID alone, and it is hidden entirely rather than left blank
        // when showIconForm is false.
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

        // These lookups run in a coroutine, so the dialog is returned and shown before the
        // controls are loaded. loadControls runs only after userID and jowID are set.
        lifecycleScope.launch {
            val dao = AppSpace
                .invoke(context)
                .dataUserDao()
            // With no current user, userID falls back to 0.
            userID = dao.getCurrentUser()?.userID ?: 0
            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->userID: $userID")

            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->idTravel: $idTravel")

            Utils()
                .printLog("CustomFormEditrackDialog.kt->onCreateDialog()->currentOperationStatusID: $currentOperationStatusID")

            // The empty string means there is no travel, so the JOWID lookup is skipped and jowID
            // keeps its current value.
            if (idTravel != "") {
                val travelsInfoDao = AppSpace
                    .invoke(context)
                    .travelsInfoDao()
                val travel = travelsInfoDao.getByCode(idTravel)
                jowID = travel.JOWID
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
        setupCompressingVideoDialog(context)

        // An empty specialFormUuid gets a fresh value here, while a non-empty one is kept, so
        // callers that set it before the dialog is created reuse their own id.
        if (specialFormUuid == "") {
            specialFormUuid = EditrackUtils.generateUuid()
        }

        Utils()
            .printLog("CustomFormEditrackDialog.kt->getExtras()->specialFormUuid: $specialFormUuid")

        return dialog
    }

    /**
     * Attaching to a host that does not implement OnSaveFormDialogListener fails at once with a
     * ClassCastException, instead of failing later when a form is saved.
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
     * This progress dialog is built once per dialog creation and cannot be cancelled with back or
     * an outside touch. The cancel text is the only way out, and it hides the dialog before
     * stopping the compressor.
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

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()

        val displayMetrics = Resources
            .getSystem()
            .displayMetrics

        // The width is 90% of the full display, taken from the system resources rather than from
        // the host window. For example, a 1080-pixel-wide screen gives 972 pixels.
        val width = (displayMetrics.widthPixels * 0.9).toInt()

        // Width and gravity are set in onStart because the dialog window exists only once the
        // dialog is showing. Setting them in onCreateDialog could be undone when the window is
        // laid out.
        dialog?.window?.apply {
            val params = attributes
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params
        }
    }
}
