/*
 * Fetches history rows carrying fields such as latitude, longitude and GPS dates from a remote
 * service through Retrofit. It builds one DataHST per returned row, reading each field by its
 * column name, and hands the list to a caller's listener. It also replaces the locally stored
 * history with those rows. getInstance shares one instance, whose constructor builds the
 * ApiServices that getDataHST uses. getDataHST is asynchronous: its response is parsed in the
 * Retrofit callback, and the database write runs later in a coroutine on the IO dispatcher.
 */
package com.co.melrevio.repositories

import android.app.Application

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestDataHST
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.tools.Utils
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Delegating CoroutineScope to MainScope lets the launch in getDataHST start its coroutine in this
 * scope, which then moves the work to Dispatchers.IO.
 */
class DataMobileHistoryRepository(application: Application) : CoroutineScope by MainScope(){
    private val debugTag = DataMobileHistoryRepository::class.simpleName
    private val BASE_URL = "https://api.tracking.example/"
    /**
     * Kept as the Application and passed to AppSpace each time the DAO is needed from the IO
     * coroutine.
     */
    private val context: Application = application
    /**
     * Assigned once in init, before any call to getDataHST can use it.
     */
    var apiServices: ApiServices

    init {
        val logging = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, without headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val client = OkHttpClient.Builder().addInterceptor(logging)

        // Gson is the only converter, so response bodies are parsed into ResponseDataList by field
        // name.
        val builder = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
        apiServices = builder
    }

    /**
     * Callback for getDataHST; exactly one of its methods is called per request.
     */
    interface ListenerDataHST {
        fun onResponseSuccessfulDataHST(
            response: ArrayList<DataHST>
        )

        fun onResponseErrorDataHST(error: Int, message: String)
    }

