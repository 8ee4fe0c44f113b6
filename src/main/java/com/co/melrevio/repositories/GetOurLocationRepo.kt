/*
 * Holds one shared Retrofit service client and turns a location request into plain text.
 * getInstance creates the single instance on first use. Its init builds an OkHttp client with
 * 60-second timeouts and basic logging, then binds ApiServices to it. getOurLocation suspends on
 * the service call and reduces the Err reply to its descField, or to "N/A" when the code is not
 * zero or the call throws.
 */
package com.co.melrevio.repositories

import com.co.melrevio.model.entities.editrack.RequestGetOurLocation
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetOurLocationRepo {
    companion object {

        /**
         * Volatile so that a thread reading outside the lock still sees the instance written
         * inside it.
         */
        @Volatile
        private var instance: GetOurLocationRepo? = null
        private val LOCK = Any()

        fun getInstance(): GetOurLocationRepo {
            // Double checked locking
            return instance ?: synchronized(LOCK) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                instance ?: GetOurLocationRepo().also { instance = it }
            }
        }

    }

    val debugTag = GetOurLocationRepo::class.java.simpleName

    val BASE_URL = "https://ws.fleet-api.example/"

    var apiServices : ApiServices

    init {

        val logging =   HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient =  OkHttpClient.Builder()

        // Read, connect and write each get 60 seconds, so a stalled call ends in an exception that
        // getOurLocation turns into "N/A".
        httpClient.readTimeout(60,  TimeUnit.SECONDS)
        httpClient.connectTimeout(60,  TimeUnit.SECONDS)
        httpClient.writeTimeout(60,  TimeUnit.SECONDS)

        // add logging as last interceptor
        httpClient.addInterceptor(logging)


        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        apiServices = retrofit.create<ApiServices>(ApiServices::class.java)
    }

    suspend fun getOurLocation(
        request: RequestGetOurLocation
    ):String{
        try {
            val response: Err =  apiServices.GetOurLocation(request)
            Utils().printLog(
                "GetOurLocationRepo.kt->getOurLocation()->response: ${Gson().toJson(response)}"
            )
            // Only code 0 counts as success: a reply with code 5 yields "N/A" even if descField
            // holds text.
            return if (response.codeField != 0){
                "N/A"
            }else{
                response.descField
            }
        }catch (e:Exception){
            Utils().printLog(
                "GetOurLocationRepo.kt->getOurLocation()->error: ${e.localizedMessage}"
            )
            return "N/A"
        }
    }
}
