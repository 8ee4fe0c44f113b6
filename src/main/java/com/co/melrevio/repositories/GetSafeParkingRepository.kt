/*
 * Sends safe-parking requests through a Retrofit service and reports the outcome to a listener
 * that the caller supplies. getInstance keeps one instance behind a lock. init builds Retrofit
 * with the Gson converter and binds ApiServices to the base URL. getSafeParkingRequest enqueues
 * the call, so it returns at once, and the listener is called later from Retrofit's callback.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestGetSafeParking
import com.co.melrevio.model.retrofit.ResponseSafeParking
import com.co.melrevio.tools.Utils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetSafeParkingRepository(application: Application) {
    private val debugTag = GetSafeParkingRepository::class.java.simpleName

    val BASE_URL = "https://ws.fleet-api.example/"

    var apiServices : ApiServices

    companion object {
        @Volatile
        private var instance: GetSafeParkingRepository? = null
        private val LOCK = Any()

        /**
         * The Application passed on the first call builds the instance; later calls return that
         * same instance and ignore their argument.
         */
        fun getInstance(context: Application): GetSafeParkingRepository {
            // Double checked locking
            return instance ?: synchronized(LOCK) {
                instance ?: GetSafeParkingRepository(context).also { instance = it }
            }
        }
    }

    init {

        val logging = HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()

        // add logging as last interceptor
        httpClient.addInterceptor(logging)


        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiServices = retrofit.create<ApiServices>(ApiServices::class.java)
    }

    fun getSafeParkingRequest(
        requestSave: RequestGetSafeParking,
        listener: OnGetSafeParkingResponseListener,
    ) {
        Utils().printLog("$debugTag: getSafeParkingRequest: request = $requestSave")
        apiServices.getSafeParking(
            requestSave
        ).enqueue(object : Callback<ResponseSafeParking> {
            override fun onResponse(
                call: Call<ResponseSafeParking>,
                response: Response<ResponseSafeParking>
            ) {
                Utils().printLog("$debugTag: getSafeParkingRequest: onResponse: response = ${response.body()}")
                // Every HTTP reply goes here, including error statuses whose body is null, so the
                // listener must check the Response itself.
                listener.onResponseSuccessFull(response)
            }

            override fun onFailure(call: Call<ResponseSafeParking>, t: Throwable) {
                Utils().printLog("$debugTag: getSafeParkingRequest: onFailure: call = ${call.request().body()}")
                // Network and conversion failures all map to the fixed code -103 with a Spanish
                // retry message, and the Throwable is not passed on.
                listener.onResponseError(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    /**
     * Callback contract for getSafeParkingRequest: Retrofit calls exactly one of these two methods
     * for each enqueued request.
     */
    interface OnGetSafeParkingResponseListener {
        fun onResponseSuccessFull(response: Response<ResponseSafeParking>)
        fun onResponseError(error: Int, message: String)
    }
}
