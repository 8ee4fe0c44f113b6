/*
 * Loads form definitions from Room into LiveData by group name, and saves a filled-in form so a
 * pending-upload service can send it. A save starts at sendDataFormToServices, which builds a JSON
 * object from the control values plus itinerary, JOW and trailer IDs, then stores the caller's
 * photo, signature and file lists and uuid in fields. A fixed suspend chain then runs in order:
 * images are stored in Room, then files, then the form record, after which chronometer data is
 * deleted, start/end-of-day preferences are updated for two form IDs, the pending service is
 * started and onSaveForm is called. Every later step reads those fields, so a save only works when
 * entered through sendDataFormToServices.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.b64File
import com.co.melrevio.model.entities.editrack.b64Image
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.DataImageSpecial
import com.co.melrevio.model.roomdao.DataSpecialFile
import com.co.melrevio.model.roomdao.DataSpecialForm
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.model.roomdao.TravelsMobile
import com.co.melrevio.model.roomdao.TravelsTrailer
import com.co.melrevio.services.PendingServiceNew
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.JSONUtils
import com.co.melrevio.tools.LocalNotificationsUtils
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds state across calls: the two form lists are exposed as read-only LiveData, and the save
 * fields are overwritten on each sendDataFormToServices call.
 */
class ViewModelForms(application: Application) : AndroidViewModel(application) {
    private val sessionManager: EdinsaSessionManager = AppSpace.getEdinsaSessionManager(getApplication())
    /**
     * Written only through the Main-dispatcher launch in getAllLogisticsEventsForms; observers
     * read it through mLogisticsEventsForms.
     */
    internal val _mLogisticsEventsForms = MutableLiveData<List<Forms>>()
    internal val _mIncidentsForms = MutableLiveData<List<Forms>>()
    val mLogisticsEventsForms: LiveData<List<Forms>> get() = _mLogisticsEventsForms
    val mIncidentsForms: LiveData<List<Forms>> get() = _mIncidentsForms
    /**
     * Replaced by the caller's list on each save and read by fillImagesArrays and JSONUtils when
     * the final JSON is built.
     */
    var photoListArray: ArrayList<PhotoList> = ArrayList()
    /**
     * Flattened image list rebuilt by fillImagesArrays on each save; checkSpecialImages may append
     * signatures to it or replace it with a copy of pathSignList.
     */
    var pathImageList: ArrayList<b64Image> = ArrayList()
    var signListArray: ArrayList<PhotoList> = ArrayList()
    var pathSignList: ArrayList<b64Image> = ArrayList()
    /**
     * uuid written into every image, file and form row of one save, which ties those Room rows
     * together.
     */
    var specialFormUuid = ""
    var fileListArray: ArrayList<FileList> = ArrayList()
    /**
     * Flattened file list rebuilt by fillFilesArrays; each b64File carries a type that chooses the
     * pdf or video destination folder.
     */
    var pathFileList: ArrayList<b64File> = ArrayList()

    /**
     * Passes straight through to the session manager and returns its Int result unchanged.
     */
    suspend fun getForms(context: Context): Int {
        return sessionManager.getAllFormsByPerson(context)
    }

