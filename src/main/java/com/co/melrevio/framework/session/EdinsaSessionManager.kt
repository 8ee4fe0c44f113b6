/*
 * Wraps the app's server calls behind one session object. Most methods take the stored token,
 * build an AuthObjX from its expiration date, sign and token, wrap it in a request, and pass that
 * request to one repository with a listener. They then turn the listener's result into the
 * caller's onSuccess, onError and onCloseSession callbacks. Most token-bearing calls share one
 * error policy. Code 201 clears the token and ends the session. Codes 202–204 run updateToken,
 * which logs in again with the saved credentials, reloads user data and then repeats the original
 * call. Code -103 only shows a no-internet toast. Session data lives in AppConfigRepository,
 * except where getAllFormsByPerson and getOurLocation read it from secure preferences.
 */
package com.co.melrevio.framework.session

import android.app.Application
import android.content.Context
import android.location.Location
import android.util.Log
import com.co.melrevio.R
import com.co.melrevio.model.entities.DataPoints
import com.co.melrevio.model.entities.DataZones
import com.co.melrevio.model.entities.editrack.GenericFile
import com.co.melrevio.model.entities.editrack.RequestDataSpecialForm
import com.co.melrevio.model.entities.editrack.RequestGetOurLocation
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.DynamicHSEQTTravelID
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.RequestActiveDirectoryURL
import com.co.melrevio.model.retrofit.RequestAllFormsByPerson
import com.co.melrevio.model.retrofit.RequestDataByTravelID
import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.model.retrofit.RequestETAByTravelID
import com.co.melrevio.model.retrofit.RequestGetTravelByDriverID
import com.co.melrevio.model.retrofit.RequestPointsByNameLatLng
import com.co.melrevio.model.retrofit.RequestSendLocation
import com.co.melrevio.model.retrofit.RequestZonesByName
import com.co.melrevio.model.retrofit.ResponseETAByTravel
import com.co.melrevio.model.retrofit.ResponseHSEQTTravelID
import com.co.melrevio.model.retrofit.ResponseTravelsByDriver
import com.co.melrevio.model.retrofit.objLocReporter
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.ActiveDirectoryRepository
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.repositories.FormsRepository
import com.co.melrevio.repositories.GetOurLocationRepo
import com.co.melrevio.repositories.SendDataAsyncFormRepository
import com.co.melrevio.repositories.SendLocationRepository
import com.co.melrevio.repositories.TravelsRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.repositories.ZonesPointsRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetIconsForMarkers
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.usecases.login.CloseSessionUseCase
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class EdinsaSessionManager(
    val application: Application,
    val appConfigRepository: AppConfigRepository,
    val travelsRepository: TravelsRepository,
    val userRepository: UserRepository,
    val dataMobileLocationCacheRepository: DataMobileLocationCacheRepository,
    val zonesPointsRepository: ZonesPointsRepository,
    val formsRepository: FormsRepository,
    val sendDataAsyncFormRepository: SendDataAsyncFormRepository,
    val sendLocationRepository: SendLocationRepository,
    val getOurLocationRepo: GetOurLocationRepo,
    val activeDirectoryRepository: ActiveDirectoryRepository
) {
    /**
     * Helper that does the teardown work for closeSession. It is built once from the application,
     * so every close goes through the same instance.
     */
    private var closeSessionUseCase = CloseSessionUseCase(application)
    /**
     * True while getLogin is running, from the moment it starts until its user-data step or its
     * error path clears it. Outside code can read it but only this class can change it.
     */
    var isLogin = false
        private set

    /**
     * Simple class name put in front of every log line, so that log entries from this manager can
     * be filtered.
     */
    private val debugTag = this::class.simpleName

    /**
     * Ends the session in a fixed order: first the session is marked not initialized, then the
     * device is unsubscribed from notifications, then the filters are cleared. onFinish is called
     * on the same thread once those three calls return.
     */
    fun closeSession(
        onFinish: () -> Unit
    ) {
        appConfigRepository.setInitializedSession(false)
        unSubscribeUserNotification()
        clearAllFilters()
        onFinish()
    }

    /**
     * Passes false as the second argument to unSubscribeUserDevice. The effect of that flag
     * depends on CloseSessionUseCase.
     */
    private fun unSubscribeUserNotification(){
        Utils().printLog("$debugTag: unSubscribeUserNotification")
        closeSessionUseCase.unSubscribeUserDevice(application, false)
    }

    /**
     * Delegates to CloseSessionUseCase, which receives the application as its context.
     */
    private fun clearAllFilters(){
        closeSessionUseCase.clearAllFilters(application)
    }

    /**
     * Logs in again using the stored user name and password, or empty strings if either is
     * missing. On success, onSuccess runs after the fresh user data has been saved. On any login
     * or user-data error, the stored token is cleared and onCloseSession runs inside a new IO
     * coroutine, so callers must not expect it on the calling thread.
     */
    internal fun updateToken(
        onSuccess: () -> Unit,
        onCloseSession: () -> Unit
    ){
        Utils().printLog("$debugTag: updateToken")

        getLogin(
            appConfigRepository.getUserName() ?: "",
            appConfigRepository.getPassword() ?: "",
            onSuccess
        ) { code, error ->
            CoroutineScope(Dispatchers.IO).launch {
                Utils().printLog("$debugTag: updateToken: onError: code = $code, error = $error")
                appConfigRepository.clearUserToken()
                onCloseSession()
            }
        }
    }

    /**
     * Runs a full login followed by a user-data fetch. On success it saves the credentials,
     * replaces the token (the old one is cleared first), and then calls getUserData. isLogin is
     * reset only after the caller's onSuccess or onError has run.
     */
    private fun getLogin(
        username: String,
        password: String,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        Utils().printLog("$debugTag: getLogin")
        isLogin = true
        // The literal 0, the service name and saveData = false are passed through exactly as
        // UserRepository expects them.
        userRepository.getLogin(
            username,
            password,
            0,
            object : UserRepository.OnListenerLogin {

                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                    Utils().printLog("$debugTag: getLogin: onResponse: currentThread = ${Thread.currentThread().name}")

                    // Credentials are saved only after the server accepts them, so a failed
                    // attempt leaves the previously stored values in place.
                    appConfigRepository.setUserName(username)
                    appConfigRepository.setPassword(password)
                    appConfigRepository.clearUserToken()
                    appConfigRepository.setUserToken(tokenAuthentication)

                    getUserData(
                        onSuccess = {
                            onSuccess()
                            isLogin = false
                        }, onError = { code, message ->
                            onError(code, message)
                            isLogin = false
                        }
                    )
                }

                // When this listener method is called, it only clears isLogin. The caller's
                // callbacks are reached through the getUserData call in onResponseSuccessFullLogin
                // instead.
                override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                    Utils().printLog("$debugTag: getLogin: onResponseSuccessFullDataUser")

                    isLogin = false
                }

                override fun onResponseErrorLogin(error: Int, message: String) {
                    Utils().printLog("$debugTag: getLogin: onResponseErrorLogin")
                    onError(error, message)
                    isLogin = false
                }
            }, sService = "SPACEAPP", saveData = false)
    }

    /**
     * Fetches the user profile with the current token and stores it. onSuccess runs inside an IO
     * coroutine after setUserData has returned. If no token is stored, no request is made and
     * neither callback is ever called.
     */
    private fun getUserData(
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        Utils().printLog("$debugTag: getUserData")
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            userRepository.getDataUser(token, false, object : UserRepository.OnListenerLogin {
                override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                    // The user data is saved off the callback thread. onSuccess is called only
                    // after the save, so anything that runs next can read the new user data.
                    CoroutineScope(Dispatchers.IO).launch {
                        Utils().printLog("$debugTag: getUserData: dataUser = $dataUser")
                        appConfigRepository.setUserData(dataUser)

                        onSuccess()
                    }
                }

                override fun onResponseErrorLogin(error: Int, message: String) {
                    onError(error, message)
                }

                // Left empty because only the user-data and error paths matter for this request.
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {

                }
            })
        }
    }

    /**
     * Requests the trips for the stored driver id. If no token is stored, the method returns
     * without calling any callback. A successful response with a null body also calls nothing.
     * After a 202–204 refresh succeeds, the method calls itself again with the same callbacks.
     */
    fun getTravelsByDriver(
        onSuccess: (ResponseTravelsByDriver) -> Unit,
        onError: (Int, String) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val driverID = appConfigRepository.getDriverID()
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            val requestGetTravelByDriverID = RequestGetTravelByDriverID(authObj,driverID)
            travelsRepository.getTravelByDriverId(requestGetTravelByDriverID, object : TravelsRepository.OnListenerTravelByDriver {
                override fun onResponseSuccessFullTravelByDriver(response: Response<ResponseTravelsByDriver>) {
                    Utils().printLog("$debugTag: getTravelsByDriver: response body = ${response.body()}")
                    // Only a non-null body reaches onSuccess. The body's own code is logged but
                    // not checked here, so the caller must check it.
                    response.body()?.let {
                        Utils().printLog("$debugTag: getTravelsByDriver: response code = ${it.code}")
                        onSuccess(it)
                    }
                }

                override fun onResponseErrorTravelByDriver(error: Int, message: String) {
                    Utils().printLog("$debugTag: getTravelsByDriver: response = code: $error, message: $message")
                    when(error){
                        // The token is cleared before onCloseSession runs, so any code that reacts
                        // to the session closing already sees no token. onError then receives the
                        // same 201.
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        // Each successful refresh leads to one new attempt. If that attempt gets
                        // 202–204 again, the refresh-and-retry cycle starts over.
                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    getTravelsByDriver(onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            // On no connection only a toast is shown. onError is not called, so
                            // the caller gets no callback on this path.
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Fetches cached device details for the given ids. No token is needed here, and the response
     * gets no session or refresh handling. The polyline and distance the listener supplies are
     * ignored.
     */
    fun getDataMobileLocationCache(
        idsList: ArrayList<Int>,
        onSuccess: (ArrayList<DataMobileDeviceDetail>) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        val requestDataMobileLocationCache = RequestDataMobileLocationCache(idsList)
        dataMobileLocationCacheRepository.getDataMobileLocationCache(requestDataMobileLocationCache,
            object : DataMobileLocationCacheRepository.ListenerDataMobileLocation {
                override fun onResponseSuccessfulDataMobileLocation(
                    response: ArrayList<DataMobileDeviceDetail>,
                    coordinatePolyLine: ArrayList<LatLng>,
                    distance: Long
                ) {
                    // An empty list counts as a failure and is reported as code -1 with a fixed
                    // message. For example, asking for ids [5, 9] and getting [] back calls
                    // onError(-1, …), not onSuccess.
                    if (response.isNotEmpty()) {
                        onSuccess(response)
                    } else {
                        onError(-1, "No se encontraron datos para este móvil")
                    }
                }

                override fun onResponseErrorDataMobileLocation(error: Int, message: String) {
                    Utils().printLog("$debugTag: getDataMobileLocationCache: response = code: $error, message: $message")
                    when(error){
                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }

                        else -> {
                            // The log text names getTravelsByDriver even though the error is
                            // logged from this method.
                            Utils().printLog("$debugTag: getTravelsByDriver: unhandled case")
                            onError(error, message)
                        }
                    }
                }
            })
    }

    /**
     * Fetches the dynamic data for one trip. It uses the same token check, 201/202–204/-103
     * handling and retry-by-recursion as getTravelsByDriver.
     */
    fun getHSEQTravelID(
        travelID: Int,
        onSuccess: (DynamicHSEQTTravelID) -> Unit,
        onError: (Int, String?) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            val requestDataByTravelID = RequestDataByTravelID(authObj, travelID)
            travelsRepository.getHSEQTravelID(requestDataByTravelID, object : TravelsRepository.OnListenerHSEQTravelID {
                override fun onResponseSuccessFullHSEQTravelID(response: Response<ResponseHSEQTTravelID>) {
                    Utils().printLog("$debugTag: getHSEQTravelID: response body = ${response.body()}")
                    response.body()?.let {
                        // A body code of 0 means success. Any other code goes to onError along
                        // with the body's desc text.
                        if (it.code == 0){
                            // If the code is 0 but dynamicJson is null, neither callback is
                            // called.
                            it.dynamicJson?.let {
                                onSuccess(it)
                            }
                        } else {
                            Utils().printLog("$debugTag: getHSEQTravelID: response = code: ${it.code}, message: ${it.desc}")
                            onError(it.code, it.desc)
                        }
                    }
                }

                override fun onResponseErrorHSEQTravelID(error: Int, message: String) {
                    Utils().printLog("$debugTag: getHSEQTravelID: response = code: $error, message: $message")
                    when(error){
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    getHSEQTravelID(travelID, onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Searches zones by name. The result list is passed to onSuccess exactly as received, even
     * when it is empty. Errors follow the shared 201/202–204/-103 policy, and a retry passes the
     * same name again.
     */
    fun getZones(
        strName: String,
        onSuccess: (List<DataZones>) -> Unit,
        onError: (Int?, String?) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            zonesPointsRepository.getZones(RequestZonesByName(authObj, strName), object : ZonesPointsRepository.OnListenerZones {
                override fun onResponseSuccessFullZones(response: ArrayList<DataZones>) {
                    onSuccess(response)
                }

                override fun onResponseErrorZones(error: Int, message: String) {
                    // The log text names getHSEQTravelID even though this is the zones error path.
                    Utils().printLog("$debugTag: getHSEQTravelID: response = code: $error, message: $message")
                    when(error){
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    getZones(strName, onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }

            })
        }
    }

    /**
     * Searches points by name inside an area given by four numbers. The first four elements of
     * listLatLng are passed in order to the request, so a list with fewer than four elements
     * throws before any call is made. A non-empty result is passed on only after its marker icons
     * have been downloaded.
     */
    fun getPoints(
        name: String,
        listLatLng: List<Double>,
        onSuccess: (List<DataPoints>) -> Unit,
        onError: (Int?, String?) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            val requestPointsByNameLatLng = RequestPointsByNameLatLng(
                authObj, name, listLatLng[0], listLatLng[1], listLatLng[2], listLatLng[3])
            zonesPointsRepository.getPoints(requestPointsByNameLatLng, object : ZonesPointsRepository.OnListenerPoints {
                override fun onResponseSuccessFullPoints(response: ArrayList<DataPoints>) {
                    if(response.isNotEmpty()) {
                        // Collects each point's cpType, one per point and duplicates included, so
                        // that every marker type the map will draw has an icon ready first.
                        val listIconWebFromList: MutableList<String> = mutableListOf()
                        response.forEach {
                            listIconWebFromList.add(it.cpType)
                        }

                        // Given the onCompleted shown below, allowDraw is always true here, so
                        // onSuccess follows as soon as the icon download finishes.
                        getIconForMarkers(listIconWebFromList){ allowDraw ->
                           if (allowDraw){
                               onSuccess(response)
                           }
                        }
                    } else {
                        // An empty result is reported as code -1 with a fixed message, and no icon
                        // download is started.
                        onError(-1, "No se encontraron datos para mostrar puntos")
                    }
                }

                override fun onResponseErrorPoints(error: Int, message: String) {
                    Utils().printLog("$debugTag: getPoints: response = code: $error, message: $message")
                    when(error){
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    getPoints(name, listLatLng, onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Asks GetIconsForMarkers to download and store the named icon images. When that finishes,
     * onCompleted is called with true. No path in this method passes false.
     */
    fun getIconForMarkers(imageList: List<String>, onCompleted: (Boolean) -> Unit){
        GetIconsForMarkers(application).apply {
            downloadAndSaveIconMapImagesFromList(
                imageList
            ) {
                Utils().printLog("$debugTag: getIconForMarkers: ends siiiiiiiiiii")
                onCompleted(true)
            }
        }
    }

    /**
     * Builds credentials from the three session values held in secure preferences, not from the
     * token object. Missing values become empty strings and are still sent. Returns whatever Int
     * the repository's suspend call gives back.
     */
    suspend fun getAllFormsByPerson(context: Context): Int {
        val sessionExpiration = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_EXPIRATION", "") ?: ""
        val sessionSign = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_SIGN", "") ?: ""
        val sessionToken = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_TOKEN", "") ?: ""

        Utils().printLog("EdinsaSessionManager.kt->getAllFormsByPerson()->expirationDate: $sessionExpiration")

        val authObj = AuthObjX(sessionExpiration, sessionSign, sessionToken)

        val requestAllFormsByPerson = RequestAllFormsByPerson(authObj, false)
        return formsRepository.getAllFormsByPerson(requestAllFormsByPerson)
    }

    /**
     * Sends one form's JSON and files for a mobile id. The same date string fills four date fields
     * of the request, and the 0 is passed unchanged. Only the error listener is handled here. If
     * no token is stored, nothing is sent and onStopServices is not called.
     */
    fun sendDataFormAsync(
        intMobileID: Int,
        sJSON: String,
        iForm: Int,
        date: String,
        uuid: String,
        genericFileList: ArrayList<GenericFile>,
        onStopServices: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            val requestDataSpecialForm = RequestDataSpecialForm(
                authObj,
                intMobileID,
                date,
                date,
                sJSON,
                date,
                iForm,
                date,
                0,
                genericFileList
            )
            sendDataAsyncFormRepository.sendDataFormAsync(
                requestDataSpecialForm,
                uuid,
                object : SendDataAsyncFormRepository.OnListenerSendDataFormAsync {
                    override fun onResponseErrorSendDataFormAsync(error: Int, message: String) {
                        // Unlike the other methods, only code 203 triggers a token refresh and a
                        // resend. Codes 201, 202, 204, 205 and any other error all call
                        // onStopServices and nothing else.
                        when(error){
                            201 -> {
                                onStopServices()
                            }

                            202 -> {
                                onStopServices()
                            }

                            203 -> {
                                // The same uuid is passed again on retry. A failed refresh also
                                // ends in onStopServices, because it is given as onCloseSession.
                                updateToken(
                                    onSuccess = {
                                        sendDataFormAsync(intMobileID, sJSON, iForm, date, uuid, genericFileList, onStopServices)
                                    }, onCloseSession = onStopServices
                                )
                            }

                            204 -> {
                                onStopServices()
                            }

                            205 -> {
                                onStopServices()
                            }

                            else -> {
                                Utils().printLog("$debugTag: error: $error, message: $message")
                                onStopServices()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Asks the server for a place name near the given coordinates, using credentials read from
     * secure preferences. If any of the expiration, token or sign values is empty, it returns
     * "N/A" without any network call.
     */
    suspend fun getOurLocation(
        context: Context,
        location: LatLng
    ): String {
        val sessionExpiration = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_EXPIRATION", "") ?: ""
        val sessionToken = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_TOKEN", "") ?: ""
        val sessionSign = ManagerPreferencesSecure.getInstance(context)
            .getString("SESSION_SIGN", "") ?: ""

        Utils().printLog("EdinsaSessionManager.kt->getOurLocation()->expirationDate: $sessionExpiration")

        if (sessionExpiration == "" || sessionToken == "" || sessionSign == "") {
            return "N/A"
        } else {

            val authObj = AuthObjX(sessionExpiration, sessionSign, sessionToken)

            val requestGetOurLocation = RequestGetOurLocation(
                authObj, location.latitude, location.longitude
            )
            val nearLoc = getOurLocationRepo.getOurLocation(requestGetOurLocation)
            return nearLoc
        }
    }

    /**
     * Builds one position report from an Android Location, the stored previous point, device
     * details and the event code, and sends it. The stored previous point is updated even when no
     * token is stored and nothing is sent. After a 202–204 refresh, the whole report is rebuilt
     * from the same Location and sent again.
     */
    fun sendLocationData(
        context: Context,
        location: Location,
        event: Int,
        commandId: String,
        mobileId: Int,
        onSuccess: (Err?) -> Unit,
        onError: (Int?, String?) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val altitude = location.altitude
        val latitude = location.latitude
        val longitude = location.longitude
        Log.d("LocationService", "latitud: $latitude, longitud: $longitude")

        val objLocReporter = objLocReporter()

        objLocReporter.intEvent = event
        objLocReporter.dbLatitude = latitude
        objLocReporter.dbLongitude = longitude
        objLocReporter.dbAltitude = altitude

        // A stored latitude of 0f is taken to mean no previous point yet. In that case the current
        // point is stored first, so the first report's odometer is the distance from the point to
        // itself. Any real fix at exactly latitude 0 also takes this branch.
        if (ManagerPreferences().getFloat(context, "PREF_LAT_OLD", 0f) == 0f) {
            ManagerPreferences().putFloat(context, "PREF_LAT_OLD", latitude.toFloat())
            ManagerPreferences().putFloat(context, "PREF_LNG_OLD", longitude.toFloat())
        }
        val latOld = ManagerPreferences().getFloat(context, "PREF_LAT_OLD", 0f)
        val lngOld = ManagerPreferences().getFloat(context, "PREF_LNG_OLD", 0f)

        // The odometer is the distance between the previous stored fix and this one. The current
        // fix is then saved so the next report measures from it. For example, stored (4.60,
        // -74.08) and current (4.61, -74.08) give the distance between those two points.
        val dbOdometer = Utils().calculateDistance(LatLng(latOld.toDouble(), lngOld.toDouble()), LatLng(latitude, longitude))
        objLocReporter.dbOdometer = dbOdometer
        ManagerPreferences().putFloat(context, "PREF_LAT_OLD", latitude.toFloat())
        ManagerPreferences().putFloat(context, "PREF_LNG_OLD", longitude.toFloat())

        val dbSpeed = location.speed
        // Location.speed is in metres per second. Non-zero values are passed through
        // Utils().convertToKmH, and zero is kept as 0.
        objLocReporter.dbSpeed = (if (dbSpeed != 0f) Utils().convertToKmH(dbSpeed) else dbSpeed).toDouble()
        objLocReporter.intCourse = location.bearing.toInt()

        val currentTimestamp = Utils().getCurrentEpochTimestamp()
        // The current epoch timestamp is narrowed to Int, and that value is used for both the
        // server date and the GPS date.
        objLocReporter.intServerDate = currentTimestamp.toInt()
        objLocReporter.intGpsDate = objLocReporter.intServerDate
        objLocReporter.strGpsID = "8909090011"
        objLocReporter.dbBatteryLevel = Utils().getBatteryLevel(context)

        val versionApp = Utils().versionApp(context)
        val androidVersion = Utils().getAndroidVersion()
        val typeDevice = Utils().getTypeDevice()
        val operator = Utils().getOperator(context)

        // Event 0 carries app/device info; trip events 547-554 carry the driver id
        var strGenericData = ""

        // Any event other than 0 and 547–554 leaves the generic data empty.
        when (event) {
            0 -> {
                strGenericData = "{\"_TS\":{\"SYS\":{\"LS\":{\"S1\":{\"LV\":{" +
                        "\"VSA\":\"${versionApp}\"," +
                        "\"VSS\":\"${androidVersion}\"," +
                        "\"TD\":\"${typeDevice}\"," +
                        "\"OP\":\"${operator}\"" +
                        "}}}}}}"
            }
            547, 548, 549, 550, 551, 552, 553, 554 -> {
                strGenericData = "{\"SRV\":{\"LV\":{\"DriverID\":\"${appConfigRepository.getUserID()}\"}}}"
            }
        }

        // A non-empty commandId replaces whatever generic data the event produced, so the report
        // then carries only the command id.
        if (commandId.isEmpty()){
            objLocReporter.strGenericData = strGenericData
        } else {
            objLocReporter.strGenericData = "{\"CMD\":{\"LV\":{\"ID\":\"${commandId}\"}}}"
        }

        // These GPS quality, I/O status and sequence fields are fixed constants, not read from the
        // Location.
        objLocReporter.intGpsFix = 1
        objLocReporter.intHDOP = 1
        objLocReporter.intSatellites = 3
        objLocReporter.intInputStatus = 1
        objLocReporter.intOutputStatus = 0
        objLocReporter.intMsgSequence = 1
        objLocReporter.strAlias = mobileId.toString()
        objLocReporter.strLocation = "n/a"
        objLocReporter.strDriverID = appConfigRepository.getUserID().toString()

        objLocReporter.strVersion = Utils().versionApp(context).toString()
        val token = appConfigRepository.getUserToken()
        // The stored token is only checked for presence. The credentials actually sent come from
        // Utils().getAuthObjLoc.
        if (token != null) {

            val authObj = Utils().getAuthObjLoc(context)

            val requestSendLocation = RequestSendLocation(authObj, objLocReporter)

            sendLocationRepository.sendLocation(context, requestSendLocation, object : SendLocationRepository.OnListenerSendLocation {
                override fun onResponseSuccessFullSendLocation(response: Err) {
                    onSuccess(response)
                }

                override fun onResponseErrorSendLocation(error: Int, message: String) {
                    when(error){
                        // Code 1014 is logged and forwarded to onError without ending the session
                        // or retrying.
                        1014 -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }

                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    sendLocationData(context, location, event, commandId, mobileId, onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }

            })

        }
    }

    /**
     * Requests the ETA for a trip, passing the confirm flag on to the server. It follows the same
     * null-body silence, 201/202–204/-103 handling and recursive retry as getTravelsByDriver. The
     * log lines use the getTravelsByDriver name.
     */
    fun getETAByTravelID(
        bolConfirmTrip: Boolean,
        travelId: Int,
        onSuccess: (ResponseETAByTravel) -> Unit,
        onError: (Int, String?) -> Unit,
        onCloseSession: () -> Unit
    ) {
        val token = appConfigRepository.getUserToken()
        if (token != null) {
            val authObj = AuthObjX(token.expirationDate, token.sign, token.token)
            val requestETAByTravelID = RequestETAByTravelID(authObj, travelId, bolConfirmTrip)
            travelsRepository.getETAByTravelID(requestETAByTravelID, object : TravelsRepository.OnListenerETAByTravelID{
                override fun onResponseSuccessFullETAByTravelID(response: Response<ResponseETAByTravel>) {
                    Utils().printLog("$debugTag: getTravelsByDriver: response body = ${response.body()}")
                    response.body()?.let {
                        Utils().printLog("$debugTag: getTravelsByDriver: response code = ${it.code}")
                        onSuccess(it)
                    }
                }

                override fun onResponseErrorETAByTravelID(error: Int, message: String) {
                    Utils().printLog("$debugTag: getTravelsByDriver: response = code: $error, message: $message")
                    when(error){
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                            onError(error, message)
                        }

                        202, 203, 204 -> {
                            updateToken(
                                onSuccess = {
                                    getETAByTravelID(bolConfirmTrip, travelId, onSuccess, onError, onCloseSession)
                                }, onCloseSession = onCloseSession
                            )
                        }

                        -103 -> {
                            Utils().showCustomToast(R.string.error_login_no_internet)
                        }
                        else -> {
                            Utils().printLog("$debugTag: $message")
                            onError(error, message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Looks up a URL for a seller id without any token, so there is no session handling and no
     * retry. The repository's error code and message go to onError unchanged.
     */
    fun getActiveDirectoryURL(
        sellerId: Int,
        onSuccess: (String) -> Unit,
        onError: (Int, String) -> Unit

    ){
        val requestActiveDirectoryURL = RequestActiveDirectoryURL(sellerId)
        activeDirectoryRepository.getActiveDirectoryURL(requestActiveDirectoryURL, object : ActiveDirectoryRepository.OnListenerActiveDirectory{
            override fun onResponseSuccessFullActiveDirectory(response: Response<String>) {
                // A null or empty body is reported through onError.
                val body = response.body()
                // When the body is missing, onError receives the HTTP status code and status
                // message, not a server error code.
                if (body.isNullOrEmpty()) onError(response.code(), response.message()) else onSuccess(body)
            }

            override fun onResponseErrorActiveDirectory(error: Int, message: String) {
                onError(error, message)
            }

        })
    }
}
