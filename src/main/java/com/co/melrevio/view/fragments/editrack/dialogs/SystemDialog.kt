/*
 * Builds the app's informational AlertDialogs: permission-denied notices, storage, video-length
 * and missing-file warnings, pending-form prompts and preoperational-check prompts. Every method
 * wraps the caller's context in AlertDialogButtonStyle, sets a title and a message, wires the
 * buttons and returns the result of create(), so the caller still has to call show(). No state is
 * kept between calls. Any action beyond dismissing runs through SystemUtils or through a lambda
 * the caller supplies. The last two methods place their text and buttons in an inflated custom
 * title view instead of using the builder's message and buttons.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.co.melrevio.R
import com.co.melrevio.tools.SystemUtils

/**
 * Holds no fields, so each call starts from a fresh builder and separate dialogs share nothing.
 */
object SystemDialog {
    /**
     * With showNegativeButton false, only the settings button is offered, though cancelable is
     * left at its default, so back press or an outside tap still closes the dialog.
     */
    fun showPermissionDeniedDialog(
        context: Context,
        permissionDenied: String,
        showNegativeButton: Boolean = true
    ): AlertDialog {
        // The themed wrapper only styles the dialog, while the title string is still read from the
        // original context.
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))

        // Matching is exact and case-sensitive: "QR" and "BarCode" both yield the
        // camera-for-scanning text, while "camera" in lowercase matches no branch and falls to the
        // attachments text in else.
        val message = when (permissionDenied) {

            "BarCode" -> "Se requiere el permiso de: 'Cámara' para escanear códigos QR o códigos de barra."
            "QR" -> "Se requiere el permiso de: 'Cámara' para escanear códigos QR o códigos de barra."
            "Camera" -> "Se requiere el permiso de: 'Cámara' para tomar fotos o grabar vídeos."
            "Gallery" -> {
                // From API 33 (TIRAMISU) the text names the 'Fotos y vídeos' permission group;
                // older releases name the files-and-media group instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    "Se requiere el permiso de: 'Fotos y vídeos' para acceder a las imágenes o vídeos de la galería."
                } else {
                    "Se requiere el permiso de: 'Archivos y contenido multimedia' para acceder a las imágenes o vídeos de la galería o tomadas con la cámara."
                }
            }

            "ReadPhoneState" -> "Se requiere el permiso de: 'Teléfono' para verificar el acceso a la red móvil."
            "Sign" -> "Se requiere el permiso de: 'Archivos y contenido multimedia' para generar la firma."
            "Pdf" -> "Se requiere el permiso de: 'Archivos y contenido multimedia' para acceder a los archivos."

            else -> {
                // Uses the same API 33 split as the gallery case, applied to the attachments text
                // that every unmatched key receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        "Se requiere el permiso de: 'Fotos y vídeos' para acceder y enviar los archivos adjuntos en el formulario."
                    } else {
                        "Se requiere el permiso de: 'Archivos y contenido multimedia' para acceder y enviar los archivos adjuntos en el formulario."
                    }
            }
        }

        // The settings hint is appended after two line breaks to whichever branch matched.
        builder.setMessage(message + "\n\nPor favor, otorga el permiso en la configuración de la aplicación")
        // AlertDialog closes itself after a button click, so this listener only opens the app
        // settings, passing the unwrapped context.
        builder.setPositiveButton("Configuración") { dialog, _ ->
            SystemUtils.openAppSettings(context)
        }
        if (showNegativeButton) {
            // A null listener still closes the dialog when the button is tapped.
            builder.setNegativeButton("Cancelar", null)
        }
        return builder.create()
    }

    fun showInsufficientFreeSpaceDialog(context: Context, availableMegabytes: Double): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        // availableMegabytes uses Kotlin's default Double formatting, so 12.5 shows as "12.5 MB"
        // and an unrounded 12.345678 shows all of its digits.
        builder.setMessage("No hay espacio suficiente para guardar el archivo:\n\nEspacio libre disponible: $availableMegabytes MB aprox.")
        builder.setPositiveButton(R.string.agree) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    fun showMaxVideoLengthDialog(context: Context, videoDuration: Long): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        // The 45-second limit is fixed text; only videoDuration comes from the caller and is
        // printed as given, so 60 appears as "60 segundos".
        builder.setMessage("El vídeo seleccionado excede el límite de duracion que es de:\n\n45 segundos\n\nDuración del vídeo seleccionado:\n\n$videoDuration segundos")
        builder.setPositiveButton(R.string.agree) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    fun showFileNotFoundDialog(context: Context, fileType: String): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        // Only the exact string "Video" selects the video text; every other fileType gets the
        // generic local-storage text.
        builder.setMessage(
            if (fileType == "Video") {
                "No se pudo obtener la información del vídeo seleccionado:\n\nAsegúrate de seleccionar el vídeo de la App 'Galería' instalada de tu dispositivo"
            } else {
                "No se pudo obtener la información del archivo seleccionado:\n\nAsegúrate de seleccionar el archivo del almacenaniento local de tu dispositivo"
            }
        )
        builder.setPositiveButton(R.string.agree) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    /**
     * No negative button is set, so apart from the settings action the user can leave only by back
     * press or an outside tap. Any saving done before going to settings is left to the lambda.
     */
    fun showNotificationPermissionDeniedDialog(context: Context,saveDataAndGoSettings: () -> Unit):AlertDialog{
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        builder.setMessage("Se requiere el permiso de: 'Notificaciones' para mantenerte informado del envío de datos de tus formularios.\n\nPor favor, otorga el permiso en la configuración de la aplicación")
        builder.setPositiveButton("Configuración") { dialog, _ ->
            saveDataAndGoSettings()
        }
        return builder.create()
    }

    /**
     * frmType is placed between single quotes in the message, and the only button runs
     * showCurrentFormIfExists.
     */
    fun showConfirmCurrentFormDialog(context: Context,frmType:String,showCurrentFormIfExists:() -> Unit):AlertDialog{
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        builder.setMessage("Tienes un evento de tipo '$frmType' sin enviar. Para iniciar un nuevo evento, debes enviar el que empezaste")
        builder.setPositiveButton("Ir a evento") { dialog, _ ->
            showCurrentFormIfExists()
        }
        return builder.create()
    }

    fun showNoLocationAccessDialog(context: Context, msg: String): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.information))
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.agree) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    /**
     * Matches showNoLocationAccessDialog except that the title comes from alert_title instead of
     * information.
     */
    fun showTravelOrMobileNotFoundDialog(context: Context,msg:String):AlertDialog{
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        builder.setTitle(context.getString(R.string.alert_title))
        builder.setMessage(msg)
        builder.setPositiveButton(R.string.agree) { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    fun showPreoperationalReviewItemsAlertDialog(context: Context, message: String):AlertDialog{
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        // Because the dialog is not cancelable, back press and outside taps are ignored, leaving
        // 'Seguir revisando' as the only way to close it.
        builder.setCancelable(false)
        builder.setTitle("Chequeo preoperacional")
        builder.setMessage(message)
        builder.setPositiveButton("Seguir revisando") { dialog, _ ->
            dialog.dismiss()
        }
        return builder.create()
    }

    /**
     * No builder message or buttons are set. The inflated layout, installed as the custom title,
     * carries the texts, a close icon and the send button.
     */
    fun showPreoperationalAlertDialog(context: Context, message: String, savePreoperational: () -> Unit): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)
        
        // Crear vista personalizada usada como título del diálogo
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_preoperational_send, null)
        
        // These ids must exist in dialog_custom_preoperational_send; a missing one makes the text
        // assignments below throw.
        val btnClose = dialogView.findViewById<ImageButton>(R.id.btn_close)
        val txtTitle = dialogView.findViewById<TextView>(R.id.txt_title)
        val txtMessage = dialogView.findViewById<TextView>(R.id.txt_message)
        val btnSend = dialogView.findViewById<Button>(R.id.btn_send)
        
        // Configurar textos
        txtTitle.text = "Chequeo preoperacional"
        txtMessage.text = message
        btnSend.text = "Enviar de todos modos"
        
        // Installed as the custom title, so the whole layout sits in the title area and the dialog
        // body stays empty.
        builder.setCustomTitle(dialogView)
        
        // The listeners below are attached after create() because they need this dialog reference
        // in order to dismiss it.
        val dialog = builder.create()
        
        // Configurar listeners
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        
        btnSend.setOnClickListener {
            // Dismiss runs before savePreoperational, so the dialog is already closing even if the
            // callback throws.
            dialog.dismiss()
            savePreoperational()
        }
        
        return dialog
    }

    /**
     * Follows the same custom-title pattern with two message lines and only a close icon. There is
     * no action callback, so the close icon and back press are the only ways out.
     */
    fun showAlertDialogWhitBtnClose(context: Context, title: String, message1: String, message2: String): AlertDialog {
        val ctw = ContextThemeWrapper(context, R.style.AlertDialogButtonStyle)
        val builder = AlertDialog.Builder(ctw)

        // Crear vista personalizada usada como título del diálogo
        val dialogView =LayoutInflater.from(context).inflate(R.layout.dialog_custom_close_editrack, null)

        // These ids belong to dialog_custom_close_editrack and are named differently from the
        // preoperational layout's, so btnClose here is not btn_close.
        val btnClose = dialogView.findViewById<ImageButton>(R.id.btnClose)
        val tvTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
        val tvMsg = dialogView.findViewById<TextView>(R.id.txtMsg)
        val tvMsg2 = dialogView.findViewById<TextView>(R.id.txtMsg2)

        // Configurar textos
        tvTitle.text = title
        tvMsg.text = message1
        tvMsg2.text = message2


        builder.setCustomTitle(dialogView)

        val dialog = builder.create()

        // Configurar listeners
        btnClose.setOnClickListener {
            dialog.dismiss()
        }



        return dialog
    }



}
