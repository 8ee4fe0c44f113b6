/*
 * Wraps three remote calls for a technician (details, assigned services and review motives) behind
 * listener callbacks, and mirrors services and motives into the local database. Each public call
 * builds a Retrofit Call from the shared ApiServices instance, logs its URL and request as JSON,
 * and enqueues it. The result then goes to a success callback when the body's code is 0, or to an
 * error callback with the server code or -103 otherwise. Service rows are upserted on the IO
 * dispatcher while the same list goes to the listener at once, whereas motives replace the stored
 * table before the listener hears of them. A companion object lazily creates one shared instance.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestAuthObj
import com.co.melrevio.model.retrofit.RequestGetServiceByUserTechnician
import com.co.melrevio.model.retrofit.ResponseGetMotives
import com.co.melrevio.model.retrofit.ResponseTechnicianDetails
import com.co.melrevio.model.retrofit.ResponseTechnicianServicesByUser
import com.co.melrevio.model.roomdao.ElapsedTime
import com.co.melrevio.model.roomdao.MotivesReviewTechnician
import com.co.melrevio.model.roomdao.TechnicianServices
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Implements CoroutineScope by delegating to MainScope, so a bare launch here would run on the
 * main dispatcher under a supervisor job; the database work below switches explicitly with
 * launch(Dispatchers.IO).
 */
class TechniciansRepository(application: Application) : CoroutineScope by MainScope() {

    /**
     * Assigned once in init from the Retrofit instance; it is declared var, but nothing in this
     * class reassigns it.
     */
    private var apiServices: ApiServices
    /**
     * Base URL for every endpoint in ApiServices; Retrofit requires a base URL ending in a slash,
     * which this one has.
     */
    private val BASE_URL = "https://api.service.example/"
    /**
     * Class simple name, prefixed to the log lines of the three network calls so their output can
     * be told apart.
     */
    private val debugTag = TechniciansRepository::class.simpleName
    /**
     * The Application passed to the constructor, handed to AppSpace.invoke to reach the DAOs; the
     * singleton keeps it for its whole life.
     */
    val context = application

