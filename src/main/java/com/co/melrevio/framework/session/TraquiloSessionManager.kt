/*
 * Runs the session-level work behind the map screen: deciding from stored settings whether the map
 * can open directly, closing the session, and fetching devices, recent device locations and user
 * events with the stored token. All remote calls share one error pattern: code 201 clears the
 * stored token and calls onCloseSession, while a refresh code (203, and also 202 for history) logs
 * in again with the stored user name and password and then repeats the original call.
 * appConfigRepository is the shared store for credentials, token and user data, and the re-login
 * path writes the new token there before the user-data request reads it back. The _isLogin flag is
 * true while a re-login is in progress.
 */
package com.co.melrevio.framework.session

import android.app.Application
import com.co.melrevio.model.entities.DeviceLocation
import com.co.melrevio.model.entities.MapDevice
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestDataHST
import com.co.melrevio.model.retrofit.RequestGetEventsByUser
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.DataMobileHistoryRepository
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.login.CloseSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraquiloSessionManager(
    val application: Application,
    val appConfigRepository: AppConfigRepository,
    val userRepository: UserRepository,
    val dataMobileConsoleRepository: DataMobileConsoleRepository,
    val eventsRepository: EventsRepository,
    val dataMobileHistoryRepository: DataMobileHistoryRepository
) {

    /**
     * Runtime class name, used to prefix every log line from this manager.
     */
    private val debugTag = this::class.simpleName
    val isLogin: Boolean
        get() = _isLogin
    /**
     * Raised at the start of getLogin and lowered when the login or the user-data request finishes
     * or fails.
     */
    private var _isLogin: Boolean = false

    private var closeSessionUseCase = CloseSessionUseCase(application)

    /**
     * Answers synchronously through onResult; nothing is fetched from the network.
     */
    fun canJumpToTraquiloMap(onResult: (canIJump: Boolean) -> Unit) {
        val isInit = appConfigRepository.getInitializedSession()
        val isBiometric = appConfigRepository.getLoginWithBiometrics()
        val userToken = appConfigRepository.getUserToken() != null
        val emailCorrect = Utils().isACorrectEmail(appConfigRepository.getUserName() ?: "")
        val distributorID422 = appConfigRepository.getUserData()?.distributorID == 422
        // All five checks must pass. For example, a stored token and a valid email still give
        // false when biometric login is enabled or the session is not marked initialized.
        val canIJump = (isInit && !isBiometric && userToken && emailCorrect && distributorID422)
        onResult(canIJump)
    }

    /**
     * The session flag is cleared before notification unsubscribe and filter cleanup, and onFinish
     * is called only after those calls return.
     */
    fun closeSession(onFinish: () -> Unit) {
        appConfigRepository.setInitializedSession(false)
        unSubscribeUserNotification()
        clearAllFilters()
        onFinish()
    }

    fun requestDataHST(
        device: MapDevice,
        onSuccess: (List<DeviceLocation>) -> Unit,
        onError: (errorCode: Int, msgError: String) -> Unit,
        onCloseSession: () -> Unit
    ) {
        // With no stored token the method returns without calling any of its callbacks.
        val token =
            appConfigRepository.getUserToken() ?: return

        val timeNow = System.currentTimeMillis()
        // Last 30 days: 30 * 24 * 60 * 60 * 1000 ms
        val startDateLast30 = "/Date(" + (timeNow - 2592000000) + ")/"
        val endDateNow = "/Date(" + timeNow + ")/"

        // Describes the request as a fixed "last 30" period so Utils can derive the history option
        // sent with the request; the custom date and time fields are left unused.
        val dataPeriod = DataPeriodDatesFilterPref().apply {
            id = 0
            today = false
            yesterday = false
            last30 = true
            personalized = false
            startDate = startDateLast30
            endDate = endDateNow
            startTime = ""
            endTime = ""
        }

        val auth = AuthObjX(
            token.expirationDate,
            token.sign,
            token.token
        )
        // The end date is passed before the start date, matching this constructor's parameter
        // order.
        val requestDataHST = RequestDataHST(
            auth,
            endDateNow,
            startDateLast30,
            device.vehID,
            Utils().getHistoryIntOption(dataPeriod),
            ""
        )
        dataMobileHistoryRepository.getDataHST(
            requestDataHST,
            object : DataMobileHistoryRepository.ListenerDataHST {

                override fun onResponseSuccessfulDataHST(response: java.util.ArrayList<DataHST>) {
                    Utils().printLog("$debugTag: requestDataHST: onResponseSuccessfulDataHST: $response")
                    // Sorts by GPS time, newest first, and keeps at most five entries, so index 0
                    // is the most recent fix. A response of 8 points yields indexes 0 to 4; an
                    // empty response yields an empty list.
                    val top5Locations = response
                        .sortedByDescending {
                            Utils().getUnixTimestampFromString(
                                it.dateGPS
                            )
                        }
                        .take(5)
                        .mapIndexed { index, hst ->
                            DeviceLocation(
                                index,
                                hst.location,
                                hst.dateGPS,
                                hst.latitude.toDouble(),
                                hst.longitude.toDouble()
                            )
                        }
                    onSuccess(top5Locations)
                }

                override fun onResponseErrorDataHST(cod: Int, msgError: String) {
                    Utils().printLog("$debugTag: requestDataHST: onResponseErrorDataHST: $msgError")
                    // The error code picks the outcome: -104 and 119 are reported as success with
                    // no locations, 320 and any unlisted code go to onError, 201 ends the session,
                    // and 202 or 203 trigger a re-login and retry.
                    when (cod) {
                        -104, 119 -> {
                            onSuccess(emptyList())
                        }
                        320 -> {
                            onError(cod, msgError)
                        }
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                        }
                        202, 203 -> {
                            // The retry calls requestDataHST again from the start, so it reads the
                            // freshly stored token and computes a new 30-day window from the
                            // current time.
                            updateToken(
                                onSuccess = {
                                    requestDataHST(device, onSuccess, onError, onCloseSession)
                                },
                                onCloseSession = onCloseSession
                            )
                        }
                        else -> {
                            Utils().printLog("$debugTag: requestDataHST: unhandled case")
                            onError(cod, msgError)
                        }
                    }
                }

            }
        )
    }

    fun getUserEvents(
        onSuccess: (List<EventsUser>) -> Unit,
        onError: (errorCode: Int, msgError: String) -> Unit,
        onCloseSession: () -> Unit
    ) {
        // With no stored token the method returns without calling any of its callbacks.
        val token =
            appConfigRepository.getUserToken() ?: return
        val auth = AuthObjX(
            token.expirationDate,
            token.sign,
            token.token
        )
        // The second argument is passed as the fixed value 0.
        val requestGetEventsByUser = RequestGetEventsByUser(
            auth,
            0
        )
        eventsRepository.getEventUserByEventID(
            requestGetEventsByUser,
            object : EventsRepository.OnListenerEventsByUser {
                override fun onResponseSuccessFullEventsByUser(response: ArrayList<EventsUser>) {
                    Utils().printLog("$debugTag: getUserEvents: response = $response")

                    // Keeps every event, sorts by emuDateTime with the newest first, and
                    // overwrites each event's id with its position. The objects are changed in
                    // place by apply, so the caller receives the same instances with new ids.
                    val eventsUserTake20 = response
                        .sortedByDescending {
                            Utils().getUnixTimestampFromString(
                                it.emuDateTime
                            )
                        }
                        .mapIndexed { index, obj ->
                            obj.apply {
                                id = index
                            }
                        }
                    onSuccess(eventsUserTake20)
                }

                override fun onResponseErrorEventsByUser(cod: Int, msgError: String) {
                    Utils().printLog("$debugTag: getUserEvents: onResponseErrorEventsByUser: error = $cod, message = $msgError")
                    // Only 201 and 203 get special handling here. 201 clears the token and closes
                    // the session, and 203 re-logs in and then repeats getUserEvents.
                    when (cod) {
                        201 -> {
                            appConfigRepository.clearUserToken()
                            onCloseSession()
                        }
                        203 -> {
                            updateToken(
                                onSuccess = {
                                    getUserEvents(onSuccess, onError, onCloseSession)
                                },
                                onCloseSession = onCloseSession
                            )
                        }
                    }
                    onError(cod, msgError)
                }

            },
            false
        )
    }

    /**
     * Logs in, stores the credentials and the new token, then loads the user data. onSuccess and
     * onError are passed on to the user-data step, so the caller hears back only after that step
     * finishes.
     */
    private fun getLogin(
        userName: String,
        password: String,
        onSuccess: () -> Unit,
        onError: (errorCode: Int, message: String) -> Unit,
    ) {
        Utils().printLog("$debugTag: getLogin")
        _isLogin = true
        userRepository.getLogin(
            strUser = userName,
            strPassword = password,
            updateRequest = 0,
            listenerLogin = object : UserRepository.OnListenerLogin {

                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                    Utils().printLog("$debugTag: getLogin: onResponse: currentThread = ${Thread.currentThread().name}")
                    appConfigRepository.apply {
                        setUserName(userName)
                        setPassword(password)
                        // The old token is cleared before the new one is stored, and this must
                        // happen before getUserData runs, because getUserData reads the token back
                        // from the repository.
                        clearUserToken()
                        setUserToken(tokenAuthentication)
                    }
                    getUserData(
                        onSuccess = {
                            onSuccess()
                            _isLogin = false
                        },
                        onError = { errorCode: Int, message: String ->
                            onError(errorCode, message)
                            _isLogin = false
                        }
                    )
                }

                // The login request does not deliver user data through this callback here; it only
                // lowers the login flag.
                override fun onResponseSuccessFullDataUser(
                    dataUser: DataUser,
                    saveData: Boolean
                ) {
                    Utils().printLog("$debugTag: getLogin: onResponseSuccessFullDataUser")
                    _isLogin = false
                }

                override fun onResponseErrorLogin(cod: Int, msgError: String) {
                    Utils().printLog("$debugTag: getLogin: onResponseErrorLogin")
                    onError(cod, msgError)
                    _isLogin = false
                }
            },
            sService = "SPACEAPP",
            saveData = false
        )
    }

    /**
     * With no stored token the method returns without calling any of its callbacks. The token
     * object is passed to the repository as a whole rather than wrapped in AuthObjX.
     */
    fun getDevices(
        onSuccess: (List<MapDevice>) -> Unit,
        onError: (errorCode: Int, message: String) -> Unit,
        onCloseSession: () -> Unit,
    ) {
        val token =
            appConfigRepository.getUserToken() ?: return
        dataMobileConsoleRepository.getDevices(
            token,
            { devices: List<MapDevice> ->
                Utils().printLog("$debugTag: getDevices: devices = ${devices.size}")
                onSuccess(devices)
            },
            { error: Int, message: String ->
                Utils().printLog("$debugTag: getDevices: error = $error, message = $message")
                // 201 ends the session and 203 refreshes the token and then repeats getDevices.
                // Any other code is only logged before the shared onError call below.
                when (error) {
                    201 -> {
                        appConfigRepository.clearUserToken()
                        onCloseSession()
                    }
                    203 -> {
                        updateToken(
                            onSuccess = {
                                Utils().printLog("$debugTag: getDevices: updateToken: onSuccess. Try again")
                                getDevices(onSuccess, onError, onCloseSession)
                            },
                            onCloseSession = onCloseSession
                        )
                    }
                    else -> {
                        Utils().printLog("$debugTag: requestUserDevices: unhandled case")
                    }
                }
                onError(error, message)
            }
        )
    }

    /**
     * Requests the user profile with the current stored token and saves it for later checks, such
     * as the distributor test in canJumpToTraquiloMap. It returns silently if no token is stored.
     */
    private fun getUserData(
        onSuccess: () -> Unit,
        onError: (errorCode: Int, message: String) -> Unit
    ) {
        Utils().printLog("$debugTag: getUserData")
        val token = appConfigRepository.getUserToken() ?: return

        userRepository.getDataUser(
            token,
            false,
            object : UserRepository.OnListenerLogin {

                // Required by the listener interface; only the user-data and error callbacks
                // matter for this request.
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                }

                override fun onResponseSuccessFullDataUser(
                    dataUser: DataUser,
                    saveData: Boolean
                ) {
                    // Saving the data and calling onSuccess both run on an IO-dispatcher
                    // coroutine, so onSuccess, and the retry it starts, run off the calling
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        Utils().printLog("$debugTag: getUserData: dataUser = $dataUser")
                        appConfigRepository.setUserData(dataUser)
                        onSuccess()
                    }
                }

                override fun onResponseErrorLogin(cod: Int, msgError: String) {
                    onError(cod, msgError)
                }

            }
        )
    }

    /**
     * Refreshes the session by logging in again with the stored credentials; a missing user name
     * or password becomes an empty string. On success the caller's retry runs once the new token
     * and user data are stored. On failure the token is cleared and onCloseSession runs on an
     * IO-dispatcher coroutine.
     */
    private fun updateToken(
        onSuccess: () -> Unit,
        onCloseSession: () -> Unit
    ) {
        Utils().printLog("$debugTag: updateToken")
        getLogin(
            appConfigRepository.getUserName().orEmpty(),
            appConfigRepository.getPassword().orEmpty(),
            onSuccess = onSuccess,
            onError = { code, error ->
                CoroutineScope(Dispatchers.IO).launch {
                    Utils().printLog("$debugTag: updateToken: onError: code = $code, error = $error")
                    appConfigRepository.clearUserToken()
                    onCloseSession()
                }
            }
        )
    }

    /**
     * The false flag is passed to the close-session use case unchanged; this manager does not use
     * it itself.
     */
    private fun unSubscribeUserNotification() {
        Utils().printLog("$debugTag: unSubscribeUserNotification")
        closeSessionUseCase.unSubscribeUserDevice(application, false)
    }

    /**
     * Filter cleanup is delegated to the close-session use case with the application context.
     */
    private fun clearAllFilters() {
        closeSessionUseCase.clearAllFilters(application)
    }

}
