/*
 * Wires up the main screen's session handling on the first config call: it builds the
 * close-session, login, user-details and connectivity use cases, mirrors connectivity into
 * mIsOffline, then loads the stored user and checks its token. A failed check can end the session.
 * The use cases are lateinit, so config must run before closeSession, or that call throws.
 */
package com.co.melrevio.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.CheckForAppUpdatesUseCase
import com.co.melrevio.usecases.InternetStatusUseCase
import com.co.melrevio.usecases.login.CloseSessionUseCase
import com.co.melrevio.usecases.login.LoginUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var closeSessionUseCase: CloseSessionUseCase
    private lateinit var loginUseCase: LoginUseCase
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    private lateinit var internetStatusUseCase: InternetStatusUseCase
    private val debugTag = MainActivityViewModel::class.simpleName ?: ""

    private val _shouldAskForUpdate = MutableLiveData<Boolean>()
    val shouldAskForUpdate: LiveData<Boolean> get() = _shouldAskForUpdate

    private val _mIsOffline = MutableLiveData<Boolean>()
    val mIsOffline: LiveData<Boolean> get() = _mIsOffline


    fun config(activity: Activity) {
        // This flag is null only until the first config, and setting it here marks setup as done,
        // so later calls on the same instance neither rebuild the use cases nor subscribe to
        // connectivity twice.
        if (_shouldAskForUpdate.value == null) {
            _shouldAskForUpdate.value = true
            closeSessionUseCase = CloseSessionUseCase(getApplication())
            loginUseCase = LoginUseCase(getApplication())
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            // This use case alone takes the Activity. onAvailable sets offline to false and onLost
            // sets it to true, so mIsOffline has no value until the first callback.
            internetStatusUseCase = InternetStatusUseCase(activity).apply {
                subscribeActivity(onAvailable = {
                    _mIsOffline.value = false
                }, onLost = {
                    _mIsOffline.value = true
                })
            }
            // The token check starts inside the load callback, so it begins only after the local
            // user has been loaded.
            userDetailsUseCase.loadUserFromLocalDatabase {
                // A success does nothing. Missing stored data closes the session without asking.
                // Login error codes -777 and -1 close the saved session for the user from
                // getDataUser, and any other code is only logged.
                loginUseCase.checkUserToken(onResponseSuccessFullDataUser = {
                    //Did nothing till now
                }, onNotDataInStorageError = {
                    loginUseCase.closeSessionWithoutQuestions()
                }, onResponseErrorLogin = { error ->
                    Utils().printLog("$debugTag: config: onResponseErrorLogin: error = $error")
                    when (error) {
                        -777 -> {
                            loginUseCase.closeSavedSession(
                                userDetailsUseCase.getDataUser()
                            )
                        }

                        -1 -> {
                            loginUseCase.closeSavedSession(
                                userDetailsUseCase.getDataUser()
                            )
                        }

                        else -> {}
                    }
                })
            }
        }
    }

    /**
     * closeSessionUseCase is set only in config, so calling this first throws.
     */
    fun closeSession(context: Context) {
        closeSessionUseCase.closeSession(context)
    }

    /**
     * Called on CheckForAppUpdatesUseCase itself, so this works even before config.
     */
    fun updateCancelled() {
        CheckForAppUpdatesUseCase.updateCancelled()
    }
}
