/*
 * Handles the result of a gallery pick for the dialog. It reads the picked image's Uri from the
 * returned Intent, decodes it to a bitmap and hands it to the dialog's attachImage, together with
 * the dialog's current proID and a file name. Each failure is logged and shown as a short toast
 * instead: a missing Uri, a null bitmap or a thrown exception. A missing Uri uses a different
 * message string from the two decode failures.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.co.melrevio.R
import com.co.melrevio.tools.BitmapUtils
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.Utils

/**
 * The intent may be null; intent?.data then yields null and run takes the missing-Uri branch.
 */
class CustomFormEditrackDialogActivityResult(private val intent: Intent?, private val safeContext: Context, private val dialog: CustomFormEditrackDialog) {
    suspend fun run() {
        val uri: Uri? = intent?.data
        Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->uri: "+uri)
        if (uri != null) {
            try {
                // Any exception from decoding, name lookup or attaching is caught below and
                // reported with the same toast as a null bitmap.
                val bitmap = BitmapUtils.getBitmapFromUri(safeContext, uri)
                if (bitmap != null) {
                    // The proID is read when the image arrives, so the image goes to whichever
                    // control the dialog holds as current at that moment.
                    val proID = dialog.currentProID
                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->proID: "+proID)
                    // Falls back to the localized uploaded_photo string when no file name can be
                    // resolved from the Uri.
                    val originalFileName = FileUtils.getFileNameFromUri(safeContext, uri) ?: dialog.getString(
                        R.string.uploaded_photo)
                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->originalFileName: "+originalFileName)
                    dialog.attachImage(safeContext, bitmap, proID, originalFileName, "Galleries")
                } else {
                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->El Bitmap es null")
                    Toast.makeText(
                        safeContext,
                        dialog.getString(R.string.could_not_get_photo),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->Exception: "+e.message)
                Toast.makeText(
                    safeContext,
                    dialog.getString(R.string.could_not_get_photo),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Reached when either the intent or its data is null.
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK->La Uri es null")
            Toast.makeText(
                safeContext,
                dialog.getString(R.string.could_not_get_gallery_image),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
