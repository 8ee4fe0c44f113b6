/*
 * Fetches the server's alert list from its own base URL and parses the XML reply through the
 * SimpleXml converter into a ResponseWSAlert. It is built once per process through the same
 * double-checked-locking getInstance pattern. getWSAlerts enqueues the request and reports back
 * through OnListenerWSAlert.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.ResponseWSAlert
import com.co.melrevio.tools.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class WSAlertsRepository (application: Application) {

    val debugTag = WSAlertsRepository::class.simpleName
    var apiServices: ApiServices
    val BASE_URL = "https://alerts.service.example/"

    companion object {

        @Volatile
        private var instance: WSAlertsRepository? = null
        private val LOCK = Any()

        /**
         * The first Application passed is the one kept, and any later arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK){
            instance ?: WSAlertsRepository(context).also { instance = it }
        }
    }

    init {
        apiServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
    }

    interface OnListenerWSAlert{
        fun onResponseSuccessFullWSAlert(response: ResponseWSAlert)
        fun onResponseErrorWSAlert(error: Int, message: String)
    }

    /**
     * The caller can tell failures apart by their codes: an HTTP status for a reply without a
     * body, or -1 when the request never completed.
     */
    fun getWSAlerts(listener: OnListenerWSAlert) {
        Utils().printLog(debugTag +": getWSAlerts")

        val call = apiServices.getMelrevioServerAlerts()
        call.enqueue(object : Callback<ResponseWSAlert> {
            override fun onResponse(call: Call<ResponseWSAlert>, response: Response<ResponseWSAlert>){

                Utils().printLog("${debugTag}: getWSAlerts: onResponse: response = $response")

                // When the body is null, including non-2xx responses, the error listener is
                // called with the HTTP status code.
                response.body()?.let{
                    listener.onResponseSuccessFullWSAlert(it)
                } ?: listener.onResponseErrorWSAlert(response.code(), "Ocurrio un error, por favor intente nuevamente más tarde.")

            }

            // The throwable is logged twice, once as its message and once in full, before a fixed
            // message is passed to the listener.
            override fun onFailure(call: Call<ResponseWSAlert>, t: Throwable) {
                Utils().printLog(debugTag +": getWSAlerts:" + " onFailure: msg = ${t.message}")
                Utils().printLog("${debugTag}: getWSAlerts: onFailure: t = $t")
                listener.onResponseErrorWSAlert(-1, "Ocurrio un error, por favor intente nuevamente más tarde.")
            }
        })
    }

}
