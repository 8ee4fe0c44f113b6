package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestActiveDirectoryURL
import com.co.melrevio.tools.Utils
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
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ActiveDirectoryRepository(application: Application) : CoroutineScope {

    /**
     * Tag para los mensajes de debug
     */
    val debugTag = ActiveDirectoryRepository::class.simpleName

    /**
     * GLOBAL Coroutine
     */
    var job: Job

    /**
     * Every coroutine launched by this repository runs on the IO dispatcher under one
     * SupervisorJob, so a failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * URL raiz de los API Rest
     */
    val BASE_URL = "https://api.backend-host.example/"

    /**
     * Contexto de la aplicacion
     */
    private val context = application

    /**
     * Objeto para conexion con web service
     */
    var apiServices: ApiServices

    /**
     * Basic configuration web service
     */
    init {
        // BASIC level logs only the request and response lines, not the request fields sent by
        // getActiveDirectoryURL.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // All three timeouts are 60 seconds, so a stalled call can take up to a minute before
        // onFailure runs.
        val httpClient = OkHttpClient.Builder()
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)
        httpClient.addInterceptor(loggingInterceptor)


        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()

        apiServices = retrofit.create(ApiServices::class.java)

        // The job is assigned last in init, and coroutineContext reads it only when a coroutine is
        // launched, so the order here is fine.
        job = SupervisorJob()
    }

    /*
       Interface listener ActiveDirectory
    */
    interface OnListenerActiveDirectory {
        fun onResponseSuccessFullActiveDirectory(response: retrofit2.Response<String>)
        fun onResponseErrorActiveDirectory(error: Int, message: String)
    }


    /**
     * Permite obtener de forma asyncrona la url de redirección del directorio activo del cliente
     * @param request Recibe como parametro los datos del consumo del api
     *                (nit, username, adi y token de integración)
     * @param listener Listener con implementacion de respuesta exitosa y erronea
     */
    fun getActiveDirectoryURL(request: RequestActiveDirectoryURL, listener: OnListenerActiveDirectory) {

        // The Call is built before logging because its URL is read from call.request().
        val callActiveDirectory = apiServices.getActiveDirectoryURL(request)

        Utils().printLog("$debugTag URL: ${callActiveDirectory.request().url()}")
        Utils().printLog("$debugTag: getActiveDirectoryURL: request enviado")

        callActiveDirectory.enqueue(object : Callback<String>{
            override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
                Utils().printLog("$debugTag: getActiveDirectoryURL: response = ${Gson().toJson(response.body())}")
                // A response with a null body, including any error status, is reported through
                // onResponseErrorActiveDirectory with the HTTP status code.
                if (response.body() != null) {
                    launch(Dispatchers.IO) {
                        // The outer IO launch only hops to Main, so the success callback always
                        // runs on the main thread.
                        launch(Dispatchers.Main) {
                            listener.onResponseSuccessFullActiveDirectory(response)
                        }
                    }
                } else {
                    Utils().printLog("$debugTag: getActiveDirectoryURL: La respuesta es null")
                    listener.onResponseErrorActiveDirectory(response.code(), "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
                Utils().printLog("$debugTag: getActiveDirectoryURL: onFailure = ${call.request().body()}")
                // Every transport failure is reported with the fixed code -103; the Throwable is
                // not passed on.
                listener.onResponseErrorActiveDirectory(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /*
        Singleton WebService Connection
     */
    companion object {

        @Volatile
        private var instance: ActiveDirectoryRepository? = null

        private val LOCK = Any()

        /**
         * This is double-checked locking: the volatile read skips the lock once the instance
         * exists, and the second check inside the lock stops two threads from both constructing
         * it.
         */
        fun getInstance(context: Application): ActiveDirectoryRepository = instance ?: synchronized(LOCK) {
            instance ?: ActiveDirectoryRepository(context).also { instance = it }
        }
    }
}
