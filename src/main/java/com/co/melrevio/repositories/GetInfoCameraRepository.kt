/*
 * Wraps Retrofit calls to a remote service for camera info, last streaming, streaming start and
 * dynamic task info, and reports each result to a caller-supplied listener interface. Each method
 * builds the call, logs its URL and JSON request, enqueues it, and maps transport failures to code
 * -103. A camera-info response also starts a background thread that does a blocking GET for a
 * service URL and saves the raw reply in preferences under URL_WS_DYNAMIC_INFO. taskDynamicInfo
 * reads that key to build its own Retrofit client, so it relies on that fetch having run first.
 * One shared instance is kept through getInstance.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.RequestGetInfoCamera
import com.co.melrevio.model.retrofit.RequestGetLastStreaming
import com.co.melrevio.model.retrofit.RequestInitStreaming
import com.co.melrevio.model.retrofit.RequestTaskDynamicInfo
import com.co.melrevio.model.retrofit.ResponseInfoCamera
import com.co.melrevio.model.retrofit.ResponseLastStreaming
import com.co.melrevio.model.retrofit.ResponseTaskDynamicInfo
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetInfoCameraRepository(application: Application) {

    /**
     * Used only by the client built in init; taskDynamicInfo takes its base URL from preferences
     * instead.
     */
    val BASE_URL = "https://web1ws.example/"

    /**
     * Kept so getURLWSLastLocation and taskDynamicInfo can read and write ManagerPreferences after
     * construction.
     */
    private var context: Application

    var apiServices: ApiServices

    val debugTag = GetInfoCameraRepository::class.simpleName

    init {

        context = application

        val logging =
            HttpLoggingInterceptor()

        // BASIC logs the request and response lines with status and timing, but not headers or
        // bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient =
            OkHttpClient.Builder()

        // The read, connect and write timeouts are 60 seconds, but only on this shared client; the
        // client built in taskDynamicInfo keeps OkHttp's defaults.
        httpClient.readTimeout(
            60, TimeUnit.SECONDS
        )

        httpClient.connectTimeout(
            60, TimeUnit.SECONDS
        )

        httpClient.writeTimeout(
            60, TimeUnit.SECONDS
        )

        httpClient.addInterceptor(logging)

        val retrofit =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()

        // Built once and reused by getInfoCamera, getLastStreaming and initStreaming.
        apiServices =
            retrofit.create(ApiServices::class.java)

    }

    fun getInfoCamera(request: RequestGetInfoCamera,listener: OnListenerGetInfoCamera){

        val call = apiServices.getInfoCamera(request)

        // call.request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        Utils().printLog("$debugTag URL: ${call.request().url()}")

        Utils().printLog( "$debugTag: getInfoCamera: request = ${Gson().toJson(request)}" )

        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread by default.
        call.enqueue(object : Callback<
                ResponseInfoCamera> {

            override fun onResponse(
                call: Call<
                        ResponseInfoCamera>, response: Response<
                        ResponseInfoCamera>
            ) {

                // body() is null for non-2xx replies, and Gson turns null into the text "null";
                // the listener gets the whole Response, so checking the status is up to the
                // caller.
                val responseJson: String = Gson().toJson(response.body())

                Utils().printLog("$debugTag: getInfoCamera: onResponse: response Gson = $responseJson")

                Utils().printLog(
                    "$debugTag: getInfoCamera: onResponse: response body = ${response.body()}"
                )

                listener.onResponseSuccessFullGetInfoCamera(response)

                // The URL fetch does blocking network I/O, so it runs on a new thread rather than
                // the callback thread; it runs on every onResponse, non-2xx included.
                Thread { getURLWSLastLocation() }.start()

            }

            override fun onFailure(
                call: Call<
                        ResponseInfoCamera>,
                t: Throwable
            ) {

                // Logs the request body object, not the throwable; t is dropped here.
                Utils().printLog(
                    "$debugTag: getInfoCamera: onFailure: " +
                            "call = ${call.request().body()}"
                )

                // Every failure reaches the caller as -103 with the same fixed message, whatever
                // the cause.
                listener.onResponseErrorGetInfoCamera(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde."
                )

            }

        })

    }

    fun getLastStreaming(
        request: RequestGetLastStreaming,
        listener: OnListenerLastStreaming,){

        val call = apiServices.getLastStreaming(request)

        Utils().printLog("$debugTag URL: ${call.request().url()}")

        Utils().printLog( "$debugTag: getLastStreaming: request = ${Gson().toJson(request)}" )

        call.enqueue(object : Callback<
                ResponseLastStreaming> {

            override fun onResponse(
                call: Call<
                        ResponseLastStreaming>, response: Response<
                        ResponseLastStreaming>
            ) {

                val responseJson: String = Gson().toJson(response.body())

                Utils().printLog("$debugTag: getLastStreaming: onResponse = $responseJson")

                listener.onResponseSuccessFullLastStreaming(response)

            }

            override fun onFailure(
                call: Call<
                        ResponseLastStreaming>,
                t: Throwable
            ) {

                Utils().printLog(
                    "$debugTag: getLastStreaming: onFailure: " +
                            "call = ${call.request().body()}"
                )

                // Unlike the other methods, this passes the throwable's message; a null message
                // becomes the text "null" through the template.
                listener.onResponseErrorLastStreaming(
                    -103,
                    "${t.message}"
                )

            }

        })

    }

    fun initStreaming(
        request: RequestInitStreaming,
        listener: OnListenerInitStreaming){

        val call = apiServices.initStreaming(request)

        Utils().printLog("$debugTag URL: ${call.request().url()}")

        Utils().printLog( "$debugTag: initStreaming: request = ${Gson().toJson(request)}" )

        call.enqueue(object : Callback<Err> {

            override fun onResponse(
                call: Call<Err>, response: Response<Err>
            ) {

                // A missing body, from a non-2xx reply or an empty one, goes to the error path, so
                // the success path only ever receives a parsed Err whose codeField and descField
                // the caller must still inspect.
                if (response.body() != null){
                    val responseBody = response.body()!!

                    Utils().printLog("$debugTag: initStreaming: onResponse: codeField = ${responseBody.codeField}, descField = ${responseBody.descField}")

                    listener.onResponseSuccessFullInitStreaming(responseBody)
                }else{
                    listener.onResponseErrorInitStreaming(
                        -103,
                        "error initStreaming"
                    )
                }

            }

            override fun onFailure(
                call: Call<Err>,
                t: Throwable
            ) {

                Utils().printLog(
                    "$debugTag: initStreaming: onFailure: " +
                            "call = ${call.request().body()}"
                )

                listener.onResponseErrorInitStreaming(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde."
                )

            }

        })

    }

    // Fetches the dynamic-info service URL and stores it in the preferences.
    fun getURLWSLastLocation(){
        val url =
            URL("http://203.0.113.10:82/DEV/wsConfig.asmx/GetServer?strSever=Public_URLWS_SaveLastLocation")
        // openConnection does not connect yet; the request is sent when inputStream is first read.
        val con = url.openConnection() as HttpURLConnection
        try {
            con.requestMethod = "GET"
            Utils().printLog("getURLWSLastLocation URL: ${con.url}")
            // The whole reply is read as plain text and stored unparsed; use closes the reader. A
            // non-2xx status makes inputStream throw, and the catch leaves the stored preference
            // unchanged.
            val inputString =  con.inputStream.bufferedReader().use { it.readText() }
            Utils().printLog("getURLWSLastLocation Respuesta: $inputString",)
            ManagerPreferences().putString(context,"URL_WS_DYNAMIC_INFO", inputString)
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // Runs on both the success and exception paths, so the connection is always released.
            con.disconnect()
        }
    }

    fun taskDynamicInfo(
        request: RequestTaskDynamicInfo,
        listener: OnListenerTaskDynamicInfo){

        val logging =
            HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient =
            OkHttpClient.Builder()

        httpClient.addInterceptor(logging)

        // Reads the value saved by getURLWSLastLocation, falling back to the default when that key
        // was never written.
        val prefURL = ManagerPreferences().getString(context,"URL_WS_DYNAMIC_INFO","")
        val urlWS = prefURL

        // A new client and Retrofit are built on each call, so a newly stored URL takes effect on
        // the next call. Retrofit requires the stored value to be a valid base URL ending in "/".
        val retrofit =
            Retrofit.Builder()
                .baseUrl(urlWS)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()

        val call = retrofit.create(ApiServices::class.java).taskDynamicInfo(request)

        Utils().printLog("$debugTag URL: ${call.request().url()}")

        Utils().printLog( "$debugTag: taskDynamicInfo: request = ${Gson().toJson(request)}" )

        call.enqueue(object : Callback<ResponseTaskDynamicInfo> {

            override fun onResponse(
                call: Call<ResponseTaskDynamicInfo>, response: Response<ResponseTaskDynamicInfo>
            ) {

                if (response.body() != null){
                    val responseBody = response.body()!!

                    Utils().printLog("$debugTag: taskDynamicInfo: onResponse =  ${Gson().toJson(responseBody)}")

                    listener.onResponseSuccessFullTaskDynamicInfo(responseBody)
                }else{
                    listener.onResponseErrorTaskDynamicInfo(
                        -103,
                        "error taskDynamicInfo"
                    )
                }

            }

            override fun onFailure(
                call: Call<ResponseTaskDynamicInfo>,
                t: Throwable
            ) {

                Utils().printLog(
                    "$debugTag: taskDynamicInfo: onFailure: " +
                            "call = ${call.request().body()}"
                )

                listener.onResponseErrorTaskDynamicInfo(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde."
                )

            }

        })

    }

    /**
     * For each enqueued call, exactly one of the two methods is invoked, from onResponse or
     * onFailure.
     */
    interface OnListenerGetInfoCamera
    {
        fun onResponseSuccessFullGetInfoCamera(
            response: Response<
                    ResponseInfoCamera>)

        fun onResponseErrorGetInfoCamera(error: Int,
                                           message: String)
    }

    interface OnListenerLastStreaming
    {
        fun onResponseSuccessFullLastStreaming(
            response: Response<
                    ResponseLastStreaming>)

        fun onResponseErrorLastStreaming(error: Int,
                                           message: String)
    }

    interface OnListenerInitStreaming
    {
        fun onResponseSuccessFullInitStreaming(
            response: Err)

        fun onResponseErrorInitStreaming(error: Int,
                                               message: String)
    }

    interface OnListenerTaskDynamicInfo
    {
        // Receives the body that was already checked to be non-null, not the whole Response.
        fun onResponseSuccessFullTaskDynamicInfo(
            response: ResponseTaskDynamicInfo)

        fun onResponseErrorTaskDynamicInfo(error: Int,
                                               message: String)
    }

    companion object {

        @Volatile private var instance: GetInfoCameraRepository? = null

        private val LOCK = Any()

        fun getInstance(context: Application,
        ) = instance
            ?: synchronized(LOCK){

            instance
                ?:
                GetInfoCameraRepository(
                            context,
                        )
                    .also { instance = it }

        }

    }

}
