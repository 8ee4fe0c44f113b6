/*
 * Renews the session by logging in again with the stored username and password, then loads the
 * user's data with the new token. updateToken starts getLogin. On success, getLogin saves the
 * credentials and token and calls getUserData. Any failure reaches updateToken's error handler,
 * which clears the stored token and calls onCloseSession. isLogin goes up when a login starts and
 * comes back down after its success or error callback has run.
 */
package com.co.melrevio.framework.session

import android.app.Application
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpaceSessionManager(
    val application: Application,
    val appConfigRepository: AppConfigRepository,
    val userRepository: UserRepository
) {
    val debugTag = this::class.simpleName
    /**
     * True from the start of getLogin until its login or user-data request reports back; only this
     * class can change it.
     */
    var isLogin = false
        private set

    fun updateToken(onSuccess: () -> Unit, onCloseSession: () -> Unit) {
        Utils().printLog("$debugTag: updateToken")
        // A missing stored username or password is sent as an empty string instead of skipping the
        // request.
        getLogin(
            appConfigRepository.getUserName() ?: "",
            appConfigRepository.getPassword() ?: "",
            onSuccess,
            { code, error ->
                CoroutineScope(Dispatchers.IO).launch {
                    Utils().printLog(
                        "$debugTag: updateToken: onError: code = $code, error = $error"
                    )
                    appConfigRepository.clearUserToken()
                    onCloseSession()
                }
            })
    }

    private fun getLogin(
        username: String,
        password: String,
        onSuccess: () -> Unit,
        onError: (Int, String) -> Unit
    ) {
        Utils().printLog("$debugTag: getLogin")
        isLogin = true
        userRepository.getLogin(username, password, 0, object :
            UserRepository.OnListenerLogin {
            override fun onResponseSuccessFullLogin(
                tokenAuthentication: TokenAuthentication,
                updateRequest: Int,
                saveData: Boolean
            ) {
                Utils().printLog(
                    "$debugTag: getLogin: onResponse: currentThread = ${Thread.currentThread().name}"
                )

                // Credentials are saved only after the server accepts them, so a failed renewal
                // leaves the previously stored ones untouched.
                appConfigRepository.apply {
                    setUserName(username)
                    setPassword(password)
                }
                appConfigRepository.apply {
                    clearUserToken()
                    setUserToken(tokenAuthentication)
                }

                // The flow reports success only after the user data has also been fetched, not as
                // soon as the token arrives.
                getUserData(
                    {
                        onSuccess()
                        // isLogin is lowered after onSuccess returns, so code inside onSuccess
                        // still sees it as true.
                        isLogin = false
                    },
                    { error, message ->
                        onError(error, message)
                        isLogin = false
                    }
                )
            }

            override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                Utils().printLog("$debugTag: getLogin: onResponseSuccessFullDataUser")
                isLogin = false
            }

            override fun onResponseErrorLogin(error: Int, message: String) {
                Utils().printLog("$debugTag: getLogin: onResponseErrorLogin")
                onError(error, message)
                isLogin = false
            }
        }, "SPACEAPP", false)
    }

    private fun getUserData(onSuccess: () -> Unit, onError: (Int, String) -> Unit) {
        Utils().printLog("$debugTag: getUserData")
        // If no token is stored, no request is made and neither onSuccess nor onError is called.
        appConfigRepository.getUserToken()?.let {
            userRepository.getDataUser(it, false, object : UserRepository.OnListenerLogin {
                // This listener is only used for the user-data request, so the login callback has
                // nothing to do here.
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                }

                override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                    // onSuccess runs on an IO coroutine after the user data is stored, so callers
                    // need to switch threads before touching the UI.
                    CoroutineScope(Dispatchers.IO).launch {
                        Utils().printLog("$debugTag: getUserData: dataUser = $dataUser")
                        appConfigRepository.setUserData(dataUser)
                        onSuccess()
                    }
                }

                override fun onResponseErrorLogin(error: Int, message: String) {
                    onError(error, message)
                }
            })
        }
    }
}
