package com.co.melrevio.framework.services.conectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Receives the connectivity change broadcast and runs the available or lost action by whether the
 * active network has internet.
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    /**
     * No-op defaults: a broadcast that arrives before the setters are called is ignored.
     */
    private var onAvailable: () -> Unit = {}
    private var onLost: () -> Unit = {}

    fun setOnAvailable(onAvailable: () -> Unit) {
        this.onAvailable = onAvailable
    }

    fun setOnLost(onLost: () -> Unit) {
        this.onLost = onLost
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network, or no capabilities for it, counts as lost. The INTERNET capability
        // says the network should reach the internet, not that this was checked.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) onAvailable() else onLost()
    }
}
