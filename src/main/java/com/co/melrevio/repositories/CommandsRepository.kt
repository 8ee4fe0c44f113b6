/*
 * Sends four kinds of request to the backend through a Retrofit service and turns each reply into
 * a call on a small listener interface. Each call is enqueued asynchronously, and its callback
 * reads the reply's error code. Code 0 goes to the success method, while any other code, a null
 * body or a transport failure goes to the error method. Only the available-commands request also
 * writes to the local Room store: it clears the stored commands on the IO dispatcher and inserts
 * each received command once that clear is done. A shared instance comes from getInstance, which
 * keeps the first Application it is given.
 */
package com.co.melrevio.repositories

import android.app.Application

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.RequestGetAvailableCommands
import com.co.melrevio.model.retrofit.RequestGetStatusCommand
import com.co.melrevio.model.retrofit.RequestSendCommand
import com.co.melrevio.model.retrofit.RequestSuggestionsSpace
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.AvailableCommands
import com.co.melrevio.model.roomdao.DataMobileConsole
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
 * Because CoroutineScope is delegated to MainScope(), every launch in this class runs as a child
 * of one supervisor job on the main dispatcher, unless a dispatcher such as Dispatchers.IO is
 * passed.
 */
class CommandsRepository(application: Application): CoroutineScope by MainScope() {

    /**
     * Used as the prefix of every log message written through Utils().printLog, followed by the
     * method name.
     */
    val debugTag = CommandsRepository::class.simpleName
    //** Base URL of the web service
    val BASE_URL = "https://api.backend.example/"
    /**
     * Assigned once in init, before any request method can run, and never reassigned in this
     * class.
     */
    var apiServices: ApiServices
    /**
     * Only the Application is held, and a new AppSpace is built from it inside each database
     * coroutine.
     */
    private val context = application

