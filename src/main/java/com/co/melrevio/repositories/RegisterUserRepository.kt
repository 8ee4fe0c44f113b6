/*
 * Builds one Retrofit client for the process and sends a user-registration request asynchronously,
 * turning the reply into a success or error-code callback. getInstance creates the repository
 * lazily, and its init block wires the base URL and a Gson converter into the ApiServices proxy
 * that registerUser later uses. registerUser wraps the caller's fields with a fixed auth object,
 * enqueues the call and returns at once. It then reports the result through exactly one of its two
 * callbacks.
 */
package com.co.melrevio.repositories

import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RegisterUser
import com.co.melrevio.model.retrofit.RequestRegisterUser
import com.co.melrevio.model.retrofit.ResponseRegisterUser
import com.co.melrevio.tools.Utils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RegisterUserRepository {
    private val debugTag = RegisterUserRepository::class.simpleName

    private val BASE_URL = "https://service.example/"

    /**
     * Assigned once in init, so every registerUser call shares the same proxy.
     */
    private var apiServices: ApiServices

    companion object {

        // For Singleton instantiation
        @Volatile private var instance: RegisterUserRepository? = null
        private val LOCK = Any()

        /**
         * The unsynchronized first check returns an existing instance without locking. The second
         * check, inside the lock, stops two threads that both saw null from each building a
         * repository.
         */
        fun getInstance(): RegisterUserRepository = instance ?: synchronized(LOCK) {
            instance ?: RegisterUserRepository().also { instance = it }
        }
    }

    init {
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        // The client is built but not handed to Retrofit
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(interceptor)

        // The Gson converter serializes RequestRegisterUser into the JSON body and parses the
        // reply into ResponseRegisterUser.
        val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        apiServices = retrofit.create(ApiServices::class.java)
    }

    fun registerUser(sellerID: Int,
                     mobileID: Int,
                     personID: Int,
                     name: String,
                     lastname: String,
                     email: String,
                     phone: String,
                     password: String,
                     onSuccess: () -> Unit,
                     onError: (error: Int) -> Unit) {
        // The RegisterUser fields are passed by name, so the order of the parameters does not
        // matter.
        val requestRegisterUser = RequestRegisterUser(
            AuthObjX(
                "",
                "",
                "Zlghwhfk-="
            ),
            RegisterUser(
                sellerID = sellerID,
                mobileID = mobileID,
                personID = personID,
                email = email,
                lastname = lastname,
                name = name,
                phone = phone,
                password = password
            )
        )
        Utils().printLog("$debugTag: registerUser: sending requestRegisterUser")

        // The call runs asynchronously, so the callbacks fire after registerUser has already
        // returned.
        apiServices.registerUser(requestRegisterUser)
            .enqueue(object : Callback<ResponseRegisterUser> {
                override fun onFailure(call: Call<ResponseRegisterUser>, t: Throwable) {
                    Utils().printLog("$debugTag: registerUser: onFailure: t = $t")

                    // -2 marks a call that got no HTTP response at all, which keeps it apart from
                    // -1 (no body) and from server codes.
                    onError(-2)
                }

                override fun onResponse(
                    call: Call<ResponseRegisterUser>,
                    response: Response<ResponseRegisterUser>
                ) {
                    // Server code 0 means created. For example, a body with code 0 calls onSuccess
                    // and code 5 calls onError(5). A null body, which Retrofit gives for non-2xx
                    // statuses, calls onError(-1).
                    if (response.body() != null && response.body()!!.code == 0) {
                        Utils().printLog("$debugTag: registerUser: onResponse: user created")

                        onSuccess()
                    } else if (response.body() != null && response.body()!!.code != 0) {
                        Utils().printLog("$debugTag: registerUser: onResponse: cant create user, code = ${response.body()!!.code}")

                        onError(response.body()!!.code)
                    } else {
                        Utils().printLog("$debugTag: registerUser: onResponse: empty response")

                        onError(-1)
                    }
                }

            })


    }
}
