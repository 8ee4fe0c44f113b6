/*
 * Wraps a Retrofit client for three travel endpoints and a local cache of a driver's travels kept
 * through the DAOs below. Each public method enqueues its call at once and reports back through
 * its own listener interface: success only when the body's code is 0; otherwise the server's code
 * and desc, or -103 with a generic message when the body is null or the transport fails. Only
 * getTravelByDriverId touches the cache: on code 0 it clears every travel table and then refills
 * them from the response, and on code 55 it only clears them. Database work runs in this object's
 * own coroutine scope, and one instance is shared through getInstance.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.DynamicTravelsByDriver
import com.co.melrevio.model.retrofit.RequestDataByTravelID
import com.co.melrevio.model.retrofit.RequestETAByTravelID
import com.co.melrevio.model.retrofit.RequestGetTravelByDriverID
import com.co.melrevio.model.retrofit.ResponseETAByTravel
import com.co.melrevio.model.retrofit.ResponseHSEQTTravelID
import com.co.melrevio.model.retrofit.ResponseTravelsByDriver
import com.co.melrevio.model.roomdao.TravelsAppointmensDao
import com.co.melrevio.model.roomdao.TravelsAppointments
import com.co.melrevio.model.roomdao.TravelsCurrentDriver
import com.co.melrevio.model.roomdao.TravelsCurrentDriverDao
import com.co.melrevio.model.roomdao.TravelsDrivers
import com.co.melrevio.model.roomdao.TravelsDriversDao
import com.co.melrevio.model.roomdao.TravelsFuel
import com.co.melrevio.model.roomdao.TravelsFuelDao
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.model.roomdao.TravelsInfoDao
import com.co.melrevio.model.roomdao.TravelsMobile
import com.co.melrevio.model.roomdao.TravelsMobileDao
import com.co.melrevio.model.roomdao.TravelsNP
import com.co.melrevio.model.roomdao.TravelsNPDao
import com.co.melrevio.model.roomdao.TravelsPoints
import com.co.melrevio.model.roomdao.TravelsPointsDao
import com.co.melrevio.model.roomdao.TravelsQuerytDriver
import com.co.melrevio.model.roomdao.TravelsQuerytDriverDao
import com.co.melrevio.model.roomdao.TravelsTrailer
import com.co.melrevio.model.roomdao.TravelsTrailerDao
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Implementing CoroutineScope lets the launch calls inside the Retrofit callbacks run in the
 * coroutineContext defined below, without a scope being passed in.
 */
class TravelsRepository(application: Application): CoroutineScope {

    /**
     * Kept above the DAO fields because Kotlin runs property initializers from top to bottom and
     * each of them reads context.
     */
    private val context: Application = application
    val debugTag = TravelsRepository::class.simpleName
    /**
     * Retrofit rejects a base URL that does not end in "/", and the endpoint paths declared in
     * ApiServices are resolved against it.
     */
    val BASE_URL = "https://api.example/"
    /**
     * Assigned once in init, after the OkHttp client has been built.
     */
    var apiServices: ApiServices
    var job: Job //Esto es para identificar al padre y se pueda cancelar fácilmente
    /**
     * Each of the ten DAO fields calls AppSpace.invoke(context) on its own; in this class they are
     * used only by deleteDBAllTravels and insertDBAllTravels.
     */
    private val travelsInfoDao: TravelsInfoDao = AppSpace
        .invoke(context).travelsInfoDao()
    private val travelsMobileDao: TravelsMobileDao = AppSpace
        .invoke(context).travelsMobileDao()
    private val travelsNPDao: TravelsNPDao = AppSpace
        .invoke(context).travelsNPDao()
    private val travelsPointsDao: TravelsPointsDao = AppSpace
        .invoke(context).travelsPointsDao()
    private val travelsTrailerDao: TravelsTrailerDao = AppSpace
        .invoke(context).travelsTrailerDao()
    private val travelsDriversDao: TravelsDriversDao = AppSpace
        .invoke(context).travelsDriversDao()
    private val travelsAppointmensDao: TravelsAppointmensDao = AppSpace
        .invoke(context).travelsAppointmensDao()
    private val travelsFuelDao: TravelsFuelDao = AppSpace
        .invoke(context).travelsFuelDao()
    private val travelsCurrentDriverDao: TravelsCurrentDriverDao = AppSpace
        .invoke(context).travelsCurrentDriverDao()
    private val travelsQuerytDriverDao: TravelsQuerytDriverDao = AppSpace
        .invoke(context).travelsQuerytDriverDao()



