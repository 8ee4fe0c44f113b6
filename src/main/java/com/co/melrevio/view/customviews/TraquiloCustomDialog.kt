package com.co.melrevio.view.customviews

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.co.melrevio.databinding.ViewButtonDialogBinding

/**
 * Information dialog of the account creation screen: a title, a message and one button
 * (view_button_dialog). The button hands the dialog to onButtonClick, which decides whether to
 * dismiss it; the dialog cannot be cancelled by touching outside it.
 */
class TraquiloCustomDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val onButtonClick: (dialog: AlertDialog) -> Unit
) {

    /** Null until [show] builds it. */
    var dialog: AlertDialog? = null
        private set

    fun show() {
        val binding = ViewButtonDialogBinding.inflate(LayoutInflater.from(context))
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // The button does not dismiss the dialog; onButtonClick must call dismiss on the dialog it
        // receives, or the dialog stays open.
        binding.btnUnderstood.setOnClickListener { onButtonClick(alertDialog) }
        // Each show builds a new dialog and replaces this reference without dismissing the
        // previous one.
        dialog = alertDialog
        alertDialog.show()
    }
}
