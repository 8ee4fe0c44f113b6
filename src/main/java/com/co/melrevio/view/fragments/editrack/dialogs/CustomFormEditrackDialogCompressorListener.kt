/*
 * Receives the outcome of a VideoCompressor run for a recorded video and finishes the attach step
 * on the dialog. Both callbacks launch on Dispatchers.Main within the dialog's lifecycleScope, so
 * their UI work runs on the main thread whatever thread calls them. On success, the compressed
 * output replaces the original file, the shared byte and megabyte refs are updated, and the video
 * is attached. On a failed rename or a compression error, the file at fullVideoPath is deleted and
 * a retry toast is shown.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.VideoCompressor
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomFormEditrackDialogCompressorListener(
    private val dialog: CustomFormEditrackDialog,
    private val originalFile: File,
    private val originalFileBytes: Ref.LongRef,
    private val originalFileMegabytes: Ref.DoubleRef,
    private val proID: Int,
    private val originalFileName: String,
    private val safeContext: Context
) : VideoCompressor.CompressionListener {
    override fun onCompleted(outputPath: String){
        dialog.lifecycleScope.launch (Dispatchers.Main) {
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onCompleted()->outputPath:"+outputPath)

            // The progress dialog is hidden before the rename, so it closes on both the success
            // and failure branches.
            dialog.hideCompressingVideoDialog()

            // Reemplazar el video original con el comprimido
            val outputFile = File(outputPath)
            // renameTo reports failure by returning false rather than throwing, which sends
            // control to the cleanup branch.
            if (outputFile.renameTo(originalFile)) {
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onCompleted()->Video original reemplazado")
                // The length is re-read after the rename, so the refs now hold the compressed size
                // instead of the recorded one.
                originalFileBytes.element = originalFile.length()
                originalFileMegabytes.element = UnitUtils.bytesToMegabytes(originalFileBytes.element)
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onCompleted()->originalFileMegabytes: ${originalFileMegabytes.element} MB")

                // The path to attach is read from the dialog's fullVideoPath field at this moment,
                // not taken from originalFile.
                dialog.attachVideoFile(
                    proID,
                    dialog.fullVideoPath,
                    originalFileName
                )

                Toast.makeText(
                    safeContext,
                    "Vídeo agregado",
                    Toast.LENGTH_LONG
                ).show()

            } else {
                // On failure, the file at fullVideoPath is removed and the user is asked to try
                // again.
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onCompleted()->Error al reemplazar el video original")

                // Borrar fullVideoPath
                FileUtils.deleteFile(dialog.fullVideoPath)
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onCompleted()->Se borra el archivo pesado de fullVideoPath: ${dialog.fullVideoPath}")

                Toast.makeText(
                    safeContext,
                    "No se pudo procesar el vídeo, intenta otra vez",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Same cleanup as a failed rename, except that here the file is deleted before the progress
     * dialog is hidden.
     */
    override fun onError(error: String) {
        dialog.lifecycleScope.launch (Dispatchers.Main) {
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onError()->error: $error")

            // Borrar fullVideoPath
            FileUtils.deleteFile(dialog.fullVideoPath)
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->onError()->Se borra el archivo pesado de fullVideoPath: ${dialog.fullVideoPath}")

            dialog.hideCompressingVideoDialog()
            Toast.makeText(
                safeContext,
                "No se pudo comprimir el vídeo, intenta otra vez",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
