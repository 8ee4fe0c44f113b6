/*
 * Synchronizes the forms catalogue from a remote REST service into the local Room tables. One
 * shared instance builds the Retrofit client once. getAllFormsByPerson then fetches a list of
 * tabular blocks, clears both tables and refills them: the first block becomes Forms rows and each
 * later block becomes ControlChildForm rows. Every row value is found by field name against its
 * block's struct header through Utils().findStringInArray. After the parent rows are stored, their
 * icon names go to GetIconsForEvents for a background download that the caller does not wait for.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.RequestAllFormsByPerson
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.ControlChildFormDao
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.model.roomdao.FormsDao
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetIconsForEvents
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FormsRepository(application: Application) : CoroutineScope {

    val debugTag = FormsRepository::class.simpleName
    val BASE_URL : String = "https://api.forms.example/"
    val contextApp : Application = application
    private val controlChildFormDao: ControlChildFormDao
    private val formsDao: FormsDao
    var apiServices: ApiServices
    /**
     * The SupervisorJob behind coroutineContext, created at the end of init.
     */
    var job: Job


    companion object {
        @Volatile
        private var instance: FormsRepository? = null
        private val LOCK = Any()
        fun getInstance(context: Application): FormsRepository {
            return instance ?: synchronized(LOCK) {
                instance ?: FormsRepository(context).also { instance = it }
            }
        }
    }

    init {
        controlChildFormDao = AppSpace(application).controlChildFormDao()
        formsDao = AppSpace(application).formsDao()
        val logging = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, without headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // All three timeouts are 60 s, so a stalled call can take about a minute before the
        // exception path returns -103.
        val httpClient = OkHttpClient.Builder().run {
            readTimeout(60, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(logging)
             build()
        }
        // The Gson converter turns JSON bodies into types such as ResponseDataList. ApiServices
        // endpoints resolve relative to BASE_URL.
        apiServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiServices::class.java)
        job = SupervisorJob()
    }

    /**
     * Returns the server code, 0 or 110, after a successful save. Any other server code is
     * returned with no local change. Any exception thrown while fetching or saving, including one
     * from a DAO, gives -103.
     */
    suspend fun getAllFormsByPerson(request: RequestAllFormsByPerson) : Int {
        var err = 0
        try {

            val response: ResponseDataList = apiServices.getAllFormsByPerson(request)

            Utils().printLog("FormsRepository.kt->getAllFormsByPerson()->response: "+ Gson().toJson(response))

            err = response.err.codeField
            // Only codes 0 and 110 go on to touch the database.
            if(err != 0 && err != 110){
                return err
            }
            // Returns before anything is deleted, so an empty reply leaves the stored forms in
            // place.
            if (response.dataList.isEmpty()){
                Utils().printLog("FormsRepository.kt->getAllFormsByPerson()->dataList está vacío o es null")
                return err
            }

            /**Formularios Padre*/
            this.deleteAllParentForms()

            // The delete runs before this size check, so an empty first block leaves the Forms
            // table empty rather than stale.
            if(response.dataList[0].data.size!=0){
                this.saveParentForm(response.dataList[0])
            }
            /**Formularios hijos*/
            this.deleteAllControlChildForm()
            // Starts at 1 because index 0 holds the parent forms. With 3 blocks, blocks 1 and 2
            // are saved as child controls. With a single block the loop never runs and the child
            // table stays empty after its delete.
            for (i in 1 until response.dataList.size) {
                if(response.dataList[i].data.size!=0){
                    this.saveControlChildForms(response.dataList[i])
                }


            }

        } catch (ex: Exception) {
                Utils().printLog("GetOurLocationRepo.kt->getOurLocation()->error: " + ex.localizedMessage)
            // Any earlier code in err is overwritten. If the failure comes after a delete, the
            // tables stay partly refilled.
            err = -103
        }
        return err
    }

    /**
     * Maps each row of one block into a Forms entity, inserts it, then starts the icon download
     * for every row read.
     */
    private suspend fun saveParentForm(response: Data){
        val info = response.data
        val struct = response.struct
        val imagesList = mutableListOf<String>()

        // Each info[i] holds one row's values; struct supplies the field names used to locate each
        // value.
        for (i in info.indices) {
            val forms = Forms()
            forms.frmID = Utils().findStringInArray("frmID", info[i], struct)
            forms.frmName = Utils().findStringInArray("frmName", info[i], struct)
            forms.frmDateInsert = Utils().findStringInArray("frmDateInsert", info[i], struct)
            forms.frmPersonID = Utils().findStringInArray("frmPersonID", info[i], struct)
            forms.frmTableName = Utils().findStringInArray("frmTableName", info[i], struct)
            forms.frmModuleID = Utils().findStringInArray("frmModuleID", info[i], struct)
            forms.frmProcess = Utils().findStringInArray("frmProcess", info[i], struct)
            forms.frmProcessFunction = Utils().findStringInArray("frmProcessFunction", info[i], struct)
            forms.frmVisible = Utils().findStringInArray("frmVisible", info[i], struct)
            forms.frmEditable = Utils().findStringInArray("frmEditable", info[i], struct)
            forms.frmParentForm = Utils().findStringInArray("frmParentForm", info[i], struct)
            forms.frmWithoutMobile = Utils().findStringInArray("FrmWithoutMobile", info[i], struct)
            forms.frmSellerID = Utils().findStringInArray("frmSellerID", info[i], struct)
            forms.frmStatus = Utils().findStringInArray("frmStatus", info[i], struct)
            forms.frmGroupName = Utils().findStringInArray("frmGroupName", info[i], struct)
            forms.frmIcon = Utils().findStringInArray("frmIcon", info[i], struct)
            // The icon is collected even when the row below is skipped as a duplicate.
            imagesList.add(forms.frmIcon)


            // The table was just cleared, so this check only skips a later row with a frmID
            // already seen in the same reply; the first such row wins.
            val getForms = formsDao.getByFrmID(forms.frmID)
            if (getForms == null) {
                formsDao.insertForm(forms)
            }
        }

        // Started only after every row has been inserted.
        getIconForEvents(imagesList) { success ->
            if (success) {
                Utils().printLog("Imagen de eventos descargada correctamente" )
            }

        }

    }
    /**
     * Launches in a new IO scope rather than this repository's job, so it returns at once and the
     * download is not tied to job.
     */
    fun getIconForEvents(imageList: List<String>, onCompleted: (Boolean) -> Unit) {
        Utils().printLog("$debugTag: GetIconsForEvents: starts $imageList")
        CoroutineScope(Dispatchers.IO).launch {
            GetIconsForEvents.downloadAndStoreSvgImages(contextApp, imageList)
        }
    }


    private suspend fun deleteAllParentForms(){
        formsDao.deleteAll()
    }

    /**
     * IO plus a SupervisorJob, so a failing child coroutine launched in this scope does not cancel
     * its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Same row mapping as saveParentForm, but for control definitions keyed by proID. No icon step
     * follows.
     */
    private suspend fun saveControlChildForms(response: Data) {
        val infoC = response.data
        val structC = response.struct

        for (i in infoC.indices) {
            val childForm = ControlChildForm()

            childForm.proID = Utils().findStringInArray("proID", infoC[i], structC)
            childForm.proNameLabel = Utils().findStringInArray("proNameLabel", infoC[i], structC)
            childForm.proControlType = Utils().findStringInArray("proControlType", infoC[i], structC)
            childForm.proDataDefault = Utils().findStringInArray("proDataDefault", infoC[i], structC)
            childForm.proNewDataDefault =
                Utils().findStringInArray("proNewDataDefault", infoC[i], structC)
            childForm.proTypeData = Utils().findStringInArray("proTypeData", infoC[i], structC)
            childForm.proRequired = Utils().findStringInArray("proRequired", infoC[i], structC)
                childForm.proProcessFunction =
                Utils().findStringInArray("proProcessFunction", infoC[i], structC)
            childForm.proSize = Utils().findStringInArray("proSize", infoC[i], structC)
            childForm.proOrder = Utils().findStringInArray("proOrder", infoC[i], structC)
            // An empty proGroup falls back to Utils().setTypeGroup on proID as an Int. A
            // non-numeric proID throws NumberFormatException here, and getAllFormsByPerson turns
            // that into -103.
            childForm.proGroup = if(Utils().findStringInArray("proGroup", infoC[i], structC).length>0) Utils().findStringInArray("proGroup", infoC[i], structC)  else Utils().setTypeGroup(childForm.proID.toInt())
            childForm.proLabelPosition =
                Utils().findStringInArray("proLabelPosition", infoC[i], structC)

            childForm.cfgConfForms = Utils().findStringInArray("cfgConfForms", infoC[i], structC)
            childForm.cfgForms = Utils().findStringInArray("cfgForms", infoC[i], structC)
            childForm.cfgProperty = Utils().findStringInArray("cfgProperty", infoC[i], structC)

            childForm.tpID = Utils().findStringInArray("TpID", infoC[i], structC)
            childForm.tpValue = Utils().findStringInArray("TpValue", infoC[i], structC)
            childForm.tpName = Utils().findStringInArray("TpName", infoC[i], structC)
            childForm.tpSpecialControl =
                Utils().findStringInArray("TpSpecialControl", infoC[i], structC)
            childForm.tpDescription = Utils().findStringInArray("TpDescription", infoC[i], structC)

            // As with parent forms, after the clear this only drops a later row that repeats a
            // proID from the same reply.
            val getForms = controlChildFormDao.getControlById(childForm.proID)
            if (getForms == null) {
                controlChildFormDao.insert(childForm)
            }
        }
    }

    private suspend fun deleteAllControlChildForm(){
        controlChildFormDao.deleteAll()
    }


}
