/*
 * Builds the app's alert dialogs: preset messages chosen by a type string, a dialog with any
 * caller text, and two non-cancelable spinner dialogs whose layouts are built in code. The message
 * methods return an unshown AlertDialog.Builder, so the caller can add buttons and must call
 * show(). The progress methods return a created but unshown AlertDialog, which the caller shows
 * and later dismisses. The class holds no state, and each call makes new views and builders.
 */
package com.co.melrevio.view.dialogsFragment

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.view.activities.MainSpaceActivity

class MessageFactory {
    companion object{
        /**
         * dialogMessage compares the incoming type against these strings with equals, so callers
         * must pass these exact values.
         */
        val TYPE_MESSAGE_ERROR = "typeError"
        val TYPE_MESSAGE_SUCCESS = "typeSuccess"
        val TYPE_MESSAGE_NO_DATA = "typeNoData"
        val TYPE_MESSAGE_COMMAND_NOT_RECEIVED = "Comando No recibido"
        val TYPE_MESSAGE_EXIT_APP = "exit_app"
    }

    /**
     * Picks the message through an if/else chain of equals checks; a type that matches none falls
     * through to the fallback builder at the end.
     */
    fun dialogMessage(context: Context, type: String): AlertDialog.Builder{
        if (type.equals(TYPE_MESSAGE_ERROR)){
            return AlertDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.messageErrorData))

        }else if (type.equals(TYPE_MESSAGE_SUCCESS)){
            return AlertDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.messageSuccess))

        }else if (type.equals(TYPE_MESSAGE_NO_DATA)){
            return AlertDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.textNoData))

        }else if (type.equals(TYPE_MESSAGE_COMMAND_NOT_RECEIVED)){
            return AlertDialog.Builder(context)
                .setMessage(context.resources.getString(R.string.messageNotCommand))
        }
        else if (type.equals(TYPE_MESSAGE_EXIT_APP)){
            return AlertDialog.Builder(context)
                .setTitle("Salir")
                .setMessage(context.resources.getString(R.string.messageExitApp))
                .setPositiveButton("OK") { dialog, which ->
                    val currentActivity = (context.applicationContext as AppSpace).currentActivity

                    // Verificar si la actividad actual es MainSpaceActivity y finalizarla
                    if (currentActivity is MainSpaceActivity) {
                        // Only MainSpaceActivity is finished; on any other screen OK just closes
                        // the dialog, as AlertDialog buttons do by default.
                        currentActivity.finish()
                    }
                }
                .setNegativeButton("Cancelar") { dialog, which ->
                    dialog.dismiss()
                }
        }
        // Fallback for any unmatched type, including an empty string; its text is a literal rather
        // than a string resource.
        return AlertDialog.Builder(context)
            .setMessage("necesitas añadir el nuevo tipo de mensaje")
    }

    /**
     * Shows the caller's text exactly as given, with no buttons or title.
     */
    fun dialogMessageAll(context: Context, msn:String): AlertDialog.Builder{
        return AlertDialog.Builder(context)
            .setMessage(msn)
    }

    /**
     * Lays out a horizontal row with a spinner followed by the message, both vertically centered
     * inside 50-pixel padding.
     */
    fun setProgressDialogLabel(context: Context,message: String): AlertDialog{
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        val llPadding = 50
        val ll = LinearLayout(context)
        ll.apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(llPadding, llPadding, llPadding, llPadding)
            gravity = Gravity.LEFT or Gravity.START
            setBackgroundColor(context.resources.getColor(R.color.zxing_transparent))
        }

        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        //progress bar
        val progressBar = ProgressBar(context)
        progressBar.apply {
            isIndeterminate = true
            // The right padding alone keeps the text 50 pixels away from the spinner.
            setPadding(0, 0, llPadding, 0)
            // The progress bar shares llParam with the row; llParam is then given a new object
            // before the TextView uses it, so the text gets its own params.
            layoutParams = llParam
        }

        //textView
        llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = message
        tvText.setTextColor(context.resources.getColor(R.color.textColorTextLoader))
        // The TextView textSize setter reads this value as sp, so 20f follows the user's font
        // scale.
        tvText.textSize = 20f
        tvText.layoutParams = llParam

        ll.addView(progressBar)
        ll.addView(tvText)

        val builder = AlertDialog.Builder(context)
        // Back and outside touches do not close it, so the caller must call dismiss when the work
        // ends.
        builder.setCancelable(false)
        builder.setView(ll)

        val dialog = builder.create()
        // Copies the current window attributes and then changes only the width and height to
        // WRAP_CONTENT, so the window shrinks to the row and keeps its other settings.
        if (dialog.window != null) {
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }

        return dialog
    }

    /**
     * Spinner-only variant: a vertical centered layout holding a single indeterminate progress
     * bar.
     */
    fun setProgressDialogNoText(context: Context): AlertDialog{
        val ll = LinearLayout(context)
        ll.apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }

        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        //progress bar
        val progressBar = ProgressBar(context)
        progressBar.apply {
            isIndeterminate = true
        }
        ll.addView(progressBar)

        // The CustomDialogLoader style is passed as the dialog theme, which sets the dialog's look
        // instead of code setting it on the layout.
        val builder = AlertDialog.Builder(context, R.style.CustomDialogLoader)
        builder.setCancelable(false)
        builder.setView(ll)

        val dialog = builder.create()
        // Same resizing as in setProgressDialogLabel, so the window wraps the spinner.
        if (dialog.window != null) {
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }

        return dialog
    }
}
