/*
 * Fetches a mobile status table from a remote service through Retrofit, turns the first row into
 * DataMobileStatus records with percentages, replaces the stored records in the local database,
 * and reports the result to a listener. getInstance lazily creates one shared repository, whose
 * init block builds the Retrofit service. getDataMobileStatus queues the call. Its callback parses
 * the reply, starts IO coroutines that delete the old rows and then insert the new ones, and hands
 * the list to the listener without waiting for those writes.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.RequestDataMobileStatus
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.DataMobileStatus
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
 * Gets its CoroutineScope from MainScope, so the launch calls below run in that scope and switch
 * to Dispatchers.IO explicitly for database work.
 */
class DataMobileStatusRepository(private val context: Application) : CoroutineScope by MainScope() {
    private val debugTag = DataMobileStatusRepository::class.simpleName
    private val BASE_URL = "https://api.example/"
    var apiServices: ApiServices

    init {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // apiServices is set here, once per instance, and every request goes through it.
        this.apiServices = retrofit.create(ApiServices::class.java)
    }

    interface ListenerDataMobileStatus {
        fun onResponseErrorDataMobileStatus(error: Int, message: String)
        fun onResponseSuccessfulDataMobileStatus(response: ArrayList<DataMobileStatus>)
    }

    fun getDataMobileStatus(request: RequestDataMobileStatus, listener: ListenerDataMobileStatus) {
        val call: Call<ResponseDataList> =
            apiServices.getDataMobileStatus(request)
        Utils().printLog("$debugTag URL: ${call.request().url()}")
        Utils().printLog("$debugTag: getDataMobileStatus: request = ${Gson().toJson(request)}")
        call.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$debugTag: getDataMobileStatus: onResponse: response = ${Gson().toJson(response.body())}")

                // Retrofit leaves body() null for non-success HTTP replies, so those end in the
                // generic -103 error further down.
                if (response.body() != null) {
                    val resp: ResponseDataList = response.body()!!

                    // An error code of 0 means success. Any other code is passed to the listener
                    // with its description.
                    if (resp.err.codeField == 0) {
                        val dataList: List<Data> = resp.dataList

                        // Only the first Data entry and its first row are read. struct holds
                        // column names, and values holds the matching cells at the same index, so
                        // values must be at least as long as struct.
                        if (dataList.isNotEmpty() && dataList[0].data.isNotEmpty()) {
                            var aid: Int = 0
                            var vid: Int = 0
                            val struct: List<String> = dataList[0].struct
                            val values: List<String> = dataList[0].data[0]

                            Utils().printLog("$debugTag: getDataMobileStatus: onResponse: values = $values")
                            Utils().printLog("$debugTag: getDataMobileStatus: onResponse: struct = $struct")

                            if (struct.isNotEmpty()) {
                                // Clear previously stored statuses before storing the new ones
                                val clearJob = launch(Dispatchers.IO) {
                                    AppSpace(context).dataMobileStatusDao().deleteAll()
                                }
                                val datamobilestatus: ArrayList<DataMobileStatus> = ArrayList()

                                // For example, struct [VEH, ON, OFF] with values ["40","10","30"]
                                // sets vid to 40, then gives ON 10*100/40 = "25.0" and OFF "75.0".
                                // vid is set during the loop, so percentages only appear for
                                // columns after VEH.
                                for (i: Int in struct.indices) {
                                    val dMS: DataMobileStatus = DataMobileStatus()
                                    dMS.name = struct[i]

                                    if (struct[i] == "VEH") {
                                        vid = values[i].toInt()
                                        dMS.value = values[i]
                                        dMS.perc = "N/A"
                                    } else if (struct[i] == "FLEET") {
                                        aid = values[i].toInt()
                                        dMS.value = values[i]
                                        dMS.perc = "N/A"
                                    } else if (struct[i] != "VEH" && struct[i] != "FLEET" && vid > 0) {
                                        val perc: Double = (values[i].toInt() * 100).toDouble() / vid
                                        // String.format uses the default locale, so the decimal
                                        // separator can be a comma.
                                        val format: String = String.format("%.1f", perc)
                                        dMS.perc = format
                                        dMS.value = values[i]

                                    } else if (aid == 0 && vid == 0) {
                                        dMS.value = "0"
                                        dMS.perc = "0"
                                    }

                                    datamobilestatus.add(dMS)
                                    // Each row gets its own IO coroutine, so rows can be inserted
                                    // in any order after the clear.
                                    launch(Dispatchers.IO) {
                                        clearJob.join()
                                        AppSpace(context).dataMobileStatusDao()
                                            .insertAll(dMS)
                                    }
                                }

                                Utils().printLog("$debugTag: getDataMobileStatus: onResponse: parsed data = ${Gson().toJson(datamobilestatus)}")
                                // The listener gets the in-memory list at once, and the database
                                // may not hold these rows yet.
                                listener.onResponseSuccessfulDataMobileStatus(datamobilestatus)
                            } else {
                                listener.onResponseSuccessfulDataMobileStatus(ArrayList())
                            }
                        } else {
                            listener.onResponseSuccessfulDataMobileStatus(ArrayList())
                        }
                    } else {
                        listener.onResponseErrorDataMobileStatus(
                            resp.err.codeField,
                            resp.err.descField
                        )
                    }
                } else {
                    listener.onResponseErrorDataMobileStatus(
                        -103,
                        "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }
            }

            // Network or conversion failures give the same -103 code and message as a missing
            // body.
            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$debugTag: getDataMobileStatus: onFailure: msg = " + t.message)
                listener.onResponseErrorDataMobileStatus(
                    -103,
                    "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }
        })
    }

    companion object {
        @Volatile
        private var instance: DataMobileStatusRepository? = null
        private val LOCK = Any()

        fun getInstance(context: Application): DataMobileStatusRepository =
            instance ?: synchronized(LOCK) {
                instance ?: DataMobileStatusRepository(context).also { instance = it }
            }
    }
}
