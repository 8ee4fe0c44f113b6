/*
 * Backs the menu screen. It exposes the user name, the user type label, the app version and the
 * biometric-login setting as StateFlows, along with navigation flags for notifications and login.
 * config loads the values once on an IO coroutine from the session manager's appConfigRepository.
 * setLoginWithBiometrics stores the setting, then reads it back into the flow.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.TraquiloSessionManager
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MenuViewModel(application: Application) : AndroidViewModel(application) {

    private val debugTag = this::class.simpleName ?: ""

    private val sessionManager: TraquiloSessionManager = AppSpace.getTraquiloSessionManager(application)

    /**
     * Makes config load only on its first call, even if it is called repeatedly.
     */
    private var isConfigured = false

    private val _mGoToLogin = MutableStateFlow(false)
    val mGoToLogin = _mGoToLogin.asStateFlow()

    private val _mGoToNotifications = MutableStateFlow(false)
    val mGoToNotifications = _mGoToNotifications.asStateFlow()

    private val _mUserName = MutableStateFlow("")
    val mUserName = _mUserName.asStateFlow()

    private val _mUserType = MutableStateFlow("")
    val mUserType = _mUserType.asStateFlow()

    private val _mAppVersion = MutableStateFlow("")
    val mAppVersion = _mAppVersion.asStateFlow()

    private val _mBiometricsAvailable = MutableStateFlow(false)
    val mBiometricsAvailable = _mBiometricsAvailable.asStateFlow()

    private val _mBiometricsChecked = MutableStateFlow(false)
    val mBiometricsChecked = _mBiometricsChecked.asStateFlow()

    fun config() {
        if (!isConfigured) {
            isConfigured = true
            val context = getApplication<AppSpace>().applicationContext
            // MutableStateFlow.value can be set from this IO thread; collectors receive the values
            // on their own context.
            viewModelScope.launch(Dispatchers.IO) {
                _mBiometricsAvailable.value = Utils().checkBiometrics(context)
                _mAppVersion.value = "3.0.8.8"

                val config = sessionManager.appConfigRepository

                _mBiometricsChecked.value = config.getLoginWithBiometrics()
                // Falls back to "UNK" when no user name is stored.
                _mUserName.value = config.getUserName() ?: "UNK"
                // Without stored user data, mUserType keeps its empty initial value.
                config.getUserData()?.let {
                    val userTypeRes = Utils().getUserTypeById(it.profile)
                    _mUserType.value = "${context.getString(R.string.user_type)}: ${context.getString(userTypeRes)}"
                }
            }
        }
    }

    fun setLoginWithBiometrics(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val config = sessionManager.appConfigRepository
            config.setLoginWithBiometrics(value)
            // Reads the value back rather than echoing the argument, so the flow shows what the
            // repository actually holds.
            _mBiometricsChecked.value = config.getLoginWithBiometrics()
        }
    }

    fun goToNotifications() {
        Utils().booleanToggle { _mGoToNotifications.value = it }
    }

    fun closeSession() {
        Utils().printLog("$debugTag: closeSession")
        // The login flag is set only inside the callback passed to closeSession, so navigation
        // waits until the session manager invokes it.
        sessionManager.closeSession {
            Utils().booleanToggle { _mGoToLogin.value = it }
        }
    }
}
