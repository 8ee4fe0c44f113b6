/*
 * Base view model that loads the stored authentication token, exposes its state through LiveData
 * and recovers from request errors. A subclass must call parentConfig first: it creates the login
 * use case and reads the token table on the IO dispatcher. The results are applied on the main
 * thread, where the first stored token becomes auth and afterTokenLoaded runs. Failed requests go
 * through commonRequestErrorsHandler, which shows a toast, closes the session or logs in again. A
 * successful re-login reloads the token and calls delayedTaskHandler so the subclass can retry.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.login.LoginUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RequesterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from RequesterViewModel itself, so every subclass logs under the same tag.
     */
    internal val debugTagX = RequesterViewModel::class.simpleName ?: ""

    /**
     * Set only from the first row of the token table; reading it before afterTokenLoaded or
     * delayedTaskHandler runs throws.
     */
    protected lateinit var auth: TokenAuthentication

    private lateinit var loginUseCase: LoginUseCase

    private var showNoInternetToast = true

    internal val _mIsUserTokenValid = MutableLiveData<Boolean>()
    val mIsUserTokenValid : LiveData<Boolean> = _mIsUserTokenValid

    internal val _mIsAuthLoaded = MutableLiveData<Boolean>()
    val mIsAuthLoaded : LiveData<Boolean> = _mIsAuthLoaded

    /**
     * The null check lets setup run until a token has been loaded once; later calls do nothing.
     */
    open fun parentConfig() {
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTagX: config")
            loginUseCase = LoginUseCase(getApplication())
            loadAuthToken()
        }
    }

    abstract fun afterTokenLoaded()

    private fun loadAuthToken() {
        // The table is read off the main thread, and LiveData is then set with value on the main
        // dispatcher, which requires that thread.
        viewModelScope.launch(Dispatchers.IO) {
            val arrayList =
                AppSpace(getApplication()).tokenAuthenticationDao().getAll()
            launch(Dispatchers.Main) {
                if (arrayList.isNotEmpty()) {
                    auth = arrayList[0]
                    _mIsAuthLoaded.value = true
                    afterTokenLoaded()
                } else {
                    // An empty table leaves mIsAuthLoaded null, so a later parentConfig call runs
                    // setup again.
                    closeSession()
                }
            }
        }
    }

    protected fun commonRequestErrorsHandler(error: Int, message: String) {
        Utils().printLog("$debugTagX: commonRequestErrorsHandler: errorCode = $error, message = $message")
        // For example, 202 or 203 marks the token invalid and starts a re-login, while 1, 2 and
        // 201 end the session.
        when (error) {

            // no internet connection
            -103 -> {
                // The toast shows only while setShowNoInternetToast has not turned it off.
                if (showNoInternetToast)
                    Utils().showCustomToast(R.string.error_login_no_internet, Toast.LENGTH_SHORT)
            }
            1, 2 -> {
                closeSession()
            }

            201 -> {
                closeSession()
            }

            // token must be renewed before retrying
            202 -> {
                _mIsUserTokenValid.value = false
                updateLogin()
            }

            203 -> {
                _mIsUserTokenValid.value = false
                updateLogin()
            }

            else -> {
                Utils().printLog(message)
            }
        }
    }

    fun setShowNoInternetToast(showToast: Boolean) {
        showNoInternetToast = showToast
    }

    /**
     * Needs loginUseCase, so it throws if parentConfig never ran.
     */
    internal fun closeSession() {
        loginUseCase.closeSessionWithoutQuestions()
    }

    internal fun execDelayedRequest(){
        Utils().printLog("$debugTagX: execDelayedRequest")
        viewModelScope.launch(Dispatchers.IO) {
            // The token table is read again, so auth holds the newest stored row before the
            // subclass retries.
            val arrayList =
                AppSpace(getApplication()).tokenAuthenticationDao().getAll()
            launch(Dispatchers.Main) {
                if (arrayList.isNotEmpty()) {
                    auth = arrayList[0]
                    delayedTaskHandler()
                } else {
                    closeSession()
                }
            }
        }
    }

    abstract fun delayedTaskHandler()

    private fun updateLogin() {
        loginUseCase.getLogin(4, "SPACEAPPRESTORE", true, object :
            UserRepository.OnListenerLogin {

            override fun onResponseSuccessFullLogin(tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean) {
                viewModelScope.launch(Dispatchers.Main) {
                    Utils().printLog("$debugTagX: updateLogin: onResponseSuccessFullLogin")
                    // The token is marked valid before the delayed request reloads auth and calls
                    // delayedTaskHandler.
                    _mIsUserTokenValid.value = true
                    execDelayedRequest()
                }
            }

            override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
                Utils().printLog("$debugTagX: updateLogin: onResponseSuccessFullDataUser")
            }

            override fun onResponseErrorLogin(error: Int, message: String) {
                viewModelScope.launch(Dispatchers.Main) {
                    Utils().printLog("$debugTagX: updateLogin: onResponseErrorLogin: error = $error, message = $message")
                    // Error codes from the re-login go through the same handler, so they get the
                    // same toast, session close or re-login as any other request.
                    _mIsUserTokenValid.value = false
                    commonRequestErrorsHandler(error, message)
                }
            }
        })
    }

}
