/*
 * Fetches the journeys for a mobile ID from the fleet web service through Retrofit and turns the
 * rows into JourneyByMobileID objects. It replaces the Room table contents with those objects and
 * passes the same list to a listener the caller supplies. The singleton builds one ApiServices in
 * init, and getJourneyByMobileID enqueues the call. The callback maps the rows, then starts one
 * delete coroutine and one insert coroutine per row on the IO dispatcher, all inside the MainScope
 * this class delegates to. The listener is called before those database coroutines finish, so the
 * stored table may still hold old rows when the list arrives.
 */
package com.co.melrevio.repositories

import android.app.Application

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestJourneyByMobileID
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.JourneyByMobileID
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
 * Each launch below runs in MainScope, which uses a SupervisorJob, so a failing insert does not
 * cancel the delete or the other inserts.
 */
class JourneyRepository(application: Application) : CoroutineScope by MainScope() {

    private val debugTag = JourneyRepository::class.simpleName

    companion object {
        @Volatile
        private var instance: JourneyRepository? = null
        private val LOCK = Any()
        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each building an instance.
         * The Application from the first call is kept, and later arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK) {
            instance ?: JourneyRepository(context).also { instance = it }
        }
    }

    val BASE_URL = "https://ws.fleet-api.example/"
    /**
     * Kept to build a fresh AppSpace for each DAO call made from the IO coroutines.
     */
    private val context = application
    var apiServices:ApiServices

    init {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The logging client is built but not attached to the Retrofit instance below
        OkHttpClient.Builder().addInterceptor(interceptor)
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * Results come back asynchronously through the listener, never as a return value, and the
     * request is logged as JSON before it is sent.
     */
    fun getJourneyByMobileID(request: RequestJourneyByMobileID, listener: OnListenerJourneyByMobileID){
        Utils().printLog("$debugTag: getJourneyByMobileID: request = ${Gson().toJson(request)}")
        apiServices.getJourneyByMobileID(request).enqueue(object : Callback<ResponseDataList>{

            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {

                Utils().printLog("$debugTag: getJourneyByMobileID: onResponse: response = ${Gson().toJson(response.body())}")

                // A null body, as Retrofit gives for a non-2xx HTTP status, is reported with code
                // -104.
                response.body()?.let {
                    // Only server code 0 counts as success, and any other code goes to the error
                    // callback together with its description, unchanged.
                    if(it.err.codeField == 0){
                        // Only the first element of dataList is read: data holds the rows and
                        // struct holds the column names that locate each value within a row.
                        val dataList = it.dataList[0].data
                        val struct = it.dataList[0].struct
                        Utils().printLog("$debugTag: getJourneyByMobileID: onResponse: Processing response. list size = ${dataList.size}")
                        val list = ArrayList<JourneyByMobileID>()
                        // With no rows, the stored table is left as it is and the listener still
                        // receives an empty list.
                        if(dataList.isNotEmpty()){
                            // Runs on IO; each insert launched below waits for this job, so the
                            // delete comes before them.
                            val deleteJob = launch(Dispatchers.IO) {
                                AppSpace(context).journeyByMobileIdDao().deleteAll()
                            }
                            // Each row is mapped to its fields by looking up the column names in struct
                            dataList.forEach{
                                val journeyByMobileID = JourneyByMobileID()
                                journeyByMobileID.rhwID = Utils().findStringInArray("id", it, struct)
                                journeyByMobileID.rhwDateOn = Utils().findStringInArray("rhwDateOn", it, struct)
                                journeyByMobileID.rhwLocationOn = Utils().findStringInArray("rhwLocationOn", it, struct)
                                journeyByMobileID.rhwDateOff = Utils().findStringInArray("rhwDateOff", it, struct)
                                journeyByMobileID.rhwLocationOff = Utils().findStringInArray("rhwLocationOff", it, struct)
                                journeyByMobileID.rhwTimeStr = Utils().findStringInArray("rhwTimeStr", it, struct)
                                journeyByMobileID.rhwDistance = Utils().findStringInArray("rhwDistance", it, struct)
                                journeyByMobileID.rhwLatOn = Utils().findStringInArray("rhwLatOn", it, struct)
                                journeyByMobileID.rhwLngOn = Utils().findStringInArray("rhwLngOn", it, struct)
                                journeyByMobileID.rhwLatOff = Utils().findStringInArray("rhwLatOff", it, struct)
                                journeyByMobileID.rhwLngOff = Utils().findStringInArray("rhwLngOff", it, struct)
                                journeyByMobileID.rhwExcVel = Utils().findStringInArray("rhwExcVel", it, struct)
                                journeyByMobileID.rhwAcelerated = Utils().findStringInArray("rhwAcelerated", it, struct)
                                journeyByMobileID.rhwBraking = Utils().findStringInArray("rhwBraking", it, struct)
                                journeyByMobileID.rhwMaxSpeed = Utils().findStringInArray("rhwMaxSpeed", it, struct)
                                journeyByMobileID.rhwAverageSpeed = Utils().findStringInArray("rhwAverageSpeed", it, struct)
                                journeyByMobileID.rhwFuelConsumption = Utils().findStringInArray("rhwFuelConsumption", it, struct)
                                journeyByMobileID.rhwTimeIdle = Utils().findStringInArray("rhwTimeIdle", it, struct)
                                journeyByMobileID.rhwGeometry = Utils().findStringInArray("rhwGeometry", it, struct)
                                list.add(journeyByMobileID)
                                // Each row gets its own coroutine, so the inserts wait only for
                                // the delete and keep no order among themselves.
                                launch(Dispatchers.IO) {
                                    deleteJob.join()
                                    AppSpace(context).journeyByMobileIdDao().insertAll(journeyByMobileID)
                                }
                            }
                        }
                        // Called synchronously on the Retrofit callback thread with the freshly
                        // mapped list, not with data read back from Room.
                        listener.onResponseSuccessFullJourneyByMobileID(list)
                    }else{
                        listener.onResponseErrorJourneyByMobileID(it.err.codeField, it.err.descField)
                    }
                }?: listener.onResponseErrorJourneyByMobileID(-104,"Null response")
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$debugTag: getJourneyByMobileID: onFailure: msg = ${t.message}")
                // Transport or response-conversion failures reach onFailure and are reported as
                // -103 with a fixed user-facing message. The throwable is only logged.
                listener.onResponseErrorJourneyByMobileID(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }

        })
    }

    /**
     * The caller implements both methods, and exactly one of them runs for each request.
     */
    interface OnListenerJourneyByMobileID{
        fun onResponseSuccessFullJourneyByMobileID(response: ArrayList<JourneyByMobileID>)
        fun onResponseErrorJourneyByMobileID(error: Int, message: String)
    }

}
