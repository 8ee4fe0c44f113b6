/*
 * Fetches fleet, vehicle and vehicle-detail tables from one console endpoint through Retrofit.
 * Each row becomes an app entity, the result goes to a caller's listener or lambda, and most
 * results are mirrored into Room. Every public fetch enqueues the same getDataMobileConsole call,
 * so the request contents decide which tables come back. The callbacks pick a table from dataList
 * by position and read each row by column name against that table's struct. Listeners hear the
 * result first, and the Room writes are then launched on Dispatchers.IO inside the repository's
 * MainScope, so the database can lag what the caller has seen; suspending wrappers build requests
 * from the stored token and turn the listener callbacks into one nullable result.
 */
package com.co.melrevio.repositories

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.model.retrofit.ApiServices
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DicParam
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.ResponseDataList
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataMobileFleetRoom
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.tools.Utils
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Delegating CoroutineScope to MainScope() makes every bare launch in this class start on the main
 * dispatcher unless a dispatcher is passed. No code in this class cancels that scope, so database
 * jobs started by one request keep running after the caller has moved on.
 */
class DataMobileConsoleRepository(application: Application) : CoroutineScope by MainScope() {

    /**
     * Simple class name, used as the prefix of most log lines so their output can be filtered by
     * repository.
     */
    private val TAG = this::class.java.simpleName
    private val baseURL = "https://ws.backend.example/"
    /**
     * Application context kept for the AppSpace lookups. Holding the Application rather than an
     * Activity lets the shared instance outlive screens without keeping a view hierarchy alive.
     */
    private val context: Application = application
    /**
     * Built once in init and shared by every request method; it is a public var, so outside code
     * can replace it.
     */
    var apiServices: ApiServices

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // The builder is not built nor passed to Retrofit
        OkHttpClient.Builder().addInterceptor(logging)

