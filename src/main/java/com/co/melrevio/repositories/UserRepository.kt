/*
 * Logs a user in against a remote login service and then fetches that user's profile, using
 * Retrofit with a Gson converter and reporting every outcome through OnListenerLogin. getLogin
 * sends the credentials, writes the returned sign, token and expiration into secure preferences
 * and, when saveData is set, replaces the stored token row in the local Room database before
 * reporting success. getDataUser needs the TokenAuthentication produced by a login, rebuilds it
 * into an AuthObj and, on success, optionally inserts the resulting DataUser locally. Errors reach
 * the same listener method with negative local codes or the server's own codes.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.AuthObj
import com.co.melrevio.model.retrofit.Authentication
import com.co.melrevio.model.retrofit.DataUserExt
import com.co.melrevio.model.retrofit.RequestLogin
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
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
 * CoroutineScope is delegated to MainScope(), so the launch calls inside the Retrofit callbacks
 * run in that scope and switch to Dispatchers.IO only where it is passed explicitly.
 */
class UserRepository(application: Application) : CoroutineScope by MainScope() {

    internal val debugTag = UserRepository::class.simpleName
    internal val context: Application = application
    private var apiServices : ApiServices
    private val BASE_URL = "https://login.service.example/"

    companion object {

        /**
         * Volatile lets a thread that reads the field outside the lock see a fully built instance.
         */
        @Volatile private var instance: UserRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the unlocked read is the fast path, and the second read inside
         * the lock stops two racing threads from each building an instance. Only the Application
         * passed on the first call is kept; later arguments are ignored.
         */
        fun getInstance(context: Application) = instance ?: synchronized(LOCK){
            instance ?: UserRepository(context).also { instance = it }
        }


    }

