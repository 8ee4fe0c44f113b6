/*
 * Sends a speed configuration update and fetches a device list from a remote web service,
 * reporting each result to its own listener interface. The instance from getInstance builds the
 * Retrofit ApiServices once in init. Each method logs its request as JSON, builds a call and
 * enqueues it, so the listener is invoked later from Retrofit's callback. The update reports only
 * success or an error code. The fetch turns the response's first data table, where struct names
 * the columns, into DataMobileDevice objects. Server error codes and descriptions are passed on,
 * while null bodies and transport failures are reported as -103 with a fixed message.
 */
package com.co.melrevio.repositories

import android.app.Application

import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.RequestSetAppSpaceConfig
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils
import com.google.gson.Gson

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DataMobileSpeedRepository(application: Application) {

    private val debugTag = DataMobileSpeedRepository::class.simpleName
    private val BASE_URL = "https://ws.fleet-tracking.example/"

    private val context: Application
    var apiServices: ApiServices

    init {
        this.context = application
        val interceptor = HttpLoggingInterceptor()
        // BASIC logging records only the request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        OkHttpClient.Builder().addInterceptor(interceptor)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Both request methods use this one generated ApiServices, which Retrofit builds from the
        // base URL and Gson converter.
        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * set app space user configuration
     */
    fun setDataSpeedConfig(request: RequestSetAppSpaceConfig, listener: ListenerDataMobileSetSpeedRanges) {

        Utils().printLog("$debugTag: setDataSpeedConfig: request = ${Gson().toJson(request)}")
        val call = apiServices.setDataSpeedConfig(request)
        // The request runs off the calling thread; on Android, Retrofit delivers the callbacks on
        // the main thread by default.
        call.enqueue(object: Callback<ResponseDataList> {

            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {

                Utils().printLog("$debugTag: setDataSpeedConfig: onResponse: response = ${Gson().toJson(response.body())}")
                // Success is reported only when err.codeField is 0, and a null body is reported as
                // a local error.
                if(response.body() != null) {

                    val responseDataList = response.body()!!
                    if(responseDataList.err.codeField == 0) {

                        // The success callback carries no data; the response body is only logged.
                        listener.onResponseSuccessDataMobileSetSpeedRanges()
                    } else {

                        listener.onResponseErrorDataMobileSetSpeedRanges(responseDataList.err.codeField, responseDataList.err.descField)
                    }
                } else {
                    // A null body here gets -103 rather than the HTTP status code, so the listener
                    // cannot tell it from a transport failure.
                    listener.onResponseErrorDataMobileSetSpeedRanges(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {

                listener.onResponseErrorDataMobileSetSpeedRanges(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                Utils().printLog("$debugTag: setDataSpeedConfig: onFailure")
            }

        })
    }

    /**
     * The caller implements this to receive one outcome for each setDataSpeedConfig call.
     */
    interface ListenerDataMobileSetSpeedRanges {

        fun onResponseSuccessDataMobileSetSpeedRanges()

        fun onResponseErrorDataMobileSetSpeedRanges(error: Int, message: String)

    }

    /**
     * get last location of device
     */
    fun getDataMobileFilteredBySpeedRange(request: RequestDataMobileConsole, listener: ListenerDataMobileFilteredBySpeedRange){

        Utils().printLog("$debugTag: getDataMobileFilteredBySpeedRange request = ${Gson().toJson(request)}")
        // The request goes to the getDataMobileConsole endpoint, and no speed filtering is done in
        // this method: the list holds every row the server returns.
        val call = apiServices.getDataMobileConsole(request)
        call.enqueue(object: Callback<ResponseDataList> {

            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {

                Utils().printLog("$debugTag: getDataMobileFilteredBySpeedRange: onResponse: response = ${Gson().toJson(response.body())}")
                if(response.body() != null) {

                    val responseDataList = response.body()!!
                    // The list is created before the code check but is passed to the listener only
                    // on success.
                    val deviceList = ArrayList<DataMobileDevice>()
                    if(responseDataList.err.codeField==0) {

                        // Only the first element of dataList is used, cast to Data for its rows
                        // and column-name struct.
                        val data = (responseDataList.dataList[0] as Data).data
                        val struct = (responseDataList.dataList[0] as Data).struct

                        // No emptiness check is needed: with no rows the loop does nothing and
                        // success is reported with an empty list.
                        for(dataItem in data) {

                            val device = DataMobileDevice()

                            // These lookups rely on findStringInArray's own default for a missing
                            // column, while Sensors passes an empty string explicitly. The column
                            // names here differ from those read by
                            // DataMobileLocationCacheRepository, such as VEHID instead of
                            // MobileID.
                            device.vehId = Utils().findStringInArray("VEHID", dataItem, struct)
                            device.vehPlate = Utils().findStringInArray("VEH_LCNS", dataItem, struct)
                            device.longitude = Utils().findStringInArray("Longitude", dataItem, struct)
                            device.latitude = Utils().findStringInArray("Latitude", dataItem, struct)
                            device.location = Utils().findStringInArray("Location", dataItem, struct)
                            device.speed = Utils().findStringInArray("Velocidad", dataItem, struct)
                            device.route = Utils().findStringInArray("Rumbo", dataItem, struct)
                            device.heading = Utils().findStringInArray("Heading", dataItem, struct)
                            device.vehImgPath = Utils().findStringInArray("vehImgPath", dataItem, struct)
                            device.sensors = Utils().findStringInArray("Sensors", dataItem, struct, defaultValue = "")

                            deviceList.add(device)
                        }

                        listener.onResponseSuccessfulMobileFilteredBySpeedRange(deviceList)

                    } else {

                        listener.onResponseErrorMobileFilteredBySpeedRange(responseDataList.err.codeField, responseDataList.err.descField)
                    }

                } else {

                    // A null body is logged and reported to the listener as a local error.
                    Utils().printLog("$debugTag: getDataMobileFilteredBySpeedRange: onResponse: body is null")
                    listener.onResponseErrorMobileFilteredBySpeedRange(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {

                // Transport failures such as timeouts reach onFailure and get the same -103 code
                // and fixed message as a null body.
                listener.onResponseErrorMobileFilteredBySpeedRange(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                Utils().printLog("$debugTag: getDataMobileFilteredBySpeedRange: onFailure: call = $call")
            }

        })
    }

    /**
     * The caller implements this to receive either the parsed device list or an error code and
     * message.
     */
    interface ListenerDataMobileFilteredBySpeedRange {

        fun onResponseSuccessfulMobileFilteredBySpeedRange(response: ArrayList<DataMobileDevice>)

        fun onResponseErrorMobileFilteredBySpeedRange(error: Int, message: String)

    }

    companion object {

        @Volatile
        private var instance: DataMobileSpeedRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking ensures only one instance is created. The Application given on
         * the first call is kept, and later arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK) {
            instance ?: DataMobileSpeedRepository(context).also { instance = it }
        }
    }
}