        // Gson parses response bodies into ResponseDataList. No client() is set on this builder,
        // so Retrofit uses its default OkHttp client.
        apiServices = Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiServices::class.java)
    }

    /**
     * Requests the fleet table and maps each row to a DataMobileFleet with a name, an id and a
     * vehicle count. Each callback branch ends in one listener call: success when err.codeField is
     * 0, otherwise error with the server's code and text, or -103 with a fixed message when the
     * body is null or the call fails. On success the fleets are also written to Room after the
     * listener has been told.
     */
    fun getDataMobileConsoleFleets(request: RequestDataMobileConsole, listener: ListenerDataMobileConsoleFleets){
        val call = apiServices.getDataMobileConsole(request)

        // call.request() only builds the OkHttp request to read its URL; nothing is sent yet, so
        // the enqueue below still runs the call.
        Utils().printLog("getDataMobileConsoleFleets URL: ${call.request().url()}")
        Utils().printLog("$TAG: getDataMobileConsoleFleets: request = ${Gson().toJson(request)}")

        call.enqueue(object: Callback<ResponseDataList>{
            // Retrofit on Android delivers this callback on the main thread, so the listener runs
            // there and the database work below has to be moved onto IO.
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$TAG: getDataMobileConsoleFleets: onResponse: response = ${response.body().toString()}")

                // A null body, such as an HTTP error status, is reported on the error path with the
                // local transport failure code.
                response.body()?.let { _response ->

                    if (_response.err.codeField == 0){
                        // The fleet table is the first entry of dataList. Its struct is passed
                        // with every row so that each field can be looked up by column name.
                        val listValues = _response.dataList[0].data
                        val struct = _response.dataList[0].struct

                        Utils().printLog("$TAG: getDataMobileConsoleFleets: onResponse: listValues = $listValues")
                        Utils().printLog("$TAG: getDataMobileConsoleFleets: onResponse: struct = $struct")

                        val dataFleets = ArrayList<DataMobileFleet>()
                        listValues.forEach { values ->

                            val newFleet = DataMobileFleet()

                            // Fields come from the columns "Flota", "ID" and "Total". vehCant
                            // stays a string here and is only parsed when it is stored.
                            newFleet.name = Utils().findStringInArray("Flota", values,struct)
                            newFleet.fleetId = Utils().findStringInArray("ID", values, struct)
                            newFleet.vehCant = Utils().findStringInArray("Total", values, struct)

                            // The children list always starts empty here. The vehicle count saved
                            // to Room below comes from the "Total" column parsed above.
                            newFleet.children = ArrayList()

                            dataFleets.add(newFleet)
                        }

                        Utils().printLog("$TAG: getDataMobileConsoleFleets: onResponse: dataFleets.size = ${dataFleets.size}")

                        // The listener gets the list before anything is saved, so the Room write
                        // launched next may still be running while the caller uses the data.
                        listener.onResponseSuccessfulDataMobileFleets(dataFleets)

                        // ------------------------------------------------------------------------------------------------
                        // Save data in local database
                        // ------------------------------------------------------------------------------------------------

                        launch(Dispatchers.IO){
                            // Converts each fleet to its Room row on IO. Every row gets a
                            // timestamp taken at the moment it is converted.
                            val listFleets = ArrayList<DataMobileFleetRoom>()

                            dataFleets.forEach { dataMobileFleetRetrofit ->
                                val newDataMobileFleetRoom = DataMobileFleetRoom()

                                newDataMobileFleetRoom.fleetId = dataMobileFleetRetrofit.fleetId
                                newDataMobileFleetRoom.name = dataMobileFleetRetrofit.name
                                // Missing or non-numeric counts become 0: "12" gives 12, while "",
                                // "n/a" or null give 0, so a bad Total never stops the save.
                                newDataMobileFleetRoom.vehCant = dataMobileFleetRetrofit.vehCant?.toIntOrNull() ?: 0
                                newDataMobileFleetRoom.timeStamp = Calendar.getInstance().timeInMillis

                                listFleets.add(newDataMobileFleetRoom)
                            }

                            // Replaces by fleet id: every stored row with the same fleetId is
                            // deleted before the fresh row is inserted, so a refreshed fleet does
                            // not pile up old copies. Fleets absent from this response are left
                            // untouched.
                            listFleets.forEach { localFleet ->
                                val localFleetList = AppSpace.invoke(context).dataMobileDeviceFleetDao().findByFleetId(localFleet.fleetId)

                                Utils().printLog("$TAG: getDataMobileConsoleFleets: response: saving fleet: fleetID = ${localFleet.fleetId}, loaded items = ${localFleetList.size}")

                                localFleetList.forEach { localFleetDelete ->
                                    AppSpace.invoke(context).dataMobileDeviceFleetDao().delete(localFleetDelete)
                                }

                                AppSpace.invoke(context).dataMobileDeviceFleetDao().insertAll(localFleet)

                                Utils().printLog("$TAG: getDataMobileConsoleFleets: response: fleet saved: fleetID = ${localFleet.fleetId}")
                            }
                        }
                    }else{
                        listener.onResponseErrorDataMobileFleets(_response.err.codeField, _response.err.descField)
                    }
                } ?: listener.onResponseErrorDataMobileFleets(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }

            // Transport failures give the same -103 code and message as a null body, so callers
            // cannot tell a network error from an HTTP error status.
            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$TAG: getDataMobileConsoleFleets: onFailure")
                listener.onResponseErrorDataMobileFleets(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }
        })
    }

    /**
     * Requests the vehicles of one fleet and builds a DataMobileDevice per row. The list can be
     * narrowed to safe-parking vehicles, then it is reported and saved. Unlike the fleet call, the
     * vehicle table is read from the second entry of dataList.
     */
    fun getDataMobileConsoleDevices(request: RequestDataMobileConsole, listener: ListenerDataMobileConsoleDevices){
        val call = apiServices.getDataMobileConsole(request)

        Utils().printLog("getDataMobileConsoleDevices URL: ${call.request().url()}")
        Utils().printLog("$TAG: getDataMobileConsoleDevices: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseDataList>{
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$TAG: getDataMobileConsoleDevices: onResponse: response = ${Gson().toJson(response.body())}")

                response.body()?.let { _response ->

                    if (_response.err.codeField == 0){
                        // Index 1, not 0: this response carries the vehicle table second, so
                        // dataList needs at least two entries on this path.
                        val listValues = _response.dataList[1].data
                        val struct = _response.dataList[1].struct

                        Utils().printLog("$TAG: getDataMobileConsoleDevices: onResponse: struct = ${Gson().toJson(struct)}")
                        Utils().printLog("$TAG: getDataMobileConsoleDevices: onResponse: listValues = ${Gson().toJson(listValues)}" )

                        val dataMobileDevices = ArrayList<DataMobileDevice>()
                        listValues.forEach { values ->

                            val newDataMobileDevice = DataMobileDevice()

                            newDataMobileDevice.vehId = Utils().findStringInArray("VEHID", values, struct)
                            newDataMobileDevice.vehPlate = Utils().findStringInArray("VEH_LCNS", values, struct)
                            newDataMobileDevice.longitude = Utils().findStringInArray("Longitude", values, struct)
                            newDataMobileDevice.latitude = Utils().findStringInArray("Latitude", values, struct)
                            newDataMobileDevice.location = Utils().findStringInArray("Location", values, struct)
                            newDataMobileDevice.speed = Utils().findStringInArray("Velocidad", values, struct)
                            newDataMobileDevice.route = Utils().findStringInArray("Rumbo", values, struct)
                            newDataMobileDevice.sensors = Utils().findStringInArray("Sensors", values, struct)
                            newDataMobileDevice.msg = Utils().findStringInArray("MSG", values, struct)
                            newDataMobileDevice.heading = Utils().findStringInArray("Heading", values, struct)
                            newDataMobileDevice.vhpSafeParking = Utils().findStringInArray("vhpSafeParking", values, struct)
                            newDataMobileDevice.vehImgPath = Utils().findStringInArray("vehImgPath", values, struct)
                            // Every device takes its fleet id from the request, not from the row,
                            // because no fleet column is read in this mapping.
                            newDataMobileDevice.fleetId = request.idFleet

                            // A request fleet id of "0" is stored as "9": "0" gives "9" and "12"
                            // stays "12", so rows saved from this call never carry "0".
                            if (newDataMobileDevice.fleetId.toInt() == 0){
                                newDataMobileDevice.fleetId = "9"
                            }

                            dataMobileDevices.add(newDataMobileDevice)
                        }

                        // Filtering runs before both the listener call and the save, so a
                        // safe-parking request reports and stores only the filtered vehicles.
                        val dataMobileDevicesFiltered = filterSafeParking(request.dicParams, dataMobileDevices)

                        listener.onResponseSuccessfulDataMobileDevices(dataMobileDevicesFiltered)

                        saveMobilesListInLocalDatabase(dataMobileDevicesFiltered)
                    }else{
                        listener.onResponseErrorDataMobileDevices(_response.err.codeField,_response.err.descField)
                    }
                } ?: listener.onResponseErrorDataMobileDevices(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$TAG: getDataMobileConsoleDevices: onFailure")
                listener.onResponseErrorDataMobileDevices(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }
        })
    }

    /**
     * Requests one vehicle table (dataList index 0), replaces the whole local device table with it
     * and reports the list. Neither the safe-parking filter nor a fleet id from the request is
     * applied here, so stored devices keep whatever fleetId a new DataMobileDevice starts with.
     */
    fun getDataMobileConsoleDevicesCluster(request: RequestDataMobileConsole, listener: ListenerDataMobileConsoleDevicesCluster){
        val call = apiServices.getDataMobileConsole(request)

        Utils().printLog("getDataMobileConsoleDevicesCluster URL: ${call.request().url()}")
        Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseDataList>{
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: onResponse: response = ${Gson().toJson(response.body())}")

                response.body()?.let { _response ->

                    if (_response.err.codeField == 0){
                        val listValues = _response.dataList[0].data
                        val struct = _response.dataList[0].struct

                        Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: onResponse: listValues = ${Gson().toJson(listValues)}")
                        Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: onResponse: struct = ${Gson().toJson(struct)}")

                        // This clear is queued on IO, and so are the per-device inserts below.
                        // Each insert waits for this clear to finish before it writes.
                        val clearJob = launch(Dispatchers.IO) {
                            // deleteAll empties the device table, including rows saved earlier by
                            // getDataMobileConsoleDevices.
                            AppSpace.invoke(context).dataMobileDeviceDao().deleteAll()
                        }

                        val dataMobileDevices = ArrayList<DataMobileDevice>()
                        listValues.forEach { values ->

                            val newDataMobileDevice = DataMobileDevice()

                            newDataMobileDevice.vehId = Utils().findStringInArray("VEHID", values, struct)
                            newDataMobileDevice.vehPlate = Utils().findStringInArray("VEH_LCNS", values, struct)
                            newDataMobileDevice.longitude = Utils().findStringInArray("Longitude", values, struct)
                            newDataMobileDevice.latitude = Utils().findStringInArray("Latitude", values, struct)
                            newDataMobileDevice.location = Utils().findStringInArray("Location", values, struct)
                            newDataMobileDevice.speed = Utils().findStringInArray("Velocidad", values, struct)
                            newDataMobileDevice.route = Utils().findStringInArray("Rumbo", values, struct)
                            newDataMobileDevice.msg = Utils().findStringInArray("MSG", values, struct)
                            newDataMobileDevice.heading = Utils().findStringInArray("Heading", values, struct)
                            newDataMobileDevice.vehImgPath = Utils().findStringInArray("vehImgPath", values, struct)

                            dataMobileDevices.add(newDataMobileDevice)

                            // One insert coroutine runs per device. Each joins clearJob so no row
                            // lands before the wipe, but the inserts themselves run in no fixed
                            // order among each other.
                            launch(Dispatchers.IO){
                                clearJob.join()
                                AppSpace.invoke(context).dataMobileDeviceDao().insertAll(newDataMobileDevice)

                                Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: onResponse: data inserted in local database")
                            }
                        }

                        // Called on the main thread right after the loop, without waiting for the
                        // clear or the inserts to finish.
                        listener.onResponseSuccessfulDataMobileDevicesCluster(dataMobileDevices)
                    }else{
                        listener.onResponseErrorDataMobileDevicesCluster(_response.err.codeField,_response.err.descField)
                    }
                } ?: listener.onResponseErrorDataMobileDevicesCluster(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$TAG: getDataMobileConsoleDevicesCluster: onFailure")
                listener.onResponseErrorDataMobileDevicesCluster(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }
        })
    }

    /**
     * Requests one vehicle's details from the first table and reads only its first row.
     * saveInDatabase lets a caller get the detail without touching Room; by default it is stored.
     * An empty table is reported as success with a blank DataMobileDeviceDetail rather than as an
     * error.
     */
    fun getDataMobileConsoleDeviceDetail(request: RequestDataMobileConsole, listener: ListenerDataMobileConsoleDeviceDetail, saveInDatabase: Boolean = true){
        val call = apiServices.getDataMobileConsole(request)

        Utils().printLog("getDataMobileConsoleDeviceDetail URL: ${call.request().url()}")
        Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: request = ${Gson().toJson(request)}")

        call.enqueue(object : Callback<ResponseDataList>{
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onResponse: response = ${Gson().toJson(response.body())}")

                response.body()?.let { _response ->

                    if (_response.err.codeField == 0){
                        val listValues = _response.dataList[0].data
                        val struct = _response.dataList[0].struct

                        if (listValues.isNotEmpty()){

                            launch(Dispatchers.IO) {
                            }

                            // Only the first row is mapped; any further rows appear only in the
                            // size log below.
                            val headerData = listValues[0]

                            val dataMobileDeviceDetail = DataMobileDeviceDetail()

                            dataMobileDeviceDetail.vehId = Utils().findStringInArray("VEHID", headerData, struct, "")
                            dataMobileDeviceDetail.vehPlate = Utils().findStringInArray("VEH_LCNS", headerData, struct, "")
                            dataMobileDeviceDetail.vehName = Utils().findStringInArray("VEH_NAM", headerData, struct, "")
                            dataMobileDeviceDetail.fecha = Utils().findStringInArray("Fecha", headerData, struct, "")
                            dataMobileDeviceDetail.longitude = Utils().findStringInArray("Longitude", headerData, struct, "")
                            dataMobileDeviceDetail.latitude = Utils().findStringInArray("Latitude", headerData, struct, "")
                            dataMobileDeviceDetail.location = Utils().findStringInArray("Location", headerData, struct, "")
                            dataMobileDeviceDetail.speed = Utils().findStringInArray("Velocidad", headerData, struct, "")
                            dataMobileDeviceDetail.sensors = Utils().findStringInArray("Sensors", headerData, struct, "")
                            dataMobileDeviceDetail.route = Utils().findStringInArray("Rumbo", headerData, struct, "")
                            dataMobileDeviceDetail.msg = Utils().findStringInArray("MSG", headerData, struct, "")
                            dataMobileDeviceDetail.heading = Utils().findStringInArray("Heading", headerData, struct, "")
                            dataMobileDeviceDetail.vehPassword = Utils().findStringInArray("vehPassword", headerData, struct, "")
                            // vehLcns reads the same VEH_LCNS column as vehPlate, so both fields
                            // hold the same value.
                            dataMobileDeviceDetail.vehLcns = Utils().findStringInArray("VEH_LCNS", headerData, struct, "")
                            // Stamped with the local time at which the response was handled, not
                            // with a time from the server.
                            dataMobileDeviceDetail.timeStamp = Calendar.getInstance().timeInMillis
                            // The fleet id is copied from the request unchanged, without the "0"
                            // to "9" mapping that the vehicle list uses.
                            dataMobileDeviceDetail.fleetId = request.idFleet
                            dataMobileDeviceDetail.mphCamera = Utils().findStringInArray("mphCamera", headerData, struct, "")
                            dataMobileDeviceDetail.deviceID = Utils().findStringInArray("DeviceID", headerData, struct, "")

                            Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onResponse: response: location = '${dataMobileDeviceDetail.location}'")

                            dataMobileDeviceDetail.configVirtualKey = "{\"VIRTUALKEY\":{\"START\":\"true\",\"DOORS\":\"true\",\"TRUNK\":\"true\",\"SECURITY\":{\"AUTO_LOCK_DOORS\":\"true\",\"AUTOMATIC_IGNITION\":\"true\"},\"AUTOMATE\":{\"LOCK_UNLOCK_DOORS_RANGE_METERS\":\"true\",\"MOTOR_ON_OFF_RANGE_METERS\":\"true\"},\"SHARED\":{\"USER\":\"ULTRAMAN\",\"EMAIL\":\"correo@correo.com\",\"DATE_INIT\":\"2022/07/22 7:00:00\",\"DATE_END\":\"2022/07/23 20:00:00\"}}}"

                            dataMobileDeviceDetail.virtualKeyID = "A4:06:E9:73:D6:1C"
                            dataMobileDeviceDetail.mobokeyMasterKey = "1010"

                            dataMobileDeviceDetail.configJointTechLock = "{\"JOINT_TECH_LOCK\":{\"MAC\":\"00:E0:1E:21:05:15\",\"NAME\":\"857009001301\",\"PASSWORD\":\"888888\"}}"

                            dataMobileDeviceDetail.configToppfly = "{\"TOPPFLY\":{\"MAC\":\"E2:AE:2D:2E:CF:7A\",\"NAME\":\"TSR-1\",\"PASSWORD\":\"654321\"}}"

                            Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onResponse: response devices size = ${listValues.size}")
                            Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onResponse: response struct = ${Gson().toJson(struct)}")
                            Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onResponse: dataMobileDeviceDetail = $dataMobileDeviceDetail")

                            // The save is launched before the listener call, but it runs on IO and
                            // the listener call does not wait for it.
                            if (saveInDatabase){

                                saveMobileDeviceDetailsToLocalDatabase(dataMobileDeviceDetail)
                            }

                            listener.onResponseSuccessfulDataMobileDeviceDetail(dataMobileDeviceDetail)
                        }else{
                            // An empty table yields a default-built detail on the success path, so
                            // requestDataMobileConsoleDeviceDetail returns that blank object
                            // rather than null.
                            listener.onResponseSuccessfulDataMobileDeviceDetail(DataMobileDeviceDetail())
                        }
                    }else{
                        listener.onResponseErrorDataMobileDeviceDetail(_response.err.codeField,_response.err.descField)
                    }
                } ?: listener.onResponseErrorDataMobileDeviceDetail(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$TAG: getDataMobileConsoleDeviceDetail: onFailure")
                listener.onResponseErrorDataMobileDeviceDetail(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }
        })
    }

    /**
     * Loads the map device list using the fields of the given token and reports it through two
     * lambdas instead of a listener. This request writes nothing to Room.
     */
    fun getDevices(token: TokenAuthentication, onSuccess:(list: MutableList<MapDevice>)->Unit, onError:(code:Int,desc:String)->Unit){
        val requestList = ArrayList<DicParam>()
        // A single DicParam with key AddFleetList and value DATA makes up the whole filter for
        // this request.
        requestList.add(DicParam("AddFleetList","DATA"))

        val authObjX = AuthObjX(token.expirationDate, token.sign, token.token)

        // Fleet id and vehicle id are empty here and the include position is "1". The other
        // positional values match the ones consoleRequest sends.
        val requestDataMobileConsole = RequestDataMobileConsole(authObjX, false.toString(), requestList, "", "1", "0", "0", "100", "")

        val call = apiServices.getDataMobileConsole(requestDataMobileConsole)

        Utils().printLog("getDevices URL: ${call.request().url()}")
        Utils().printLog("$TAG: getDevices: request = ${Gson().toJson(requestDataMobileConsole)}")

        call.enqueue(object : Callback<ResponseDataList>{
            override fun onResponse(
                call: Call<ResponseDataList>,
                response: Response<ResponseDataList>
            ) {
                Utils().printLog("$TAG: getDevices: onResponse: response = ${Gson().toJson(response.body())}")

                response.body()?.let { _response ->

                    if (_response.err.codeField == 0){

                        val listValues = _response.dataList[0].data
                        val struct = _response.dataList[0].struct

                        Utils().printLog("$TAG: getDevices: onResponse: listValues = ${Gson().toJson(listValues)}")
                        Utils().printLog("$TAG: getDevices: onResponse: struct = ${Gson().toJson(struct)}")

                        val dataMobileDevices = ArrayList<MapDevice>()
                        // The row index becomes the first MapDevice constructor value, so those
                        // values run 0, 1, 2 and so on in response order and change if the server
                        // reorders rows.
                        listValues.forEachIndexed { index, values ->

                            val trucks = MapDevice(index,
                                Utils().findStringInArray("VEHID", values, struct),
                                Utils().findStringInArray("VEH_NAM", values, struct).trim(),
                                Utils().findStringInArray("Location", values, struct).trim(),
                                Utils().findStringInArray("Fecha", values, struct),
                                "",
                                0,
                                Utils().findStringInArray("Latitude", values, struct).toDouble(),
                                Utils().findStringInArray("Longitude", values, struct).toDouble())

                            dataMobileDevices.add(trucks)
                        }

                        onSuccess(dataMobileDevices)
                    }else{
                        onError(_response.err.codeField,_response.err.descField)
                    }
                } ?: onError(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }

            override fun onFailure(call: Call<ResponseDataList>, t: Throwable) {
                Utils().printLog("$TAG: getDevices: onFailure")
                onError(-103, "Ocurrio un error, por favor intente nuevamente m\u00e1s tarde.")
            }
        })
    }

    /**
     * When any dicParam has the key SAFEPARKING, returns only devices whose vhpSafeParking parses
     * to a non-zero integer; otherwise returns the same list object unchanged. Example: with
     * SAFEPARKING present, devices with vhpSafeParking "1", "0" and "2" reduce to the first and
     * third. Only the key of that entry is checked, never its value.
     */
    private fun filterSafeParking(
        dicParams: ArrayList<DicParam>,
        devices: ArrayList<DataMobileDevice>
    ): ArrayList<DataMobileDevice> {
        var getOnlySafeParkings = false

        dicParams.forEach {
            if (it.Key == "SAFEPARKING") getOnlySafeParkings = true
        }

        if (getOnlySafeParkings) {
            val safeParkingDevices = ArrayList<DataMobileDevice>()

            devices.forEach {
                if (it.vhpSafeParking.toInt() != 0) safeParkingDevices.add(it)
            }
            return safeParkingDevices

        } else {
            return devices
        }
    }

    /**
     * Writes device rows one by one on IO. Each vehicle's old rows, matched by vehId, are deleted
     * before its new row is inserted, so a vehicle seen again replaces its earlier row, even one
     * saved under another fleet. After the loop, every stored device with an empty fleetId is
     * removed, including such rows left by other writers of this table.
     */
    private fun saveMobilesListInLocalDatabase(dataListDevices: ArrayList<DataMobileDevice>){
        launch(Dispatchers.IO) {
            dataListDevices.forEach { dataMobileDevice ->

                Utils().printLog("$TAG: saveMobilesListInLocalDatabase: Saving data in local database: fleetId = ${dataMobileDevice.fleetId}")

                val dataMobileDeviceDaoList = AppSpace.invoke(context).dataMobileDeviceDao().findByVehicleId(dataMobileDevice.vehId)

                dataMobileDeviceDaoList.forEach { dataMobileDeviceDao ->
                    AppSpace.invoke(context).dataMobileDeviceDao().delete(dataMobileDeviceDao)
                }

                AppSpace.invoke(context).dataMobileDeviceDao().insertAll(dataMobileDevice)
            }

            // Delete elements with fleetID empty
            AppSpace.invoke(context).dataMobileDeviceDao().getAll().forEach { dataMobileDeviceDao ->
                if (dataMobileDeviceDao.fleetId == ""){
                    AppSpace.invoke(context).dataMobileDeviceDao().delete(dataMobileDeviceDao)
                }
            }
        }
    }

    /**
     * Keeps one detail row per vehicle: reads all stored details, deletes those with the incoming
     * vehId and any whose fleetId is empty, then inserts the new detail.
     */
    private fun saveMobileDeviceDetailsToLocalDatabase(dataMobileDeviceDetail: DataMobileDeviceDetail){
        launch(Dispatchers.IO) {
            val dataMobileDeviceDetails = AppSpace.invoke(context).dataMobileDeviceDetailDao().getAll()

            dataMobileDeviceDetails.forEach { dataMobileDeviceDetailLocal ->

                if (dataMobileDeviceDetailLocal.vehId == dataMobileDeviceDetail.vehId){

                    AppSpace.invoke(context).dataMobileDeviceDetailDao().delete(dataMobileDeviceDetailLocal)
                }

                if (dataMobileDeviceDetailLocal.fleetId == ""){
                    Utils().printLog("$TAG: saveMobileDeviceDetailsToLocalDatabase: warning, item with fleetID field empty")

                    AppSpace.invoke(context).dataMobileDeviceDetailDao().delete(dataMobileDeviceDetailLocal)
                }
            }

            AppSpace.invoke(context).dataMobileDeviceDetailDao().insertAll(dataMobileDeviceDetail)

            // The log is posted to the main thread. It reports the size read before the deletions,
            // so the count includes rows that may just have been removed.
            launch(Dispatchers.Main) {
                Utils().printLog("$TAG: saveMobileDeviceDetailsToLocalDatabase: data inserted in local database. list size = ${dataMobileDeviceDetails.size}")
            }
        }
    }

    /**
     * Suspending forms of the three console requests above, for DevicesViewModel: they send the
     * stored token and give null when the request fails or no token is stored.
     */
    suspend fun requestDataMobileConsoleFleet(filter: ArrayList<DicParam>): ArrayList<DataMobileFleet>? {
        // Fleet requests send fleet id "0" with include "1". If no token is stored, the call
        // returns null before any network work.
        val request = consoleRequest(filter, "0", "1", "") ?: return null
        // suspendCoroutine resumes with whichever listener method fires, and every callback branch
        // calls exactly one, so a normal success or error does not leave the coroutine hanging.
        // While it waits the coroutine cannot be cancelled, because suspendCoroutine is not
        // cancellable.
        return suspendCoroutine { continuation ->
            getDataMobileConsoleFleets(request, object : ListenerDataMobileConsoleFleets {
                override fun onResponseSuccessfulDataMobileFleets(response: ArrayList<DataMobileFleet>) = continuation.resume(response)
                // The error code and message are dropped here; callers only see null.
                override fun onResponseErrorDataMobileFleets(error: Int, message: String) = continuation.resume(null)
            })
        }
    }

    suspend fun requestDataMobileConsoleDevices(filter: ArrayList<DicParam>, fleetId: Int): List<DataMobileDevice>? {
        // The Int fleet id is sent as its decimal string with include "5". A fleet id of 0 yields
        // devices stored under "9", as getDataMobileConsoleDevices maps it.
        val request = consoleRequest(filter, fleetId.toString(), "5", "") ?: return null
        return suspendCoroutine { continuation ->
            getDataMobileConsoleDevices(request, object : ListenerDataMobileConsoleDevices {
                override fun onResponseSuccessfulDataMobileDevices(response: ArrayList<DataMobileDevice>) = continuation.resume(response)
                override fun onResponseErrorDataMobileDevices(error: Int, message: String) = continuation.resume(null)
            })
        }
    }

    suspend fun requestDataMobileConsoleDeviceDetail(filter: ArrayList<DicParam>, fleetId: String, vehId: String): DataMobileDeviceDetail? {
        // Detail requests pass both a fleet id and a vehicle id. Unlike the list calls, a success
        // here can be a blank detail when the table is empty.
        val request = consoleRequest(filter, fleetId, "1", vehId) ?: return null
        return suspendCoroutine { continuation ->
            getDataMobileConsoleDeviceDetail(request, object : ListenerDataMobileConsoleDeviceDetail {
                // saveInDatabase keeps its default, so a non-empty detail fetched through this
                // wrapper is also stored in Room.
                override fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail) = continuation.resume(response)
                override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String) = continuation.resume(null)
            })
        }
    }

    private suspend fun consoleRequest(filter: ArrayList<DicParam>, fleetId: String, include: String, vehId: String): RequestDataMobileConsole? {
        // Reads the tokens on IO, because Room rejects main-thread queries by default, and uses
        // the first stored one. With none stored, the caller gets null and no request is made.
        val token = withContext(Dispatchers.IO) { AppSpace(context).tokenAuthenticationDao().getAll() }.firstOrNull() ?: return null
        // The token's expiration date, sign and token fill AuthObjX. The fixed "false", "0", "0"
        // and "100" positions match the ones getDevices sends.
        return RequestDataMobileConsole(AuthObjX(token.expirationDate, token.sign, token.token), "false", filter, fleetId, include, "0", "0", "100", vehId)
    }

    /**
     * Callbacks for the fleet request. The error method carries the server's err code and text, or
     * -103 for transport failures and empty bodies.
     */
    interface ListenerDataMobileConsoleFleets{
        fun onResponseSuccessfulDataMobileFleets(response: ArrayList<DataMobileFleet>)
        fun onResponseErrorDataMobileFleets(error: Int, message: String)
    }

    /**
     * Callbacks for the per-fleet vehicle list; the success list is already narrowed when
     * SAFEPARKING was requested.
     */
    interface ListenerDataMobileConsoleDevices{
        fun onResponseSuccessfulDataMobileDevices(response: ArrayList<DataMobileDevice>)
        fun onResponseErrorDataMobileDevices(error: Int, message: String)
    }

    /**
     * Callbacks for the vehicle table that replaces the whole local device table.
     */
    interface ListenerDataMobileConsoleDevicesCluster{
        fun onResponseSuccessfulDataMobileDevicesCluster(response: ArrayList<DataMobileDevice>)
        fun onResponseErrorDataMobileDevicesCluster(error: Int, message: String)
    }

    /**
     * Callbacks for a single vehicle's detail; success may carry a blank detail when the server
     * returned no rows.
     */
    interface ListenerDataMobileConsoleDeviceDetail{
        fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail)
        fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String)
    }

    companion object {

        @Volatile private var instance: DataMobileConsoleRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the fast path returns an existing instance, and the second check
         * under LOCK stops two threads from each building one. The first caller's Application is
         * kept, and later context arguments are ignored.
         */
        fun getInstance(context: Application): DataMobileConsoleRepository = instance ?: synchronized(LOCK) {
            instance ?: DataMobileConsoleRepository(context).also { instance = it }
        }
    }
}
