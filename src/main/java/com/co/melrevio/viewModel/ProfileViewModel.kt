/*
 * Backs a profile screen by loading the stored user once, writing boolean preference flags and
 * driving logout through LiveData signals. config() has to run before any method that uses the
 * three use cases, because they are lateinit and only assigned there; calling such a method
 * earlier throws UninitializedPropertyAccessException. Logout is a chain: showCloseSessionDialog
 * raises a warning, checkConnectionWithVirtualKeyDevices either warns about a connected virtual
 * key or emits mCloseSession, and closeSession then unsubscribes, stops services and resets
 * preferences. getHSEQTravelID fetches a travel record through the session manager and publishes
 * it.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.retrofit.DynamicHSEQTTravelID
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ble.BLEManagerUseCase
import com.co.melrevio.usecases.login.CloseSessionUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(application: Application):AndroidViewModel(application) {
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    private lateinit var bleManagerUseCase: BLEManagerUseCase
    private lateinit var closeSessionUseCase: CloseSessionUseCase

    private val debugTag = ProfileViewModel::class.simpleName ?: ""
    private val sessionManager: EdinsaSessionManager = AppSpace.getEdinsaSessionManager(getApplication())

    /**
     * These plain fields are filled inside the load callback and keep their defaults (0,
     * "UNKNOWN", false) until mReadUserValues turns true, so observers should read them only after
     * that signal.
     */
    var userTypeStringId: Int = 0
    var userName: String = "UNKNOWN"
    var isSeeServerAlertsAllowed: Boolean = false
    var platformUser: String = "UNKNOWN"
    var userTypeEdinsa: String = "UNKNOWN"

    private val _mReadUserValues = MutableLiveData<Boolean>()
    val mReadUserValues: LiveData<Boolean> get() = _mReadUserValues

    private val _mShowCloseSessionWarning = MutableLiveData<Boolean>()
    val mShowCloseSessionWarning: LiveData<Boolean> get() = _mShowCloseSessionWarning

    private val _mShowVirtualKeyCloseSessionWarning = MutableLiveData<Boolean>()
    val mShowVirtualKeyCloseSessionWarning: LiveData<Boolean> get() = _mShowVirtualKeyCloseSessionWarning

    private val _mCloseSession = MutableLiveData<Boolean>()
    val mCloseSession: LiveData<Boolean> get() = _mCloseSession

    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress

    private val _mHSEQTravelID = MutableLiveData<DynamicHSEQTTravelID>()
    val mHSEQTravelID: LiveData<DynamicHSEQTTravelID> get() = _mHSEQTravelID

    fun config(){
        // While mReadUserValues still holds true, a later call such as one after a screen
        // recreation skips reloading and keeps the existing use cases.
        if(_mReadUserValues.value == null){
            Utils().printLog("$debugTag: config")
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            userDetailsUseCase.loadUserFromLocalDatabase {
                userName = userDetailsUseCase.getUsername()
                platformUser = userDetailsUseCase.getUserString()
                userTypeStringId = userDetailsUseCase.getUserProfileStringResourceId()
                userTypeEdinsa = userDetailsUseCase.getUserType()

                // Server alerts are allowed only when both isSpace() and isAnAdministrator() are
                // true, and nothing here ever sets the flag back to false.
                if (Utils().isSpace()){
                    if (userDetailsUseCase.isAnAdministrator()){
                        isSeeServerAlertsAllowed = true
                    }
                }
                // This is assigned after every field, so an observer that reacts to true reads the
                // loaded values rather than the defaults.
                _mReadUserValues.value = true
            }
            // These two are built outside the callback, so they are ready as soon as config
            // returns, unlike the user fields.
            bleManagerUseCase = BLEManagerUseCase(getApplication())
            closeSessionUseCase = CloseSessionUseCase(getApplication())
        }
    }

    /**
     * This is only reached from the last branch of closeSession, and it uses the application
     * context rather than the caller's.
     */
    private fun clearAllFilters(){
        val context:Context = getApplication<Application>().applicationContext
        closeSessionUseCase.clearAllFilters(context)
    }

    fun enableBiometrics(context: Context){
        // closeSession later reads LOGIN_USING_BIOMETRICS to decide whether the filters survive
        // logout.
        ManagerPreferences().putBoolean(context, "LOGIN_USING_BIOMETRICS", true)
        Utils().showCustomToast(R.string.biometrics_access_enabled)
    }

    fun disableBiometrics(context: Context){
        ManagerPreferences().putBoolean (context, "LOGIN_USING_BIOMETRICS", false)
        Utils().showCustomToast(R.string.biometrics_access_disabled)
    }

    fun enableModeMap(context: Context) {
        ManagerPreferences().putBoolean(context, "START_MAP_MODE", true)
        Utils().printLog("START_MAP_MODE = enable")
    }

    fun disableModeMap(context: Context) {
        ManagerPreferences().putBoolean(context, "START_MAP_MODE", false)
        Utils().printLog("START_MAP_MODE = disable")
    }

    fun enableMyLocation(context: Context)
    {
        ManagerPreferences().putBoolean(context, "START_MY_LOCATION", true)
        Utils().printLog("START_MY_LOCATION = enable")
    }

    fun disableMyLocation(context: Context)
    {
        ManagerPreferences().putBoolean(context, "START_MY_LOCATION", false)
        Utils().printLog("START_MY_LOCATION = disable")
    }

    fun showCloseSessionDialog(){
        _mShowCloseSessionWarning.value = true
    }

    /**
     * At least one device with connectionStatus 1 and type VIRTUAL_KEY sets the virtual key
     * warning and does not emit mCloseSession. Every other case, including no connected devices or
     * connected devices of other types only, emits mCloseSession true.
     */
    fun checkConnectionWithVirtualKeyDevices(){
        bleManagerUseCase.loadFromLocalStorage {
            val someConnected: Boolean = bleManagerUseCase.isSomeBleDeviceConnected()
            if (someConnected) {
                var hasVirtualKeyConnected = false
                val devices: List<BLEDevice> = bleManagerUseCase.getAllBLEConnectedDevices()
                // Only the device's connection status and type are read.
                for (device in devices) {
                    val connectionStatus = device.connectionStatus
                    val bleDeviceType = device.getBLEDeviceType()
                    // Only devices whose connectionStatus equals 1 are counted; any other status
                    // is ignored, whatever the device type.
                    if (connectionStatus == 1) {
                        when (bleDeviceType) {
                            BLEDeviceType.VIRTUAL_KEY -> hasVirtualKeyConnected = true
                            else -> {}
                        }
                    }
                }

                if (hasVirtualKeyConnected){
                    // In this branch the flag is always true, so the warning is always set to
                    // true.
                    _mShowVirtualKeyCloseSessionWarning.value = hasVirtualKeyConnected
                }else{
                    _mCloseSession.value = true
                }
            } else {
                _mCloseSession.value = true
            }
        }
    }

    /**
     * The user device is unsubscribed before services stop. Every branch sets INIT_SESSION to
     * false. For example, with REMEMBER_USER false and LOGIN_USING_BIOMETRICS true, only
     * INIT_SESSION changes and the filters are kept. Only when both flags are false is biometrics
     * also turned off and clearAllFilters run.
     */
    fun closeSession(context: Context){
        Utils().printLog("$debugTag: closeSession")
        unSubscribeUserNotification()
        ServiceUtils.stopServices(context)
        // A missing key reads as false, which leads to the full reset branch.
        val rememberUser = ManagerPreferences().getBoolean(context, "REMEMBER_USER", false)
        val loginUsingBiometrics = ManagerPreferences().getBoolean(context, "LOGIN_USING_BIOMETRICS", false)

        if(rememberUser){
            ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
        }else if(loginUsingBiometrics){
            ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
        }
        else{
            ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
            ManagerPreferences().putBoolean(context, "LOGIN_USING_BIOMETRICS", false)
            clearAllFilters()
        }
    }

    fun unSubscribeUserNotification(){
        val context: Context = getApplication<Application>().applicationContext
        Utils().printLog("$debugTag: unSubscribeUserNotification")
        closeSessionUseCase.unSubscribeUserDevice(context)
    }

    /**
     * Setting the value back to false stops the dialog from reappearing when a new observer
     * receives the last stored value from LiveData.
     */
    fun virtualKeyWarningDialogClossed(){
        _mShowVirtualKeyCloseSessionWarning.value = false
    }

    fun closeSessionDialogClossed(){
        _mShowCloseSessionWarning.value = false
    }

    /**
     * This method never sets mShowProgress to true itself. Every outcome sets it to false, only
     * onSuccess publishes the travel ID, and a null error message produces a toast with an empty
     * string.
     */
    fun getHSEQTravelID(travelID:Int){
        viewModelScope.launch (Dispatchers.IO) {
            sessionManager.getHSEQTravelID(
                travelID,
                onSuccess = {
                    _mHSEQTravelID.value = it
                    _mShowProgress.value = false
                                        },
                onError = { _, message ->
                    _mShowProgress.value = false
                    Utils().showCustomToast(message ?: "")
                                      },
                onCloseSession = {
                    _mShowProgress.value = false
                                              })
        }
    }


}
