/*
 * Logs the user out of the app. closeSession clears notifications and resets session preferences.
 * When it is not forced, it asks the push repository to unsubscribe the device; when forced, it
 * opens the login screen itself. On a zero response code, unSubscribeUserDevice wipes local data
 * through clearUserData and can open login. Database and Bluetooth cleanup run in IO coroutines
 * launched from the instance's MainScope, so this work can still be running after the calling
 * method has returned.
 */
package com.co.melrevio.usecases.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.roomdao.DataFilterPref
import com.co.melrevio.repositories.PushRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ble.BLEManagerUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating to MainScope makes every plain launch run on the main dispatcher. The cleanup
 * launches pass Dispatchers.IO explicitly so that the Room calls stay off the main thread.
 */
class CloseSessionUseCase (val application: Application) : CoroutineScope by MainScope() {
    private val debugTag = CloseSessionUseCase::class.simpleName
    private var pushRepository : PushRepository = PushRepository.getInstance(application)
    private var bleManagerUseCase : BLEManagerUseCase = BLEManagerUseCase(application)

    /**
     * When forced is false, navigation to login depends on the unsubscribe call succeeding. If the
     * request fails, only a toast is shown and the current screen stays open.
     */
    fun closeSession(context: Context, forced: Boolean = false) {
        Utils().clearAllNotifications(context)    //Borrar Notificaciones
        // No des-suscribir cuando el cierre de sesión es forzado
        if (!forced) {
            Utils().printLog("AAAAAAAA CloseSessionUseCase - closeSession")
            unSubscribeUserDevice(context)
        }
        // Both flags read as false when they were never stored.
        val isRememberUser = ManagerPreferences().getBoolean(context, "REMEMBER_USER", false)
        val useBiometrics = ManagerPreferences().getBoolean(context, "LOGIN_USING_BIOMETRICS", false)
        // Every branch clears INIT_SESSION. Only when both remember-user and biometrics are false
        // are the biometrics flag and the stored filters reset too. For example, remember=true and
        // biometrics=false only sets INIT_SESSION to false.
        if (isRememberUser) {
            // Solo dejamos el usuario con los datos de sesión
            if (useBiometrics) {
                ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
            } else {
                ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
            }
        } else {
            if (useBiometrics) {
                ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
            } else {
                // limpiar todo
                ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
                ManagerPreferences().putBoolean(context, "LOGIN_USING_BIOMETRICS", false)
                clearAllFilters(context)
            }
        }
        if (forced) {
            // The activity is read before login starts, so finishAffinity closes the old signed-in
            // screens and not the new login screen.
            val currentActivity: Activity? = AppSpace.instanceApp.currentActivity
            val intent : Intent = Utils().getLoginIntent(context)
            // NEW_TASK allows starting from a non-activity context. CLEAR_TASK drops the existing
            // task so Back cannot return to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("AUTO_REQUIRE_BIOMETRICS", false) // No verificar biométricos al pasar por LoginActivity
            context.startActivity(intent)
            currentActivity?.finishAffinity()
        }
    }

    /**
     * The result arrives through a callback, so this method returns before any clearing or
     * navigation happens.
     */
    fun unSubscribeUserDevice(context: Context, goToLoginOnFinish: Boolean = true) {
        Utils().printLog("unSubscribeUserDevice en unSubscribeUserDevice CloseSessionUseCase")
        pushRepository.unSubscribeUserDevice(context, object : PushRepository.OnListenerUnSubscribeUserDevice {
            override fun onResponseSuccessUnSubscribeUserDevice(response: Err) {
                // Only code 0 counts as success. Any other code in a success response does
                // nothing: no clearing, no navigation and no message.
                if (response.codeField == 0) {
                    Utils().printLog("$debugTag: killing in the name of!")
                    // clearUserData only launches its coroutine, so login can open before the
                    // tables are empty.
                    clearUserData(context,goToLoginOnFinish)
                    if (goToLoginOnFinish) {
                        val currentActivity: Activity? = AppSpace.instanceApp.currentActivity
                        val intent : Intent = Utils().getLoginIntent(context)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("AUTO_REQUIRE_BIOMETRICS", false) // No verificar biométricos al pasar por LoginActivity
                        context.startActivity(intent)
                        currentActivity?.finishAffinity()
                    }
                }
            }
            // Every error code and message produces the same no-internet toast, and the local data
            // is kept.
            override fun onResponseErrorUnSubscribeUserDevice(error: Int, message: String) {
                // Toast connection internet
                Utils().showCustomToast(context.resources.getString(R.string.error_login_no_internet))
            }
        })
    }

    /**
     * Runs asynchronously on IO. The table is emptied first and then given a fresh default
     * DataFilterPref. Reversing the order would delete the default as well.
     */
    fun clearAllFilters(context: Context) {
        this.launch(Dispatchers.IO) {
            val filterModel = DataFilterPref()
            AppSpace.invoke(context).dataFilterPrefDao().deleteAll()
            AppSpace.invoke(context).dataFilterPrefDao().insertAll(filterModel)
        }
    }

    /**
     * finishCurrentActivity receives goToLoginOnFinish, so the current activity is finished only
     * when login is also being opened. It is the activity current when the clearing starts, not the
     * login screen opened meanwhile.
     */
    private fun clearUserData(context: Context, finishCurrentActivity: Boolean = true) {
        val currentActivity: Activity? = AppSpace.instanceApp.currentActivity
        this.launch(Dispatchers.IO) {
            // Cerrar conexiones Bluetooth de session
            for (bleDevice in AppSpace.bleDeviceContainerList) {
                bleDevice.disconnectBluetoothDevice()
            }

            bleManagerUseCase.deleteSaveData()

            // The same database instance is used for every table clear below, one after another
            // within this coroutine.
            val instance = AppSpace.invoke(context)
            Utils().printLog("limpiando bases de datos en clearUserData CloseSessionUseCase")
            instance.dataUserDao().deleteAll()
            instance.dataMobileConsoleDao().deleteAll()
            instance.dataHstDao().deleteAll()
            instance.availableCommandDao().deleteAll()
            instance.tokenAuthenticationDao().deleteAll()
            instance.journeyByMobileIdDao().deleteAll()
            instance.dataMobileDeviceDao().deleteAll()
            instance.eventsUserDao().deleteAll()
            instance.dataEventsNotificationDao().deleteAll()
            instance.dataMobileDeviceFleetDao().deleteAll()
            instance.dataMobileDeviceDao().deleteAll()
            instance.dataMobileDeviceDetailDao().deleteAll()

            instance.travelsInfoDao().deleteAll()
            instance.travelsMobileDao().deleteAll()
            instance.travelsNPDao().deleteAll()
            instance.travelsPointsDao().deleteAll()
            instance.travelsTrailerDao().deleteAll()
            instance.travelsDriversDao().deleteAll()
            instance.travelsAppointmensDao().deleteAll()
            if (finishCurrentActivity) {
                // Finishing an activity must happen on the main thread, so this hops back to Main.
                // It runs only after every deleteAll above has returned.
                launch(Dispatchers.Main) {
                    currentActivity?.finish()
                }
            }
        }
    }
}
