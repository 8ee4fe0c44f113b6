/*
 * Wraps login, stored-session checks and logout around UserRepository, PushRepository, the Room
 * tables reached through AppSpace, and two preference stores. Login and user-data requests pass
 * straight to UserRepository, which answers through the caller's listener. checkUserToken reads
 * the first saved token off the main thread, asks the repository for that user's data and reports
 * the outcome on the main dispatcher, recording error codes in userTokenError. Both logout paths
 * reset INIT_SESSION and unsubscribe the device from push, and local tables are wiped only when
 * that unsubscribe returns code 0.
 */
package com.co.melrevio.usecases.login

import android.app.Application
import android.content.Intent

import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.Authentication
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.PushRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.viewModel.FiltersViewModel
import com.co.melrevio.viewModel.LoginViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope makes this object its own coroutine scope, so every launch below,
 * including those nested inside repository callbacks, belongs to that scope.
 */
class LoginUseCase(private val application: Application): CoroutineScope by MainScope() {

/**
 * Takes LoginViewModel's simple name, so log lines from this class carry that name.
 */
private val debugTag = LoginViewModel::class.simpleName
    private var userRepository = UserRepository.getInstance(application)
    private var pushRepository = PushRepository.getInstance(application)
    /**
     * Starts at 0, becomes -1 when no token is stored, or takes the repository's error code when
     * checking the stored token fails; it is only written on the main dispatcher.
     */
    var userTokenError: Int = 0

    fun getLogin(
            updateRequest: Int,
            sService: String,
            saveData: Boolean,
            listenerLogin: UserRepository.OnListenerLogin
    ){
        // Every argument is forwarded unchanged, and results reach the caller only through
        // listenerLogin.
        userRepository.getLoginUsingCredentialsFromSharedPreferences(
                updateRequest = updateRequest,
                listenerLogin = listenerLogin,
                sService = sService,
                saveData = saveData
        )
    }

    fun getDataUser(tokenAuthentication: TokenAuthentication,
                    saveData: Boolean,
                    listener: UserRepository.OnListenerLogin
    ){
        userRepository.getDataUser( tokenAuthentication = tokenAuthentication, saveData = saveData, listener = listener )
    }

