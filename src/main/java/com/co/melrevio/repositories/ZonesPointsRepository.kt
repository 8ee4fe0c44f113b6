/*
 * Fetches zone and point records from a remote JSON web service and passes them to caller-supplied
 * listeners as typed lists. The constructor builds one Retrofit ApiServices client over OkHttp,
 * and getInstance shares a single repository so that client is built once. getZones and getPoints
 * follow the same path. Each builds the call, logs its URL and request, and enqueues it. When the
 * body is non-null with error code 0, it turns the column-oriented table in the first dataList
 * entry into DataZones or DataPoints objects. Every other outcome goes to the listener's error
 * method with the server's code or with -103.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.entities.DataPoints
import com.co.melrevio.model.entities.DataZones
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestPointsByNameLatLng
import com.co.melrevio.model.retrofit.RequestZonesByName
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ZonesPointsRepository(application: Application) {

    val debugTag = ZonesPointsRepository::class.simpleName
    val BASE_URL = "https://ws.backend.example/"
    private val context = application
    /**
     * Assigned once in init, so both request methods find it set. Because it is a var it can be
     * replaced, and later calls use whichever instance it then holds.
     */
    var apiServices: ApiServices

    init {
        val interceptor = HttpLoggingInterceptor()
        // BASIC level logs only the request and response lines, without headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()
        // Read, connect and write each get 60 seconds, so a stalled request can stay open for up
        // to that long in each phase before onFailure runs.
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)
        httpClient.addInterceptor(interceptor)

        // Retrofit rejects a base URL that does not end in a slash, and BASE_URL does end in one.
        // The Gson converter writes request objects as JSON bodies and parses replies into
        // ResponseDataList.
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * onResponseErrorZones receives either the server's err code with its description or -103 with
     * a fixed message.
     */
    interface OnListenerZones {
        fun onResponseErrorZones(error: Int, message: String)
        fun onResponseSuccessFullZones(response: ArrayList<DataZones>)
    }

    /**
     * onResponseErrorPoints may also receive code 0 with the fixed text "Sin datos de puntos" when
     * the server reports success but returns no rows.
     */
    interface OnListenerPoints {
        fun onResponseErrorPoints(error: Int, message: String)
        fun onResponseSuccessFullPoints(response: ArrayList<DataPoints>)
    }

    /**
     * The request runs asynchronously, and the listener gets exactly one callback whether the body
     * is non-null, null, or the call fails.
     */
    fun getZones(request: RequestZonesByName, listener: OnListenerZones) {
        val callZones: Call<ResponseDataList> = apiServices.getZones(request)
        // request() builds the OkHttp request from the Retrofit call without sending it, so the
        // URL can be logged before enqueue.
        Utils().printLog("$debugTag getZones URL: ${callZones.request().url()}")
        Utils().printLog("$debugTag: getZones: request = ${Gson().toJson(request)}")

        callZones.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {

                Utils().printLog("$debugTag: getZones: response = ${Gson().toJson(response.body())}")

                // A null body goes to the error callback as -103, like a failed call; an HTTP code
                // such as 204 would be taken for a token error and retried.
                if (response.body() != null) {
                    val respDataList = response.body()!!
                    // codeField 0 is the only value treated as success. Any other code, positive
                    // or negative, is forwarded with the server's descField.
                    when (respDataList.err.codeField) {
                        0 -> {
                            // Only dataList[0] is read and any later entries are ignored. Its
                            // struct holds the column names and its data holds one list of strings
                            // per zone. A null or empty dataList reaches the error method with
                            // code 0, the same code as success.
                            if (respDataList.dataList != null && !respDataList.dataList.isEmpty()) {
                                val listDataZones =
                                    respDataList.dataList[0].data as List<List<String>>
                                val struct =
                                    respDataList.dataList[0].struct as List<String>

                                Utils().printLog("$debugTag: getDataZones: onResponse: struct = $struct")

                                // A new list is built for each response, and zones keep the order
                                // of the rows in data.
                                val resp = ArrayList<DataZones>()

                                // Each row is matched to its fields by the column names in struct
                                for (listString in listDataZones) {
                                    val dataZones = DataZones()
                                    dataZones.cpID = Utils().findStringInArray("cpID", listString, struct)
                                    dataZones.cpName = Utils().findStringInArray("cpName", listString, struct)
                                    dataZones.cpLat = Utils().findStringInArray("cpLat", listString, struct)
                                    dataZones.cpLng = Utils().findStringInArray("cpLng", listString, struct)
                                    dataZones.cpType = Utils().findStringInArray("cpType", listString, struct)
                                    dataZones.cpMapID = Utils().findStringInArray("cpMapID", listString, struct)
                                    dataZones.cpPolygonWtk = Utils().findStringInArray("cpPolygonWtk", listString, struct)

                                    resp.add(dataZones)
                                }

                                // The success callback may receive an empty list if data has no
                                // rows even though dataList itself was not empty.
                                listener.onResponseSuccessFullZones(resp)
                            } else {
                                listener.onResponseErrorZones(respDataList.err.codeField, respDataList.err.descField)
                            }
                        }
                        else -> listener.onResponseErrorZones(
                            respDataList.err.codeField,
                            respDataList.err.descField
                        )
                    }
                } else {
                    listener.onResponseErrorZones(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                // Only the request body is logged and the throwable t goes nowhere. Every
                // transport failure therefore reaches the listener as the same -103 code and
                // message.
                Utils().printLog("$debugTag: getZones: onFailure = ${call.request().body()}")
                listener.onResponseErrorZones(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    fun getPoints(request: RequestPointsByNameLatLng, listener: OnListenerPoints) {
        // This follows the same request, logging and callback pattern as getZones, using the
        // points endpoint and the OnListenerPoints listener.
        val callPoints: Call<ResponseDataList> = apiServices.getPoints(request)
        Utils().printLog("$debugTag getPoints URL: ${callPoints.request().url()}")
        Utils().printLog("$debugTag: getPoints: request = ${Gson().toJson(request)}")

        callPoints.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {

                Utils().printLog("$debugTag: getPoints: response = ${Gson().toJson(response.body())}")

                if (response.body() != null) {
                    val respDataList = response.body()!!
                    // As in getZones, 0 is the only success code, and other codes pass through
                    // with their server description.
                    when (respDataList.err.codeField) {
                        0 -> {
                            // The decoding matches getZones, except that an empty or null dataList
                            // reports the fixed text "Sin datos de puntos" instead of the server's
                            // descField.
                            if (respDataList.dataList != null && !respDataList.dataList.isEmpty()) {
                                val listDataPoints =
                                    respDataList.dataList[0].data as List<List<String>>
                                val struct =
                                    respDataList.dataList[0].struct as List<String>

                                Utils().printLog("$debugTag: getPoints: onResponse: struct = $struct")

                                val resp = ArrayList<DataPoints>()

                                for (listString in listDataPoints) {
                                    // The variable named dataZones holds a DataPoints. Points read
                                    // cpRadio, cpCustomCode, cpAddress and cpParent, where zones
                                    // read cpMapID instead.
                                    val dataZones = DataPoints()
                                    dataZones.cpID = Utils().findStringInArray("cpID", listString, struct)
                                    dataZones.cpName = Utils().findStringInArray("cpName", listString, struct)
                                    dataZones.cpLat = Utils().findStringInArray("cpLat", listString, struct)
                                    dataZones.cpLng = Utils().findStringInArray("cpLng", listString, struct)
                                    dataZones.cpType = Utils().findStringInArray("cpType", listString, struct)
                                    dataZones.cpRadio = Utils().findStringInArray("cpRadio", listString, struct)
                                    dataZones.cpPolygonWtk = Utils().findStringInArray("cpPolygonWtk", listString, struct)
                                    dataZones.cpCustomCode = Utils().findStringInArray("cpCustomCode", listString, struct)
                                    dataZones.cpAddress = Utils().findStringInArray("cpAddress", listString, struct)
                                    dataZones.cpParent = Utils().findStringInArray("cpParent", listString, struct)

                                    resp.add(dataZones)
                                }

                                listener.onResponseSuccessFullPoints(resp)
                            } else {
                                listener.onResponseErrorPoints(respDataList.err.codeField, "Sin datos de puntos")
                            }
                        }
                        else -> {
                            listener.onResponseErrorPoints(
                                respDataList.err.codeField,
                                respDataList.err.descField
                            )
                        }
                    }
                } else {
                    // A null body with a successful transport is reported like a failure, with
                    // -103 and the generic message.
                    listener.onResponseErrorPoints(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$debugTag: getPoints: onFailure = ${call.request().body()}")
                listener.onResponseErrorPoints(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

    companion object {
        @Volatile
        private var instance: ZonesPointsRepository? = null
        /**
         * A private lock object that only getInstance synchronizes on.
         */
        private val LOCK = Any()

        /**
         * This uses double-checked locking. The outer check skips the lock once the repository
         * exists. The inner check under LOCK stops two threads that both passed the first check
         * from each building a client. Only the first call constructs the repository, so the
         * Application passed on later calls is ignored.
         */
        fun getInstance(context: Application): ZonesPointsRepository =
            instance ?: synchronized(LOCK) {
                instance ?: ZonesPointsRepository(context).also {
                    instance = it
                }
            }
    }
}
