package com.co.melrevio.tools

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import com.co.melrevio.model.entities.editrack.b64File
import com.co.melrevio.model.entities.editrack.b64Image
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtils {

    /**
     * Método que genera de forma dinámica el nombre de un archivo multimedia.
     */
    fun generateMediaFileName(type: String, fileExtension: String): String {
        // The timestamp has one-second resolution, so two calls with the same type and extension
        // in the same second give the same name. The result looks like "IMG_20240101_120000_.jpg",
        // with an underscore before the dot.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return type + "_" + timeStamp + "_" + "." + fileExtension
    }

    /**
     * Método que genera de forma dinámica el nombre de un archivo a partir del id del usuario.
     */
    fun generateFileName(userID: Int, fileExtension: String, suffix: String = ""): String {
        // Millisecond resolution lowers the chance that two names from the same user collide, but
        // does not remove it.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(Date())

        // An empty suffix omits the extra dash, giving "7-<timestamp>.jpg" instead of
        // "7-<timestamp>-thumb.jpg".
        return if (suffix == "") {
            "$userID-$timeStamp.$fileExtension"
        } else {
            "$userID-$timeStamp-$suffix.$fileExtension"
        }
    }

    /**
     * Método que guarda un archivo a partir de un objeto Uri proporcionado.
     */
    suspend fun saveFile(context: Context, mainPath: String, fileName: String, uri: Uri): File? {
        return withContext(Dispatchers.IO) {
            var file: File? = null

            try {
                // A null stream from the resolver returns null at once without logging.
                val inputStream: InputStream = context.contentResolver.openInputStream(uri)
                    ?: return@withContext null
                inputStream.use { input ->
                    val fileBytes = input.readBytes()

                    val path = File(mainPath)
                    path.mkdirs() // Asegurarse de que el directorio exista

                    // The result is set only after the bytes have been written, so a failure
                    // opening, reading or writing returns null.
                    val target = File(path, fileName)
                    // An existing file with the same name is overwritten. If write throws, close
                    // is skipped and the stream stays open.
                    val output = FileOutputStream(target)
                    output.write(fileBytes)
                    output.close()
                    file = target
                }
            } catch (e: FileNotFoundException) {
                Utils().printLog("FileUtils.kt->saveFile()->FileNotFoundException: ${e.message}")
            } catch (e: IOException) {
                Utils().printLog("FileUtils.kt->saveFile()->IOException: ${e.message}")
            } catch (e: SecurityException) {
                Utils().printLog("FileUtils.kt->saveFile()->SecurityException: ${e.message}")
            } catch (e: java.lang.IllegalArgumentException) {
                Utils().printLog("FileUtils.kt->saveFile()->IllegalArgumentException: ${e.message}")
            } catch (e: Exception) {
                Utils().printLog("FileUtils.kt->saveFile()->Exception: ${e.message}")
            }
            file
        }
    }

    /**
     * Método que elimina un archivo a partir de su ruta.
     */
    fun deleteFile(path: String) {
        // Only logs the outcome; callers get no indication of whether the deletion succeeded.
        val file = File(path)
        if (file.exists()) {
            if (file.delete()) {
                Utils().printLog("FileUtils->deleteFile(): Archivo borrado exitosamente de la ruta: $path")
            } else {
                Utils().printLog("FileUtils->deleteFile(): NO se pudo borrar el archivo de la ruta: $path")
            }
        } else {
            Utils().printLog("FileUtils->deleteFile(): El archivo NO existe en la ubicación especificada: $path")
        }
    }

    /**
     * Método que devuelve el nombre de un archivo a partir de su objeto Uri
     */
    suspend fun getFileNameFromUri(context: Context, uri: Uri): String? {
        return withContext(Dispatchers.IO) {
            var fileName: String? = null
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.let {
                    // Only the first row is read; an empty cursor or a missing DISPLAY_NAME column
                    // leaves the result null.
                    val nameIndex = if (it.moveToFirst()) {
                        it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    } else {
                        -1
                    }
                    if (nameIndex != -1) {
                        fileName = it.getString(nameIndex)
                    }
                }
            } catch (e: SecurityException) {
                Utils().printLog("FileUtils.kt->getFileNameFromUri()->No tienes los permisos adecuados para acceder a este archivo: ${e.message}")
            } catch (e: java.lang.IllegalArgumentException) {
                Utils().printLog("FileUtils.kt->getFileNameFromUri()->URI no válido: ${e.message}")
            } catch (e: Exception) {
                Utils().printLog("FileUtils.kt->getFileNameFromUri()->Error al obtener el nombre del archivo: ${e.message}")
            } finally {
                // Closed in finally so the cursor is released on every path, including exceptions.
                cursor?.close()
            }
            fileName
        }
    }

    /**
     * Método que devuelve la duricion a partir de su objeto Uri en segundos
     * Recordar que: 1s = 1000 milisegundos
     */
    suspend fun getVideoDuration(context: Context, videoUri: Uri): Long {
        return withContext(Dispatchers.IO) {
            var durationInSeconds = 0L
            val retriever = MediaMetadataRetriever()

            try {
                retriever.setDataSource(context, videoUri)
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (durationStr != null) {
                    // For a metadata value of "4500" milliseconds, the result depends on how
                    // UnitUtils rounds; 0 stays the result when no duration is reported or any
                    // error occurs.
                    durationInSeconds = UnitUtils.millisecondsToSeconds(durationStr.toLong())
                }
            } catch (e: SecurityException) {
                Utils().printLog("FileUtils.kt->getVideoDuration()->No tienes los permisos adecuados para acceder a este video: ${e.message}")
            } catch (e: java.lang.IllegalArgumentException) {
                Utils().printLog("FileUtils.kt->getVideoDuration()->URI no válido: ${e.message}")
            } catch (e: RuntimeException) {
                Utils().printLog("FileUtils.kt->getVideoDuration()->Error al obtener la duración del video: ${e.message}")
            } catch (e: Exception) {
                Utils().printLog("FileUtils.kt->getFileSize()->Error al obtener la duracion del video: ${e.message}")
            } finally {
                // The retriever holds native resources, so it is released on every path.
                retriever.release()
            }

            durationInSeconds
        }
    }

    /**
     * Método que devuelve el peso a partir de su objeto Uri en bytes
     * Recordar que: 1 megabyte = 1048576 bytes
     */
    suspend fun getFileSize(context: Context, videoUri: Uri): Long {
        return withContext(Dispatchers.IO) {
            var fileSize = 0L
            var cursor: Cursor? = null

            try {
                cursor = context.contentResolver.query(videoUri, null, null, null, null)
                // When the provider reports no size column, or the query fails, 0 is returned,
                // which callers cannot tell apart from an empty file.
                if (cursor != null && cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex != -1) {
                        fileSize = cursor.getLong(sizeIndex)
                    }
                }
            } catch (e: SecurityException) {
                Utils().printLog("FileUtils.kt->getFileSize()->No tienes los permisos adecuados para acceder a este video: ${e.message}")
            } catch (e: IllegalArgumentException) {
                Utils().printLog("FileUtils.kt->getFileSize()->URI no válido: ${e.message}")
            } catch (e: Exception) {
                Utils().printLog("FileUtils.kt->getFileSize()->Error al obtener el peso del video: ${e.message}")
            } finally {
                cursor?.close()
            }
            fileSize
        }
    }

    /**
     * Método que recibe una lista de [b64Image] y retorna una cadena de texto con los nombres de las imagenes
     **/
    fun getImagesNamesFromImageList(pathImageList: ArrayList<b64Image>): String {
        var images = ""
        for (index in pathImageList.indices) {
            images += "${pathImageList[index].fileName}, "
        }
        images = images.trim()
        // An empty list leaves an empty string after trim, so substring(0, -1) throws
        // StringIndexOutOfBoundsException; callers must pass at least one element. For names "a"
        // and "b" the text "a, b, " trims to "a, b," and this cuts it to "a, b".
        images = images.substring(0, images.length - 1) //Elimimanos la ultima coma
        return images
    }

    /**
     * Método que recibe una lista de [b64File] y retorna una cadena de texto con los nombres de los archivos
     **/
    fun getFilesNamesFromFileList(pathFileList: ArrayList<b64File>): String {
        var files = ""
        for (index in pathFileList.indices) {
            files += "${pathFileList[index].fileName}, "
        }
        files = files.trim()
        // An empty list makes this substring(0, -1) and throws; with names "x" and "y" the result
        // is "x, y".
        files = files.substring(0, files.length - 1) //Elimimanos la ultima coma

        return files
    }
}
