/*
 * Checks a video picked from the gallery in stages: URI, duration, byte size, free storage and
 * file name. The first check that fails stops the work and shows a dialog, or a toast if no dialog
 * comes back. A video that passes is copied to a Galleries folder under the app's external Movies
 * directory, the compressing dialog is shown, and the dialog's videoCompressor is started with a
 * VideoCompressionListener. State is shared through the passed CustomFormEditrackDialog: it
 * supplies currentVideoProID, userID and videoCompressor, and it receives the dialog references
 * created here.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.co.melrevio.R
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.FormatUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Handles the video picked from the gallery (REQUEST_CODE_ACTION_PICK_VIDEO): checks duration,
 * size and free space, saves a copy under MOVIES/Galleries and starts its compression.
 */
internal suspend fun handlePickedVideo(
    data: Intent?,
    dialog: CustomFormEditrackDialog,
    safeContext: Context
) {
                            // A null Intent or an Intent without data both give a null uri, which
                            // goes to the final else branch and its toast.
                            val uri = data?.data
                            Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->uri: $uri")

                            if (uri != null) {
                                // Obtener el proID de la variable de instancia
                                val context = safeContext
                                // This is the proID current when the result is handled, and it is
                                // the one handed to the compression listener below.
                                val proID = dialog.currentVideoProID
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->proID: $proID")
                                // The toast is shown before the duration, size and copy work,
                                // which can take a while on large files.
                                Toast.makeText(context, "Obteniendo vídeo, por favor espera...", Toast.LENGTH_LONG).show()

                                val videoDuration = FileUtils.getVideoDuration(context, uri)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->videoDuration: $videoDuration segundos")
                                // A duration of 0 is taken to mean the video could not be read, so
                                // nothing further is attempted.
                                if (videoDuration == 0L) {
                                    // No se pudo obtener el video
                                    dialog.fileNotFoundDialog = SystemDialog.showFileNotFoundDialog(context, "Video")
                                    // The dialog is stored on the owning dialog before it is
                                    // shown. If the factory returns null, a toast takes its place.
                                    // The same pattern repeats for every failure below.
                                    dialog.fileNotFoundDialog?.show() ?: run {
                                        Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                                    }
                                    return
                                }
                                // Per the log, the unit is seconds. A 46-second video is rejected,
                                // while one of exactly 45 seconds passes.
                                if (videoDuration > 45) {
                                    // El video es mayor a 45 segundos
                                    dialog.maxVideoLengthDialog = SystemDialog.showMaxVideoLengthDialog(context, videoDuration)
                                    dialog.maxVideoLengthDialog?.show() ?: run {
                                        Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                                    }
                                    return
                                }
                                // As with duration, a size of 0 bytes is treated as an unreadable
                                // video.
                                val originalFileBytes = FileUtils.getFileSize(context, uri)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->originalFileBytes: $originalFileBytes bytes")
                                if (originalFileBytes == 0L) {
                                    // No se pudo obtener el video
                                    dialog.fileNotFoundDialog = SystemDialog.showFileNotFoundDialog(context, "Video")
                                    dialog.fileNotFoundDialog?.show() ?: run {
                                        Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                                    }
                                    return
                                }

                                //OBTENER ESPACIO LIBRE
                                val availableBytes = SystemUtils.freeStorageSpace()
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->availableBytes: $availableBytes bytes")
                                // Free space must be strictly greater than the original size. For
                                // example, a 100,000,000-byte video with exactly 100,000,000 bytes
                                // free is rejected. Only the original size is compared here.
                                if (availableBytes <= originalFileBytes) {
                                    // No hay espacio para guardar el video
                                    val availableMegabytes = UnitUtils.bytesToMegabytes(availableBytes)
                                    // The megabyte figure is what the insufficient-space dialog
                                    // shows to the user.
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->availableMegabytes: $availableMegabytes MB")
                                    dialog.insufficientFreeSpaceDialog = SystemDialog.showInsufficientFreeSpaceDialog(context, availableMegabytes)
                                    dialog.insufficientFreeSpaceDialog?.show() ?: run {
                                        Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                                    }
                                    return
                                } else {
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->SI hay espacio para guardar el video, espacio disponible: $availableBytes bytes es mayor al peso del video: $originalFileBytes bytes")

                                    // Obtener el nombre original del archivo antes de guardarlo
                                    val originalFileName = FileUtils.getFileNameFromUri(context, uri)
                                    // The name is read from the source URI before copying, because
                                    // the saved copy gets a generated name. This original name is
                                    // passed on to the compression listener.
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->originalFileName: $originalFileName")

                                    // Verificar que se pudo obtener el nombre
                                    if (originalFileName == null) {
                                        // No se pudo obtener el nombre del archivo
                                        dialog.fileNotFoundDialog = SystemDialog.showFileNotFoundDialog(context, "Video")
                                        dialog.fileNotFoundDialog?.show() ?: run {
                                            Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                                        }
                                        return
                                    }

                                    //GUARDAR EL VIDEO EN MOVIES/Galleries
                                    val mainPath =
                                        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                            .toString() + File.separator + "Galleries"
                                    // Both the saved copy and the compressed output are written
                                    // into this folder.
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->mainPath: $mainPath")
                                    // The copy's name is built from the dialog's userID with an
                                    // mp4 extension, so it does not depend on originalFileName.
                                    val videoFileName = FileUtils.generateFileName(dialog.userID, "mp4")
                                    // Guardar en el almacenamiento externo y obtener el archivo resultante
                                    val savedFile: File? = FileUtils.saveFile(context, mainPath, videoFileName, uri)
                                    // A null result from saveFile means the copy failed, and the
                                    // else branch shows a toast.
                                    if (savedFile != null) {
                                        val originalFilePath: String = savedFile.absolutePath
                                        Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->originalFilePath: $originalFilePath")

                                        // Obtener peso original en MB
                                        val originalFileMegabytes = UnitUtils.bytesToMegabytes(originalFileBytes)
                                        // The size is shown in the compressing dialog rounded to
                                        // two decimals, for example 12.3456 becomes 12.35.
                                        Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->originalFileMegabytes: $originalFileMegabytes MB")
                                        // Mostrar diálogo de compresión
                                        dialog.showCompressingVideoDialog(FormatUtils.valueWithDecimals(originalFileMegabytes, 2))

                                        //Se borra el archivo compressed_video.mp4 de la carpeta Galleries si ya existe
                                        val outputPath = "$mainPath/compressed_video.mp4"
                                        // The output path is fixed, so each run reuses the same
                                        // file. Any file left at that path is removed before a new
                                        // compression writes there.
                                        FileUtils.deleteFile(outputPath)
                                        Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->Se borra el archivo 'compressed_video.mp4' de la carpeta Galleries si ya existe")

                                        // Cancelar cualquier compresión anterior
                                        dialog.videoCompressor?.cancel()
                                        // Any earlier job is cancelled before the new one starts,
                                        // because every job targets the same compressed_video.mp4
                                        // path.
                                        Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_ACTION_PICK_VIDEO->Se llama videoCompressor?.cancel()")

                                        // The original byte count and megabyte value are wrapped
                                        // in mutable Ref holders, so the listener gets them by
                                        // reference together with the saved file, proID, the saved
                                        // path and the original name.
                                        val videoListener = VideoCompressionListener(dialog, savedFile, Ref.LongRef().apply { element = originalFileBytes }, Ref.DoubleRef().apply { element = originalFileMegabytes }, proID, originalFilePath, originalFileName, context)

                                        // Configurar listener de compresión
                                        dialog.videoCompressor?.compressVideo(
                                            Uri.fromFile(File(originalFilePath)),
                                            outputPath,
                                            videoListener
                                        ) ?: run {
                                            // This fallback runs when the safe call yields null,
                                            // as when the dialog has no videoCompressor. In that
                                            // case no compression starts.
                                            Toast.makeText(context, "No se pudo obtener el vídeo", Toast.LENGTH_LONG).show()
                                        }
                                    } else {
                                        // No se pudo obtener el video
                                        Toast.makeText(context, "No se pudo obtener el vídeo", Toast.LENGTH_LONG).show()
                                    }

                                }

                            } else {
                                // La URI es nula, no se pudo obtener el video
                                Toast.makeText(safeContext, dialog.getString(R.string.could_not_get_gallery_video), Toast.LENGTH_LONG).show()
                            }
}