    init {
        // BASIC level logs only the request and response lines, without headers or bodies.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Read, connect and write timeouts are each 60 seconds, so a stalled phase of a call can
        // wait up to a minute before onFailure fires.
        val builder = OkHttpClient.Builder()
        builder
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        builder.addInterceptor(interceptor)
        // Retrofit is built on this configured client so the timeouts and logging apply.
        // Retrofit is built with Gson conversion; responses are parsed into the Response types
        // declared by ApiServices.
        val retrofit = Retrofit.Builder().baseUrl(BASE_URL).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build()
        // Retrofit builds the ApiServices implementation from its annotated interface; each
        // request method below uses this single instance.
        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * Fetches the technician's details for the given auth request; the result arrives
     * asynchronously through one of the listener's two methods.
     */
    fun getTechnicianDetails(request: RequestAuthObj, listener: ListenerGetTechnicianDetails) {
        val call = apiServices.getTechnicianDetails(request)
        // call.request() builds the OkHttp request without sending it, so the URL can be logged
        // before enqueue.
        Utils().printLog("$debugTag URL: ${call.request().url()}")
        Utils().printLog("$debugTag: getTechnicianDetails: request = ${Gson().toJson(request)}")
        // enqueue runs the call on OkHttp's worker threads; on Android, Retrofit posts onResponse
        // and onFailure to the main thread, so the listener runs there.
        call.enqueue(object : Callback<ResponseTechnicianDetails> {
            override fun onResponse(call: Call<ResponseTechnicianDetails>, response: Response<ResponseTechnicianDetails>) {
                Utils().printLog("$debugTag: getTechnicianDetails: onResponse: ${Gson().toJson(response.body())}")
                // Retrofit leaves body null for a non-2xx HTTP status, so such replies land in the
                // -103 branch rather than having a server code read.
                if (response.body() != null) {
                    val result = response.body()!!
                    // Code 0 is treated as success; any other code is passed through with its
                    // desc, e.g. a body with code 5 reaches onResponseErrorTechnicianDetails(5,
                    // desc).
                    if (result.code == 0) {
                        listener.onResponseSuccessFullTechnicianDetails(result)
                    } else {
                        listener.onResponseErrorTechnicianDetails(result.code, result.desc)
                    }
                } else {
                    listener.onResponseErrorTechnicianDetails(
                        -103,
                        "Problemas con la conexión. revise su conexión a internet."
                    )
                }
            }

            // Reached on network errors, timeouts and response conversion errors; it reports the
            // same -103 code as a null body, but with a generic retry message instead of the
            // connection message.
            override fun onFailure(call: Call<ResponseTechnicianDetails>, t: Throwable) {
                Utils().printLog("$debugTag: getServiceByUser: onFailure = ${Gson().toJson(call.request().body())}")
                Utils().printLog("$debugTag: getServiceByUser: onFailure = ${t.message}")
                listener.onResponseErrorTechnicianDetails(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }

        })
    }

    /**
     * Callback contract for getTechnicianDetails: success gets the whole parsed body, error gets
     * either the server code with its desc or -103 for null bodies and failures.
     */
    interface ListenerGetTechnicianDetails {
        fun onResponseSuccessFullTechnicianDetails(response: ResponseTechnicianDetails)
        fun onResponseErrorTechnicianDetails(error: Int, message: String)
    }

    /**
     * Fetches the services assigned to a technician, copies each into a TechnicianServices row,
     * stores the rows and hands them to the listener.
     */
    fun getServiceByUser(request: RequestGetServiceByUserTechnician, listener: ListenerGetServiceByUser) {
        val call = apiServices.getServiceByUserTechnician(request)
        Utils().printLog("$debugTag URL: ${call.request().url()}")
        Utils().printLog("$debugTag: getServiceByUser: request = ${Gson().toJson(request)}")
        call.enqueue(object : Callback<ResponseTechnicianServicesByUser> {
            override fun onResponse(call: Call<ResponseTechnicianServicesByUser>, response: Response<ResponseTechnicianServicesByUser>) {
                Utils().printLog("$debugTag: getServiceByUser: onResponse: ${Gson().toJson(response.body())}")
                if (response.body() != null) {
                    val result = response.body()!!
                    if (result.code == 0) {

                        // dynamicJson holds the service items of the reply; each item becomes a
                        // fresh TechnicianServices object.
                        val techSrvResult = result.dynamicJson
                        val list = ArrayList<TechnicianServices>()
                        // Each nullable text field from the server is copied with "N/A" in place
                        // of null, so none of these fields is stored as null; for example, an item
                        // with ContactName null yields contactName "N/A". ID is copied as is.
                        for (items in techSrvResult) {
                            val elapsedTime = ElapsedTime()
                            val services = TechnicianServices()
                            services.ID = items.ID
                            services.afterPhotosJson =
                                if (items.AfterPhotosJson != null) items.AfterPhotosJson else "N/A"
                            services.beforePhotosJson =
                                if (items.BeforePhotosJson != null) items.BeforePhotosJson else "N/A"
                            services.contactName = if (items.ContactName != null) items.ContactName else "N/A"
                            services.dateCreated = if (items.DateCreated != null) items.DateCreated else "N/A"
                            services.dateFinish = if (items.DateFinish != null) items.DateFinish else "N/A"
                            services.dateLastModified =
                                if (items.DateLastModified != null) items.DateLastModified else "N/A"
                            services.dateStart = if (items.DateStart != null) items.DateStart else "N/A"
                            services.deadLine = if (items.DeadLine != null) items.DeadLine else "N/A"
                            services.installationJson =
                                if (items.InstallationJson != null) items.InstallationJson else "N/A"
                            services.installedAccessories =
                                if (items.InstalledAccessories != null) items.InstalledAccessories else "N/A"
                            services.jiraIssueID = if (items.JiraIssueID != null) items.JiraIssueID else "N/A"
                            services.newDevice = if (items.NewDevice != null) items.NewDevice else "N/A"
                            services.newDeviceRef = if (items.NewDeviceRef != null) items.NewDeviceRef else "N/A"
                            services.oldDevice = if (items.OldDevice != null) items.OldDevice else "N/A"
                            services.oldDeviceRef = if (items.OldDeviceRef != null) items.OldDeviceRef else "N/A"
                            services.orderNumber = if (items.OrderNumber != null) items.OrderNumber else "N/A"
                            services.serviceType = if (items.ServiceType != null) items.ServiceType else "N/A"
                            services.status = if (items.Status != null) items.Status else "N/A"
                            services.technicalObservations =
                                if (items.TechnicalObservations != null) items.TechnicalObservations else "N/A"
                            services.uninstalledAccessories =
                                if (items.UninstalledAccessories != null) items.UninstalledAccessories else "N/A"
                            services.mobilePlate = if (items.MobilePlate != null) items.MobilePlate else "N/A"
                            services.IMEI = if (items.IMEI != null) items.IMEI else "N/A"
                            list.add(services)
                            elapsedTime.idService = items.ID
                            elapsedTime.days = items.ElapsedTime.days
                            elapsedTime.hours = items.ElapsedTime.hours
                            elapsedTime.milliseconds = items.ElapsedTime.milliseconds
                            elapsedTime.minutes = items.ElapsedTime.minutes
                            elapsedTime.seconds = items.ElapsedTime.seconds
                            elapsedTime.ticks = items.ElapsedTime.ticks
                            elapsedTime.totalDays = items.ElapsedTime.totalDays
                            elapsedTime.totalHours = items.ElapsedTime.totalHours
                            elapsedTime.totalMilliseconds = items.ElapsedTime.totalMilliseconds
                            elapsedTime.totalMinutes = items.ElapsedTime.totalMinutes
                            elapsedTime.totalSeconds = items.ElapsedTime.totalSeconds
                        }
                        // An empty dynamicJson gives an empty list, which still goes through
                        // deliverServices and reaches the success callback.
                        deliverServices(list, listener)
                    } else {
                        // Only the non-zero code branch loads the demo services; a null body or a
                        // call failure reports the error alone.
                        listener.onResponseErrorGetServiceByUser(result.code, result.desc)
                        setDataDemoService(listener)
                    }
                } else {
                    // A null body reports -103 with the generic retry message and sends no list.
                    listener.onResponseErrorGetServiceByUser(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            // Failure reports -103 without the demo list, unlike a non-zero server code.
            override fun onFailure(call: Call<ResponseTechnicianServicesByUser>, t: Throwable) {
                Utils().printLog("$debugTag: getServiceByUser: onFailure = ${t.message}")
                listener.onResponseErrorGetServiceByUser(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * Builds three fixed demo services with IDs 123, 124 and 125 and sends them through the same
     * storage and delivery path as real results, so they are upserted into the local table too.
     * Fields not set here keep whatever defaults TechnicianServices gives them.
     */
    fun setDataDemoService(listener: ListenerGetServiceByUser) {
        val list = ArrayList<TechnicianServices>()
        val services = TechnicianServices()
        services.ID = 123
        services.contactName = "Pruebas contact"
        services.jiraIssueID = "MDA-55903"
        services.serviceType = "Programacion_de_Desinstalacion"
        services.status = "Nuevo"
        services.mobilePlate = "GEO123"
        services.IMEI = "1242356668"
        services.dateStart = "/Date(1720749600000)/"
        // installedAccessories holds the text of a JSON array of objects with id, msType and
        // msDescription keys.
        services.installedAccessories = "[{\"id\":\"customfield_114960\",\"msType\":\"Accesorio CAN\",\"msDescription\":\"Accesorio CAN\"},{\"id\":\"customfield_114961\",\"msType\":\"Kit Dallas\",\"msDescription\":\"Kit Dallas\"},{\"id\":\"customfield_114962\",\"msType\":\"Kit de Audio\",\"msDescription\":\"Kit de Audio\"},{\"id\":\"customfield_114965\",\"msType\":\"Sensor de Fatiga\",\"msDescription\":\"Sensor de Fatiga\"},{\"id\":\"customfield_114966\",\"msType\":\"Sensor de Volco\",\"msDescription\":\"Sensor de Volco\"}]"
        Utils().printLog("TechnicianServices: $services")
        val services1 = TechnicianServices()
        services1.ID = 124
        services1.contactName = "Pruebas contact 2"
        services1.jiraIssueID = "MDA-55904"
        services1.serviceType = "Programacion_de_Revision"
        services1.status = "Pendiente"
        services1.mobilePlate = "GEO124"
        services1.IMEI = "1242374747"
        services1.dateStart = "/Date(1720749600000)/"
        services1.installedAccessories = "[{\"id\":\"customfield_114963\",\"msType\":\"Modulo de Apertura de Puertas\",\"msDescription\":\"Modulo de Apertura de Puertas\"},{\"id\":\"customfield_114964\",\"msType\":\"Plaqueta Maquinaria\",\"msDescription\":\"Plaqueta Maquinaria\"},{\"id\":\"customfield_114967\",\"msType\":\"TPMS\",\"msDescription\":\"TPMS\"},{\"id\":\"1\",\"msType\":\"Apagado Remoto\",\"msDescription\":\"Apagado Remoto\"}]"
        Utils().printLog("TechnicianServices: $services1")
        val services2 = TechnicianServices()
        services2.ID = 125
        services2.contactName = "Pruebas contact 3"
        services2.jiraIssueID = "MDA-55905"
        services2.serviceType = "Programacion_de_Instalacion"
        services2.status = "Nuevo"
        services2.mobilePlate = "GEO125"
        services2.IMEI = "12424444444"
        services2.dateStart = "/Date(1720749600000)/"
        services2.installedAccessories = "[{\"id\":\"2\",\"msType\":\"Inmovilización\",\"msDescription\":\"Inmovilización\"},{\"id\":\"3\",\"msType\":\"Pánico\",\"msDescription\":\"Pánico\"},{\"id\":\"4\",\"msType\":\"Dallas\",\"msDescription\":\"Dallas\"},{\"id\":\"5\",\"msType\":\"Buzzer\",\"msDescription\":\"Buzzer\"},{\"id\":\"6\",\"msType\":\"RPM\",\"msDescription\":\"RPM\"},{\"id\":\"7\",\"msType\":\"CFE\",\"msDescription\":\"CFE\"},{\"id\":\"8\",\"msType\":\"MOT\",\"msDescription\":\"MOT\"},{\"id\":\"9\",\"msType\":\"Fusible y Portafusible\",\"msDescription\":\"Fusible y Portafusible\"},{\"id\":\"10\",\"msType\":\"Arnés\",\"msDescription\":\"Arnés\"},{\"id\":\"11\",\"msType\":\"IRMA\",\"msDescription\":\"IRMA\"},{\"id\":\"12\",\"msType\":\"Sensores de combustible\",\"msDescription\":\"Sensores de combustible\"},{\"id\":\"13\",\"msType\":\"Sello de seguridad\",\"msDescription\":\"Sello de seguridad\"},{\"id\":\"14\",\"msType\":\"Datalink\",\"msDescription\":\"Datalink\"},{\"id\":\"15\",\"msType\":\"Sensor de temperatura\",\"msDescription\":\"Sensor de temperatura\"},{\"id\":\"16\",\"msType\":\"Sensor de apertura y cierre\",\"msDescription\":\"Sensor de apertura y cierre\"},{\"id\":\"17\",\"msType\":\"Sensor magnético\",\"msDescription\":\"Sensor magnético\"},{\"id\":\"18\",\"msType\":\"Ignición\",\"msDescription\":\"Ignición\"}]"
        Utils().printLog("TechnicianServices: $services2")

        // The order of adding sets the order the listener sees: 123, then 124, then 125.
        list.add(services)
        list.add(services1)
        list.add(services2)

        // Delivered right after the error callback for a non-zero code, so a listener can receive
        // both an error and a list for one request.
        deliverServices(list, listener)
    }

    /** Stores the services through the technician services DAO with upsert, and passes the same list to the listener. */
    private fun deliverServices(list: List<TechnicianServices>, listener: ListenerGetServiceByUser) {
        // The upserts run one by one in a coroutine on the IO dispatcher, off the calling thread,
        // and nothing waits for that coroutine.
        launch(Dispatchers.IO) {
            for (items in list) {
                AppSpace.invoke(context).technicianServicesDao().upsert(items)
            }
        }
        // Runs right after launch returns, so the listener can get the list before the rows are
        // stored; a query of the table inside this callback may still return the previous rows.
        listener.onResponseSuccessFullGetServiceByUser(list)
    }

    /**
     * Callback contract for getServiceByUser; for a non-zero server code both methods are called
     * for one request, error first.
     */
    interface ListenerGetServiceByUser {
        fun onResponseSuccessFullGetServiceByUser(response: List<TechnicianServices>)
        fun onResponseErrorGetServiceByUser(error: Int, message: String)
    }

    /**
     * Fetches the review motives, replaces the stored motives table with them and passes the new
     * rows to the listener.
     */
    fun getMotives(request: RequestAuthObj, listener: ListenerGetMotives) {
        val call = apiServices.getGetMotives(request)
        Utils().printLog("$debugTag URL: ${call.request().url()}")
        Utils().printLog("$debugTag: getMotives: request = ${Gson().toJson(request)}")
        call.enqueue(object : Callback<ResponseGetMotives> {
            override fun onResponse(call: Call<ResponseGetMotives>, response: Response<ResponseGetMotives>) {
                Utils().printLog("$debugTag: getMotives: onResponse: ${Gson().toJson(response.body())}")
                // Same null-body and code checks as the other calls; only the success branch
                // touches the database.
                if (response.body() != null) {
                    val result = response.body()!!
                    if (result.code == 0) {
                        val motiveResult = result.dynamicJson
                        val list = ArrayList<MotivesReviewTechnician>()
                        // The coroutine fills this list on the IO dispatcher and hands it to the
                        // listener on the main thread once every motive has been stored.
                        launch(Dispatchers.IO) {
                            // Every stored motive is deleted before the new ones are written, so
                            // the table only ever holds the latest server list. The ids restart at
                            // one each time, which is why the old rows must go first.
                            AppSpace.invoke(context).motivesReviewTechnicianDao().deleteAll()
                            for ((index, items) in motiveResult.withIndex()) {
                                val motives = MotivesReviewTechnician()
                                // The id is the position in the server array counted from 1 (Room
                                // generates an id for 0), so the first motive gets 1, the second
                                // 2, and so on.
                                motives.id = index + 1
                                // Each server item becomes the motive text, and select starts
                                // false so that no motive begins as chosen.
                                motives.motive = items
                                motives.select = false
                                list.add(motives)
                                AppSpace.invoke(context).motivesReviewTechnicianDao().upsert(motives)
                            }
                            // The listener runs on the main thread after every upsert in the loop
                            // has returned; if the server sends no motives, it gets an empty list
                            // and deleteAll has left the table empty.
                            withContext(Dispatchers.Main) { listener.onResponseSuccessFullGetMotives(list) }
                        }
                    } else {
                        // A non-zero code skips the database, so the previously stored motives
                        // stay as they were.
                        listener.onResponseErrorGetMotives(result.code, result.desc)
                    }
                } else {
                    listener.onResponseErrorGetMotives(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            // Logs the request body the call was built with plus the error message, then reports
            // -103.
            override fun onFailure(call: Call<ResponseGetMotives>, t: Throwable) {
                Utils().printLog("$debugTag: getMotives: onFailure = ${Gson().toJson(call.request().body())}")
                Utils().printLog("$debugTag: getMotives: onFailure = ${t.message}")
                listener.onResponseErrorGetMotives(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * Callback contract for getMotives; unlike the other two, its success method is called from a
     * coroutine switched to Dispatchers.Main rather than directly from Retrofit's callback.
     */
    interface ListenerGetMotives {
        fun onResponseSuccessFullGetMotives(response: List<MotivesReviewTechnician>)
        fun onResponseErrorGetMotives(error: Int, message: String)
    }

    companion object {
        @Volatile
        private var instance: TechniciansRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the first check avoids the lock once an instance exists, and the
         * second, inside synchronized, stops two threads that both saw null from building two
         * repositories. Once an instance exists, the context passed to later calls is ignored.
         */
        fun getInstance(context: Application): TechniciansRepository {
            return instance ?: synchronized(LOCK) {
                instance ?: TechniciansRepository(context).also {
                    instance = it
                }
            }
        }
    }

}
