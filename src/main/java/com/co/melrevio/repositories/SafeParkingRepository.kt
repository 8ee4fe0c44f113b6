/*
 * Sends a safe-parking save request through a lazily created singleton that sets up Retrofit the
 * same way as the registration repository. Unlike that repository, it forwards the raw Retrofit
 * Response unchecked. The listener must therefore deal with a null body and the server's own
 * codes. Transport failures become a fixed error code and message.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestSaveSafeParking
import com.co.melrevio.model.retrofit.ResponseCodeDesc
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SafeParkingRepository(application: Application) {
    private val debugTag = SafeParkingRepository::class.simpleName

    val BASE_URL = "https://service.example/"

    var apiServices: ApiServices

    init {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        // The client is built but not handed to Retrofit
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(interceptor)

        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        apiServices = retrofit.create(ApiServices::class.java)
    }

    fun saveSafeParkingRequest(requestSave: RequestSaveSafeParking, listener: OnSaveSafeParkingResponseListener) {
        // The whole request is written to the log as JSON, including every field it carries.
        Utils().printLog("$debugTag: sendSafeParkingRequest: request = ${Gson().toJson(requestSave)}")
        apiServices.safeParkingRequest(requestSave)
            .enqueue(object : Callback<ResponseCodeDesc> {
                override fun onFailure(call: Call<ResponseCodeDesc>, t: Throwable) {
                    Utils().printLog("$debugTag: sendSafeParkingRequest: onFailure: error = $t")

                    // -103 with a fixed user-facing message is the only error this method reports
                    // itself.
                    listener.onResponseError(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }

                override fun onResponse(
                    call: Call<ResponseCodeDesc>,
                    response: Response<ResponseCodeDesc>
                ) {
                    Utils().printLog("$debugTag: sendSafeParkingRequest: onResponse: response = ${Gson().toJson(response.body())}")

                    // The body may be null here, for example on a non-2xx status.
                    listener.onResponseSuccessFull(response)
                }
            })
    }

    companion object {

        @Volatile private var instance: SafeParkingRepository? = null
        private val LOCK = Any()

        /**
         * Only the first caller's Application is used. Once the instance exists, later arguments
         * are ignored.
         */
        fun getInstance(context: Application): SafeParkingRepository = instance ?: synchronized(LOCK) {
            instance ?: SafeParkingRepository(context).also { instance = it }
        }
    }

    /**
     * For each request, exactly one of these methods is called, from the enqueued callback.
     */
    interface OnSaveSafeParkingResponseListener {
        fun onResponseSuccessFull(response: Response<ResponseCodeDesc>)

        fun onResponseError(error: Int, message: String)
    }
}
