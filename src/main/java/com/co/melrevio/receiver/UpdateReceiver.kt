/*
 * Reacts to the app's own package-replaced broadcast by moving sensitive session values out of
 * plain preferences. onReceive reads the INIT_SESSION flag and calls
 * doMigrationSensitivePreferences, telling it whether to also close the open session. The
 * migration checks four plaintext keys and copies the push token into ManagerPreferencesSecure. It
 * then removes the plaintext session and credential keys, marks the session as closed, and reports
 * whether it ran. When a session was open but nothing needed migrating, the receiver restarts
 * SplashActivity in a fresh task.
 */
package com.co.melrevio.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.usecases.login.CloseSessionUseCase
import com.co.melrevio.view.activities.SplashActivity

class UpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Only ACTION_MY_PACKAGE_REPLACED is handled. A null intent, or any other action, makes
        // equals return false, so the receiver does nothing.
        if (intent?.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            Utils().printLog("UpdateReceiver.kt->onReceive()->Se actualizó la aplicación...")
            // INIT_SESSION defaults to false when the key is absent, which sends that case to the
            // closed-session branch.
            val isSessionOpen = ManagerPreferences().getBoolean(
                context,
                "INIT_SESSION",
                false
            )
            if (isSessionOpen) {
                Utils().printLog("UpdateReceiver.kt->onReceive()->El usuario tiene la sesión abierta")
                val doMigration: Boolean = doMigrationSensitivePreferences(context, true)
                Utils().printLog("UpdateReceiver.kt->onReceive()->doMigration: $doMigration")

                // When the migration ran with an open session, it already closed that session. So
                // the splash screen is launched only when nothing was migrated.
                if (!doMigration) {
                    Utils().printLog("UpdateReceiver.kt->onReceive()->NO se hizo la migración de preferencias")
                    Utils().printLog("UpdateReceiver.kt->onReceive()->Se lanza: PermissionCheckActivity")

                    val consIntent = Intent(context, SplashActivity::class.java)
                    consIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // A receiver context has no task, so NEW_TASK is needed to start the activity.
                    // CLEAR_TASK removes any existing task so the splash screen starts alone.
                    consIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(consIntent)
                }
            } else {
                Utils().printLog("UpdateReceiver.kt->onReceive()->El usuario tiene la sesión cerrada")
                Utils().printLog("UpdateReceiver.kt->onReceive()->NO se lanza PermissionCheckActivity")
                // With no session open, the migration still runs, but with false, so services are
                // not stopped and CloseSessionUseCase is not called. The result is only logged.
                val doMigration: Boolean = doMigrationSensitivePreferences(context, false)
                Utils().printLog("UpdateReceiver.kt->onReceive()->doMigration: $doMigration")
            }
        }
    }

    /**
     * Migra datos sensibles de las preferencias clásicas a las preferencias encriptadas
     * Usa:
     *    com.co.melrevio.usecases.ManagerPreferences:
     *      Usa las preferencias clásicas de android. Se usa para detectar si SAVE_EXPIRATION_DATE_SESSION, SAVE_SING_SESSION ó SAVE_TOKEN_SESSION están en texto claro
     *    com.co.melrevio.usecases.ManagerPreferencesSecure:
     *      Encripta los datos antes de guardarlos
     *      Desencripta los datos después de obtenerlos
     */
    private fun doMigrationSensitivePreferences(context: Context, closeSession: Boolean): Boolean {
        Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->closeSession: $closeSession")
        // Each value defaults to an empty string, so an absent key counts as not stored in the
        // check below.
        val remain = ManagerPreferences().getString(context, "SESSION_EXPIRATION", "")
        val sign = ManagerPreferences().getString(context, "SESSION_SIGN", "")
        val token = ManagerPreferences().getString(context, "SESSION_TOKEN", "")
        val tokenPushNotification = ManagerPreferences().getString(context, "TOKEN_PUSH_NOTIFICATION", "")
        Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->ExpDate: ${remain != ""}, sign: ${sign != ""}, token: ${token != ""}, tokenPushNotification: ${tokenPushNotification != ""}")

        // Example: expiration and token are set, but sign and the push token are empty, so the
        // check is false and nothing is removed. If only the push token is set, the check is true
        // and the full cleanup runs.
        if ((remain != "" && sign != "" && token != "") || tokenPushNotification != "") {
            Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->SAVE_EXPIRATION_DATE_SESSION, SAVE_SING_SESSION, SAVE_TOKEN_SESSION están guardados en texto claro o tokenPushNotification está guardado en texto claro. Se hace la migración")
            if(tokenPushNotification != null) {
                Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->tokenPushNotification existe")
                // The push token is the only value copied into encrypted storage. Expiration, sign
                // and token are removed without being copied.
                ManagerPreferencesSecure.getInstance(context).putString("TOKEN_PUSH_NOTIFICATION", tokenPushNotification)
                Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->Se guarda tokenPushNotification encriptado")
            }
            /**
             * Eliminar sensitive data del usuario
             */
            ManagerPreferences().removePreference(context, "SESSION_EXPIRATION")
            ManagerPreferences().removePreference(context, "SESSION_SIGN")
            ManagerPreferences().removePreference(context, "SESSION_TOKEN")
            ManagerPreferences().removePreference(context, "TOKEN_PUSH_NOTIFICATION")
            // The user name and the stored user and password keys are removed too, even though
            // they take no part in the check above.
            ManagerPreferences().removePreference(context, "USER_NAME_REGISTER")
            ManagerPreferences().removePreference(context, "SESSION_USER")
            ManagerPreferences().removePreference(context, "SESSION_PASS")

            /**
             * Marcar sesión como cerrada
             */
            ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
            // Once the keys are gone, the check above reads empty values, so the migration does
            // not repeat on a later update unless plaintext values are written again.
            ManagerPreferences().putBoolean(context, "REMEMBER_USER", false)

            /**
             * Cerrar la sesión si así está definido por parámetro de entrada
             */
            if(closeSession) {
                Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->Se cierra la sesión al usuario")
                // Services are stopped before CloseSessionUseCase runs on the application instance
                // taken from AppSpace.
                ServiceUtils.stopServices(context)
                CloseSessionUseCase(AppSpace.instanceApp as Application).closeSession(context)
            }else {
                Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->NO se cierra la sesión al usuario")
            }

            // Returning true tells onReceive that the session was already handled, so it does not
            // relaunch the splash screen.
            return true
        }
        Utils().printLog("UpdateReceiver.kt->doMigrationSensitivePreferences()->SAVE_EXPIRATION_DATE_SESSION, SAVE_SING_SESSION, SAVE_TOKEN_SESSION ya están encriptadas. NO se hace la migración de nuevo")
        // Returning false means nothing was moved. If a session was open, onReceive then restarts
        // SplashActivity.
        return false
    }
}
