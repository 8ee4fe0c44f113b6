package com.co.melrevio.tools

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings

/** Helpers around the system: settings screens, network, storage and the app's state. */
object SystemUtils {

    /** Opens the app's page in the system settings (to grant a permission that was denied). */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Asks the user to let the app run without battery optimizations, if it is not already so. */
    fun ignoringBatteryOptimizations(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            // This intent needs the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission in the
            // manifest.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** True when the active network can reach the internet. */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one without capabilities, counts as unavailable.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // The capability says the network should reach the internet; whether it does is not
        // checked.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Free bytes of the device's data storage. */
    fun freeStorageSpace(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Example: 1 000 000 free blocks of 4096 bytes give 4 096 000 000 bytes.
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    /** True when one of the app's processes is in the foreground. */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, which is read as not in the foreground.
        return activityManager.runningAppProcesses?.any {
            it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }
}
