/*
 * Shows a reminder dialog whose message, button label and navigation target depend on the formName
 * passed to newInstance. newInstance stores the name in the arguments bundle, onCreate reads it
 * back, and onCreateDialog maps it to text and a global navigation action. Register closes the
 * dialog and navigates, while Close only closes it. onStart sizes the window.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.co.melrevio.R

class ReminderEditrackDialog : DialogFragment() {

    var REMINDER_EDITRACK_DIALOG_TAG: String = ReminderEditrackDialog::class.java.name
    /**
     * Holds the empty string until onCreate reads the argument, which runs before onCreateDialog.
     */
    private var formName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments or a missing key leave the name empty, which matches no case
            // below.
            formName = it.getString("formName") ?: ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = Dialog(context)
        dialog.setContentView(
            layoutInflater.inflate(R.layout.dialog_reminder_editrack, null)
        )

        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val txtReminderMsg = dialog.findViewById<TextView>(R.id.txtReminderMsg)
        val btnRegister = dialog.findViewById<Button>(R.id.btnRegister)

        var navigationId: Int? = null
        var message = ""
        var buttonText = ""

        // Matching is on exact labels; any other name leaves the message and button text empty and
        // navigationId null, so Register then only dismisses.
        when (formName) {
            "Inicio de jornada" -> {
                message = "Recuerda registrar el inicio de tu jornada laboral. Puedes hacerlo desde la sección de perfil."
                buttonText = "Registrar jornada"
                // Both "jornada" reminders lead to the profile destination, while the
                // preoperational check leads to events.
                navigationId = R.id.action_global_navigation_profile

            }

            "Fin de jornada" -> {
                message = "Han transcurrido ocho horas desde el inicio de tu jornada. Por favor, finaliza tu jornada laboral desde la sección de Perfil."
                buttonText = "Registrar jornada"
                navigationId = R.id.action_global_navigation_profile
            }

            "Chequeo preoperacional" -> {
                message = "Nuevo día detectado durante el viaje.\nRealiza el chequeo preoperacional desde la sección de Eventos"
                buttonText = "Realizar chequeo"
                navigationId = R.id.action_global_navigation_events
            }
        }

        txtReminderMsg.text = message
        btnRegister.text = buttonText

        // Evento clic cerrar modal
        btnClose.setOnClickListener {
            dismiss()
        }

        // Dismisses first, then navigates with this fragment's NavController, but only when a
        // destination was chosen above.
        btnRegister.setOnClickListener {
            dismiss()

            navigationId?.let { destinationId ->
                findNavController().navigate(destinationId)
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // Uses the same sizing as the date filter dialog: 90% of the display width, wrapped
            // height, centered.
            params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    companion object {
        /**
         * The name goes into the arguments bundle rather than a field, so it is kept when the
         * fragment is recreated from saved state.
         */
        fun newInstance(formName: String): ReminderEditrackDialog {
            val dialog = ReminderEditrackDialog()
            val args = Bundle()
            args.putString("formName", formName)
            dialog.arguments = args
            return dialog
        }
    }
}
