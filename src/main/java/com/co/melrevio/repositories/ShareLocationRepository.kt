package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestShareLocation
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

/**
 * Methods for sending share-location requests through [ApiServices].
 */
class ShareLocationRepository(application: Application) {

    /* Instance variables and objects necessary for class functionality */
    private val debugTag = ShareLocationRepository::class.java.simpleName
    val BASE_URL = "https://ws.location.example/"
    private val context: Application = application
    var apiServices : ApiServices

    // Listener for the result of the share-location request
    interface OnShareLocationResponseListener{
        /**
         * The error codes are -1, 2 and 4 from onResponse, and -103 from onFailure.
         */
        fun onResponseError(error: Int, message : String)
        fun onResponseSuccessFull(response: Response<ResponseCodeDesc>)
    }

    /**
     * Initialize and create an instance of [ApiServices] to be subsequently used in our class.
     */
    init {

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The built client is not passed to Retrofit
        OkHttpClient.Builder().addInterceptor(interceptor)

        apiServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
    }

    /**
     * Make a request through our application programming interface (API) to share location,
     * reporting the result to [listener].
     */
    // Objects and Metehods to make requests to API
    fun sendShareLocationRequest(request: RequestShareLocation, listener: OnShareLocationResponseListener) {
        Utils().printLog("$debugTag: sendShareLocationRequest: request = ${Gson().toJson(request)}")

        // The call is queued asynchronously, and on Android Retrofit delivers onResponse and
        // onFailure on the main thread, so the listener may touch views directly.
        apiServices.shareLocationRequest(request).enqueue(object : Callback<ResponseCodeDesc> {
            override fun onResponse(call: Call<ResponseCodeDesc>, response: Response<ResponseCodeDesc>) {
                Utils().printLog("$debugTag: sendShareLocationRequest: onResponse: response = ${Gson().toJson(response.body())}")
                // A parsed body can be null even when a response arrives (for example an error
                // status), so it is checked before its code is read.
                if (response.body() != null) {
                    // A code of 0 means success, 4 passes the server's description through, and
                    // any other value, null included, is reported as -1.
                    when (response.body()?.codeField) {
                        0    -> { listener.onResponseSuccessFull(response) }
                        4    -> {
                            // If the description is missing, an empty message is sent so the
                            // listener always gets a non-null String.
                            val desc = response.body()?.descField ?: ""
                            listener.onResponseError(4, desc)
                        }
                        else -> { listener.onResponseError(-1, "Unknown error") }
                    }



                } else {
                    // Code 2 marks a response that arrived without a parsed body, which keeps it
                    // apart from server codes and from network failures.
                    listener.onResponseError(2, "No body contents")
                }
            }
            override fun onFailure(call: Call<ResponseCodeDesc>, t: Throwable) {
                Utils().printLog("$debugTag: sendShareLocationRequest: onFailure: msg = ${t.message}")
                // Code -103 is reported only for transport failures where no response was received
                // at all; the exception message is logged but not passed on.
                listener.onResponseError(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }


    companion object {
        // For Singleton instantiation.
        @Volatile private var instance: ShareLocationRepository? = null

        // To ensure that only one instance of [ShareLocationRepository] is created.
        private val LOCK = Any()

        /**
         * Method to execute Singleton behavior in the present class.
         *
         * @param context The Application context, used to create an instance of the class
         *                if it does not yet exist.
         *
         * @return The existing or new singleton insance of [ShareLocationRepository].
         */
        fun getInstance(context: Application) =
            // If instance is not null, then return it, if it is, then call the method to create a new instance.
            instance ?: synchronized(LOCK) {

                // Finally, return the newly created [ShareLocationRepository] instance.
                instance ?: ShareLocationRepository(context).also { instance = it }
            }
    }
}
