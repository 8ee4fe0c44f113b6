/*
 * Asks a backend REST endpoint for the allowed speed at a latitude and longitude, and reports the
 * result through a callback interface. A single instance is created lazily by the companion's
 * double-checked lock. At construction it builds a Retrofit ApiServices with a Gson converter
 * against the fixed base URL. getAllowedSpeed then enqueues an asynchronous call and sends the
 * outcome to ListenerAllowedSpeed. A missing body and a transport failure both reach the error
 * callback with code -103, and only the message tells them apart.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RoadSpeedResponse
import com.co.melrevio.tools.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AllowedSpeedRepository(application: Application){

    /**
     * Tag para los mensajes de debug
     */
    private val debugTag = AllowedSpeedRepository::class.simpleName

    /**
     * URL raiz de los API Rest
     */
    val BASE_URL = "https://api.backend-host.example/safeDriver/rest/"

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
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)

        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        apiServices = retrofit.create(ApiServices::class.java)

    }

    /*
       Interface listener Allowed speed
    */
    interface ListenerAllowedSpeed {
        /**
         * Each getAllowedSpeed call ends in exactly one of these two callbacks, because Retrofit
         * calls either onResponse or onFailure and every branch below calls one listener method.
         */
        fun onResponseSuccessfulAllowedSpeed(response: RoadSpeedResponse)
        fun onResponseErrorAllowedSpeed(error: Int, message: String)
    }

    /**
     * Permite obtener la velocidad sugerida de la via, en al momento de realizar la peticion
     * @param latLng Latitud y longitud de la ubicacion
     * @param listener Listener con implementacion de respuesta exitosa y erronea
     */
    fun getAllowedSpeed(latLng: LatLng, listener: ListenerAllowedSpeed) {

        Utils().printLog("$debugTag: getRoadSpeed: lat = ${latLng.latitude}, lon = ${latLng.longitude}")

        // Latitude is passed first and longitude second, taken straight from the LatLng with no
        // rounding.
        val callRoadSpeed = apiServices.getRoadSpeed(latLng.latitude, latLng.longitude)

        callRoadSpeed.enqueue(object :Callback<RoadSpeedResponse> {
            override fun onResponse(call: Call<RoadSpeedResponse>, response: Response<RoadSpeedResponse>) {
                Utils().printLog("$debugTag:  getRoadSpeed URL: ${call.request().url()}")
                Utils().printLog("$debugTag: getRoadSpeed: onResponse: response = $response")
                // Retrofit leaves the body null for non-2xx statuses as well as for an empty
                // successful reply. In both cases only -103 is reported, and the HTTP status code
                // is not passed on.
                if ( response.body() != null){
                    Utils().printLog("$debugTag: getRoadSpeed: onResponse: body = ${Gson().toJson(response.body())}")
                    Utils().printLog("$debugTag: getRoadSpeed: onResponse: call onSuccess")
                    // The !! cannot fail here, because body() returns the same stored value that
                    // was just checked for null.
                    listener.onResponseSuccessfulAllowedSpeed(response.body()!!)
                } else {
                    Utils().printLog("$debugTag: getRoadSpeed: onResponse: body is null, call onFailure")
                    listener.onResponseErrorAllowedSpeed(-103, "Sin datos de respuesta")
                }
            }

            // Network errors, timeouts and conversion errors all arrive here, and the Throwable is
            // not passed to the listener.
            override fun onFailure(call: Call<RoadSpeedResponse>, t: Throwable) {
                Utils().printLog("$debugTag: getRoadSpeed: onFailure: cal onFailure")
                listener.onResponseErrorAllowedSpeed(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }


        })

    }

    /*
        Singleton WebService Connection
     */
    companion object {

        @Volatile
        private var instance: AllowedSpeedRepository? = null

        private val LOCK = Any()

        /**
         * The first check returns an existing instance without locking. The second check inside
         * the lock stops two threads that both saw null from building two repositories. Once an
         * instance exists, the context argument of later calls is ignored.
         */
        fun getInstance(context: Application): AllowedSpeedRepository = instance ?: synchronized(LOCK) {
            instance ?: AllowedSpeedRepository(context).also { instance = it }
        }
    }
}