    /**
     * Builds the HTTP stack once for each repository instance, which getInstance limits to one per
     * process.
     */
    init {
        //esto es para manejar los logs de red
        val log = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, without headers or bodies.
        log.level = HttpLoggingInterceptor.Level.BASIC
        //timeOuts
        val client = OkHttpClient.Builder()
        // A read, connect or write that stalls past 60 seconds fails the call, which ends in
        // onFailure and reaches the listener as -103.
        client.readTimeout(60, TimeUnit.SECONDS)
        client.connectTimeout(60, TimeUnit.SECONDS)
        client.writeTimeout(60, TimeUnit.SECONDS)
        // Added with addInterceptor, so it logs each call as the app issued it, not every
        // network-level retry or redirect.
        client.addInterceptor(log)
        //retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client.build())
            .build()
        // Retrofit returns a proxy whose methods build Call objects; nothing is sent until enqueue
        // is called on them.
        apiServices = retrofit.create(ApiServices::class.java)
        // A SupervisorJob, so one launched coroutine failing does not cancel the others or the
        // scope itself.
        job = SupervisorJob()
    }

    /**
     * Coroutines started with a plain launch run on the IO pool as children of job, so cancelling
     * job would stop every one of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job //para identificar al padre

    companion object {

        //Con @Volatile los cambios de esta instancia son visibles de inmediato para todos los hilos
        @Volatile
        private var instance: TravelsRepository? = null
        private val LOCK = Any() //Objeto utilizado para la sincronización

        /**
         * Double-checked locking: the unlocked read serves the common case, and the second check
         * inside synchronized stops two threads that both saw null from building two instances.
         * Only the Application from the first call is used; later arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK) {
            instance ?: TravelsRepository(context).also { instance = it }
        }
    }

    /**
     * Returns at once; the outcome arrives through listener. Retrofit on Android runs these
     * callbacks on the main thread, so the else branch and onFailure notify the listener there
     * directly.
     */
    fun getTravelByDriverId(request: RequestGetTravelByDriverID, listener: OnListenerTravelByDriver){

        val createCall = apiServices.getTravelByDriverID(request)
        // request() builds the OkHttp request without sending it, so the full URL can be logged
        // before enqueue.
        Utils().printLog(debugTag + " URL: " + createCall.request().url())
        Utils().printLog(debugTag + ": getTravelByDriverId: request = " + Gson().toJson(request))

        createCall.enqueue(object : Callback<ResponseTravelsByDriver> {
            override fun onResponse(
                call: Call<ResponseTravelsByDriver>,
                response: Response<ResponseTravelsByDriver>
            ) {

                // Logs "null" for the code when the body is missing, before the null check below
                // handles that case.
                Utils().printLog(debugTag + ": getTravelByDriverId: response code = " + response.body()?.code)
                val body = response.body()
                // A null body, as with a non-2xx HTTP status, is logged and reported to the
                // listener as -103.
                if (body != null){
                    val code = body.code
                    // Example: code 3 takes the else branch, goes to the listener with the
                    // server's desc, and leaves the cache untouched; only 0 and 55 touch the
                    // database.
                    when(code){
                        // Code 0 replaces the whole local cache with the server's list; the Room
                        // work runs on Dispatchers.IO, and the listener is told on the main thread,
                        // as in the other branches (its callers set LiveData values and show toasts).
                        0 -> { launch(Dispatchers.IO){
                            // The listener is called on Main only after the inserts finish, so
                            // observers reading the cache at that moment see the new rows.
                            try {
                                // All tables are cleared before any insert, so a failure partway
                                // through insertDBAllTravels leaves the cache partly filled; the
                                // catch logs and reports the failure to the listener.
                                deleteDBAllTravels()
                                // dynamicJson is the server's list of travels, written through
                                // insertDBAllTravels as one group of rows per travel.
                                insertDBAllTravels(body.dynamicJson)
                                //se procede a notificar al listener que en la respuesta no habia error
                                withContext(Dispatchers.Main) { listener.onResponseSuccessFullTravelByDriver(response) }
                            }catch (ex: Exception){
                                Utils().printLog("ex = ${ex.message}")
                                withContext(Dispatchers.Main) { listener.onResponseErrorTravelByDriver(-103,"Ocurrio un error, por favor intente nuevamente más tarde.") }
                            }
                        } }
                        // Code 55 empties the cache without inserting anything, then still reports
                        // the server's code and desc as an error.
                        55 -> { launch(Dispatchers.IO){
                            deleteDBAllTravels()
                            withContext(Dispatchers.Main) { listener.onResponseErrorTravelByDriver(code, body.desc) }
                        } }
                        else -> { listener.onResponseErrorTravelByDriver(code, body.desc) }
                    }
                }else{ Utils().printLog(debugTag + ": getTravelByDriverId: La respuesta es null"); listener.onResponseErrorTravelByDriver(-103,"Ocurrio un error, por favor intente nuevamente más tarde.") }
            }
            // Reached on transport failures such as no connection or a timeout; the cache is left
            // as it was and only the request body object is logged, not t.
            override fun onFailure(call: Call<ResponseTravelsByDriver>, t: Throwable) {
                Utils().printLog(debugTag + ": getTravelByDriverId: onFailure = " + call.request().body())
                listener.onResponseErrorTravelByDriver(-103,"Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * Runs the ten deleteAll calls one after another as separate statements; it is a suspend
     * function so that callers run it from a coroutine, here on Dispatchers.IO.
     */
    internal suspend fun deleteDBAllTravels(){
        travelsInfoDao.deleteAll()
        travelsMobileDao.deleteAll()
        travelsNPDao.deleteAll()
        travelsPointsDao.deleteAll()
        travelsTrailerDao.deleteAll()
        travelsDriversDao.deleteAll()
        travelsAppointmensDao.deleteAll()
        travelsFuelDao.deleteAll()
        travelsCurrentDriverDao.deleteAll()
        travelsQuerytDriverDao.deleteAll()
    }

    /**
     * For each travel, writes one row to each of the info, mobile, NP, trailer, current-driver and
     * queryt-driver tables, list rows for fuel, points and drivers, and up to two appointment
     * rows. Every child row carries the travel's code (or "" when null), which is what ties it to
     * its TravelsInfo row. Null fields are stored as "", 0 or false, never as null. An empty list
     * inserts nothing, so the tables stay empty.
     */
    internal suspend fun insertDBAllTravels(data: List<DynamicTravelsByDriver>){

        data.forEach { travelsByDriver ->

            TravelsInfo().also { travelsInfo ->
                travelsInfo.code = travelsByDriver.code ?: ""
                travelsInfo.origin = travelsByDriver.origin ?: ""
                travelsInfo.destiny = travelsByDriver.destiny ?: ""
                travelsInfo.eta = travelsByDriver.eta ?: ""
                travelsInfo.status = travelsByDriver.status ?: ""
                travelsInfo.statusID = travelsByDriver.statusID ?: 0
                travelsInfo.operationStatus = travelsByDriver.operationStatus ?: ""
                travelsInfo.operationStatusID = travelsByDriver.operationStatusID ?: 0
                travelsInfo.product = travelsByDriver.product ?: ""
                travelsInfo.eds = travelsByDriver.eds ?: ""
                travelsInfo.dIni = travelsByDriver.dIni ?: ""
                travelsInfo.dEnd = travelsByDriver.dEnd ?: ""
                travelsInfo.itineraryID = travelsByDriver.itineraryID ?: 0
                travelsInfo.jowid = travelsByDriver.jowid ?: 0
                travelsInfo.route = travelsByDriver.route ?: ""
                travelsInfo.typeDestination = travelsByDriver.typeDestination ?: 0
                // points is read without a null check, and the loop below writes one row per
                // point; for example, three points give numPoints 3 and three TravelsPoints rows.
                travelsInfo.numPoints = travelsByDriver.points.size
                travelsInfoDao.insert(travelsInfo)
            }

            // The fuel rows are collected first and written with one insertAll; a travel with no
            // fuel entries calls insertAll with an empty list.
            val auxListFuel: ArrayList<TravelsFuel> = arrayListOf()
            travelsByDriver.fuel.forEach { travelsFuel ->
                TravelsFuel().also { newTravelsFuel ->
                    newTravelsFuel.code = travelsByDriver.code ?: ""
                    newTravelsFuel.dateEnd = travelsFuel.dateEnd ?: ""
                    newTravelsFuel.authorizedQty = travelsFuel.authorizedQty ?: 0
                    newTravelsFuel.serviceCenter = travelsFuel.serviceCenter ?: ""
                    auxListFuel.add(newTravelsFuel)
                }
            }
            travelsFuelDao.insertAll(auxListFuel)

            // Written even when mobile is null, as a row with id 0 and blank strings, so each
            // travel gets exactly one mobile row; NP, trailer and both driver tables below follow
            // the same rule.
            TravelsMobile().also { travelsMobile ->
                travelsMobile.idMobile = travelsByDriver.mobile?.id ?: 0
                travelsMobile.code = travelsByDriver.code ?: ""
                travelsMobile.plate = travelsByDriver.mobile?.plate ?: ""
                travelsMobile.type = travelsByDriver.mobile?.type ?: ""
                travelsMobile.ope = travelsByDriver.mobile?.ope ?: ""
                travelsMobileDao.insert(travelsMobile)
            }

            TravelsNP().also { travelsNP ->
                travelsNP.code = travelsByDriver.code ?: ""
                travelsNP.eta = travelsByDriver.np?.eta ?: ""
                travelsNP.n = travelsByDriver.np?.n ?: ""
                travelsNPDao.insert(travelsNP)
            }

            val auxListPoints: ArrayList<TravelsPoints> = arrayListOf()
            // Each point keeps its short fields a, d, n, nx, s, x and y as received, with nulls
            // replaced by defaults.
            travelsByDriver.points.forEach { travelsPointsRequestModel ->
                TravelsPoints().also { travelsPoints ->
                    travelsPoints.code = travelsByDriver.code ?: ""
                    travelsPoints.a = travelsPointsRequestModel.a ?: ""
                    travelsPoints.d = travelsPointsRequestModel.d ?: ""
                    travelsPoints.n = travelsPointsRequestModel.n ?: ""
                    travelsPoints.nx = travelsPointsRequestModel.nx ?: false
                    travelsPoints.s = travelsPointsRequestModel.s ?: 0
                    travelsPoints.x = travelsPointsRequestModel.x ?: ""
                    travelsPoints.y = travelsPointsRequestModel.y ?: ""
                    auxListPoints.add(travelsPoints)
                }
            }
            travelsPointsDao.insertAll(auxListPoints)

            val auxListDrivers: ArrayList<TravelsDrivers> = arrayListOf()
            // drivers may be null; in that case the list stays empty and the insertAll below
            // writes no rows.
            travelsByDriver.drivers?.forEach { driver ->
                TravelsDrivers().also { travelsDriver ->
                    travelsDriver.idDriver = driver.id ?: 0
                    travelsDriver.code = travelsByDriver.code ?: ""
                    travelsDriver.name = driver.name ?: ""
                    travelsDriver.phone = driver.phone ?: ""
                    travelsDriver.point = driver.point ?: ""
                    travelsDriver.pointID = driver.pointID ?: ""
                    travelsDriver.sequence = driver.sequence ?: 0
                    travelsDriver.identification = driver.identification ?: ""
                    auxListDrivers.add(travelsDriver)
                }
            }
            travelsDriversDao.insertAll(auxListDrivers)

            // Unlike the single-row tables, appointments produce rows only when present: at most
            // one tagged "cargue" from load and one tagged "descargue" from unLoading.
            travelsByDriver.appointments?.let { appointments ->
                val code = travelsByDriver.code ?: ""
                appointments.load?.let { load ->
                    val travelsAppointments = TravelsAppointments(
                        0,
                        code,
                        "cargue",
                        load.dk ?: "",
                        load.d?.replace("/","-") ?: "",
                        load.c ?: "",
                        load.s ?: 0,
                        load.p ?: ""
                    )
                    // Slashes in d were turned into dashes above, so "a/b/c" is stored as "a-b-c";
                    // a null d is stored as "".
                    travelsAppointmensDao.insert(travelsAppointments)
                }
                appointments.unLoading?.let { unLoading ->
                    val travelsAppointments = TravelsAppointments(
                        0,
                        code,
                        "descargue",
                        unLoading.dk ?: "",
                        unLoading.d?.replace("/","-") ?: "",
                        unLoading.c ?: "",
                        unLoading.s ?: 0,
                        unLoading.p ?: ""
                    )
                    // Same column order as the load row; only the type tag and the source object
                    // differ.
                    travelsAppointmensDao.insert(travelsAppointments)
                }
            }

            // Stored as 0 and blank strings when the travel has no trailer.
            TravelsTrailer().also { travelsTrailer ->
                travelsTrailer.idTrailer = travelsByDriver.trailer?.id ?: 0
                travelsTrailer.code = travelsByDriver.code ?: ""
                travelsTrailer.type = travelsByDriver.trailer?.type ?: ""
                travelsTrailer.plate = travelsByDriver.trailer?.plate ?: ""
                travelsTrailerDao.insert(travelsTrailer)
            }

            // Stores only the current driver's id and name, keyed by the travel code.
            TravelsCurrentDriver().also { travelsCurrentDriver ->
                travelsCurrentDriver.code = travelsByDriver.code ?: ""
                travelsCurrentDriver.idDriver = travelsByDriver.currentDriver?.id ?: 0
                travelsCurrentDriver.name = travelsByDriver.currentDriver?.name ?: ""
                travelsCurrentDriverDao.insert(travelsCurrentDriver)
            }

            // Also stores the point, along with id and name.
            TravelsQuerytDriver().also { travelsQuerytDriver ->
                travelsQuerytDriver.code = travelsByDriver.code ?: ""
                travelsQuerytDriver.idDriver = travelsByDriver.querytDriver?.id ?: 0
                travelsQuerytDriver.name = travelsByDriver.querytDriver?.name ?: ""
                travelsQuerytDriver.point = travelsByDriver.querytDriver?.point ?: ""
                travelsQuerytDriverDao.insert(travelsQuerytDriver)
            }
        }
    }

    /**
     * Same request and callback pattern as getTravelByDriverId, but with no database work; the
     * caller gets the whole Response on code 0.
     */
    fun getHSEQTravelID(request: RequestDataByTravelID, listener: OnListenerHSEQTravelID){

        val createCall = apiServices.getHSEQTravelID(request)
        Utils().printLog(debugTag + " URL: " + createCall.request().url())
        Utils().printLog(debugTag + ": getHSEQTravelID: request = " + Gson().toJson(request))

        createCall.enqueue(object : Callback<ResponseHSEQTTravelID> {
            override fun onResponse(
                call: Call<ResponseHSEQTTravelID>,
                response: Response<ResponseHSEQTTravelID>
            ) {

                // The whole body is serialized for the log; Gson writes "null" when it is missing.
                Utils().printLog(debugTag + ": getHSEQTravelID: response = " + Gson().toJson(response.body()))
                val body = response.body()
                // Any non-zero code, including 55, is passed to the listener unchanged with the
                // server's desc.
                if (body != null){
                    when(body.code){
                        0 -> { listener.onResponseSuccessFullHSEQTravelID(response) }
                        else -> { listener.onResponseErrorHSEQTravelID(body.code, body.desc) }
                    }
                }else{ Utils().printLog(debugTag + ": getHSEQTravelID: La respuesta es null"); listener.onResponseErrorHSEQTravelID(-103,"Ocurrio un error, por favor intente nuevamente más tarde.") }
            }
            // Transport failures never reach the code check and are always reported as -103.
            override fun onFailure(call: Call<ResponseHSEQTTravelID>, t: Throwable) {
                Utils().printLog(debugTag + ": getTravelByDriverId: onFailure = " + call.request().body())
                listener.onResponseErrorHSEQTravelID(-103,"Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * Same pattern again: code 0 passes the whole Response, any other code passes code and desc,
     * and a missing body or a failed call gives -103.
     */
    fun getETAByTravelID(request : RequestETAByTravelID, listener: OnListenerETAByTravelID){

        val createCall = apiServices.getETAByTravelID(request)
        Utils().printLog(debugTag + " URL: " + createCall.request().url())
        Utils().printLog(debugTag + ": getETAByTravelID: request = " + Gson().toJson(request))

        createCall.enqueue(object : Callback<ResponseETAByTravel> {
            override fun onResponse(
                call: Call<ResponseETAByTravel>,
                response: Response<ResponseETAByTravel>
            ) {

                // Logged before the null check, so a missing body appears as "null".
                Utils().printLog(debugTag + ": getETAByTravelID: response = " + Gson().toJson(response.body()))
                val body = response.body()
                if (body != null){
                    when(body.code){
                        0 -> { listener.onResponseSuccessFullETAByTravelID(response) }
                        else -> { listener.onResponseErrorETAByTravelID(body.code, body.desc) }
                    }
                }else{ Utils().printLog(debugTag + ": getETAByTravelID: La respuesta es null"); listener.onResponseErrorETAByTravelID(-103,"Ocurrio un error, por favor intente nuevamente más tarde.") }
            }
            // Only the request body object is logged here; the Throwable is not.
            override fun onFailure(call: Call<ResponseETAByTravel>, t: Throwable) {
                Utils().printLog(debugTag + ": getETAByTravelID: onFailure = " + call.request().body())
                listener.onResponseErrorETAByTravelID(-103,"Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * The success method gets the raw Response, so the caller reads body() itself; the error
     * method gets either the server's code and desc or -103 with a fixed message.
     */
    interface OnListenerTravelByDriver{
        fun onResponseSuccessFullTravelByDriver(response: Response<ResponseTravelsByDriver>)
        fun onResponseErrorTravelByDriver(error : Int, message : String)
    }

    /**
     * Error codes are those of getHSEQTravelID: the server's non-zero code, or -103 for a missing
     * body or a failed call.
     */
    interface OnListenerHSEQTravelID{
        fun onResponseSuccessFullHSEQTravelID(response: Response<ResponseHSEQTTravelID>)
        fun onResponseErrorHSEQTravelID(error : Int, message : String)
    }

    /**
     * Error codes are those of getETAByTravelID, with the same meanings as the HSEQ listener.
     */
    interface OnListenerETAByTravelID{
        fun onResponseSuccessFullETAByTravelID(response: Response<ResponseETAByTravel>)
        fun onResponseErrorETAByTravelID(error : Int, message : String)
    }

}
