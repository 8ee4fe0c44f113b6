/*
 * A process-wide singleton that talks to a push-notification HTTP API through Retrofit. It can
 * register a device token, unregister the stored user's device, and send a raw push. Each request
 * carries a user or receiver object plus a platform object whose id and type are parsed from
 * string resources. Calls are enqueued asynchronously, and most results are only logged. A
 * successful unsubscribe is the exception: it notifies a listener and then wipes the local Room
 * tables in the class's own IO coroutine scope.
 */
package com.co.melrevio.repositories

import android.app.Application
import android.content.Context

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.ONotification
import com.co.melrevio.model.retrofit.OPlatform
import com.co.melrevio.model.retrofit.OUser
import com.co.melrevio.model.retrofit.OUserPush
import com.co.melrevio.model.retrofit.RequestSendRowPush
import com.co.melrevio.model.retrofit.SubscribeDevice
import com.co.melrevio.model.roomdao.DaoDatabase
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.google.gson.Gson

import java.text.ParseException
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PushRepository(application: Application) : CoroutineScope {

    /**
     * Prefix for log lines; the simple name of this class.
     */
    private val debugTag = PushRepository::class.simpleName

    val BASE_URL: String = "https://push-api.example/"
    private val context: Application = application
    /**
     * A SupervisorJob means one failing child coroutine does not cancel the scope or its siblings,
     * so later launches keep working.
     */
    var job: Job = SupervisorJob()
    /**
     * Declared without an initializer, so the init block must assign it before any method runs.
     */
    var apiServices: ApiServices

    companion object {
        /**
         * Volatile so that the unlocked first read in getInstance sees an instance published by
         * another thread.
         */
        @Volatile
        private var instance: PushRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the fast path returns the existing instance without locking, and
         * the re-check inside synchronized stops two threads from both constructing one. The
         * Application passed on later calls is ignored.
         */
        fun getInstance(context: Application) = instance
            ?: synchronized(LOCK) {
            instance
                ?: PushRepository(context).also { instance = it }
        }
    }

    /**
     * Builds a Retrofit client with a Gson converter and creates the ApiServices proxy used by
     * every request method.
     */
    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(logging)


        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiServices = retrofit.create(ApiServices::class.java)

    }

    /**
     * Fire-and-forget registration of a device token; nothing is returned to the caller. toInt
     * throws NumberFormatException if either platform resource is not numeric.
     */
    fun subscribeDevice(context: Context, userId: Int, token: String, userType: Int) {
        val user = OUser()
        user.token = token
        user.userId = userId
        user.userType = userType

        val platform = OPlatform()
        platform.platformId = context.getString(R.string.PlatformId).toInt()
        platform.platformType = context.getString(R.string.PlatformType).toInt()


        val subscribeDevice = SubscribeDevice()
        subscribeDevice.oPlatform = platform
        subscribeDevice.oUser = user

        val call1 = apiServices.getSubscribeDevice(subscribeDevice)
        // request() only builds the HTTP request for logging; the call is not executed until
        // enqueue.
        Utils().printLog("subscribeDevice URL: " + call1.request().url().toString())

        Utils().printLog("$debugTag: subscribeDevice: request = " + Gson().toJson(subscribeDevice))
        call1.enqueue(object : Callback<Err> {
            override fun onResponse(
                call: Call<Err>,
                response: Response<Err>
            ) {
                // body() is null for non-2xx responses, which Gson logs as "null".
                val body = response.body()

                Utils().printLog("$debugTag: subscribeDevice: onResponse: response = " + Gson().toJson(body))
            }
            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("$debugTag: subscribeDevice: onFailure: msg = " + t.message)
            }
        })
    }

    /**
     * The push token is read synchronously from secure preferences and defaults to an empty string
     * when absent. If the Room user table is empty, no request is sent and neither listener method
     * is ever called.
     */
    fun unSubscribeUserDevice(context: Context, listener: OnListenerUnSubscribeUserDevice) {
        val token = context.run {
            ManagerPreferencesSecure.getInstance(this)
                .getString("TOKEN_PUSH_NOTIFICATION", "")
        }
        launch(Dispatchers.IO) {

            val listDataUser: List<DataUser> = context.let {
                val db: DaoDatabase = AppSpace(it)
                db.dataUserDao().getAll()
            }

            if(listDataUser.isNotEmpty()) {

                // Only the first stored user is unsubscribed.
                val userData: DataUser = listDataUser.get(0)

                // Switches to the main thread to build and enqueue the request, so the listener
                // callbacks that enqueue delivers also start from here.
                launch(Dispatchers.Main) {
                    val userId = userData.userID
                    val user = OUser()
                    user.token = token
                    user.userId = userId
                    user.userType = userData.userType

                    val platform = OPlatform()
                    platform.platformId = context.getString(R.string.PlatformId).toInt()
                    platform.platformType = context.getString(R.string.PlatformType).toInt()

                    val subscribeDevice = SubscribeDevice()
                    subscribeDevice.oPlatform = platform
                    subscribeDevice.oUser = user

                    Utils().printLog("$debugTag: unSubscribeUserDevice: request = " + Gson().toJson(subscribeDevice))
                    val callResponse = apiServices.unSubscribeUserDevice(subscribeDevice)
                    callResponse.enqueue(object : Callback<Err> {
                        override fun onResponse(
                            call: Call<Err>,
                            response: retrofit2.Response<Err>
                        ) {

                            // A null body, for example on an HTTP error status, only logs and
                            // calls neither listener method, so the caller gets no answer.
                            val errorResponse = response.body()
                            if (errorResponse != null) {
                                Utils().printLog("unSubscribeUserDevice Response: " + Gson().toJson(errorResponse))
                                // The listener is notified before clearBD starts its deletions.
                                // clearBD runs in its own coroutine, so local data may still be
                                // present while the listener runs.
                                listener.onResponseSuccessUnSubscribeUserDevice(errorResponse)
                                clearBD()
                            } else {
                                Utils().printLog("unSubscribeUserDevice Response: null")
                            }
                        }

                        override fun onFailure(call: Call<Err>, t: Throwable) {
                            Utils().printLog("unSubscribeUserDevice Error: " + t.message)
                            // Network or conversion failures are reported with a fixed code and a
                            // user-facing message; the local database is left intact.
                            listener.onResponseErrorUnSubscribeUserDevice(
                                -103,
                                "Ocurrio un error, por favor intente nuevamente más tarde."
                            )

                        }
                    })
                }
            }
        }
    }

    /**
     * Launches on the scope's IO dispatcher and empties eleven tables one after another without a
     * transaction. If one deleteAll throws, the later ones are skipped, while the SupervisorJob
     * keeps the scope usable.
     */
    fun clearBD() {
        launch {
            val dbRoom = AppSpace(context)
            Utils().printLog("limpiando bases de datos en clearBD PushRepository")
            dbRoom.dataUserDao().deleteAll()
            dbRoom.dataMobileConsoleDao().deleteAll()
            dbRoom.dataHstDao().deleteAll()
            dbRoom.availableCommandDao().deleteAll()
            dbRoom.tokenAuthenticationDao().deleteAll()
            dbRoom.journeyByMobileIdDao().deleteAll()
            dbRoom.dataMobileDeviceDao().deleteAll()
            dbRoom.eventsUserDao().deleteAll()
            dbRoom.dataEventsNotificationDao().deleteAll()
            dbRoom.DataPeriodDatesFilterPrefDao().deleteAll()
            dbRoom.dataFilterPrefDao().deleteAll()
        }

    }

    @Throws(ParseException::class)
    fun sendRawPushNotification(
        typeUser: Int, receiverId: Int, senderId: Int,
        typePush: Int, msj: String, idStudent: Int, idNovelty: Int) {

        // msj is serialized with Gson so quotes and control characters stay valid JSON
        val pushdata: String = "{" +
                "\"TYPE\":" + typePush + "," +
            "\"OBJ_ID\":" + 2 + "," +
            "\"MSJ\":" + Gson().toJson(msj) + "," +
            "\"DTE\":" + Utils().getDateEpochPush(Date()) + "," +
            "\"studentId\":" + idStudent + "," +
            "\"DESCRIPTION\":" + idNovelty +
            "}"

        Utils().printLog("mensaje a enviar: $pushdata")

        // A single receiver object, despite its name.
        val arrayreceiver = OUserPush()
        arrayreceiver.userId = receiverId
        arrayreceiver.senderId = senderId

        val platform = OPlatform()
        platform.platformId = context.getString(R.string.PlatformId).toInt()
        platform.platformType = context.getString(R.string.PlatformType).toInt()

        val mnotification = ONotification()

        // The push type is sent both here and inside the JSON payload. The payload travels as a
        // string, and the plain message is sent as defaultString.
        mnotification.pushType = typePush
        mnotification.objectString = pushdata
        mnotification.defaultString = msj

        val request = RequestSendRowPush(
            platform,
            arrayreceiver,
            mnotification
        )
        Utils().printLog("$debugTag: sendRawPushNotification: request = " + Gson().toJson(request))
        val callResponse = apiServices.sendRawPushNotification(request)
        callResponse.enqueue(object : Callback<Err> {
            override fun onResponse(
                call: Call<Err>,
                response: Response<Err>
            ) {

                val body = response.body()

                Utils().printLog("$debugTag: sendRawPushNotification: onResponse: response = " + Gson().toJson(body))
            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("$debugTag: sendRawPushNotification: onFailure: msg = " + t.message)
            }
        })


    }


    /**
     * Callback contract for unSubscribeUserDevice. Success receives the server's Err body, and
     * failure receives a numeric code and a message.
     */
    interface OnListenerUnSubscribeUserDevice {
        fun onResponseSuccessUnSubscribeUserDevice(response: Err)
        fun onResponseErrorUnSubscribeUserDevice(error: Int, message: String)
    }

    /**
     * A launch with no explicit dispatcher runs on IO under the shared job, so cancelling that job
     * would cancel every coroutine started by this repository.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
}