    fun checkUserToken(onResponseSuccessFullDataUser:()->Unit,onNotDataInStorageError:()->Unit,onResponseErrorLogin: (Int)->Unit){
        this.launch(Dispatchers.IO) {

            // The DAO query runs inside the Dispatchers.IO coroutine, keeping the database read
            // off the main thread.
            val arrAuthUser = AppSpace(application).tokenAuthenticationDao().getAll()

            if (arrAuthUser.isNotEmpty()) {
                // Only the first stored token is checked; any further rows are ignored.
                val tokenAuthentication = arrAuthUser[0]
                val authentication = Authentication().apply {
                    sign = tokenAuthentication.sign
                    token = tokenAuthentication.token
                    expirationDate = tokenAuthentication.expirationDate
                }
                userRepository.getDataUser( tokenAuthentication = tokenAuthentication,
                        saveData = false,
                        object : UserRepository.OnListenerLogin {
                            override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                                // The repository may call back on any thread; switching to Main
                                // runs the caller's lambda and the userTokenError write on the UI
                                // thread.
                                launch(Dispatchers.Main) {
                                    Utils().printLog("$debugTag: checkUserToken: onResponseSuccessFullDataUser")
                                    onResponseSuccessFullDataUser.invoke()
                                }
                            }

                            // Left empty because this check only reacts to the user-data outcome
                            // and to errors.
                            override fun onResponseSuccessFullLogin(tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean) {}

                            override fun onResponseErrorLogin(errorMessage: Int, info:String) {
                                launch(Dispatchers.Main) {
                                    Utils().printLog("$debugTag: checkUserToken: onResponseErrorLogin: error = $errorMessage")
                                    userTokenError = errorMessage
                                    onResponseErrorLogin.invoke(errorMessage)
                                }
                            }
                        })
            } else {
                // An empty token table yields -1, which no repository error path here sets, and
                // skips the network call entirely.
                launch(Dispatchers.Main) {
                    userTokenError = -1
                    onNotDataInStorageError.invoke()
                    Utils().printLog("$debugTag: checkUserToken: there is not authTokens saved in local database")
                }
            }
        }
    }

    fun closeSavedSession(user: DataUser){
        Utils().printLog("$debugTag: closeSavedSession")
        val context = application
        // The elvis fallback turns a null preference into an empty string; the token is only
        // logged here.
        val tokenPushNotification: String  = ManagerPreferencesSecure.getInstance(context).getString("TOKEN_PUSH_NOTIFICATION", "") ?: ""
        Utils().printLog("$debugTag: closeSavedSession: token = $tokenPushNotification")
        Utils().clearAllNotifications(context)

        FiltersViewModel(application).clearAllFilters()
        ManagerPreferences().putBoolean(context, "LOGIN_USING_BIOMETRICS", false)
        ManagerPreferences().putBoolean(context, "INIT_SESSION", false)

        // The unsubscribe result is ignored; local data is cleared inside the callback chain only
        // when the server answers with code 0.
        unSubscribeUserNotification(user) { isCorrect -> }
    }

    fun closeSessionWithoutQuestions(){
        this.launch(Dispatchers.IO) {
        // Yields the first stored user, or null for an empty table, in which case only
        // INIT_SESSION is reset and the login screen is never opened.
        val accounts = if (AppSpace(application).dataUserDao().getAll().isNotEmpty())
            AppSpace(application).dataUserDao().getAll()[0]
        else null

        launch(Dispatchers.Main) {
            ManagerPreferences().putBoolean(application, "INIT_SESSION", false)
            accounts?.let{
                // The Boolean is ignored, so the login screen opens after any server reply,
                // whether it reports success or an error.
                unSubscribeUserNotification(accounts) {
                    val intent = Utils().getLoginIntent(application)
                    // Start the login screen as a fresh task, dropping the current back stack
                    intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    application.startActivity(intent)
                }
            }
            }
        }
    }

    private fun unSubscribeUserNotification(user: DataUser, onResponseArrived: (Boolean) -> Unit) {
        pushRepository.unSubscribeUserDevice(
            application,
            object : PushRepository.OnListenerUnSubscribeUserDevice {
                override fun onResponseSuccessUnSubscribeUserDevice(response: Err) {
                    Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: response = $response")
                    // Code 0 triggers clearUserData; any other code leaves the local tables
                    // intact.
                    when(response.codeField){
                        0 -> {
                            clearUserData()
                            Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: correct unsubscribe")
                        }
                        else -> {
                            Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseSuccessUnSubscribeUserDevice: incorrect unsubscribe")
                        }
                    }
                    // true means a response arrived, not that unsubscribing succeeded; false is
                    // sent only from the error callback.
                    onResponseArrived(true)
                }

                override fun onResponseErrorUnSubscribeUserDevice(errorMessage: Int, timestamp: String) {
                    Utils().printLog("$debugTag: unSubscribeUserNotification: onResponseErrorUnSubscribeUserDevice: incorrect unsubscribe")
                    onResponseArrived(false)
                }
            })
    }

    /**
     * Deletes nine tables in one IO coroutine, then resets INIT_SESSION on Main. Because it only
     * launches and returns, onResponseArrived and any login-screen start can run before the
     * deletes finish.
     */
    private fun clearUserData() {
        this.launch(Dispatchers.IO) {
            Utils().printLog("limpiando bases de datos en clearUserData LoginUseCase")
            AppSpace(application).dataUserDao().deleteAll()
            AppSpace(application).dataMobileConsoleDao().deleteAll()
            AppSpace(application).dataHstDao().deleteAll()
            AppSpace(application).availableCommandDao().deleteAll()
            AppSpace(application).tokenAuthenticationDao().deleteAll()
            AppSpace(application).journeyByMobileIdDao().deleteAll()
            AppSpace(application).dataMobileDeviceDao().deleteAll()
            AppSpace(application).eventsUserDao().deleteAll()
            AppSpace(application).dataEventsNotificationDao().deleteAll()

            launch(Dispatchers.Main) {
                ManagerPreferences().putBoolean(application, "INIT_SESSION", false)
                Utils().printLog("$debugTag: clearBD: clear database")
            }
        }
    }

}
