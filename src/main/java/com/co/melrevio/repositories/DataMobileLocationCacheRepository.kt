/*
 * Fetches cached location data for mobile devices from a remote web service and hands it to a
 * caller-supplied listener as device records, a route polyline and a distance. The instance from
 * getInstance builds a Retrofit ApiServices with a Gson converter once, in init.
 * getDataMobileLocationCache then enqueues the request, so results arrive later through Retrofit's
 * callback rather than as a return value. The response is a table: struct holds the column names
 * and data holds rows of values, and each row becomes a DataMobileDeviceDetail through lookups by
 * column name. Success, a server error code, a null body and a transport failure each end in one
 * listener call.
 */
package com.co.melrevio.repositories

import android.app.Application

import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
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

class DataMobileLocationCacheRepository(application: Application) {

    private val debugTag = DataMobileLocationCacheRepository::class.simpleName
    private val BASE_URL = "https://ws.fleet-tracking.example/"

    private val context: Application
    /**
     * Set once in init to the Retrofit-generated implementation of ApiServices; every request
     * method goes through it.
     */
    var apiServices: ApiServices

    /**
     * Constructor
     */
    init {
        this.context = application
        // The logging interceptor is set to BASIC, which logs request and response lines without
        // headers or bodies.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        OkHttpClient.Builder().addInterceptor(interceptor)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // retrofit.create returns a proxy that turns each ApiServices method into an HTTP Call
        // using the base URL and the Gson converter.
        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * get device details
     */
    fun getDataMobileLocationCache(request: RequestDataMobileLocationCache, listener: ListenerDataMobileLocation){

        // Building the Call does not send it, but call.request() is already available, which lets
        // the URL be logged before enqueue.
        val call = apiServices.getDataMobileLocationCache(request)
        Utils().printLog("$debugTag:  getDataMobileLocationCache URL: ${call.request().url()}")
        Utils().printLog("$debugTag: getDataMobileLocationCache: request = ${Gson().toJson(request)}") // println request body

        // enqueue sends the request off the calling thread; on Android, Retrofit delivers
        // onResponse and onFailure on the main thread by default, so listener methods run there.
        call.enqueue(object: Callback<ResponseDataList> {

            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {

                Utils().printLog("$debugTag: getDataMobileLocationCache response = ${response.body()}")
                // A null body, such as an HTTP error status, is passed to the error callback
                // with the HTTP status code.
                if(response.body() != null) {

                    val responseDataList = response.body()!!
                    // A codeField of 0 marks success; any other value sends the server's own code
                    // and description to the listener.
                    if(responseDataList.err.codeField == 0) {

                        // Only the first element of dataList is read, cast to Data to get both the
                        // value rows and the struct of column names.
                        val data = (responseDataList.dataList[0] as Data).data
                        val struct = (responseDataList.dataList[0] as Data).struct

                        val deviceList = ArrayList<DataMobileDeviceDetail>()

                        // With no rows the device list stays empty, but success is still reported
                        // along with any route data.
                        if(data.isNotEmpty()) {

                            for(dataItem in data) {

                                val deviceDetail = DataMobileDeviceDetail()

                                // Each field is looked up by column name in struct and read from
                                // the same row, with an empty string as the fallback when the
                                // column is absent.
                                val vehID = Utils().findStringInArray("MobileID", dataItem, struct, defaultValue = "")
                                deviceDetail.vehId = vehID

                                deviceDetail.latitude = Utils().findStringInArray("Lat", dataItem, struct, defaultValue = "")
                                deviceDetail.longitude = Utils().findStringInArray("Lng", dataItem, struct, defaultValue = "")
                                deviceDetail.location = Utils().findStringInArray("Loc", dataItem, struct, defaultValue = "")
                                deviceDetail.fecha = Utils().findStringInArray("DateGPS", dataItem, struct, defaultValue = "")
                                deviceDetail.speed = Utils().findStringInArray("Speed", dataItem, struct, defaultValue = "")
                                deviceDetail.msg = Utils().findStringInArray("MSG", dataItem, struct, defaultValue = "")
                                deviceDetail.sensors = Utils().findStringInArray("Sensors", dataItem, struct, defaultValue = "")
                                deviceDetail.heading = Utils().findStringInArray("HeadingNum", dataItem, struct, defaultValue = "")
                                deviceDetail.vehPlate = Utils().findStringInArray("VEH_LCNS", dataItem, struct, defaultValue = "")
                                deviceDetail.cmpID = Utils().findStringInArray("CMP_ID", dataItem, struct, defaultValue = "")
                                deviceDetail.mphCamera = Utils().findStringInArray("mphCamera", dataItem, struct, defaultValue = "")
                                deviceDetail.deviceID = Utils().findStringInArray("DeviceID", dataItem, struct, defaultValue = "")

                                // fixed virtual key and lock configuration
                                deviceDetail.configVirtualKey = "{\"VIRTUALKEY\":{\"START\":\"true\",\"DOORS\":\"true\",\"TRUNK\":\"true\",\"SECURITY\":{\"AUTO_LOCK_DOORS\":\"true\",\"AUTOMATIC_IGNITION\":\"true\"},\"AUTOMATE\":{\"LOCK_UNLOCK_DOORS_RANGE_METERS\":\"true\",\"MOTOR_ON_OFF_RANGE_METERS\":\"true\"},\"SHARED\":{\"USER\":\"ULTRAMAN\",\"EMAIL\":\"correo@correo.com\",\"DATE_INIT\":\"2022/07/22 7:00:00\",\"DATE_END\":\"2022/07/23 20:00:00\"}}}"
                                // These key and lock values are the same for every device and are
                                // not read from the row.
                                deviceDetail.virtualKeyID = "A4:06:E9:73:D6:1C"
                                deviceDetail.mobokeyMasterKey = "<MASTER_KEY>"
                                deviceDetail.configJointTechLock = "{\"JOINT_TECH_LOCK\":{\"MAC\":\"00:E0:1E:21:05:15\",\"NAME\":\"857009001301\",\"PASSWORD\":\"<LOCK_PASSWORD>\"}}"

                                deviceList.add(deviceDetail)

                                Utils().printLog("$debugTag: getDataMobileLocationCache: onResponse: deviceDetail = $deviceDetail")
                            }
                        }

                        // Without dynamicJson in the err object, the listener gets an empty
                        // polyline and a distance of 0.
                        val coordinatesList = ArrayList<LatLng>()
                        var distance = 0L

                        if (responseDataList.err.dynamicJson!=null) {

                            distance = responseDataList.err.dynamicJson!!.distance.toLong()
                            val coordinates = responseDataList.err.dynamicJson!!.geometry.coordinates

                            Utils().printLog("$debugTag: getDataMobileLocationCache: onResponse: coordinates = $coordinates")
                            if (coordinates.isNotEmpty()) {
                                // coordinates come as [lng, lat]
                                for (coordinate in coordinates){
                                    // For example, the coordinate [-74.08, 4.60] becomes
                                    // LatLng(4.60, -74.08), since LatLng takes latitude first.
                                    coordinatesList.add(LatLng(coordinate[1], coordinate[0]))
                                }
                            }
                        }

                        listener.onResponseSuccessfulDataMobileLocation(deviceList, coordinatesList, distance)
                    } else {

                        listener.onResponseErrorDataMobileLocation(responseDataList.err.codeField, responseDataList.err.descField)
                    }
                } else {
                    listener.onResponseErrorDataMobileLocation(response.code(), "Ocurrio un error, por favor intente nuevamente más tarde.")
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                // -103 is a local code for a transport failure such as no connection or a timeout,
                // and the message is fixed, not from the server.
                listener.onResponseErrorDataMobileLocation(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
                Utils().printLog("$debugTag: getDataMobileLocationCache: onFailure: call = ${t.message}")
            }

        })
    }

    /**
     * The caller implements this to receive exactly one of the two results for each
     * getDataMobileLocationCache call.
     */
    interface ListenerDataMobileLocation {

        fun onResponseSuccessfulDataMobileLocation(response: ArrayList<DataMobileDeviceDetail>, coordinatePolyLine: ArrayList<LatLng>, distance: Long)

        fun onResponseErrorDataMobileLocation(error: Int, message: String)
    }

    companion object {

        @Volatile
        private var instance: DataMobileLocationCacheRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * each creating an instance. The first Application passed is kept, and later context
         * arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK) {
            instance ?: DataMobileLocationCacheRepository(context).also { instance = it }
        }
    }
}
