/*
 * Sends a special-form request to the remote service and, when the server accepts it, removes the
 * matching pending form row and its pending images and files from local storage. The Retrofit call
 * runs asynchronously. Its response callback launches a coroutine in this object's own scope (IO
 * dispatcher plus a SupervisorJob) to do the DAO work, because the DAO methods are suspend
 * functions. Only codes outside the accepted set reach the listener, as a code and a description.
 * One shared instance is obtained through getInstance, and its job is cancelled when the object is
 * finalized.
 */
package com.co.melrevio.repositories

import android.content.Context
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.RequestDataSpecialForm
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.roomdao.DataImageSpecialDao
import com.co.melrevio.model.roomdao.DataSpecialFileDao
import com.co.melrevio.model.roomdao.DataSpecialFormDao
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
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

class SendDataAsyncFormRepository(context: Context): CoroutineScope {

    val debugTag = SendDataAsyncFormRepository::class.simpleName
    val BASE_URL = "https://forms.example/"
    var apiServices: ApiServices
    init {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        val okHttpClient = OkHttpClient.Builder()
        // Read, connect and write timeouts are each 60 seconds, and the BASIC logging interceptor
        // logs the request and response lines of every call.
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.writeTimeout(60, TimeUnit.SECONDS)
        okHttpClient.addInterceptor(interceptor)

        apiServices = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient.build())
            .build()
            .create(ApiServices::class.java)
    }

    var job: Job
    /**
     * Each coroutine launched by this object runs on the IO dispatcher under the SupervisorJob, so
     * one failing child does not cancel the others or the job itself.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
    var context: Context?
    var dataSpecialFormDao: DataSpecialFormDao
    var dataImageSpecialDao: DataImageSpecialDao
    var dataSpecialFileDao: DataSpecialFileDao

    init {
        job = SupervisorJob()
        this.context = context
        dataSpecialFormDao = AppSpace(context).dataSpecialFormDao()
        dataImageSpecialDao = AppSpace(context).dataImageSpecialDao()
        dataSpecialFileDao = AppSpace(context).dataSpecialFileDao()
    }

    fun sendDataFormAsync(request: RequestDataSpecialForm, uuid: String, listener: OnListenerSendDataFormAsync) {

        val call = apiServices.sendDataFormAsync(request)

        Utils().printLog("${debugTag} URL: ${call.request().url()}")
        Utils().printLog("${debugTag}: sendDataFormAsync: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<Err> {
            override fun onResponse(call: Call<Err>, response: Response<Err>) {
                // A response without a body triggers nothing here: no deletion and no listener
                // call. Retrofit leaves the body null on a non-successful HTTP status, for
                // example.
                response.body()?.let { its ->
                    Utils().printLog("${debugTag}: sendDataFormAsync: response = ${Gson().toJson(response.body())}")
                    launch {
                        val code = its.codeField
                        Utils().printLog("${debugTag}: sendDataFormAsync: code: ${code}")
                        // These codes mean the form was accepted, so its pending local records are removed
                        if (code == 0 || code == 110 || code == 1031) {
                            // The pending row is found by matching every request field plus the
                            // uuid, with intNotification fixed at 0. A null result means there is
                            // no matching row, so nothing is deleted.
                            val i = getIdByFieldValues(
                                request.intMobileID,
                                request.dtForm,
                                request.dtDate,
                                request.sJSON,
                                request.dtDateName,
                                request.iForm,
                                request.dtDateValidity,
                                0,
                                uuid)
                            i?.let {id ->
                                deletePendingById(id)

                                // Images and files are deleted by uuid, not by row id, and only
                                // after the form row has been matched and deleted.
                                Utils().printLog("sendDataFormFromPending(): Se borran de Room todas las imágenes y archivos pendientes del formulario especial: $uuid")
                                dataImageSpecialDao.deletePendingByUuid(uuid)
                                dataSpecialFileDao.deletePendingByUuid(uuid)
                            }
                        }
                        else {
                            listener.onResponseErrorSendDataFormAsync(its.codeField, its.descField)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("SendDataAsyncFormRepository.kt->sendDataFormFromAsync()->onFailure()-> ${t.message}")
            }

        })
    }

    suspend fun getIdByFieldValues(intMobileID: Int, dtForm: String?, dtDate: String?, sJSON: String?, dtDateName: String?, iForm: Int, dtDateValidity: String?, intNotification: Int, uuid: String?): Int? {
        return dataSpecialFormDao.getIdByFieldValues(intMobileID, dtForm, dtDate, sJSON, dtDateName, iForm, dtDateValidity, intNotification, uuid)
    }

    suspend fun deletePendingById(id: Int) {
        dataSpecialFormDao.deletePendingById(id)
    }

    companion object {
        @Volatile
        private var instance: SendDataAsyncFormRepository? = null
        private val LOCK = Any()

        fun getInstance(context: Context): SendDataAsyncFormRepository
        {
            // This is a fast path without locking, and @Volatile makes an instance written by
            // another thread visible here. Once an instance exists, the context given to later
            // calls is ignored.
            if (instance != null)
            {
                return instance!!
            }
            synchronized(LOCK) {
                // The null check is repeated under the lock so that two threads that both saw null
                // before entering build only one instance.
                if (instance == null)
                {
                    instance = SendDataAsyncFormRepository(context)
                    return instance!!
                }
            }
            return instance!!
        }
    }

    protected fun finalize() {
        // Cancelling the job also cancels any launched coroutines that are still running,
        // including pending deletions.
        job.cancel()
    }

    interface OnListenerSendDataFormAsync{
        fun onResponseErrorSendDataFormAsync(error: Int, message: String)
    }
}
