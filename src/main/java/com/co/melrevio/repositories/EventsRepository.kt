/*
 * Fetches a user's events and evidence URLs from a remote API through Retrofit, and reports each
 * outcome through a listener interface instead of a return value. A single shared instance, made
 * by getInstance, builds the ApiServices proxy once and then serves both calls. Event rows come
 * back as a header of field names and rows of values; each row is turned into an EventsUser. When
 * asked, those rows also replace the local Room table on the IO dispatcher. Every path through a
 * callback ends in exactly one listener call, either success or error, and -103 marks transport
 * failures and empty bodies.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.RequestGetEventsByUser
import com.co.melrevio.model.retrofit.RequestGetUrlsEvidences
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.retrofit.ResponseUrlsEvidences
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
 * Delegating to MainScope makes the launch calls below run in a scope that lives as long as this
 * singleton; each launch picks Dispatchers.IO explicitly, so database work stays off the main
 * thread.
 */
class EventsRepository(application: Application) : CoroutineScope by MainScope() {

    /**
     * Prefix for every log line, so output from this class can be filtered.
     */
    private val debugTag = EventsRepository::class.simpleName

    val BASE_URL = "https://events-api.example/"

    companion object {
        @Volatile
        private var instance: EventsRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the unlocked read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building a repository. The Application passed by the first caller is kept, and later
         * arguments are ignored.
         */
        fun getInstance(context: Application): EventsRepository {
            return instance ?: synchronized(LOCK) {
                instance ?: EventsRepository(context).also { instance = it }
            }
        }
    }

    /**
     * Assigned once in init, from the Retrofit instance bound to BASE_URL.
     */
    var apiServices: ApiServices
    private val context: Application

