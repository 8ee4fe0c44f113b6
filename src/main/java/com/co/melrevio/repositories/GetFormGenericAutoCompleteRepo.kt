/*
 * Fetches autocomplete suggestions from a remote service and hands them to callers as Android
 * LiveData. A single shared repository builds one Retrofit client at construction and reuses it.
 * Each lookup reads the session values from secure preferences, wraps them with the key and
 * process function into a request, and posts the request asynchronously. The callback turns the
 * first returned data set into one display string per row, formatted by process function.
 */
package com.co.melrevio.repositories

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.model.entities.editrack.RequestAutoComplete
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetFormGenericAutoCompleteRepo(application: Application) {

    val debugTag: String? = GetFormGenericAutoCompleteRepo::class.simpleName

    private val context: Application
    var apiServices: ApiServices
    val BASE_URL = "https://ws.example/"

    companion object {
        @Volatile
        private var instance: GetFormGenericAutoCompleteRepo? = null
        private val LOCK = Any()
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads that raced past the first check from
         * each building a repository.
         */
        fun getInstance(context: Application): GetFormGenericAutoCompleteRepo{
            return instance ?: synchronized(LOCK) {
                instance ?: GetFormGenericAutoCompleteRepo(context).also { instance = it }
            }
        }
    }

    init {
        this.context = application
        val interceptor = HttpLoggingInterceptor()
        // BASIC level logs only the request line and response status, not the bodies carrying the
        // auth object built from the session preferences.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()
        // All three timeouts are 60 seconds, so a stalled call can hold its LiveData unset for up
        // to a minute before onFailure runs.
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)
        httpClient.addInterceptor(interceptor)

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * Returns the LiveData right away and fills it later. Outcomes: null for no session token, a
     * null body or a network failure; an empty list for no rows; one string per row on success.
     */
    fun getFormGenericAutoComplete(strKey: String, strProcessFunction: String): MutableLiveData<ArrayList<String>?> {
        val dataResponse = MutableLiveData<ArrayList<String>?>()

        val tokenSession = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_TOKEN", "")
        // Without a token the call is never sent. The value is set synchronously here, so this
        // path must run on the main thread.
        if (tokenSession.isNullOrEmpty()) {
            Utils().printLog("${debugTag} Token Vacio")
            dataResponse.value = null
            return dataResponse
        }

        val expirationSession = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_EXPIRATION", "") ?: ""
        val signSession = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_SIGN", "") ?: ""
        // The token is read a second time for the auth object because the first read is nullable
        // and this one defaults to "".
        val tokenSessionSecond = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_TOKEN", "") ?: ""
        val authObj  = AuthObjX(
            expirationSession,
            signSession,
            tokenSessionSecond
        )

        val request = RequestAutoComplete(authObj,strKey, strProcessFunction)
        val service: Call<ResponseDataList> = apiServices.GetFormGenericAutoComplete(request)
        Utils().printLog("${debugTag} URL: ${service.request().url()}")
        Utils().printLog("${debugTag}: getFormGenericAutoComplete: request = strKey=$strKey, strProcessFunction=$strProcessFunction")

        // On Android, Retrofit delivers these callbacks on the main thread, which is what allows
        // the direct assignments to value below.
        service.enqueue(object : Callback<ResponseDataList> {
            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {
                val r = response.body()
                if (r != null) {
                    Utils().printLog("${debugTag}: getFormGenericAutoComplete: response = ${Gson().toJson(r)}")

                    // Only the first entry of dataList is read, here and in getListValues. An
                    // empty dataList produces an empty result.
                    if (r.err.codeField == 0){
                        // Guards the dataList[0] index in getListValues, so an empty outer list or
                        // an empty first set both produce an empty list instead.
                        if (r.dataList.isNotEmpty() && r.dataList[0].data.size != 0){
                            val arrayString = getListValues(r.dataList,request.strProcessFunction)
                            dataResponse.value = arrayString
                        } else {
                            dataResponse.value = ArrayList()
                        }

                    } else {
                        // A non-zero error code only logs. dataResponse is given no value on this
                        // path.
                        Utils().printLog("GetFormGenericAutoCompleteRepo.kt->getFormGenericAutoComplete()->Err.Code: " + r.err.codeField.toString())
                    }
                } else {
                    dataResponse.value = null
                }
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                dataResponse.value = null
            }
        })

        return dataResponse
    }

    // Builds one display string per row of the first data set, depending on the autocomplete type
    private fun getListValues(dataList: List<Data>?, strProcessFunction: String): ArrayList<String> {
        // A null dataList returns this empty list. Rows are added in server order, and there is
        // exactly one entry per row.
        val returnArray = ArrayList<String>()
        if (dataList != null) {
            // Index 0 is safe only because the caller checked that the list is not empty.
            val data = dataList[0]
            val arrayList = Utils().convertDataList(data)
            for (i in arrayList) {
                var stringResponse = ""
                // Matching is exact and case-sensitive. A process function that matches no branch
                // still adds one empty string per row.
                when(strProcessFunction){
                    "AutoCompleteContact" -> {
                        try {
                            // A missing Name gives "" through the safe calls. The branches that
                            // call toString() on a missing value get the text "null" instead.
                            stringResponse = (i["Name"])?.toString()?.trim() ?: ""
                        } catch (_: Exception) {}
                    }

                    "AutoCompleteDriver" -> {
                        try {
                            // Example: Per_ID " 7 " and Name "X" give "7,X". Only the ID is
                            // trimmed.
                            var personID = (i["Per_ID"]).toString().trim()
                            personID += ","
                            personID += (i["Name"]).toString()

                            stringResponse = personID
                        } catch (_: Exception) {}
                    }

                    "AutoCompleteMobile" -> {
                        try {
                            var vehID = (i["VEH_ID"]).toString().trim()
                            vehID += ","
                            vehID += (i["VEH_LCNS"]).toString()

                            stringResponse = vehID
                        } catch (_: Exception) {}
                    }

                    "AutoCompleteMail" -> {
                        try {
                            stringResponse = (i["Email"])?.toString()?.trim() ?: ""
                        } catch (_: Exception) {}
                    }

                    "AutocompleteLocation" -> {
                        try {
                            // Example: cpName "Depot", cpLat 4.6 and cpLng -74.1 give
                            // "Depot,4.6,-74.1".
                            var str = (i["cpName"]).toString().trim()

                            str += ","
                            str += (i["cpLat"]).toString()

                            str += ","
                            str += (i["cpLng"]).toString()

                            stringResponse = str
                        } catch (_: Exception) {}
                    }
                }

                // Even when a branch's try block catches an exception, the row still adds its
                // initial "".
                returnArray.add(stringResponse)
            }
        }

        return returnArray
    }
}
