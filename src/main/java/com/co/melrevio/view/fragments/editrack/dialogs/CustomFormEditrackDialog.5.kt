package com.co.melrevio.view.fragments.editrack.dialogs

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.Photo
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.b64Image
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.BitmapUtils
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.FormatUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.TextViewUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.VideoCompressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Dialog for filling in a form: handles photo and video capture results, stores images under app
 * external storage and keeps each proID's photo list and adapter in step.
 */
class CustomFormEditrackDialog : DialogFragment(),
    MySearchTextWatcher.OnServiceListener {

    /**
     * proID the next camera photo is attached to; it is read when the camera result arrives, so it
     * must be set before the capture is launched.
     */
    var currentProID: Int = 0
    /**
     * proID the next recorded video is attached to, read when the video camera result returns.
     */
    var currentVideoProID: Int = 0
    private var userID: Int = 0
    internal var videoCompressor: VideoCompressor? = null
    private var photoListArray: ArrayList<PhotoList> = ArrayList()
    private val listViewAdapterList: ArrayList<ListViewAdapter> = ArrayList()

    /**
     * Permission launchers are lateinit; launchPermissionRequest throws if any is used before it
     * is assigned.
     */
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var galleryPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var pdfPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var qrPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var allFilesPermissionLauncher: ActivityResultLauncher<String>

    @SuppressLint("SetTextI18n", "DetachAndAttachSameFragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // With no attached context every result is dropped silently, including a successful
        // capture.
        context?.let { context ->

            if (resultCode == Activity.RESULT_OK) {

                when (requestCode) {

                    1 -> {

                        // Work runs in lifecycleScope, so it is cancelled if the dialog is
                        // destroyed before it finishes.
                        lifecycleScope.launch { handleRequestCodeOne(data, context, this@CustomFormEditrackDialog) }

                    }

                    2 -> { //Cuando es camara

                        lifecycleScope.launch {

                            try {

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->fullPhotoPath: $fullPhotoPath")

                                // The camera writes to fullPhotoPath, so the path must still hold
                                // the capture target when the result comes back.
                                val currentFile = File(fullPhotoPath)
                                val bitmap: Bitmap? = BitmapUtils.decodeFile(currentFile)

                                // A null bitmap (missing or undecodable file) shows the same
                                // message as an exception, and nothing is attached.
                                if(bitmap != null){

                                    val proID = currentProID
                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->proID: $proID")

                                    attachImage(context, bitmap, proID, getString(R.string.uploaded_photo), "PhotosReduced")

                                } else {

                                    Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->El Bitmap es null")
                                    Toast.makeText(context, getString(R.string.could_not_get_photo), Toast.LENGTH_SHORT).show()
                                }

                            } catch (e: Exception) {

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_CAMERA->Exception: ${e.message}")
                                Toast.makeText(context, getString(R.string.could_not_get_photo), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    6 -> {

                        lifecycleScope.launch { handleRequestCodeSix(data, this@CustomFormEditrackDialog, context) }

                    }
                    //Para la actividad del video desde la Camara
                    5 -> {

                        lifecycleScope.launch {

                            try {

                                // The proID is copied before the compression starts, so the
                                // listener keeps it even if currentVideoProID changes later.
                                val proID = currentVideoProID

                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->currentVideoProID: $currentVideoProID")
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->fullVideoPath: $fullVideoPath")

                                // Takes everything after the last slash; a path with no slash
                                // gives lastIndexOf -1, so the whole path is kept.
                                val originalFileName = fullVideoPath.substring(fullVideoPath.lastIndexOf("/")+1)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->originalFileName: $originalFileName")

                                val originalFileVideo = File(fullVideoPath)
                                val originalFileSizeInBytes = originalFileVideo.length()
                                val originalFileSizeInMB = UnitUtils.bytesToMegabytes(originalFileSizeInBytes)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->originalFileMegabytes: $originalFileSizeInMB MB")

                                // The size is rounded to two decimals for the loading dialog, e.g.
                                // 12.3456 MB shows as 12.35.
                                val originalFileSizeInMBToSDK = FormatUtils.valueWithDecimals(originalFileSizeInMB, 2)

                                showCompressingVideoDialog(originalFileSizeInMBToSDK) //AlertDialog de carga

                                // getExternalFilesDir can return null, and toString() then turns
                                // that into the text "null" at the start of the path.
                                var destinationPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + File.separator + "Videos"
                                destinationPath += "/compressed_video.mp4"

                                // Every video compresses to the same fixed file name, so the old
                                // output is removed first.
                                FileUtils.deleteFile(destinationPath)
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->Se borra el archivo 'compressed_video.mp4' de la carpeta Videos ya si existe")

                                // Stops any compression still running, since it would write to the
                                // same destination file.
                                videoCompressor?.cancel()
                                Utils().printLog("CustomFormEditrackDialog.kt->onActivityResult()->REQUEST_CODE_VIDEO_CAMERA->Se llama videoCompressor?.cancel()")

                                val videoPath = CompressorListener(
                                    this@CustomFormEditrackDialog,
                                    originalFileVideo,
                                    originalFileSizeInBytes,
                                    originalFileSizeInMB,
                                    proID,
                                    originalFileName,
                                    context
                                )


                                val videoUri = Uri.fromFile(File(fullVideoPath))

                                // If videoCompressor is null nothing is compressed, and the
                                // loading dialog shown above stays open.
                                videoCompressor?.compressVideo(videoUri, destinationPath, videoPath)

                            } catch (e: Exception) {
                                // Manejar cualquier excepción que pueda ocurrir
                                hideCompressingVideoDialog()
                                // Any failure also closes the loading dialog opened before
                                // compression.
                                Toast.makeText(context, "No se pudo obtener el vídeo, intenta otra vez", Toast.LENGTH_SHORT).show()

                            }
                        }

                    }

                    else -> {}
                }

            }
        }

    }

    /**
     * Saves the bitmap as a JPEG under folderName and records it for proID. With proID 0 nothing
     * is written or recorded.
     */
    internal fun attachImage(context: Context, bitmap: Bitmap, proID: Int, originalFileName: String, folderName: String){

        val bs = BitmapUtils.bitmapToByte(bitmap)

        // This name goes into the b64Image entry and is not the on-disk name from
        // getImageFullPath.
        val fileName = FileUtils.generateFileName(userID, "jpg")

        if(proID != 0){

            val fullPath = getImageFullPath(context, bs, folderName)

            Utils().printLog("CustomFormEditrackDialog.kt->attachImage()->fullPath: $fullPath")

            // An empty string from getImageFullPath means the write failed.
            if (fullPath != ""){

                Utils().printLog("fullPath-image: Se creó la ruta de la imagen y se escribieron los datos de la imagen dentro de la ruta")

                // Obtener y actualizar la lista de imágenes
                val imagePhotoList = photoListArray.firstOrNull { it.proID == proID }

                // When no PhotoList has this proID, the file is still written and the list-view
                // step runs, but nothing is recorded.
                imagePhotoList?.pathImageList?.add(b64Image(fileName, fullPath))

                imagePhotoList?.let { TextViewUtils.setTextViewIndicatorText(imagePhotoList) }

                addPhotoToListView(fullPath, originalFileName, proID)

                imagePhotoList?.let { showOrHideLayoutContainerImage(proID, imagePhotoList) }

            } else {

                Utils().printLog("fullPath-image: es vacio NO se pudo crear la ruta de la imagen")

                Toast.makeText(context, "NO se pudo guardar la imagen, revisa los permisos de la app", Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * Writes the bytes to a newly named file and returns its absolute path, or "" on an
     * IOException.
     */
    private fun getImageFullPath(context: Context, byteArray: ByteArray, folderName: String): String {

        val fileName = FileUtils.generateMediaFileName("PHOTO", "jpg")

        return try {

            val mainPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName
            Utils().printLog("CustomFormEditrackDialog.kt->getImageFullPath()->mainPath: $mainPath")

            val dir = File(mainPath)
            // The result of mkdirs is ignored; if the folder can't be created, the
            // FileOutputStream below throws and "" is returned.
            dir.mkdirs()

            val imagePath = File(dir, fileName)
            // When write throws, close() is never reached and the stream is left open.
            val fout = FileOutputStream(imagePath)

            fout.write(byteArray)
            fout.flush()
            fout.close()

            "$mainPath/${fileName}"

        } catch (e: IOException) {
            ""
        }

    }

    private fun addPhotoToListView(fullPath: String, originalFileName: String, proID: Int){

        val photo = Photo(fullPath, originalFileName, proID)

        val photoList = photoListArray.firstOrNull { it.proID == photo.proID }

        photoList?.let {

            // Builds a new list instead of changing the current one in place, then swaps it in.
            val mutableListPhotoList: MutableList<Photo> = mutableListOf()

            mutableListPhotoList.addAll(photoList.photosList)

            mutableListPhotoList.add(photo)

            photoList.photosList = mutableListPhotoList

            // The list is reversed after each append, so the order flips on every added photo and
            // does not stay newest-first. With photos A, B, C added in turn, the list ends as C,
            // A, B.
            photoList.photosList.reverse()

            Utils().printLog("addPhotoToListView(): ***************************")
            Utils().printLog("proID: ${photoList.proID}")

            val pathImageListArray: MutableList<b64Image> = mutableListOf()

            // Gathers the image entries of every proID only for the logging below.
            for(imgPhotoList in photoListArray){

                pathImageListArray.addAll(imgPhotoList.pathImageList)

            }

            for(imgPhotoList in pathImageListArray){

                Utils().printLog("Lista-2-pathImageListArray-Add: ${imgPhotoList.fileName}")

            }

            Utils().printLog("addPhotoToListView(): ***************************")

            // Rebuilds the adapter for this proID so the list view shows the new list.
            AdapterUtils.resetCurrentPhotoAdapter(proID, listViewAdapterList, photoListArray)

        }

    }

    /**
     * Asks for the permission that fits the action. An unknown key does nothing.
     */
    private fun launchPermissionRequest(permissionDenied: String){

        context?.let { launchContext ->

            when(permissionDenied){

                "Camera" -> {

                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

                }

                "Gallery" -> {

                    // Before API 33 the write permission is asked first and the read one only once
                    // write is granted. Just one request goes out per call.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Build.VERSION_CODES.TIRAMISU es 33

                        val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                        val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE

                        if (ContextCompat.checkSelfPermission(launchContext, writePermission) != PackageManager.PERMISSION_GRANTED) {

                            galleryPermissionLauncher.launch(writePermission)

                        } else if(ContextCompat.checkSelfPermission(launchContext, readPermission) != PackageManager.PERMISSION_GRANTED){

                            galleryPermissionLauncher.launch(readPermission)

                        }

                    }else {

                        // From API 33 the media permissions take the place of the storage ones:
                        // images first, then video.
                        val readImagesPermission = Manifest.permission.READ_MEDIA_IMAGES
                        val readVideosPermission = Manifest.permission.READ_MEDIA_VIDEO

                        if (ContextCompat.checkSelfPermission(launchContext, readImagesPermission) != PackageManager.PERMISSION_GRANTED) {

                            galleryPermissionLauncher.launch(readImagesPermission)

                        } else if(ContextCompat.checkSelfPermission(launchContext, readVideosPermission) != PackageManager.PERMISSION_GRANTED){

                            galleryPermissionLauncher.launch(readVideosPermission)
                        }

                    }

                }

                "Pdf" -> {

                    pdfPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

                }

                "QR" -> {

                    qrPermissionLauncher.launch(Manifest.permission.CAMERA)

                }

                "ALL" -> {

                    allFilesPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

                }

            }

        }

    }

    /**
     * Shows a camera or gallery chooser for a video. The selection runs later, so the returned
     * proID is only the argument given back, not the result of the choice.
     */
    @Suppress("UNREACHABLE_CODE")
    fun videoOptionsDialog(context: Context, proID: Int): Int {

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.which_option_do_you_want_to_use))
                .setItems(R.array.options) { _, position ->

                when (position) {

                    0 -> { //Cuando se selecciona abrir la camara

                        //Build.VERSION.SDK_INT >= 33 es la versión de "Android 13"
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Se solicitan los permisos: CAMERA y WRITE_EXTERNAL_STORAGE si no se han otorgado")

                            // Before API 33 the camera also needs WRITE_EXTERNAL_STORAGE. Only the
                            // first missing permission is asked for, so the user has to pick the
                            // option again after each grant.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Camera")

                            } else if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                                launchPermissionRequest("Gallery")

                            } else {

                                captureVideo(context, proID)

                            }

                        } else {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Camara'->Se solicitan solo el permiso CAMERA si no se ha otorgado")

                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Camera")

                            } else {

                                captureVideo(context, proID)

                            }

                        }

                    }

                    else -> {

                        //Build.VERSION.SDK_INT >= 33 es la versión de "Android 13"
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galería'->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galería'->Se solicita el permiso READ_EXTERNAL_STORAGE si no se ha otorgado")

                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Gallery")

                            } else {

                                pickVideo(proID)

                            }

                        } else {

                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galeria'->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
                            Utils().printLog("CustomFormEditrackDialog.kt->videoOptionsDialog()->'Galeria'->Se solicita el permiso READ_MEDIA_VIDEO si no se ha otorgado")

                            // From API 33 only READ_MEDIA_VIDEO is checked here, yet "Gallery"
                            // asks for READ_MEDIA_IMAGES first when that is missing.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                                launchPermissionRequest("Gallery")

                            } else {

                                pickVideo(proID)

                            }

                        }

                    }

                }

            }

        builder.create().show()

        return proID

    }

}