    init {
        this.context=application

        // BASIC level logs only the request and response lines, without headers or bodies.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder().addInterceptor(logging)

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit builds the ApiServices implementation at runtime from the interface's
        // annotations.
        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * Callers implement this to receive either the mapped event list or an error code and message.
     */
    interface OnListenerEventsByUser {
        fun onResponseSuccessFullEventsByUser(response: ArrayList<EventsUser>)
        fun onResponseErrorEventsByUser(error: Int, message: String)
    }

    /**
     * Runs asynchronously and returns at once; results arrive later through listener. With
     * saveData true, the local events table is wiped and refilled with the fetched rows.
     */
    fun getEventUserByEventID(request: RequestGetEventsByUser, listener: OnListenerEventsByUser, saveData: Boolean = false) {

        val call = apiServices.getEventUserByEventID(request)

        // call.request() builds the request for logging without sending it; enqueue below does the
        // sending.
        Utils().printLog("${debugTag} URL: "+call.request().url())
        Utils().printLog("$debugTag: getEventUserByEventID: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {

                Utils().printLog("$debugTag: getEventUserByEventID response = ${Gson().toJson(response.body())}")

                if (response.body() != null) {

                    val rta = response.body()!!

                    // Success needs both err.codeField 0 and at least one list entry. For example,
                    // code 0 with an empty dataList still goes to the error branch, and reports
                    // code 0 with the server's description.
                    if (rta.err.codeField == 0 && rta.dataList.isNotEmpty()){

                        // Only the first entry is read. struct holds the field names and each
                        // element of data is one row, so fields are found by name rather than by
                        // position.
                        val data = (rta.dataList[0] as Data).data
                        val struct = (rta.dataList[0] as Data).struct

                        if (data.isNotEmpty()) {
                            // Kept so that every insert below can wait for the delete to finish;
                            // without the join, a late deleteAll could erase rows that were just
                            // inserted.
                            var deleteJob: Job? = null
                            if (saveData) {
                                deleteJob = launch(Dispatchers.IO) { // launch a new coroutine in background and continue
                                    AppSpace.invoke(context).eventsUserDao().deleteAll()
                                }
                            }

                            val list = ArrayList<EventsUser>()

                            for (reg in data) {

                                val emuItem = EventsUser()

                                emuItem.emuID = Utils().findStringInArray("emuID", reg, struct, "0").toInt()
                                emuItem.emuMobileID = Utils().findStringInArray("emuMobileID", reg, struct, "0").toInt()

                                emuItem.emuEventName = Utils().findStringInArray("emuEventName", reg, struct)
                                emuItem.emuUserID = Utils().findStringInArray("emuUserID", reg, struct, "0").toInt()
                                emuItem.emuState = Utils().findStringInArray("emuState", reg, struct)
                                emuItem.emuComment = Utils().findStringInArray("emuComment", reg, struct)
                                emuItem.emuDateTime = Utils().findStringInArray("emuDateTime", reg, struct)
                                emuItem.emuLocation = Utils().findStringInArray("emuLocation", reg, struct)
                                emuItem.emuLat = Utils().findStringInArray("emuLat", reg, struct, "0").toDouble()
                                emuItem.emuLng = Utils().findStringInArray("emuLng", reg, struct, "0").toDouble()
                                emuItem.emuEventID = Utils().findStringInArray("emuEventID", reg, struct, "0").toInt()
                                emuItem.emuTimeUTC = Utils().findStringInArray("emuTimeUTC", reg, struct)

                                emuItem.emuCatalogEventID = Utils().findStringInArray("emuCatalogEventID", reg, struct, "0").toInt()
                                emuItem.emuCatalogJudgmentID = Utils().findStringInArray("emuCatalogJudgmentID", reg, struct, "0").toInt()

                                emuItem.emuSpeed = Utils().findStringInArray("emuSpeed", reg, struct)
                                emuItem.emuHeading = Utils().findStringInArray("emuHeading", reg, struct)
                                emuItem.emuColor = Utils().findStringInArray("emuColor", reg, struct)
                                emuItem.VEH_LCNS = Utils().findStringInArray("VEH_LCNS", reg, struct)
                                emuItem.VEH_NAM = Utils().findStringInArray("VEH_NAM", reg, struct)
                                emuItem.emuLocID = Utils().findStringInArray("emuLocID", reg, struct)
                                emuItem.emuAuxData = Utils().findStringInArray("emuAuxData", reg, struct)

                                list.add(emuItem)

                                if (saveData){
                                    // One coroutine per row; each one joins deleteJob first, so no
                                    // insert can start before the delete ends.
                                    launch(Dispatchers.IO) {
                                        deleteJob?.join()
                                        AppSpace.invoke(context).eventsUserDao().insertAll(emuItem)
                                    }
                                }
                            }

                            // Called right after the loop, without waiting for the launched
                            // inserts, so the database may not yet hold these rows when the
                            // listener runs.
                            listener.onResponseSuccessFullEventsByUser(list)

                        } else {
                            listener.onResponseErrorEventsByUser(rta.err.codeField, rta.err.descField)
                        }
                        return
                    }else{
                        listener.onResponseErrorEventsByUser(rta.err.codeField, rta.err.descField)
                    }
                }else{
                    // A null body, such as from a non-2xx response, is reported with the same code
                    // and message as a network failure.
                    listener.onResponseErrorEventsByUser(
                        -103,
                        "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }
            }

            // Called for transport errors, or when the response cannot be converted to
            // ResponseDataList.
            override fun onFailure(call: Call<ResponseDataList>, error: Throwable) {

                Utils().printLog("$debugTag: getEventUserByEventID: onFailure: msg = ${error.message}")
                listener.onResponseErrorEventsByUser(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }
        })
    }

    /**
     * Success hands over the whole response body, so callers read the URL from dynamicJson
     * themselves.
     */
    interface OnListenerUrlsEvidences {
        fun onResponseSuccessFullUrlsEvidences(body: ResponseUrlsEvidences)
        fun onResponseErrorUrlsEvidences(error: Int, message: String)
    }

    /**
     * Follows the same enqueue, log and listener pattern as getEventUserByEventID, with no
     * database writes.
     */
    fun getUrlsEvidences(request: RequestGetUrlsEvidences, listener: OnListenerUrlsEvidences) {

        val call = apiServices.getUrlsEvidences(request)

        Utils().printLog("${debugTag} URL: "+call.request().url())
        Utils().printLog("$debugTag: getUrlsEvidences: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseUrlsEvidences> {
            override fun onResponse(call: Call<ResponseUrlsEvidences>, response: Response<ResponseUrlsEvidences>) {

                Utils().printLog("$debugTag: getUrlsEvidences response = ${Gson().toJson(response.body())}")

                if (response.body() != null) {

                    val rta = response.body()!!

                    if (rta.code == 0){

                        // The success callback fires only when both dynamicJson and its URL are
                        // non-null. For code 0 without a URL, the "no evidences" error is reported.
                        if (rta.dynamicJson != null && rta.dynamicJson.URL != null) {

                            listener.onResponseSuccessFullUrlsEvidences(rta)
                        } else {
                            listener.onResponseErrorUrlsEvidences(-103, "No se encontraron evidencias")
                        }
                        return
                    }else{
                        // A nonzero server code is passed to the listener unchanged, together with
                        // the server's own description.
                        listener.onResponseErrorUrlsEvidences(rta.code, rta.desc)
                    }
                }else{
                    // A null body is reported as the same no-evidences case as a missing URL, not
                    // as the generic retry message used in onFailure.
                    listener.onResponseErrorUrlsEvidences(-103, "No se encontraron evidencias")
                }
            }

            override fun onFailure(call: Call<ResponseUrlsEvidences>, error: Throwable) {

                Utils().printLog("$debugTag: getUrlsEvidences: onFailure: msg = ${error.message}")
                listener.onResponseErrorUrlsEvidences(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }
        })
    }
}
