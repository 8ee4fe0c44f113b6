/*
 * Asks the fleet service whether an IMEI is known and routes the answer to one of three lambdas
 * that the caller supplies. getInstance lazily creates a single instance under a lock, and init
 * binds ApiServices to the base URL with a Gson converter. getIMEIExistence wraps the IMEI with
 * fixed auth data and enqueues the call. It then picks a lambda from the reply: code 0 passes on
 * the dynamic JSON, any other code or a missing body counts as not found, and a transport failure
 * calls onFailure.
 */
package com.co.melrevio.repositories

import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestIMEIInfo
import com.co.melrevio.model.retrofit.ResponseDynamicJson
import com.co.melrevio.model.retrofit.ResponseIMEI
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class IMEIRepository {
    private val debugTag = IMEIRepository::class.java.simpleName
    private val BASE_URL = "https://ws.fleet-api.example/"

    private var apiServices: ApiServices

    companion object {
        @Volatile
        private var instance: IMEIRepository? = null
        private val LOCK = Any()
        fun getInstance(): IMEIRepository {
            // The unlocked read skips the lock once the instance exists; the second check inside
            // the lock stops two threads from each building an instance.
            return instance ?: synchronized(LOCK) {
                instance ?: IMEIRepository().also { instance = it }
            }
        }
    }

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiServices = retrofit.create<ApiServices>(ApiServices::class.java)
    }

    fun getIMEIExistence(
        imei: String,
        onIMEIExist: (ResponseDynamicJson) -> Unit,
        onIMEINotExist: () -> Unit,
        onFailure: () -> Unit
    ) {
        val gson = Gson()
        // The auth object's fields are fixed here; only the IMEI changes from one call to the
        // next.
        val requestIMEIInfo =
            RequestIMEIInfo(AuthObjX("", "", "Zlghwhfk-="), imei)
        apiServices.getIMEIExistence(
            requestIMEIInfo
        ).enqueue(object : Callback<ResponseIMEI> {
            override fun onResponse(call: Call<ResponseIMEI>, response: Response<ResponseIMEI>) {
                // A body with code 0 calls onIMEIExist and a body with code 3 calls
                // onIMEINotExist. An HTTP error with no body also calls onIMEINotExist, not
                // onFailure.
                if ((response.body() != null) && response.body()!!.code == 0) {
                    Utils().printLog("$debugTag: getIMEIExistence: onResponse: IMEI found")
                    onIMEIExist(response.body()!!.dynamicJson!!)
                } else if ((response.body() != null) && response.body()!!.code != 0) {
                    Utils().printLog("$debugTag: getIMEIExistence: onResponse: IMEI not found")
                    onIMEINotExist()
                } else {
                    Utils().printLog("$debugTag: getIMEIExistence: onResponse: empty response")
                    onIMEINotExist()
                }
            }

            override fun onFailure(call: Call<ResponseIMEI>, t: Throwable) {
                Utils().printLog("$debugTag: getIMEIExistence: onFailure: t = $t")
                onFailure()
            }

        })

    }
}
