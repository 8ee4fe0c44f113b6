/*
 * Requests all policies from the fleet web service through a lazily created singleton that holds
 * its own Retrofit ApiServices. It reports the outcome through two lambdas rather than a listener
 * interface. getAllPolicies enqueues the call: a body with code 0 passes its dynamicJson to
 * onCompletion, while any other code, a missing body or a transport failure goes to onError.
 */
package com.co.melrevio.repositories

import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.RequestAllPolicies
import com.co.melrevio.model.retrofit.ResponseAllPolicies
import com.co.melrevio.model.retrofit.ResponsePoliciesData
import com.co.melrevio.tools.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PoliciesRepository {

    private val debugTag = PoliciesRepository::class.simpleName

    companion object {
        @Volatile
        private var instance: PoliciesRepository? = null
        private val LOCK = Any()
        /**
         * Uses the same double-checked locking as JourneyRepository, but it takes no arguments, so
         * the instance depends on nothing from the caller.
         */
        fun getInstance() = instance ?: synchronized(LOCK) {
            instance ?: PoliciesRepository().also { instance = it }
        }
    }

    private val baseURL = "https://ws.fleet-api.example/"
    private var apiServices:ApiServices

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiServices = retrofit.create(ApiServices::class.java)
    }

    fun getAllPolicies(request: RequestAllPolicies, onCompletion:(ResponsePoliciesData?) -> Unit, onError:(Int) -> Unit){
        Utils().printLog("$debugTag: getAllPolicies")
        apiServices.getAllPolicies(request).enqueue(object : Callback<ResponseAllPolicies>{

            override fun onResponse(call: Call<ResponseAllPolicies>, response: Response<ResponseAllPolicies>) {
                Utils().printLog("$debugTag: getAllPolicies: onResponse: response = $response")

                // When the body is null the error callback runs with -1, as for transport failures.
                response.body()?.let {
                    // A non-zero server code is passed through unchanged, so onError receives
                    // server codes as well as the -1 used for local failures.
                    if (it.code == 0){
                        // dynamicJson is handed over as it is, and the callback's nullable type
                        // allows it to be null.
                        onCompletion.invoke(it.dynamicJson)
                    } else {
                        onError.invoke(it.code)
                    }
                } ?: onError.invoke(-1)

            }

            override fun onFailure(call: Call<ResponseAllPolicies>, t: Throwable) {
                Utils().printLog("$debugTag: getAllPolicies: onFailure: msg = ${t.message}")
                Utils().printLog("$debugTag: getAllPolicies: onFailure: t = $t")
                onError.invoke(-1)
            }
        })
    }


}
