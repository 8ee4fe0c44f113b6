/*
 * Handles the result of a video compression for a form dialog. On success it moves the compressed
 * output over the picked file, refreshes the shared size holders, and attaches the video to the
 * form. On failure it deletes the file at originalFilePath and tells the user. Both callbacks
 * launch on the dialog's lifecycleScope with Dispatchers.Main, so the UI work runs on the main
 * thread and is cancelled if the dialog's lifecycle is destroyed.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.VideoCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Implementación del listener de compresión de video
 */
class VideoCompressionListener(
    private val dialog: CustomFormEditrackDialog,
    private val file: File,
    private val originalFileBytes: Ref.LongRef,
    private val originalFileMegabytes: Ref.DoubleRef,
    private val proID: Int,
    private val originalFilePath: String,
    private val originalFileName: String,
    private val safeContext: Context
) : VideoCompressor.CompressionListener {
    
    override fun onCompleted(outputPath: String) {
        // Running on Main keeps the dialog and Toast calls on the UI thread, whichever thread the
        // compressor reports from.
        dialog.lifecycleScope.launch(Dispatchers.Main) {
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onCompleted()->outputPath:$outputPath")
            
            // Ocultar el indicador de progreso
            dialog.hideCompressingVideoDialog()
            
            // renombramos el archivo comprimido para que reemplace al archivo original
            val result = File(outputPath).renameTo(file)
            // renameTo reports failure by returning false rather than throwing. On success, the
            // compressed data now lives at file's path and outputPath no longer exists.
            if (result){
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onCompleted()->Video original reemplazado")

                // Actualizamos el tamaño del archivo
                originalFileBytes.element = file.length()
                // The size is re-read from the replaced file, so the caller's Ref holders now
                // carry the compressed size, not the picked one.
                originalFileMegabytes.element = UnitUtils.bytesToMegabytes(originalFileBytes.element)

                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onCompleted()->originalFileMegabytes: ${originalFileMegabytes.element} MB")

                // Adjuntamos el video al form
                dialog.attachVideoFile(proID, originalFilePath, originalFileName)

                Toast.makeText(safeContext, "Vídeo agregado", Toast.LENGTH_LONG).show()

            } else {
                // In this branch only originalFilePath is deleted; the compressed output at
                // outputPath is left where it is.
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onCompleted()->Error al reemplazar el video original")
                // borrar el archivo pesado de originalFilePath
                FileUtils.deleteFile(originalFilePath)
                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onCompleted()->Se borra el archivo pesado de originalFilePath: $originalFilePath")

                Toast.makeText(safeContext, "No se pudo procesar el vídeo, intenta otra vez", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Unlike onCompleted, this deletes the file before hiding the progress indicator; no size
     * holders are touched and nothing is attached.
     */
    override fun onError(error: String) {
        dialog.lifecycleScope.launch(Dispatchers.Main) {
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onError()->error: $error")

            // borrar el archivo pesado de originalFilePath
            FileUtils.deleteFile(originalFilePath)
            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->onError()->Se borra el archivo pesado de originalFilePath: $originalFilePath")

            // Ocultar el indicador de progreso
            dialog.hideCompressingVideoDialog()

            Toast.makeText(safeContext, "No se pudo comprimir el vídeo, intenta otra vez", Toast.LENGTH_LONG).show()
        }
    }
}
