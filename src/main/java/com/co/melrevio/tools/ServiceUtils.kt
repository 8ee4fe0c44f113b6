package com.co.melrevio.tools

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Control of the app's own background services.
 */
object ServiceUtils {

    /**
     * The services that work for a logged-in user: the internet check and the pending-data sender
     * (services/InternetCheckService, services/PendingServiceNew), named by class name.
     */
    private val sessionServices = listOf(
        "com.co.melrevio.services.InternetCheckService",
        "com.co.melrevio.services.PendingServiceNew"
    )

    /** True when a service of class [cls] of this app is running. */
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, cls: Class<*>): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From Android 8 this returns only the caller's own services, which is all that is
        // compared here. Int.MAX_VALUE sets no limit on the count.
        return activityManager.getRunningServices(Int.MAX_VALUE).any { it.service.className == cls.name }
    }

    /** Stops the session's services; one that isn't running is left as it is. */
    fun stopServices(context: Context) {
        Utils().printLog("ServiceUtils: stopServices")
        for (service in sessionServices) {
            // The component is built from the class name strings. A renamed or moved service is
            // then no longer stopped, and no error is raised: stopService just returns false.
            context.stopService(Intent().setComponent(ComponentName(context.packageName, service)))
        }
    }
}