    //** A logging interceptor is prepared on an OkHttp builder (not attached to retrofit);
    //** the api services are created with the base url of the project;
    init {
        // The interceptor logs the request and response lines, without bodies, but only for a client
        // it has been added to.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)

        // Retrofit requires the base URL to end in a slash, which BASE_URL does. The Gson
        // converter maps JSON bodies onto the request and response model classes.
        apiServices =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices::class.java)
    }

    /**
     * Here all data sent from the backend could its been retrieved;
     * In every get, will be checked if the operation was correct or not and according to that
     * the listener is notified;
     * */

    //** Function used to get the available commands of the current application
    fun getAvailableCommandsApp(request: RequestGetAvailableCommands, listener: OnListenerAvailableCommands){
       Utils().printLog("$debugTag: getAvailableCommandsApp: request = $request")
        // Retrofit runs the call off the caller's thread and, on Android, delivers onResponse and
        // onFailure on the main thread, so the listener methods are called there.
        apiServices.getAvailableCommandsApp(request).enqueue(object: Callback<ResponseDataList> {
            override fun onResponse(call: Call<ResponseDataList>, response: Response<ResponseDataList>) {
                Utils().printLog("$debugTag: getAvailableCommandsApp: onResponse")
                // When the body is null, as on a non-2xx response, the error listener is called
                // with the fixed code -103.
                response.body()?.let {
                    Utils().printLog("$debugTag: getAvailableCommandsApp: onResponse: response = $it")
                    // Only codeField 0 counts as success. Any other code, negative or positive, is
                    // passed to the listener together with the server's descField.
                    if(it.err.codeField == 0){
                        // Only the first element of dataList is read, and it must be a Data. Each
                        // row in data is passed with struct and a field name to findStringInArray
                        // to pull out that field's value.
                        val data = (it.dataList[0] as Data).data
                        val struct = (it.dataList[0] as Data).struct
                        val dataForScreen = ArrayList<AvailableCommands>()
                        // With an empty data list nothing is deleted or inserted, so the stored
                        // commands stay as they were and the listener receives an empty list.
                        if (data.isNotEmpty()) {
                            //** The stored commands are replaced by the received ones
                            val deleteJob = launch(Dispatchers.IO) {
                                AppSpace(context).availableCommandDao().deleteAll()
                            }
                            for (dataI in data) {
                                val availableCommands = AvailableCommands()
                                availableCommands.cmdID = Utils().findStringInArray("cmdID", dataI, struct)
                                availableCommands.cmdDiviceID = Utils().findStringInArray("cmdDiviceID", dataI, struct)
                                availableCommands.cmdName = Utils().findStringInArray("cmdName", dataI, struct, "")
                                availableCommands.cmdAvailableApp =  Utils().findStringInArray("cmdAvailableApp", dataI, struct)
                                // toInt() throws NumberFormatException when the value found is not
                                // a whole number, and that exception is not caught inside this
                                // callback.
                                availableCommands.cmsAccessControlID = Utils().findStringInArray("cmsAccesControlID", dataI, struct, "1").toInt()
                                dataForScreen.add(availableCommands)
                                // Each command gets its own IO coroutine, and joining deleteJob
                                // first keeps an insert from landing before the clear and being
                                // wiped by it. For example, with three rows there is one delete
                                // job and then three insert jobs that all wait for it and may run
                                // in any order among themselves.
                                launch(Dispatchers.IO) {
                                    deleteJob.join()
                                    AppSpace(context).availableCommandDao().insertAll(availableCommands)
                                    Utils().printLog("$debugTag: getAvailableCommandsApp: onResponse: data inserted in database")
                                }
                            }
                        }
                        // The listener is called right away with the parsed list, so the database
                        // inserts may still be pending when it receives it.
                        listener.onResponseSuccessFullAvailableCommands(dataForScreen)
                    }else{
                        listener.onResponseErrorAvailableCommands(
                            it.err.codeField, it.err.descField)
                    }

                }?: run {
                    listener.onResponseErrorAvailableCommands(
                        -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }
            }

            // onFailure covers network errors and failures to build the request or parse the
            // reply. All of them map to the same -103 code and message as a null body.
            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$debugTag: getAvailableCommandsApp: onFailure: msg = ${t.message}")
                listener.onResponseErrorAvailableCommands(
                    -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }
        })
    }

    //** To send command to the current device in use
    fun setSendCommand(request: RequestSendCommand, listener: OnListenerSendCommand){
        // The request is serialized with Gson so that the log shows it as JSON rather than its
        // toString form.
        Utils().printLog("$debugTag: setSendCommand: request = ${Gson().toJson(request)}")
        apiServices.sendCommand(request).enqueue(object: Callback<Err>{
            override fun onResponse(call: Call<Err>, response: Response<Err>) {
                Utils().printLog("$debugTag: setSendCommand: onResponse: response = ${response.isSuccessful}")
                // body() is null for a non-2xx response, so the HTTP status of such a reply shows
                // only in the isSuccessful log line above.
                response.body()?.let {
                    Utils().printLog("$debugTag: setSendCommand: onResponse: response = $it")
                    Utils().printLog("$debugTag: setSendCommand: onResponse: response: codeField = ${it.codeField}, descField = ${it.descField}")
                    if (it.codeField == 0){
                        // The whole Err reply is handed to the success method, not just its
                        // description.
                        listener.onResponseSuccessFullSendCommand(it)
                    }else{
                    Utils().printLog("$debugTag: setSendCommand: onResponse: codeField = ${it.codeField}, sending onResponseErrorSendCommand")
                    listener.onResponseErrorSendCommand(
                        it.codeField, it.descField)
                    }
                }?: run {
                    Utils().printLog("$debugTag: setSendCommand: onResponse: response body is null")
                    listener.onResponseErrorSendCommand(
                        -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }

            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("$debugTag: setSendCommand: onFailure: msg = ${t.message}")
                listener.onResponseErrorSendCommand(
                    -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }

        })
    }


    /**
     * Follows the same flow as setSendCommand: codeField 0 goes to the success method with the Err
     * itself, and every other outcome goes to the error method.
     */
    fun getStatusCommands(request: RequestGetStatusCommand, listener: OnListenerStatusCommands){
        Utils().printLog("$debugTag: getStatusCommands: request = $request")
        apiServices.getStatusCommand(request).enqueue(object: Callback<Err>{
            override fun onResponse(call: Call<Err>, response: Response<Err>) {
                Utils().printLog("$debugTag: getStatusCommands: onResponse: response = ${response.body()}")
                // A null body goes to the error listener with the fixed code -103.
                response.body()?.let{
                    if(it.codeField == 0){
                        listener.onResponseSuccessFullStatusCommands(it)
                    }else{
                        listener.onResponseErrorStatusCommands(
                            it.codeField, it.descField)
                    }
                }?: run {
                    listener.onResponseErrorStatusCommands(
                        -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }
            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("$debugTag: getAvailableCommandsApp: getStatusCommands: msg = ${t.message}")
                listener.onResponseErrorStatusCommands(
                    -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }
        })
    }



    //** Listeners that receive the results of the requests*//
    interface OnListenerAvailableCommands {
        /**
         * The error method receives either the server's codeField and descField or the local -103
         * with a fixed Spanish message, so -103 marks an outcome where no usable reply arrived.
         */
        fun onResponseErrorAvailableCommands(error: Int, message: String)
        /**
         * The list has one AvailableCommands for each received row, in the order the rows arrived.
         */
        fun onResponseSuccessFullAvailableCommands(response: ArrayList<AvailableCommands>)
    }

    interface OnListenerDataMobileConsole {
        fun onResponseErrorDataMobileConsole(error: Int, message: String)
        fun onResponseSuccessFullDataMobileConsole(response: ArrayList<DataMobileConsole>)
    }

    interface OnListenerSendCommand {
        fun onResponseErrorSendCommand(error: Int, message: String)
        fun onResponseSuccessFullSendCommand(response: Err)
    }

    interface OnListenerStatusCommands {
        fun onResponseErrorStatusCommands(error: Int, message: String)
        fun onResponseSuccessFullStatusCommands(response: Err)
    }

    /**
     * The Err reply is checked the same way as for the other requests, with codeField 0 as the
     * only success value and -103 for a missing body or a failed call.
     */
    fun setSuggestionsSpace(request: RequestSuggestionsSpace, listener: OnListenerSuggestionsSpace){
        Utils().printLog("$debugTag: setSuggestionsSpace: request = $request")
        apiServices.suggestionsSpace(request).enqueue(object: Callback<Err>{
            override fun onResponse(call: Call<Err>, response: Response<Err>) {
                Utils().printLog("$debugTag: setSuggestionsSpace: onResponse: response = ${response.body()}")
                // A null body goes to the error listener with the fixed code -103.
                response.body()?.let {
                    if (it.codeField == 0){
                        listener.onResponseSuccessFullSuggestionsSpace(it)
                    }else{
                        listener.onResponseErrorSuggestionsSpace(
                            it.codeField, it.descField)
                    }
                }?: run {
                    listener.onResponseErrorSuggestionsSpace(
                        -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                    )
                }
            }

            override fun onFailure(call: Call<Err>, t: Throwable) {
                Utils().printLog("$debugTag: setSuggestionsSpace: onFailure: msg = ${t.message}")
                listener.onResponseErrorSuggestionsSpace(
                    -103, "Ocurrio un error, por favor intente nuevamente más tarde."
                )
            }

        })
    }

    interface OnListenerSuggestionsSpace{
        fun onResponseErrorSuggestionsSpace(error: Int, message: String)
        fun onResponseSuccessFullSuggestionsSpace(response: Err)
    }

    //** This Singleton uses a lock so that only one instance is created ***
    companion object {
        @Volatile private var instance: CommandsRepository? = null
        /**
         * A private lock object, so that no outside code can synchronize on the same monitor.
         */
        private val LOCK = Any()

        /**
         * This is double-checked locking: the unlocked read returns quickly once instance is set,
         * and the second check inside synchronized stops two threads that both saw null from
         * creating two repositories. Later calls ignore their context argument and return the
         * first instance.
         */
        fun getInstance(context: Application): CommandsRepository = instance ?: synchronized(LOCK) { instance ?: CommandsRepository(context)
                .also { instance = it } }
    }
}