    /**
     * Returns at once after enqueuing. The error code the listener receives comes from one of
     * three places: the server's err.codeField, the HTTP status code, or -103 when the call fails
     * outright.
     */
    fun getDataHST(request: RequestDataHST, listener: ListenerDataHST) {
        val call = apiServices.getDataHST(request)
        // The URL is read from the call's request before enqueue, so it is logged even if the call
        // later fails.
        Utils().printLog("$debugTag GetDataHSTText URL: ${call.request().url()}")
        Utils().printLog("$debugTag: RequestDataHST: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(
                call: Call<ResponseDataList>,
                responseBody: Response<ResponseDataList>
            ) {
                Utils().printLog(
                    "$debugTag: getDataHST: onResponse: response = ${
                        Gson().toJson(
                            responseBody.body()
                        )
                    }"
                )
                // When the body is null, as for a non-2xx status, the HTTP status code and
                // message are passed to the error method.
                if (responseBody.body() != null) {
                    val responseList = responseBody.body()!!
                    // A codeField of 0 marks success. Any other value goes to the listener
                    // together with descField.
                    if (responseList.err.codeField == 0) {
                        // A successful response whose dataList is null or lacks the second entry
                        // is reported as an error, using the code 0 from err.
                        if (responseList.dataList.orEmpty().size > 1) {
                            val dataHstList = arrayListOf<DataHST>()
                            // Rows and column names are read from the second entry of dataList.
                            val rows = responseList.dataList[1].data
                            // struct lists the column names that findStringInArray receives with
                            // each row, so every DataHST field is looked up by name rather than by
                            // fixed position.
                            val struct = responseList.dataList[1].struct
                            Utils().printLog("$debugTag: getDataHST: onResponse: struct = $struct")

                            // Each row yields exactly one DataHST, appended in the order the rows
                            // arrive.
                            rows.forEach {
                                val data = DataHST()
                                // Column names are passed exactly as the service spells them, for
                                // example "Mensage" for mensage and "Sensors" for sensors.
                                data._ID = Utils().findStringInArray("_ID", it, struct)
                                data.location = Utils().findStringInArray("Location", it, struct)
                                data.dateGPS = Utils().findStringInArray("DateGPS", it, struct)
                                data.DateInsert =
                                    Utils().findStringInArray("DateInsert", it, struct)
                                data.Course = Utils().findStringInArray("Course", it, struct)
                                data.vel = Utils().findStringInArray("Vel", it, struct)
                                data.mensage = Utils().findStringInArray("Mensage", it, struct)
                                data.DeviceID = Utils().findStringInArray("DeviceID", it, struct)
                                data.Value1 = Utils().findStringInArray("Value1", it, struct)
                                data.latitude = Utils().findStringInArray("Latitude", it, struct)
                                data.longitude = Utils().findStringInArray("Longitude", it, struct)
                                data.heading = Utils().findStringInArray("Heading", it, struct)
                                data.Value2 = Utils().findStringInArray("Value2", it, struct)
                                data.Value3 = Utils().findStringInArray("Value3", it, struct)
                                data.MSGID = Utils().findStringInArray("MSGID", it, struct)
                                data.Value6 = Utils().findStringInArray("Value6", it, struct)
                                data.Value7 = Utils().findStringInArray("Value7", it, struct)
                                data.Distance = Utils().findStringInArray("Distance", it, struct)
                                data.vehTag = Utils().findStringInArray("vehTag", it, struct)
                                data.Zones = Utils().findStringInArray("Zones", it, struct)
                                data.VEHLCNS = Utils().findStringInArray("VEHLCNS", it, struct)
                                data.VEHID = Utils().findStringInArray("VEHID", it, struct)
                                data.vehDriverID =
                                    Utils().findStringInArray("vehDriverID", it, struct)
                                data.ImgPath = Utils().findStringInArray("ImgPath", it, struct)
                                data.Altitud = Utils().findStringInArray("Altitud", it, struct)
                                data.sensors = Utils().findStringInArray("Sensors", it, struct)
                                data.GPSFix = Utils().findStringInArray("GPSFix", it, struct)
                                data.MSG = Utils().findStringInArray("MSG", it, struct)
                                data.DTGPS = Utils().findStringInArray("DTGPS", it, struct)

                                dataHstList.add(data)
                            }

                            // Clear the stored history before saving the new rows; both run in
                            // one IO coroutine, while the list passed to the listener is built
                            // above synchronously on the callback thread.
                            val rowsToStore = dataHstList.toList()
                            launch(Dispatchers.IO) {
                                // Deleting first leaves the table holding only the rows of the
                                // latest successful response.
                                AppSpace(context).dataHstDao().deleteAll()
                                rowsToStore.forEach {
                                    // Rows are inserted one at a time, each through its own
                                    // insertAll call.
                                    AppSpace(context).dataHstDao().insertAll(it)
                                }
                            }

                            // This runs before the IO coroutine has necessarily finished, so a DAO
                            // read made right after this callback may still see the old or a
                            // partly written table.
                            listener.onResponseSuccessfulDataHST(dataHstList)
                        } else {
                            listener.onResponseErrorDataHST(
                                responseList.err.codeField,
                                responseList.err.descField
                            )
                        }
                    } else {
                        // Reached when codeField is non-zero, for example 5 with its description,
                        // and nothing is stored in that case.
                        listener.onResponseErrorDataHST(
                            responseList.err.codeField,
                            responseList.err.descField
                        )
                    }
                } else {
                    // For example, a 404 reply gives 404 and the HTTP reason phrase.
                    listener.onResponseErrorDataHST(responseBody.code(), responseBody.message())
                }
            }

            // Covers cases where no response object is produced, such as a network error or an
            // unparsable body. The caller gets only -103 and a fixed Spanish message, while
            // t.message is only logged.
            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                val mensage = "Ocurrio un error, por favor intente nuevamente más tarde."
                listener.onResponseErrorDataHST(-103, mensage)
                Utils().printLog("$debugTag: getDataHST: onFailure: call = ${t.message}")
            }
        })
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: DataMobileHistoryRepository? = null
        private val LOCK = Any()

        fun getInstance(
            context: Application
        ): DataMobileHistoryRepository {
            // The first check skips locking once an instance exists. The second check inside
            // synchronized keeps two racing threads from each building one. After the first call,
            // the context passed in later calls is ignored.
            return instance ?: synchronized(LOCK) {
                instance ?: DataMobileHistoryRepository(context).also {
                    instance = it
                }
            }
        }
    }
}
