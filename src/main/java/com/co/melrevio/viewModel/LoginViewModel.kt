/*
 * Handles the login screen's session logic. It reads boolean flags from ManagerPreferences to pick
 * a login mode, and keeps two credential pairs (the stored logged user and the newly entered user)
 * and two auth tokens. Credentials are persisted in ManagerPreferencesSecure and tokens in the
 * Room token table. Token work runs in viewModelScope on Dispatchers.IO, replaces the whole token
 * table, then asks UserRepository for user data, whose results arrive through OnListenerLogin
 * callbacks or LiveData set on the main thread. Closing a session resets the flags and
 * unsubscribes push; a successful unsubscribe wipes the local tables before
 * mIsCloseSessionTaskCorrect turns true.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.SpaceSessionManager
import com.co.melrevio.model.entities.UserCredentials
import com.co.melrevio.model.retrofit.Authentication
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.GetInfoCameraRepository
import com.co.melrevio.repositories.PushRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.CheckForAppUpdatesUseCase
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Login flows returned by getLoginMode, one per combination of the biometrics and session
     * flags.
     */
    enum class LoginMode() {
        PASS_USER_BUTTON,
        BIOMETRICS_FULL,
        BIOMETRICS_AUTO,
        AUTOMATIC,
    }

    private val sessionManager: SpaceSessionManager = AppSpace.getSpaceSessionManager(application)

    private val debugTag: String = LoginViewModel::class.java.simpleName

    var userRepository: UserRepository = UserRepository.getInstance(application)

    private var pushRepository: PushRepository = PushRepository.getInstance(application)

    private var getInfoCameraRepository: GetInfoCameraRepository = GetInfoCameraRepository.getInstance(application)

    /**
     * Credentials read back from secure preferences by loadLoggedUserCredentials; compared against
     * newUser and written back by setOldUserCredentialsInSharedPrefs.
     */
    var loggedUser: UserCredentials = UserCredentials()
    /**
     * Credentials of the user currently trying to log in; saved by
     * setNewUserCredentialsInSharedPrefs.
     */
    var newUser: UserCredentials = UserCredentials()

    /**
     * Token for newUser, stored and used by saveNewAuthTokenAndGetDataUser only if its token or
     * sign is non-blank.
     */
    var newUserAuthToken: TokenAuthentication = TokenAuthentication()
    var loggedUserToken: TokenAuthentication = TokenAuthentication()

    /**
     * Filled on the main thread when checkUserToken's stored token is accepted, before
     * mIsCorrectUserToken becomes true, so observers can read it once they see true.
     */
    var tempDataUser: DataUser? = null

    var biometricsCanceledAtStart: Boolean = false

    val mIsCorrectUserToken: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to -1 when no token is stored, otherwise to the repository's error code; it is assigned
     * before mIsCorrectUserToken is set to false, so observers reading it on false see the
     * matching value.
     */
    var userTokenError: Int = 0

    /**
     * True only after clearUserData finishes; false when the push unsubscribe request fails.
     */
    val mIsCloseSessionTaskCorrect: MutableLiveData<Boolean> = MutableLiveData()

    val mIsAppUpdateAvailable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts the background fetch of the last-location URL; it does not wait for the result.
     */
    fun config() {
        getURLWSLastLocation()
    }

    /**
     * Each stored flag adds a weight (REMEMBER_USER 1, LOGIN_USING_BIOMETRICS 2, INIT_SESSION 4),
     * so the sum lies between 0 and 7. Missing flags count as false.
     */
    fun getLoginMode(): LoginMode {

        val rememberUserMode = ManagerPreferences().getBoolean(
            getApplication(), "REMEMBER_USER", false
        )
        val loginUsingBiometricsMode = ManagerPreferences().getBoolean(
            getApplication(), "LOGIN_USING_BIOMETRICS", false
        )
        val initSessionMode = ManagerPreferences().getBoolean(
            getApplication(), "INIT_SESSION", false
        )

        // Key to detect the case need to use
        val theLoginCase = (1 * (if (rememberUserMode) 1 else 0)) +
                (2 * (if (loginUsingBiometricsMode) 1 else 0)) +
                (4 * (if (initSessionMode) 1 else 0))

        Utils().printLog("$debugTag: getLoginMode: case = $theLoginCase")

        // REMEMBER_USER never changes the result, since each pair (0/1, 2/3, 4/5, 6/7) maps to one
        // mode. Example: biometrics true and session false gives 2 or 3, so BIOMETRICS_FULL; both
        // true gives 6 or 7, so BIOMETRICS_AUTO.
        return when (theLoginCase) {
            0 -> LoginMode.PASS_USER_BUTTON
            1 -> LoginMode.PASS_USER_BUTTON
            2 -> LoginMode.BIOMETRICS_FULL
            3 -> LoginMode.BIOMETRICS_FULL
            4 -> LoginMode.AUTOMATIC
            5 -> LoginMode.AUTOMATIC
            6 -> LoginMode.BIOMETRICS_AUTO
            7 -> LoginMode.BIOMETRICS_AUTO
            else -> LoginMode.PASS_USER_BUTTON
        }

    }

    /**
     * Blanks the stored user and password and turns off REMEMBER_USER, which drops bit 1 in
     * getLoginMode; the REMEMBER_USER_CHECK flag read by isRememberUserEnable is left as it is.
     */
    fun clearUserCredentials() {
        ManagerPreferencesSecure.getInstance(getApplication()).putString("SESSION_USER", "")
        ManagerPreferencesSecure.getInstance(getApplication()).putString("SESSION_PASS", "")
        ManagerPreferences().putBoolean(getApplication(), "REMEMBER_USER", false)
    }

    /**
     * True only when both user and password match exactly; the log shows the two user names but
     * not the passwords.
     */
    fun areNewCredentialsOfActiveUser(): Boolean {
        Utils().printLog(
            "$debugTag: areNewCredentialsOfActiveUser: users = [${loggedUser.user}," +
                    "${newUser.user}]"
        )
        return (loggedUser.user == newUser.user && loggedUser.password == newUser.password)
    }

    fun isRememberUserEnable(): Boolean {
        return ManagerPreferences().getBoolean(getApplication(), "REMEMBER_USER_CHECK", false)
    }

    /**
     * Absent keys default to empty strings, so loggedUser then holds blank values; the !! makes
     * this throw if getString returns null.
     */
    fun loadLoggedUserCredentials() {
        val user = ManagerPreferencesSecure.getInstance(getApplication<Application>()).getString(
            "SESSION_USER", ""
        )
        val password = ManagerPreferencesSecure.getInstance(
            getApplication<Application>()
        ).getString("SESSION_PASS", "")
        loggedUser.setValues(user!!, password!!)
    }

    /**
     * Overwrites the stored session pair with newUser; setOldUserCredentialsInSharedPrefs restores
     * the previous pair from loggedUser.
     */
    fun setNewUserCredentialsInSharedPrefs() {
        ManagerPreferencesSecure.getInstance(getApplication<Application>()).putString(
            "SESSION_USER", newUser.user
        )
        ManagerPreferencesSecure.getInstance(getApplication<Application>()).putString(
            "SESSION_PASS", newUser.password
        )
    }

    fun setOldUserCredentialsInSharedPrefs() {
        ManagerPreferencesSecure.getInstance(getApplication<Application>()).putString(
            "SESSION_USER", loggedUser.user
        )
        ManagerPreferencesSecure.getInstance(getApplication<Application>()).putString(
            "SESSION_PASS", loggedUser.password
        )
    }

    /**
     * Runs on IO: a token with a non-blank token or sign replaces every stored row, so the table
     * holds just this one, and then user data is requested with it. If both fields are blank,
     * nothing is stored or requested and the listener is never called.
     */
    fun saveLoggedAuthTokenAndGetDataUser(
        listener: UserRepository.OnListenerLogin, saveData: Boolean = true
    ) {
        Utils().printLog("$debugTag: saveLoggedAuthTokenAndGetDataUser: logged user token set = ${loggedUserToken.token.isNotBlank()}")
        Utils().printLog("$debugTag: saveLoggedAuthTokenAndGetDataUser: new user token set = ${newUserAuthToken.token.isNotBlank()}")
        viewModelScope.launch(Dispatchers.IO) {
            if (loggedUserToken.token.isNotBlank() || loggedUserToken.sign.isNotBlank()) {
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().deleteAll()
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().insertAll(
                    loggedUserToken
                )
                launch(Dispatchers.Main) {
                    Utils().printLog(
                        "$debugTag: saveLoggedAuthTokenAndGetDataUser: token saved in local " + "database = $loggedUserToken"
                    )
                }
                // Called from the IO coroutine, so any listener work that touches the UI must move
                // to the main thread itself, as checkUserToken does.
                userRepository.getDataUser(loggedUserToken,saveData, listener)
            }
            else {
                launch(Dispatchers.Main) {
                    Utils().printLog(
                        "$debugTag: saveLoggedAuthTokenAndGetDataUser: token is empty and will " +
                                "be no saved. loggedUserToken = $loggedUserToken"
                    )
                }
            }
        }
    }

    /**
     * Same flow as saveLoggedAuthTokenAndGetDataUser, but it stores and uses newUserAuthToken.
     */
    fun saveNewAuthTokenAndGetDataUser(
        listener: UserRepository.OnListenerLogin, saveData: Boolean = true
    ) {
        Utils().printLog("$debugTag: saveNewAuthTokenAndGetDataUser: logged user token set = ${loggedUserToken.token.isNotBlank()}")
        Utils().printLog("$debugTag: saveNewAuthTokenAndGetDataUser: new user token set = ${newUserAuthToken.token.isNotBlank()}")
        viewModelScope.launch(Dispatchers.IO) {
            if (newUserAuthToken.token.isNotBlank() || newUserAuthToken.sign.isNotBlank()) {
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().deleteAll()
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().insertAll(
                    newUserAuthToken
                )
                launch(Dispatchers.Main) {
                    Utils().printLog(
                        "$debugTag: saveNewAuthTokenAndGetDataUser: new user token saved in " +
                                "local database. newUserAuthToken set = ${newUserAuthToken.token.isNotBlank()}"
                    )
                }
                userRepository.getDataUser(newUserAuthToken, saveData, listener)
            }
            else {
                launch(Dispatchers.Main) {
                    Utils().printLog(
                        "$debugTag: saveNewAuthTokenAndGetDataUser: token is empty and will be " +
                                "no saved. loggedUserToken = $newUserAuthToken"
                    )
                }
            }
        }
    }

    /**
     * Replaces the stored token with authToken under the same non-blank rule, without fetching
     * user data.
     */
    private fun saveAuthToken(authToken: TokenAuthentication) {
        viewModelScope.launch(Dispatchers.IO) {
            if (authToken.token.isNotBlank() || authToken.sign.isNotBlank()) {
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().deleteAll()
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().insertAll(authToken)
                launch(Dispatchers.Main) {
                    Utils().printLog(
                        "$debugTag: saveAuthToken: token saved in local database = " + "$newUserAuthToken"
                    )
                }
            }
            else {
                launch(Dispatchers.Main) {
                    Utils().printLog("$debugTag: saveAuthToken: token is empty and will be no saved")
                }
            }
        }
    }

    /**
     * True if either a session or biometric login is flagged; closeSavedSession clears both flags,
     * after which this returns false.
     */
    fun thereIsAnActiveSession(): Boolean {
        val sessionActive = ManagerPreferences().getBoolean(
            getApplication(), "INIT_SESSION", false
        )
        val biometricsActive = ManagerPreferences().getBoolean(
            getApplication(), "LOGIN_USING_BIOMETRICS", false
        )
        return (sessionActive || biometricsActive)
    }

    /**
     * Forwards to the repository, whose parameter order puts the listener before sService.
     */
    fun getLogin(
        user: String, password: String, updateRequest: Int, sService: String, saveData: Boolean,
        listenerLogin: UserRepository.OnListenerLogin
    ) {
        userRepository.getLogin(
            user, password, updateRequest, listenerLogin, sService, saveData
        )
    }

    fun getLoginUsingCredentialsFromSharedPreferences(
        updateRequest: Int, sService: String, saveData: Boolean,
        listenerLogin: UserRepository.OnListenerLogin
    ) {
        userRepository.getLoginUsingCredentialsFromSharedPreferences(
            updateRequest, listenerLogin, sService, saveData
        )
    }

    fun getDataUser(
        tokenAuthentication: TokenAuthentication, saveData: Boolean,
        listener: UserRepository.OnListenerLogin
    ) {
        userRepository.getDataUser(tokenAuthentication, saveData, listener)
    }

    /**
     * Validates the locally stored token by fetching user data with it, reporting the outcome
     * through mIsCorrectUserToken and userTokenError.
     */
    fun checkUserToken() {

        Utils().printLog("$debugTag: checkUserToken")

        viewModelScope.launch(Dispatchers.IO) {

            val authTokens = AppSpace.invoke(getApplication()).tokenAuthenticationDao().getAll()

            if (authTokens.isNotEmpty()){

                Utils().printLog("$debugTag: checkUserToken: authTokens available")

                // Only the first stored row is used; the save methods delete all rows before
                // inserting, so normally there is just one.
                val authToken = authTokens[0]
                val authentication = Authentication()
                authentication.sign = authToken.sign
                authentication.token = authToken.token
                authentication.expirationDate = authToken.expirationDate

                // saveData is false, so this check is asked not to persist the fetched user data.
                userRepository.getDataUser(
                    authToken,
                    false,
                    object: UserRepository.OnListenerLogin{
                        override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                            Utils().printLog("$debugTag: checkUserToken: onResponseSuccessFullDataUser: mIsCorrectUserToken = ${mIsCorrectUserToken.value}")
                            // LiveData.value may only be set on the main thread, which is why each
                            // result is posted through a Main launch.
                            viewModelScope.launch(Dispatchers.Main) {
                                tempDataUser = dataUser
                                mIsCorrectUserToken.value = true
                                Utils().printLog("$debugTag: checkUserToken: onResponseSuccessFullDataUser: live data update. mIsCorrectUserToken = ${mIsCorrectUserToken.value}")
                            }
                        }

                        override fun onResponseErrorLogin(error: Int, message: String) {
                            Utils().printLog("$debugTag: checkUserToken: onResponseErrorLogin: error = $error")
                            viewModelScope.launch(Dispatchers.Main) {
                                userTokenError = error
                                mIsCorrectUserToken.value = false
                            }
                        }

                        override fun onResponseSuccessFullLogin(
                            tokenAuthentication: TokenAuthentication,
                            updateRequest: Int,
                            saveData: Boolean
                        ) {
                            Utils().printLog("$debugTag: checkUserToken: onResponseSuccessFullLogin")
                        }
                    }
                )
            }
            else{
                // No stored token is reported as a failure with error -1, letting observers tell
                // it apart from server errors.
                viewModelScope.launch(Dispatchers.Main) {
                    userTokenError = -1
                    mIsCorrectUserToken.value = false
                    Utils().printLog("$debugTag: checkUserToken: there are not authTokens saved in local database")
                }
            }
        }
    }

    /**
     * Push unsubscription, and therefore the data wipe, happens only for a non-null user; with
     * null, mIsCloseSessionTaskCorrect is not updated by this call.
     */
    fun closeSavedSession(user: DataUser?) {

        Utils().printLog("$debugTag: closeSavedSession")

        // The push token is read here only for the log line.
        val token = ManagerPreferences().getString(
            getApplication(), "TOKEN_PUSH_NOTIFICATION", ""
        )

        Utils().printLog("$debugTag: closeSavedSession: token = $token")

        // Clear notifications and filters
        Utils().clearAllNotifications(getApplication())
        // A fresh FiltersViewModel is created just to clear the stored filters.
        FiltersViewModel(getApplication()).clearAllFilters()

        // Clearing both flags makes getLoginMode return PASS_USER_BUTTON (case 0 or 1) on the next
        // start.
        ManagerPreferences().putBoolean(
            getApplication(), "LOGIN_USING_BIOMETRICS", false
        )
        ManagerPreferences().putBoolean(
            getApplication(), "INIT_SESSION", false
        )

        if (user != null)
            unSubscribeUserNotification(user)

    }

    /**
     * Fetches user data for authToken without saving it and calls onCheckCompleted with the
     * permission result; any request error yields false. The callback runs on whatever thread the
     * repository uses.
     */
    fun checkUserIsAllowedByAuthToken(
        authToken: TokenAuthentication,
        onCheckCompleted: (allowed: Boolean) -> Unit,
    ) {
        userRepository.getDataUser(
            authToken,
            false,
            object : UserRepository.OnListenerLogin {

                override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                    val isAllowed = isAllowedToLogIn(dataUser)
                    onCheckCompleted(isAllowed)
                }

                override fun onResponseErrorLogin(error: Int, message: String) {
                    onCheckCompleted(false)
                }

                // Only data-user and error callbacks are expected from getDataUser here.
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean,
                ) { }

            }
        )
    }

    private fun isAllowedToLogIn(dataUser: DataUser): Boolean {
        // Access is granted only when the user's access-control list holds this type ID.
        val userTypeID: Int = 10
        // userTypeValid is true only if the returned list contains 10.
        val userPermission = Utils().getUserAccessControlFromDataUser(dataUser)
        val userTypeValid: Boolean = userPermission.contains(userTypeID)

        val distributorIDs: String = this.getApplication<Application>().applicationContext.resources.getString(
            R.string.DistributorID
        )

        // The resource must hold comma-separated integers; any entry that fails toInt, such as one
        // with spaces, throws NumberFormatException.
        val distributors = distributorIDs.split(",").map { it.toInt() }

        // A distributor of 0 on the user, or a 0 in the list, passes any distributor. Example:
        // list "3,7" with distributorID 7 passes, and with 5 fails.
        val distributorOK: Boolean = (
                dataUser.distributorID == 0 || distributors.contains(0)
                        || distributors.contains(dataUser.distributorID)
                )

        return (userTypeValid && distributorOK)
    }

    /**
     * Asks the push service to unsubscribe this device; user is not used inside the request.
     */
    private fun unSubscribeUserNotification(
        user: DataUser,
    ) {
        Utils().printLog("unSubscribeUserDevice en unSubscribeUserNotification LoginViewModel")
        pushRepository.unSubscribeUserDevice(getApplication(), object : PushRepository.OnListenerUnSubscribeUserDevice {
            override fun onResponseSuccessUnSubscribeUserDevice(response: Err) {
                Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: response = $response")
                // A response code of 0 means success and triggers the local wipe; any other code
                // is only logged, and mIsCloseSessionTaskCorrect is left unchanged.
                if (response.codeField == 0) {
                    clearUserData()
                    Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: correct unsubscribe")
                } else {
                    Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: incorrect unsubscribe")
                }
            }

            override fun onResponseErrorUnSubscribeUserDevice(error: Int, message: String) {
                mIsCloseSessionTaskCorrect.value = false
                Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseErrorUnSubscribeUserDevice: incorrect unsubscribe")
            }
        })
    }

    /**
     * Empties nine local tables on IO, including the token table, so checkUserToken afterwards
     * reports error -1.
     */
    fun clearUserData() {
        viewModelScope.launch(Dispatchers.IO) {
            Utils().printLog("limpiando bases de datos en clearUserData LoginViewModel")
            AppSpace.invoke(getApplication()).dataUserDao().deleteAll()
            AppSpace.invoke(getApplication()).dataMobileConsoleDao().deleteAll()
            AppSpace.invoke(getApplication()).dataHstDao().deleteAll()
            AppSpace.invoke(getApplication()).availableCommandDao().deleteAll()
            AppSpace.invoke(getApplication()).tokenAuthenticationDao().deleteAll()
            AppSpace.invoke(getApplication()).journeyByMobileIdDao().deleteAll()
            AppSpace.invoke(getApplication()).dataMobileDeviceDao().deleteAll()
            AppSpace.invoke(getApplication()).eventsUserDao().deleteAll()
            AppSpace.invoke(getApplication()).dataEventsNotificationDao().deleteAll()

            // The flag reset and LiveData update run on Main after the deletes in this coroutine,
            // so observers see true only once the tables are empty.
            launch(Dispatchers.Main) {
                ManagerPreferences().putBoolean(
                    getApplication(),
                    "INIT_SESSION",
                    false
                )

                Utils().printLog("$debugTag: clearBD: clear database")
                mIsCloseSessionTaskCorrect.value = true
            }
        }
    }

    /**
     * Records the cancelled update through CheckForAppUpdatesUseCase.
     */
    fun updateCancelled() {
        CheckForAppUpdatesUseCase.updateCancelled()
    }

    /**
     * Runs the repository request on IO; nothing is returned or observed from this ViewModel.
     */
    fun getURLWSLastLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            getInfoCameraRepository.getURLWSLastLocation()
        }
    }
}