    /**
     * Retrofit and its ApiServices proxy are built once per instance, so every request from this
     * repository goes to BASE_URL and is parsed with Gson.
     */
    init {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)

        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiServices = retrofit.create(ApiServices::class.java)
    }

    /**
     * Both success methods also receive saveData, so the caller can tell whether the result was
     * persisted locally.
     */
    interface OnListenerLogin{
        fun onResponseSuccessFullLogin(tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean)
        fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean)
        fun onResponseErrorLogin(error: Int, message: String)
    }

    /**
     * Keys that are missing come back as empty strings, and those are still sent to the server
     * rather than being rejected here.
     */
    fun getLoginUsingCredentialsFromSharedPreferences(updateRequest: Int, listenerLogin: OnListenerLogin, sService: String, saveData: Boolean) {

        val strUser = com.co.melrevio.usecases.ManagerPreferencesSecure.getInstance(context).getString("SESSION_USER", "") ?: ""
        val strPassword = com.co.melrevio.usecases.ManagerPreferencesSecure.getInstance(context).getString("SESSION_PASS", "") ?: ""

        getLogin(strUser, strPassword, updateRequest, listenerLogin, sService, saveData)

    }

    fun getLogin(strUser: String, strPassword: String, updateRequest: Int, listenerLogin: OnListenerLogin, sService: String, saveData: Boolean) {

        val request = RequestLogin(
            iLang = Utils().getLanguageCode(),
            sService = sService,
            sLogin = strUser,
            sPassword = strPassword,
            strAppId = "com.co.melrevio.spy")

        val call = apiServices.login(request)

        Utils().printLog("getLogin headers: " + call.request().headers())
        Utils().printLog("getLogin URL: " + call.request().url())
        Utils().printLog("${debugTag}: getLogin: request for user = $strUser")

        // enqueue is asynchronous, so getLogin returns before any listener method is called.
        call.enqueue(object : Callback<Authentication> {
            override fun onResponse(
                call: Call<Authentication>,
                response: Response<Authentication>
            ) {

                Utils().printLog("${debugTag}: getLogin: response code = ${response.code()}")

                // A missing body, which also covers non-2xx replies, is reported as -103 with the
                // no-internet message, the same code that onFailure uses.
                if(response.body() != null) {

                    val authentication = response.body()!!

                    // codes 0 and 110 both count as a successful login
                    if (authentication.errField!!.codeField == 0 || authentication.errField!!.codeField == 110) {

                        Utils().printLog("${debugTag}: getLogin: onResponse: code = ${authentication.errField!!.codeField}")

                        // The !! assertions mean a success body that lacks expirationDate, sign or
                        // token throws here instead of reaching the listener.
                        val tokenAuthentication = TokenAuthentication()
                        tokenAuthentication.code = authentication.errField!!.codeField
                        tokenAuthentication.desc = authentication.errField!!.descField
                        tokenAuthentication.expirationDate =
                            authentication.expirationDate!!
                        tokenAuthentication.sign = authentication.sign!!
                        tokenAuthentication.token = authentication.token!!

                        // The preferences are written on every successful login, whatever the
                        // value of saveData.
                        saveSignToken(tokenAuthentication)

                        // The success listener is called from this IO coroutine after the database
                        // work, not on the callback thread. Running deleteAll before insertAll
                        // leaves the table holding only the new token.
                        launch(Dispatchers.IO) {

                            if (saveData) {

                                AppSpace(context).tokenAuthenticationDao().deleteAll()
                                AppSpace(context).tokenAuthenticationDao()
                                    .insertAll(tokenAuthentication)

                                Utils().printLog("${debugTag}: getLogin: onResponse: data saved in local database")
                            }

                            Utils().printLog("${debugTag}: getLogin: onResponse: invoke onResponseSuccessFullLogin")

                            listenerLogin.onResponseSuccessFullLogin(tokenAuthentication, updateRequest, saveData)

                        }

                    } else {
                        // Any code other than 0 or 110 is passed to the caller together with the
                        // server's own description.
                        listenerLogin.onResponseErrorLogin(authentication.errField!!.codeField, authentication.errField!!.descField)
                    }

                } else {
                    listenerLogin.onResponseErrorLogin(-103, context.getString(R.string.error_login_no_internet))
                }

            }

            // Transport failures always report -103. Only a host-resolution message is replaced
            // with the no-internet string, and every other message is passed on unchanged.
            override fun onFailure(call: Call<Authentication>, t: Throwable) {

                var message = t.message.toString()

                if(message.contains("Unable to resolve host")) {
                    message = context.getString(R.string.error_login_no_internet)
                }

                call.toString()

                listenerLogin.onResponseErrorLogin(-103, message)

            }
        })

    }

    /**
     * Each login overwrites the same three keys, so only the latest session is kept.
     */
    fun saveSignToken(tokenAuthentication: TokenAuthentication) {

        Utils().printLog("datos de login guardados")

        com.co.melrevio.usecases.ManagerPreferencesSecure.getInstance(context)
            .putString("SESSION_SIGN", tokenAuthentication.sign)
        com.co.melrevio.usecases.ManagerPreferencesSecure.getInstance(context)
            .putString("SESSION_TOKEN", tokenAuthentication.token)
        com.co.melrevio.usecases.ManagerPreferencesSecure.getInstance(context)
            .putString("SESSION_EXPIRATION", tokenAuthentication.expirationDate)

    }

    /**
     * A blank sign or token fails at once with -777, and no request is sent.
     */
    fun getDataUser(tokenAuthentication: TokenAuthentication, saveData: Boolean, listener: OnListenerLogin) {

        if(tokenAuthentication.sign.isBlank() || tokenAuthentication.token.isBlank()) {

            listener.onResponseErrorLogin(-777, "No Authentication data")

            return

        }

        // The stored token fields are copied back into the Authentication shape that the data-user
        // endpoint expects inside AuthObj.
        val authentication = Authentication()
        authentication.sign = tokenAuthentication.sign
        authentication.token = tokenAuthentication.token
        authentication.expirationDate = tokenAuthentication.expirationDate
        val authObj = AuthObj(authentication = authentication)

        val call = apiServices.getDataUserExt(authObj)

        Utils().printLog("${debugTag} URL: ${call.request().url()}")
        Utils().printLog("${debugTag}: getDataUser: request sent")

        call.enqueue(object : Callback<DataUserExt> {

            override fun onResponse(call: Call<DataUserExt>, response: Response<DataUserExt>) {

                Utils().printLog("${debugTag}: getDataUser: onResponse: response = ${Gson().toJson(response.body())}")

                if (response.body() != null) {

                    val dataUserExt = response.body()!!
                    val errorService = dataUserExt.Err

                    // Only code 0 counts as success here, unlike the login, which also accepts
                    // 110.
                    if (errorService.code == 0) {

                        val dataUser = dataUserExt.toDataUser()

                        // The insert is launched but not awaited, so the listener below can run
                        // before the row is written.
                        launch(Dispatchers.IO) {

                            if (saveData) {

                                AppSpace(context).dataUserDao().insertAll(dataUser)
                                Utils().printLog("${debugTag}: getDataUser: onResponse: data saved in local database")

                            }

                        }

                        listener.onResponseSuccessFullDataUser(dataUser, saveData)

                    } else {

                        listener.onResponseErrorLogin(errorService.code, errorService.desc)

                    }

                } else {

                    // -104 marks a reply that has no body at all.
                    listener.onResponseErrorLogin(-104, "No body contents in response")
                    return

                }

            }

            // Every failure reports -103 with a fixed message, and the original cause is only
            // logged.
            override fun onFailure(call: Call<DataUserExt>, t: Throwable) {

                Utils().printLog("${debugTag}: getDataUser: onFailure: msg = ${t.message}")

                listener.onResponseErrorLogin(-103, "Ocurrio un error, por favor intente nuevamente más tarde.")

            }

        })

    }

}
