/*
 * Asks a REST endpoint for a vehicle's location through Retrofit and reports the parsed reply or
 * an error to a listener. getLocationDevice wraps the vehicle id in request objects, enqueues the
 * call, and maps both null bodies and transport failures to code -103 with a fixed message. One
 * shared instance is kept through getInstance.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.LocationDriverResponse
import com.co.melrevio.model.retrofit.LocationManualRequest
import com.co.melrevio.model.retrofit.oMobile
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetLocationDeviceRepository(application: Application) {

    /**
     * Retrofit needs the trailing "/" so that relative endpoint paths resolve under this base.
     */
    val BASE_URL = "http://taxis.example/API/rest/"

    var apiServices: ApiServices

    private val debugTag = GetLocationDeviceRepository::class.simpleName

    init {

        val logging =
            HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient =
            OkHttpClient.Builder()

        httpClient.addInterceptor(logging)

        val retrofit =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // Created once and reused for every getLocationDevice call.
        apiServices =
            retrofit.create(ApiServices::class.java)

    }

    fun getLocationDevice(veh_id: String,listener: OnListenerLocationDevice){
        // The id is nested as oMobile inside LocationManualRequest before it is serialized to
        // JSON.
        val body = LocationManualRequest(oMobile(veh_id))
        Utils().printLog( "$debugTag: getLocationDevice: request = ${Gson().toJson(body)}")
        apiServices.getLocationDevice(body).enqueue(object : Callback<LocationDriverResponse>{
            override fun onResponse(call: Call<LocationDriverResponse>, response: Response<LocationDriverResponse>) {
                val res = response.body()
                // A null body, from a non-2xx reply or an empty one, logs the HTTP status code and
                // reports an error. The return keeps the success path from running.
                if (res == null) {
                    Utils().printLog("$debugTag: getLocationDevice: onResponse: code = ${response.code()}")
                    listener.onResponseErrorLocationDevice(
                        -103,
                        "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde."
                    )
                    return
                }
                Utils().printLog("$debugTag: getLocationDevice: onResponse: response = ${Gson().toJson(res)}")
                listener.onResponseSuccessLocationDevice(res)
            }

            // Only the log gets the throwable's message; the listener always gets the same code
            // and text.
            override fun onFailure(call: Call<LocationDriverResponse>, t: Throwable) {
                Utils().printLog("$debugTag: getLocationDevice: onFailure: msg = ${t.message}")
                listener.onResponseErrorLocationDevice(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde."
                )
            }

        })
    }

    interface OnListenerLocationDevice
    {
        fun onResponseSuccessLocationDevice(
            locationDevice: LocationDriverResponse)

        fun onResponseErrorLocationDevice(error: Int,
                                               message: String)
    }

    companion object {

        /**
         * Same double-checked locking as the other repository: the second null check under LOCK
         * stops a second instance from being built.
         */
        @Volatile private var instance: GetLocationDeviceRepository? = null

        private val LOCK = Any()

        fun getInstance(context: Application,
        ) = instance
            ?: synchronized(LOCK){

            instance
                ?:
                GetLocationDeviceRepository(
                    context,
                )
                    .also { instance = it }

        }

    }

}