    fun getAllLogisticsEventsForms() {
        // Runs the Room query on the IO dispatcher, then switches to Main because LiveData.value
        // may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Group name must match the stored group name exactly; a different spelling gives an
            // empty list.
            val frmGroupNames: List<String> = listOf("Eventos logísticos")
            val rFormsDao =  AppSpace(getApplication()).formsDao()
            val dataForms: List<Forms> = rFormsDao.getAllByGroupNames(frmGroupNames)
            Utils().printLog("ViewModelForms.kt->getAllLogisticsEventsForms()->$dataForms")
            // Child coroutine of the IO job inside viewModelScope, so nothing is posted if the
            // ViewModel is cleared first.
            launch(Dispatchers.Main) {
                _mLogisticsEventsForms.value = dataForms
            }
        }
    }

    fun getAllIncidentsForms() {
        viewModelScope.launch(Dispatchers.IO) {
            // Same flow as getAllLogisticsEventsForms, but for the incidents group, with results
            // posted to _mIncidentsForms.
            val frmGroupNames: List<String> = listOf("Incidentes")
            val rFormsDao =  AppSpace(getApplication()).formsDao()
            val dataForms: List<Forms> = rFormsDao.getAllByGroupNames(frmGroupNames)
            Utils().printLog("ViewModelForms.kt->getAllIncidentsForms()->$dataForms")
            launch(Dispatchers.Main) {
                _mIncidentsForms.value = dataForms
            }
        }
    }

    /**
     * Returns the control rows stored for one child form ID; the caller must run it from a
     * coroutine.
     */
    suspend fun getControlsByFormId(frmID: String): List<ControlChildForm> {
        val rControlChildFormDao = AppSpace(getApplication()).controlChildFormDao()
        return rControlChildFormDao.getByChildFormId(frmID)
    }

    suspend fun getAllByGroupNames(frmGroupNames: List<String>): List<Forms> {
        return AppSpace(getApplication()).formsDao().getAllByGroupNames(frmGroupNames)
    }

    /**
     * Entry point of a save. idTravel selects which travel supplies the IDs: when it is non-empty,
     * a TravelsInfo row with that code must exist, because the lookup is dereferenced with !! and
     * throws NullPointerException otherwise. frmID must be numeric text, because later steps call
     * toInt on it.
     */
    suspend fun sendDataFormToServices(
        context: Context,
        mAllControlsData: HashMap<String, String>,
        frmID: String,
        mPhotoListArray: ArrayList<PhotoList>,
        mSignListArray: ArrayList<PhotoList>,
        mSpecialFormUuid: String,
        mFileListArray: ArrayList<FileList>,
        idTravel: String,
        onSaveForm: () -> Unit
    )
    {
        // Each val is assigned exactly once in each branch of the idTravel check below.
        val itineraryId: Int
        val jowId: Int
        var tripId = ""
        val trailerId: Int
        var travelTrailer: TravelsTrailer?
        val rootObject = JSONObject()

        // Control values go in first, so the Origin and ID keys put afterwards replace any control
        // that uses the same key, since JSONObject.put overwrites.
        for (item in mAllControlsData) {
            Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->mAllControlsData: key:${item.key}, value:${item.value}")
            rootObject.put(item.key, item.value)
        }

        Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->mSpecialFormUuid: $mSpecialFormUuid")
        Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->idTravel: $idTravel")

        //Validación origen
        rootObject.put("Origin", "Editrack")

        //Se valida si se está usando un Id de viaje ó se usa el viaje activo
        if (idTravel != "") {
            Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->Si hay un Id de viaje")
            // Looks up the travel by the given code rather than using the active travel.
            val travelInfo = AppSpace(context).travelsInfoDao().getByCode(idTravel)

            itineraryId = travelInfo!!.itineraryID
            jowId = travelInfo.jowid

            travelTrailer = AppSpace(context).travelsTrailerDao().getByCode(idTravel)
            // A travel with no trailer row gives trailerID 0 instead of failing.
            trailerId = travelTrailer?.idTrailer ?: 0
        } else {
            //Obtengo información del viaje activo
            Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->NO hay Id de viaje")
            // No explicit travel ID: the active travel is used, and when there is none, itinerary
            // and JOW fall back to 0.
            val currentTravelInfo: TravelsInfo? =
                EditrackUtils.getCurrentTravel(context)
            Utils().printLog("ViewModelForms.kt->sendDataFormToServices()->currentTravelInfo: $currentTravelInfo")

            //Validación ItineraryID, JOWID y tripId del currentTravelInfo
            itineraryId = currentTravelInfo?.itineraryID ?: 0
            jowId = currentTravelInfo?.jowid ?: 0
            tripId = currentTravelInfo?.code ?: ""

            //Validación tripId del travelTrailer
            travelTrailer = AppSpace(context).travelsTrailerDao().getByCode(tripId)
            // Trailer lookup reuses the active travel's code, so the trailer always belongs to the
            // same travel as the itinerary IDs.
            trailerId = travelTrailer?.idTrailer ?: 0
        }

        //Se pasan los IDs al obj principal JSON
        rootObject.put("ItineraryID", itineraryId.toString())
        // IDs are stored as strings, e.g. itineraryId 57 becomes "57" in the JSON.
        rootObject.put("JOWID", jowId.toString())
        rootObject.put("trailerID", trailerId.toString())

        // These fields must be set before checkSpecialImages, because every step of the chain
        // reads them instead of taking parameters.
        photoListArray = mPhotoListArray
        signListArray = mSignListArray
        specialFormUuid = mSpecialFormUuid
        fileListArray = mFileListArray
        // Starts the chain that ends in sendDataSpecialForm; onSaveForm is passed down unchanged
        // and runs only at the end.
        checkSpecialImages(context, rootObject, frmID, idTravel, onSaveForm)
    }

    //Imágenes
    private fun fillImagesArrays() {
        //Fills pathImageList with all images of photoListArray
        pathImageList.clear()
        // Each PhotoList may hold several images; they are merged into one flat list, e.g. 2 lists
        // with 3 and 1 images give 4 entries.
        photoListArray.forEach { obj ->
            pathImageList.addAll(obj.pathImageList)
        }

        Utils().printLog("pathImageList.size: ${pathImageList.size}")
    }

    /**
     * Same flattening as fillImagesArrays, but for signatures; clearing first keeps a repeated
     * save from doubling the list.
     */
    private fun fillSignsArrays(){
        pathSignList.clear()
        signListArray.forEach{ obj ->
            pathSignList.addAll(obj.pathImageList)
        }

        Utils().printLog("pathSignList.size: ${pathSignList.size}")
    }

    private suspend fun checkSpecialImages(
        context: Context,
        rootObject: JSONObject,
        frmID: String,
        idTravel: String,
        onSaveForm: () -> Unit,
    ) {
        // Both lists must be rebuilt from the current fields before the empty checks below.
        fillImagesArrays()
        fillSignsArrays()

        //Si al menos uno tiene datos se verifica más adelante dependiendo del caso (Fotos y/ó firmas)
        if (pathImageList.size != 0 || pathSignList.size != 0) {
            // Photos and signatures go to the same Room table, so they are merged into
            // pathImageList before saving.
            Utils().printLog("ViewModelForms.kt->checkSpecialImages(): SI hay fotos o firmas para guardar del formulario especial")

            //Hay Fotos y Firmas para guardar
            if (pathImageList.size != 0 && pathSignList.size != 0) {
                Utils().printLog("ViewModelForms.kt->checkSpecialImages(): SI hay fotos Y firmas para guardar del formulario especial")

                // Signatures go after the photos, e.g. 2 photos and 1 signature give 3 rows saved.
                pathImageList.addAll(pathSignList)
            }
            else {
                //Si solo hay firmas
                if (pathSignList.size != 0 && pathImageList.size == 0) {
                    // With no photos, pathImageList becomes a new copy of the signatures, so later
                    // clears of pathImageList leave pathSignList untouched.
                    Utils().printLog("ViewModelForms.kt->checkSpecialImages(): SI hay firmas pero NO hay fotos para guardar del formulario especial")

                    //Se igualan para guardar las firmas en la tabla 'images_special_forms'
                    pathImageList = ArrayList(pathSignList)
                }
            }

            // The merged list is passed as an argument, and the parameter with the same name hides
            // the field inside saveSpecialImages.
            saveSpecialImages(
                context,
                rootObject,
                frmID,
                idTravel,
                pathImageList,
                onSaveForm
            )
        }
        else {
            //No se guarda ninguna imagen
            if (pathImageList.size == 0 && pathSignList.size == 0) {
                Utils().printLog("ViewModelForms.kt->checkSpecialImages(): No hay ni fotos ni firmas para guardar del formulario especial")
                // With nothing to save as an image, the image steps are skipped and the chain goes
                // on to the file check.
                checkSpecialFiles(context, rootObject, frmID, idTravel, onSaveForm)
            }
        }
    }

    /**
     * Works out the storage folder for the form's images from the current user, then hands off to
     * the Room insert step.
     */
    private suspend fun saveSpecialImages(
        context: Context,
        rootObject: JSONObject,
        frmID: String,
        idTravel: String,
        pathImageList: ArrayList<b64Image>,
        onSaveForm: () -> Unit
    ) {
        //Se obtiene el usuario
        val dataUserDao = AppSpace(context).dataUserDao()
        val user: DataUser? = dataUserDao.getCurrentUser()

        //Se verifica si el usuario es null
        val personId = user?.personID ?: 0
        // A missing current user gives personId 0, which then appears in the folder path.
        Utils().printLog("ViewModelForms.kt->saveSpecialImages()-> personId: $personId")
        // E.g. personId 12, frmID "3046" and file "a.jpg" give the route
        // "specialForms/12/3046/img/a.jpg".
        val pathCurSpecialImage = "specialForms/$personId/$frmID/img/"

        Utils().printLog("ViewModelForms.kt->saveSpecialImages(): Se guardarán (${pathImageList.size}) fotos y/o firmas del formulario especial")
        saveSpecialImagesInRoom(context, rootObject, frmID, idTravel, pathImageList, pathCurSpecialImage, onSaveForm)
    }

    /**
     * Inserts one DataImageSpecial row for each entry in pathList, all with the same form ID and
     * uuid, then goes on to the file check.
     */
    private suspend fun saveSpecialImagesInRoom(
        context: Context,
        rootJSONObject: JSONObject,
        frmID: String,
        idTravel: String,
        pathList: ArrayList<b64Image>,
        rootSpecialImagePath: String,
        onSaveForm: () -> Unit
    ) {
        val rImageSpecialDao = AppSpace(context).dataImageSpecialDao()

        //1) Guarda datos en Room
        val rImageSpecial = DataImageSpecial()
        // Form ID and uuid are set once, outside the loop, because they are the same for every
        // image of this save.
        rImageSpecial.strFormID = frmID
        rImageSpecial.uuid = specialFormUuid

        // The same object is refilled for each image: fileName, destinationRoute and base64 are
        // overwritten before each insert.
        pathList.forEach { obj ->
            rImageSpecial.fileName = obj.fileName
            rImageSpecial.destinationRoute = rootSpecialImagePath + obj.fileName
            rImageSpecial.base64 = obj.base64

            // An empty pathList inserts nothing, though checkSpecialImages only calls this step
            // when at least one image exists.
            rImageSpecialDao.insert(rImageSpecial)
            Utils().printLog("ViewModelForms.kt->saveSpecialImagesInRoom(): Se guarda la imagen en Room: $rImageSpecial")
        }

        //Se verifica si hay archivos para pasar al siguiente método
        checkSpecialFiles(context, rootJSONObject, frmID, idTravel, onSaveForm)
    }

    //Archivos
    private fun fillFilesArrays() {
        //Llena el pathFileList con todos los archivos del fileListArray
        pathFileList.clear()
        // Merges every FileList into one flat list, cleared first so earlier saves do not add up.
        fileListArray.forEach { obj ->
            pathFileList.addAll(obj.pathFileList)
        }

        Utils().printLog("pathFileList.size: ${pathFileList.size}")
    }

    /**
     * Branches on whether any files exist; both paths end in sendDataSpecialForm, so the form
     * record is saved either way.
     */
    private suspend fun checkSpecialFiles(
        context: Context,
        rootObject: JSONObject,
        frmID: String,
        idTravel: String,
        onSaveForm: () -> Unit
    ) {
        fillFilesArrays()
        Utils().printLog("ViewModelForms.kt->checkSpecialFiles(): Se guardarán ${pathFileList.size} archivos del formulario especial")

        //Si el arreglo de archivos tiene datos se verifica más adelante dependiendo del caso (pdf y/ó video)
        if (pathFileList.size != 0) {
            Utils().printLog("ViewModelForms.kt->checkSpecialFiles(): SI hay archivos para guardar del formulario especial")
            saveSpecialFiles(
                context, rootObject, frmID, idTravel, pathFileList, onSaveForm
            )
        }
        else {
            //No hay ningún archivo para guardar: Simplemente se salta la llamada del método saveSpecialFiles
            Utils().printLog("ViewModelForms.kt->checkSpecialFiles(): NO hay archivos para guardar")
            // toInt throws NumberFormatException when frmID is not numeric, which would stop the
            // save before the form row is written.
            sendDataSpecialForm(context, rootObject, frmID.toInt(), idTravel, onSaveForm)
        }
    }

    /**
     * Builds both candidate folders up front; saveSpecialFilesInRoom picks one for each file from
     * its type.
     */
    private suspend fun saveSpecialFiles(
        context: Context,
        rootObject: JSONObject,
        strFormID: String,
        idTravel: String,
        pathFileList: ArrayList<b64File>,
        onSaveForm: () -> Unit
    ) {
        //Se obtiene el usuario
        val dataUserDao = AppSpace(context).dataUserDao()
        val user: DataUser? = dataUserDao.getCurrentUser()

        //Se verifica si el usuario es null
        val personId = user?.personID ?: 0
        Utils().printLog("ViewModelForms.kt->saveSpecialFiles()->personId: $personId")

        // E.g. personId 12 and form "3046" give "specialForms/12/3046/pdf/" and
        // "specialForms/12/3046/video/".
        val pathCurSpecialPdf = "specialForms/$personId/$strFormID/pdf/"
        val pathCurSpecialVideo = "specialForms/$personId/$strFormID/video/"
        Utils().printLog("ViewModelForms.kt->saveSpecialFiles(): Se guardarán en Room (${pathFileList.size}) archivos (pdfs y/o videos) del formulario especial")
        saveSpecialFilesInRoom(context, rootObject, strFormID, idTravel, pathFileList, pathCurSpecialPdf, pathCurSpecialVideo, onSaveForm)
    }

    /**
     * Inserts one DataSpecialFile row for each file, reusing a single object as
     * saveSpecialImagesInRoom does, then saves the form record.
     */
    private suspend fun saveSpecialFilesInRoom(
        context: Context,
        rootJSONObject: JSONObject,
        strFormID: String,
        idTravel: String,
        pathList: ArrayList<b64File>,
        rootSpecialPdfPath: String,
        rootSpecialVideoPath: String,
        onSaveForm: () -> Unit
    ) {
        val rSpecialFileDao = AppSpace(context).dataSpecialFileDao()

        //1) Guarda datos en Room
        val rSpecialFile = DataSpecialFile()
        rSpecialFile.strFormID = strFormID
        rSpecialFile.uuid = specialFormUuid

        pathList.forEach { obj ->
            rSpecialFile.fileName = obj.fileName
            // filePath takes the b64File's base64 value, not a path built from the destination
            // folders.
            rSpecialFile.filePath = obj.base64
            rSpecialFile.type = obj.type

            // Only the exact type "PDF" goes to the pdf folder; any other type, including "pdf" in
            // lower case, goes to the video folder.
            if (obj.type == "PDF") {
                rSpecialFile.destinationRoute = rootSpecialPdfPath + obj.fileName
            }
            else {
                rSpecialFile.destinationRoute = rootSpecialVideoPath + obj.fileName
            }
            rSpecialFileDao.insert(rSpecialFile)
            Utils().printLog("ViewModelForms.kt->saveSpecialFilesInRoom(): Se guarda archivo en Room: $rSpecialFile")
        }

        // Same numeric precondition on strFormID as in checkSpecialFiles.
        sendDataSpecialForm(context, rootJSONObject, strFormID.toInt(), idTravel, onSaveForm)
    }

    /**
     * Final step: writes the form row, cleans up, updates day-state preferences, starts the upload
     * service and calls onSaveForm, in that order.
     */
    private suspend fun sendDataSpecialForm(
        context: Context,
        rootObject: JSONObject,
        iForm: Int,
        idTravel: String,
        onSaveForm: () -> Unit
    ) {
        //Agrega datos de las imágenes, firmas y pdfs al objeto JSON
        val jsonObjectFinal = JSONUtils.addImageAndSignAndFileDataToJSONObject(photoListArray, signListArray, fileListArray, rootObject)
        // The photo, signature and file lists from the fields are merged into the JSON here, so
        // they must still hold this save's data.
        val currentDateTime = DateUtils.convertDateTodayToEpoch()

        val rFormDao = AppSpace(context).dataSpecialFormDao()
        val travelsMobileDao = AppSpace(context).travelsMobileDao()

        val rDataSpecialForm = DataSpecialForm()
        // One epoch value fills all four date fields, so they are identical for each saved form.
        rDataSpecialForm.dtForm = currentDateTime
        rDataSpecialForm.dtDate = currentDateTime
        rDataSpecialForm.sJSON = jsonObjectFinal.toString()
        rDataSpecialForm.dtDateName = currentDateTime
        rDataSpecialForm.iForm = iForm
        rDataSpecialForm.dtDateValidity = currentDateTime
        // Each new form row starts with intNotification 0.
        rDataSpecialForm.intNotification = 0

        //Se valida si se está usando un Id de viaje ó se usa el móvil del viaje activo
        if (idTravel != "") {
            Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Si hay un Id de viaje")
            // The mobile is taken from the given travel code; a missing row stores 0.
            val travelMobile: TravelsMobile? = travelsMobileDao.getByCode(idTravel)
            rDataSpecialForm.intMobileID = travelMobile?.idMobile ?: 0
        }
        else {
            Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->NO hay Id de viaje")
            // Without a travel ID the active mobile is used, with the same fallback to 0.
            val travelMobile: TravelsMobile? = EditrackUtils.getCurrentMobile(context)
            Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->currentMobile: $travelMobile")
            rDataSpecialForm.intMobileID = travelMobile?.idMobile ?: 0
        }

        rDataSpecialForm.uuid = specialFormUuid

        // The form row is written before the service starts, so the service can find it among the
        // pending records.
        rFormDao.insert(rDataSpecialForm)
        Utils().printLog("ViewModelForms.kt->sendDataSpecialForm(): Se guardan datos del formulario especial en Room: $rDataSpecialForm")

        // Shown just after the Room insert; the text says the form is being sent, while the actual
        // upload is left to the pending service.
        Toast.makeText(context, "Enviando formulario...", Toast.LENGTH_LONG).show()

        //Borra toda la data de cronómetro del frmId que se acaba de guardar
        deleteAllCronometroData(context, iForm.toString())
        
        // Only the two day forms change preferences; every other form ID skips this block.
        when (iForm) {
            // Inicio de jornada
            3046 -> {
                // Start-of-day form: sets the flag, cancels its reminder notification and records
                // the time it was sent.
                Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Se envía formulario 'Inicio de jornada'")

                //Guarda el estado del boolean para saber que ya se envió el formulario desde la pantalla
                ManagerPreferences().putBoolean(context, "HAS_SEND_STARTED_FORM", true)

                //Cancela la notificación y valida la hora del envío
                LocalNotificationsUtils.cancelNotification(context, 104)
                // Wall-clock milliseconds, not the epoch value used for the form row.
                val startedFormDateTime = System.currentTimeMillis()

                //Guarda la fecha-hora de envío del formulario inicio de jornada
                ManagerPreferences().putLong(context, "STARTED_FORM_DATE_TIME", startedFormDateTime)
                Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Se guarda la fecha-hora de envío del formulario 'Inicio de jornada'")
            }
            // Fin de jornada
            3085 -> {
                // End-of-day form reverses the start-of-day state: the flag becomes false and the
                // stored time becomes 0.
                Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Se envía formulario 'Fin de jornada'")

                //Guarda el estado del boolean para saber que ya se envió el formulario desde la pantalla
                ManagerPreferences().putBoolean(context, "HAS_SEND_STARTED_FORM", false)

                //Cancela la notificación y borra la hora de envío del formulario inicio de jornada
                LocalNotificationsUtils.cancelNotification(context, 105)
                ManagerPreferences().putLong(context, "STARTED_FORM_DATE_TIME", 0L)
                Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Se borra la fecha-hora de envío del formulario 'Inicio de jornada'")

                // Reset so the end-of-day reminder can be shown again in the next day cycle.
                ManagerPreferences().putBoolean(context, "HAS_SHOWN_END_REMINDER_FROM_SERVICE", false)
                Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->Se reinicia el boolean que se usa para mostrar la notificación del formulario 'Fin de jornada' desde el service")
            }
        }

        // Both values are read back after the update only to log them; they do not change the
        // flow.
        val hasSendStartedForm = ManagerPreferences().getBoolean(context, "HAS_SEND_STARTED_FORM", false)
        Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->hasSendStartedForm: $hasSendStartedForm")

        val startedFormDateTime = ManagerPreferences().getLong(context, "STARTED_FORM_DATE_TIME", 0L)
        Utils().printLog("ViewModelForms.kt->sendDataSpecialForm()->startedFormDateTime: $startedFormDateTime")

        //Lanza el servicio pendiente para enviarse al servidor
        startPendingService(context)

        //Acción posterior a guardar un dato
        onSaveForm()
    }

    /**
     * Looks up the current user ID, using 0 when there is no user, then deletes that user's
     * chronometer rows for this form.
     */
    private suspend fun deleteAllCronometroData(context: Context, frmId: String) {
        //Se obtiene el usuario
        val dataUserDao = AppSpace(context).dataUserDao()
        val user: DataUser? = dataUserDao.getCurrentUser()

        //Se verifica si el usuario es null y se obtiene el ID
        val userId = user?.userID ?: 0

        //Borra todos los datos de 'CronometroControlData' para el usuario y formulario actual
        withContext(Dispatchers.IO) {
            // Calls the three-argument overload with the user ID and form ID on the IO dispatcher,
            // so the delete runs off the calling thread.
            deleteAllCronometroData(context, userId, frmId)
        }
        Utils().printLog("ViewModelForms.kt->deleteAllCronometroData()->Se borran todos los registros de la tabla: CronometroControlData que tengan datos asociados al usuario y formulario actual en caso de que existan registros")
    }

    /**
     * Starts PendingServiceNew only when it is not already running, which avoids a second
     * foreground start while an upload is in progress.
     */
    private fun startPendingService(context: Context) {
        //Lanzamiento del servicio pendiente para enviarse al servidor
        if (!ServiceUtils.isServiceRunning(context, PendingServiceNew::class.java)) {
            Utils().printLog("ViewModelForms.kt->startPendingService()->Se lanza servicio de envío de pendientes: [${PendingServiceNew::class.java.name}]")
            // Runs the battery-optimization call before the service is started.
            SystemUtils.ignoringBatteryOptimizations(context)
            // ContextCompat starts the service with startForegroundService on platforms that need
            // it and with startService on older ones.
            ContextCompat.startForegroundService(context, Intent(context, PendingServiceNew::class.java))
        }
        else {
            Utils().printLog("ViewModelForms.kt->startPendingService()->El servicio de envío de pendientes: [${PendingServiceNew::class.java.name}] ya se lanzó antes, NO se vuelve a lanzar")
        }
    }
}
