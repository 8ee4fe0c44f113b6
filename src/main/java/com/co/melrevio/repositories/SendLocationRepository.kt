/*
 * Posts a device location report to the remote service and reports the outcome through a listener.
 * On code 0 it stores today's date under LAST_DATE_OF_REPORT in preferences and passes the whole
 * Err to the success callback. Any other code goes to the error callback with the server's code
 * and description. A missing body or a transport failure also goes to the error callback, both
 * with code -103. The callbacks run from Retrofit's enqueue, and one shared instance is obtained
 * through getInstance.
 */
package com.co.melrevio.repositories

import android.app.Application
import android.content.Context
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.RequestSendLocation
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SendLocationRepository(context: Context) {

    lateinit var apiServices: ApiServices
    private val BASE_URL = "https://locations.example/API/rest/"

    var application: Application? = null
    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // Timeouts here are short (10 seconds to connect and read, 15 to write), so a slow network
        // surfaces quickly as onFailure.
        val okHttpClient = OkHttpClient
            .Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
        apiServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiServices::class.java)
    }

    var context: Context?

    init {
        this.context = context
    }

    companion object {
        @Volatile
        private var instance: SendLocationRepository? = null
        private val LOCK = Any()

        /**
         * This uses the same double-checked locking as the form repository: a lock-free read
         * first, then a second null check under LOCK. The first context passed is the one the
         * instance keeps.
         */
        fun getInstance(context: Context): SendLocationRepository {
            if (instance != null)
            {
                return instance!!
            }
            synchronized(LOCK) {
                if (instance == null)
                {
                    instance = SendLocationRepository(context)
                    return instance!!
                }
            }
            return instance!!
        }
    }

    /**
     * The context parameter, not the stored field, is the one used to write the preference.
     */
    fun sendLocation(context: Context, request: RequestSendLocation, listener: OnListenerSendLocation){
        val call = apiServices.sendLocation(request)

        Utils().printLog("SendLocation URL: ${call.request().url()}")
        val gson = Gson()
        Utils().printLog("SendLocation Request: ${gson.toJson(request)}")

        call.enqueue(object: Callback<Err> {
            override fun onResponse(call: Call<Err>, response: Response<Err>) {
                val err = response.body()
                Utils().printLog("SendLocation Response: ${Gson().toJson(err)}")
                err?.let {
                    if (it.codeField == 0){
                        // The date is written before the listener is called, so the success
                        // callback can already read the updated value.
                        ManagerPreferences().putString(context, "LAST_DATE_OF_REPORT",
                            Utils().getDateToDay()
                        )
                        listener.onResponseSuccessFullSendLocation(it)
                    }
                    else{
                        listener.onResponseErrorSendLocation(it.codeField, it.descField)
                    }
                } ?: run {
                    // A null body, for example after a non-successful HTTP status, is reported as
                    // an error rather than ignored.
                    listener.onResponseErrorSendLocation(-103, "Sin datos de respuesta")
                }
            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("SendLocation Error: ${t.message}")
                listener.onResponseErrorSendLocation(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }

        })
    }

    interface OnListenerSendLocation {
        fun onResponseSuccessFullSendLocation(response: Err)
        fun onResponseErrorSendLocation(error: Int, message: String)
    }
}
