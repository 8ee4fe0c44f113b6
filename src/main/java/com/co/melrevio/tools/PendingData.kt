/*
 * Uploads pending special-form images and files to Firebase Storage one at a time, and sends a
 * special form through the session manager once its attachments check as reachable. Each upload
 * method takes the first pending row, streams the file at its stored local path to its destination
 * route, then writes the returned download URL back into that row in Room. sendSpecialFormData
 * gathers a form's pending images and files by uuid. If they already exist on the platform, the
 * form counts as sent and its local rows are deleted; otherwise it checks each item's fileUrl and
 * sends the form only when every one is valid. All database work runs in coroutines on the shared
 * IO scope of this object.
 */
package com.co.melrevio.tools

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.co.melrevio.model.entities.editrack.GenericFile
import com.co.melrevio.model.roomdao.DataImageSpecial
import com.co.melrevio.model.roomdao.DataSpecialFile
import com.co.melrevio.model.roomdao.DataSpecialForm

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.storage

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Singleton coroutine scope: every launch in the methods below becomes a child of job, so
 * cancelling job stops any work started here that is still running.
 */
object PendingData : CoroutineScope {
    /**
     * A SupervisorJob lets one failing launch fail alone without cancelling its siblings or the
     * scope; since this is a var, launches started after it is replaced attach to the new job.
     */
    var job: Job = SupervisorJob()
    /**
     * Dispatchers.IO keeps the blocking Room DAO calls and URL checks made inside launch off the
     * main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Handles a single pending special form per call, since only element 0 of the list is read;
     * the caller must call again for the rest. onStopServices runs only from the callback of
     * sendDataFormAsync, so it is not called on an empty list, when the form is found already
     * sent, or when a URL check fails.
     */
    fun sendSpecialFormData(
        context: Context,
        dataSpecialFormList: List<DataSpecialForm>,
        sessionManager: EdinsaSessionManager,
        onStopServices: () -> Unit
    ) {
        // The whole flow runs asynchronously, so this method returns before any check or send has
        // finished.
        launch {
            if (dataSpecialFormList.isEmpty()) {
                Utils().printLog("ES-FormsSpec pendientes: 0")
                return@launch
            } else {
                Utils().printLog("ES-FormsSpec pendientes: " + dataSpecialFormList.size)
            }

            // The form's fields are copied out here because they are needed both for sending and,
            // later, for finding its row to delete it.
            val dataSpecialForm = dataSpecialFormList[0]
            val intMobileID = dataSpecialForm.intMobileID
            val dtForm = dataSpecialForm.dtForm
            val sjson = dataSpecialForm.sJSON
            val iForm = dataSpecialForm.iForm
            val uuid = dataSpecialForm.uuid

            val dataImageSpecialDao = AppSpace(context).dataImageSpecialDao()
            val dataSpecialFileDao = AppSpace(context).dataSpecialFileDao()

            // Images and files are tied to the form only through the shared uuid, and only the
            // rows the DAO returns as pending are included.
            val dataImageSpecialPendingList = dataImageSpecialDao.getPendingWSByUuid(uuid)
            val dataSpecialFilePendingList = dataSpecialFileDao.getPendingWSByUuid(uuid)

            /* Se crea una lista de elementos GenericFile y se añaden los DataImageSpecial y DataSpecialFile pendientes de este formulario especial */
            val genericFileList = arrayListOf<GenericFile>()
            // Images are added first and files after them; both URL lists below keep this order,
            // so each check result lines up with its item.
            if (dataImageSpecialPendingList.isNotEmpty()) {
                for (dataImageSpecial in dataImageSpecialPendingList) {
                    // "FileName, FilePath, Type=IMAGE, DestinationRoute"
                    genericFileList.add(
                        GenericFile(
                            dataImageSpecial.fileName,
                            dataImageSpecial.base64, // Se envía a Firebase como filePath -> InputStream(file)
                            "IMAGE",
                            dataImageSpecial.destinationRoute
                        )
                    )
                }
            }
            // File rows keep their own type string, which later picks the platform folder: PDF, or
            // anything else, which goes to the video folder.
            if (dataSpecialFilePendingList.isNotEmpty()) {
                for (dataSpecialFile in dataSpecialFilePendingList) {
                    // "FileName, FilePath, Type=(PDF o VIDEO), DestinationRoute"
                    genericFileList.add(
                        GenericFile(
                            dataSpecialFile.fileName,
                            dataSpecialFile.filePath, // Se envía a Firebase como filePath -> InputStream(file)
                            dataSpecialFile.type,
                            dataSpecialFile.destinationRoute
                        )
                    )
                }
            }

            /* Verificar URLs de la plataforma */
            val platformUrlFiles = mutableListOf<String>()
            Utils().printLog("PendingData.kt->sendSpecialFormData()->genericFileList.size:" + genericFileList.size)
            // With no attachments the form is sent at once, skipping both URL checks; the empty
            // list is still passed, so the send carries no files.
            if (genericFileList.size == 0) {
                Utils().printLog("PendingData.kt->sendSpecialFormData()->NO hay imagenes ni archivos, se puede enviar el formulario especial")
                sessionManager.sendDataFormAsync(
                    intMobileID,
                    sjson,
                    iForm,
                    dtForm,
                    uuid,
                    genericFileList
                ) {
                    onStopServices()
                }
            } else {
                // Si hay imagenes y/o archivos del formulario, se vuelve a revisar las URLs en la plataforma
                for (item in genericFileList) {
                    // Se arma la ruta de cada url de cada archivo en la plataforma
                    val webUrl = when (item.type) {
                        "PDF" -> "https://web1.platform.example/DOC/Forms/" + iForm + "/DOC/" + item.fileName
                        "IMAGE" -> "https://web1.platform.example/DOC/Forms/" + iForm + "/" + item.fileName
                        else -> "https://web1.platform.example/DOC/Forms/" + iForm + "/VIDEO/" + item.fileName
                    }
                    if (item.type == "IMAGE") {
                        Log.e("App DEBUG", "PendingData.kt->sendSpecialFormData()->item.FileName(IMAGE):" + item.fileName)
                    } else if (item.type == "PDF"){
                        Log.e("App DEBUG", "PendingData.kt->sendSpecialFormData()->item.FileName(PDF):" + item.fileName)
                    } else {
                        Log.e("App DEBUG", "PendingData.kt->sendSpecialFormData()->item.FileName(VIDEO):" + item.fileName)
                    }
                    // Each platform URL is built under Forms/<iForm>: PDF goes in the DOC
                    // subfolder, IMAGE sits in the form folder itself, and every other type goes
                    // in VIDEO. For example, iForm 7 with a PDF named a.pdf gives a path ending in
                    // Forms/7/DOC/a.pdf.
                    platformUrlFiles.add(webUrl)
                }

                Utils().printLog("PendingData.kt->sendSpecialFormData()->platformUrlFiles: $platformUrlFiles")

                // checkAllUrls yields one Boolean per URL; here the list always has at least one
                // entry, so all() below cannot pass on an empty list.
                val results1 = WebUtils.checkAllUrls(platformUrlFiles)
                Utils().printLog("PendingData.kt->sendSpecialFormData()->results1:$results1")
                val allValid1 = results1.all { it } // Todos son true si cada posición de results1 es true
                Utils().printLog("PendingData->sendSpecialFormData()->allValid1: $allValid1")
                // When every attachment already exists on the platform, the form is taken as sent:
                // it is not sent again, and its local rows are removed instead.
                if (allValid1) {
                    /* Todas las URLs de la plataforma son válidas, quiere decir que el formulario especial actual YA se envío, se borran tods los elementos correspondientes de este formulario de la DB local */
                    Utils().printLog("PendingData.kt->sendSpecialFormData()->Todas las URLs de plataforma son válidas... el formulario actual ya se envió")
                    // Borrar formulario especial actual de Room
                    val dataSpecialFormDao = AppSpace(context).dataSpecialFormDao()
                    // The row id is looked up from the form's own field values and uuid; a null id
                    // means no matching pending row was found, and then neither the form nor its
                    // images and files are deleted.
                    val id = dataSpecialFormDao.getIdByFieldValues(intMobileID, dtForm, dtForm, sjson, dtForm, iForm, dtForm, 0, uuid)
                    if (id != null) {
                        dataSpecialFormDao.deletePendingById(id)
                        // Borrar imagenes y y/o archivos pendientes de Room correspondientes a este formulario
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->Se borran de Room todas las imágenes y archivos pendientes del formulario especial: " + uuid)
                        // Attachments are deleted by uuid only after the form row is deleted, so
                        // they stay whenever the form row could not be found.
                        dataImageSpecialDao.deletePendingByUuid(uuid)
                        dataSpecialFileDao.deletePendingByUuid(uuid)
                    }

                } else {
                    /* Hay errores en las URLs de la plataforma, quiere decir que el formulario especial actual está incompleto o no se envió todavia*/
                    Utils().printLog("PendingData.kt->sendSpecialFormData()->Algunas o todas las URLs de plataforma NO son válidas... se sigue con la verificacion de URLs normal")
                    if (genericFileList.isNotEmpty()) {
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->Hay imagenes y/o archivos")
                        var allValid2 = false
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->allValid2: $allValid2")

                        // The second check uses each item's fileUrl instead of the platform paths,
                        // one entry per attachment in the same order.
                        val allUrlFileList = genericFileList.map { it.fileUrl }
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->allUrlFileList:$allUrlFileList")
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->allUrlFileList.size:" + allUrlFileList.size)

                        val results2 = WebUtils.checkAllUrls(allUrlFileList)
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->results2:$results2")
                        allValid2 = results2.all { it } // Todos son true si cada posición de results2 es true
                        Utils().printLog("PendingData.kt->sendSpecialFormData()->allValid2: $allValid2")
                        // The form is sent only when every fileUrl checks valid; a single failure
                        // leaves the form and its attachments pending, and nothing here retries.
                        if (allValid2) {
                            Utils().printLog("PendingData.kt->sendSpecialFormData()->Todas las URLs de Firebase son válidas... se puede enviar el formulario especial.")
                            sessionManager.sendDataFormAsync(
                                intMobileID,
                                sjson,
                                iForm,
                                dtForm,
                                uuid,
                                genericFileList
                            ) {
                                onStopServices()
                            }
                        } else {
                            Utils().printLog("PendingData.kt->sendSpecialFormData()->Algunas URLs de Firebase NO son válidas, NO se puede enviar el formulario especial.")
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads at most the first image of the list per call; callers must call again for the rest.
     * The Firebase task completes asynchronously, so the method returns before the upload or the
     * URL update finishes.
     */
    fun sendSpecialImageToFirebase(context: Context, dataImageSpecialList: List<DataImageSpecial>) {
        Utils().printLog("PendingData.kt->sendSpecialImageToFirebase()->API: ${Build.VERSION.SDK_INT}")
        // Below API 33 the legacy external-storage permissions are needed to read the file; from
        // API 33 on, this check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Envío a Firebase de una imagen (foto o firma) de un formulario especial en API < 33
            Utils().printLog("PendingData.kt->sendSpecialImageToFirebase()->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("PendingData.kt->sendSpecialImageToFirebase()->Se solicitan los permiso WRITE_EXTERNAL_STORAGE y/o READ_EXTERNAL_STORAGE si no se han otorgado")
            // If either permission is missing, the user gets a notification and the method returns
            // without uploading, so the row stays pending.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Utils().printLog("PendingData.kt->sendSpecialImageToFirebase()->Se muestra una notificación para otorgar permiso")
                LocalNotificationsUtils.showFilePermissionNotification(context)
                return // Salir del método sin mostrar el diálogo
            }
        }
        /* Envío a Firebase de una imagen (foto o firma) de un formulario especial en todas las API */
        val firebaseStorage: FirebaseStorage = Firebase.storage
        var storageReference = firebaseStorage.getReference()
        val dataImageSpecialPendingCount = dataImageSpecialList.size
        if (dataImageSpecialPendingCount != 0) {
            Utils().printLog("ES-Fotos o Firmas pendientes del formulario especial (Firebase): $dataImageSpecialPendingCount")

            val dataImageSpecial = dataImageSpecialList[0]

            val fileName = dataImageSpecial.fileName

            val base64Image = dataImageSpecial.base64
            Utils().printLog("sendSpecialImageToFirebase()->dataImageSpecial.Base64: $base64Image")

            val strFormID = dataImageSpecial.strFormID

            val destinationRoute = dataImageSpecial.destinationRoute
            Utils().printLog("destinationRoute: " + destinationRoute)

            val uuid = dataImageSpecial.uuid

            // The object path in the bucket is destinationRoute, taken relative to the storage
            // root.
            var imageRef = storageReference.child(destinationRoute)
            // The base64 field is opened as a file path; a missing file is logged and the method
            // returns, leaving the row without a URL.
            var inputStream = try {
                FileInputStream(File(base64Image))
            } catch (e: FileNotFoundException) {
                Log.e("App DEBUG", "PendingData.kt->sendSpecialImageToFirebase()->No se encontró el archivo: " + e.message)
                return
            }
            // putStream reads the stream while the upload runs, so the stream stays open until a
            // listener runs; each listener closes it once the outcome is known.
            val resultTask: Task<UploadTask.TaskSnapshot> = imageRef.putStream(inputStream)
            resultTask.addOnFailureListener {
                //handle unsuccessful uploads
                inputStream.close()
                Utils().printLog("Firebase: downloadUrl: Falló envío, Excepcion: " + it.message)
                Log.e("App DEBUG", "PendingData.kt->sendSpecialImageToFirebase()->Falló envío, Excepcion1: " + it.message)
            }.addOnSuccessListener { taskSnapshot ->
                inputStream.close()
                // A finished upload does not yet give the download link; a second request fetches
                // it, and only that request's success updates Room.
                taskSnapshot.storage.getDownloadUrl().addOnSuccessListener {
                    // Firebase task listeners run on the main thread, so the DAO lookup and update
                    // are moved into a coroutine on the IO scope.
                    launch {
                        Utils().printLog("Firebase downloadUrl->addOnSuccessListener(): Se recibió la url de la imagen actual")
                        val imageUrl = it.toString()
                        Utils().printLog("Firebase imageUrl: " + imageUrl)
                        val dataImageSpecialDao = AppSpace(context).dataImageSpecialDao()
                        // The row is found again by matching all its stored field values rather
                        // than a saved id; if no row matches, the URL is dropped.
                        val id = dataImageSpecialDao.getIdByFieldValues(fileName, base64Image, strFormID, destinationRoute, uuid)
                        if (id != null) {
                            Utils().printLog("PendingData->sendSpecialImageToFirebase(): Se guarda la url de la imagen en la tabla 'DataImageSpecial'")
                            // Storing the URL is the only lasting result of a successful upload;
                            // if the URL request below fails, nothing is written.
                            dataImageSpecialDao.updateImageUrl(id, imageUrl)
                        }
                    }
                }.addOnFailureListener{
                    Utils().printLog("Firebase downloadUrl: Falló al recibir la URL de la imagen de Firebase, Excepcion: " + it.message)
                    Log.e("App DEBUG", "PendingData.kt->sendSpecialImageToFirebase()->Falló al recibir la URL de la imagen de Firebase, Excepcion2: " + it.message)
                }
            }
        } else {
            Utils().printLog("ES-Fotos o Firmas pendientes del formulario especial (Firebase): $dataImageSpecialPendingCount")
        }
    }

    /**
     * Same flow as the image upload, but for PDF or video rows: the first row's filePath is
     * streamed to its destinationRoute, and the download URL is written into that row.
     */
    fun sendSpecialFileToFirebase(context: Context, dataSpecialFileList: List<DataSpecialFile>) {
        Utils().printLog("PendingData.kt->sendSpecialFileToFirebase()->API: ${Build.VERSION.SDK_INT}")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Envío a Firebase de un archivo (PDF o Video) de un formulario especial en API < 33
            Utils().printLog("PendingData.kt->sendSpecialFileToFirebase()->Menor a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("PendingData.kt->sendSpecialFileToFirebase()->Se solicitan los permisos WRITE_EXTERNAL_STORAGE y/o READ_EXTERNAL_STORAGE si no se han otorgado")
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Utils().printLog("PendingData.kt->sendSpecialFileToFirebase()->Se muestra una notificación para otorgar permiso")
                LocalNotificationsUtils.showFilePermissionNotification(context)
                return // Salir del método sin mostrar el diálogo
            }
        }
        /* Envío a Firebase de un archivo (PDF o Video) de un formulario especial en todas las API */
        val firebaseStorage: FirebaseStorage = Firebase.storage
        var storageReference = firebaseStorage.getReference()
        // An empty list only logs the zero count, and nothing is uploaded.
        val dataSpecialFilePendingCount = dataSpecialFileList.size
        if (dataSpecialFilePendingCount != 0) {
            Utils().printLog("ES-Archivos pendientes del formulario especial (Firebase): $dataSpecialFilePendingCount")

            val dataSpecialFile = dataSpecialFileList[0]

            val fileName = dataSpecialFile.fileName

            val filePath = dataSpecialFile.filePath
            Utils().printLog("sendSpecialFileToFirebase()->dataSpecialFile.filePath: $filePath")

            val strFormID = dataSpecialFile.strFormID

            val destinationRoute = dataSpecialFile.destinationRoute
            Utils().printLog("destinationRoute: " + destinationRoute)

            val type = dataSpecialFile.type

            val uuid = dataSpecialFile.uuid

            var fileRef = storageReference.child(destinationRoute)
            // A missing file ends the call with just a log entry, and the row keeps no URL.
            var inputStream = try {
                FileInputStream(File(filePath))
            } catch (e: FileNotFoundException) {
                Log.e("App DEBUG", "PendingData.kt->sendSpecialFileToFirebase()->No se encontró el archivo: " + e.message)
                return
            }
            // The stream is closed in both the failure and the success listener, so it stays open
            // until the upload ends.
            val resultTask: Task<UploadTask.TaskSnapshot> = fileRef.putStream(inputStream)
            resultTask.addOnFailureListener {
                //handle unsuccessful uploads
                inputStream.close()
                Utils().printLog("Firebase downloadUrl: Falló envío, Excepcion: " + it.message)
                Log.e("App DEBUG", "PendingData.kt->sendSpecialFileToFirebase()->Falló envío, Excepcion1: " + it.message)
            }.addOnSuccessListener { taskSnapshot ->
                inputStream.close()
                taskSnapshot.storage.getDownloadUrl().addOnSuccessListener {
                    // The lookup and update are launched on the IO scope because this listener
                    // runs on the main thread.
                    launch {
                        Utils().printLog("Firebase downloadUrl->addOnSuccessListener(): Se recibió la url del archivo actual")
                        val fileUrl = it.toString()
                        Utils().printLog("Firebase fileUrl: " + fileUrl)
                        Utils().printLog("destinationRoute2: " + destinationRoute)
                        val dataSpecialFileDao = AppSpace(context).dataSpecialFileDao()
                        // Unlike the image lookup, type is part of the match here; a null id means
                        // no row matched, and the URL is not stored.
                        val id = dataSpecialFileDao.getIdByFieldValues(fileName, filePath, strFormID, destinationRoute, type, uuid)
                        if (id != null) {
                            Utils().printLog("PendingData->sendSpecialFileToFirebase(): Se guarda la url del archivo en la tabla 'DataSpecialFile'")
                            dataSpecialFileDao.updateFileUrl(id, fileUrl)
                        }
                    }
                }.addOnFailureListener{
                    Utils().printLog("Firebase downloadUrl: Falló al recibir la URL del archivo de Firebase, Excepcion: " + it.message)
                    Log.e("App DEBUG", "PendingData.kt->sendSpecialFileToFirebase()->Falló al recibir la URL del archivo de Firebase, Excepcion2: " + it.message)
                }
            }
        } else {
            Utils().printLog("ES-Archivos pendientes del formulario especial (Firebase): $dataSpecialFilePendingCount")
        }
    }

}
