package com.co.melrevio.usecases

import android.app.Activity
import android.content.IntentFilter
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.services.conectivity.NetworkChangeReceiver

class InternetStatusUseCase (
    val activity: Activity
) {

    private val debugTag: String = this::class.simpleName ?: ""

    private var stateChangedReceiver: NetworkChangeReceiver? = null

    /**
     * Each call creates and registers a new receiver and replaces the reference, so only the
     * latest one can be unregistered.
     */
    fun subscribeActivity(
        onAvailable: () -> Unit,
        onLost: () -> Unit
    ) {
        // register receiver to know about network changes
        stateChangedReceiver = NetworkChangeReceiver()

        // Both handlers update the shared connection status before running the caller's callback,
        // so the callback sees the new state.
        stateChangedReceiver!!.setOnAvailable {

            // When internet is available again
            AppSpace.getConnectionStatusInstance().setStatusAsOnline()

            // Run injected function
            onAvailable()
        }

        stateChangedReceiver?.setOnLost {

            // When internet is lost
            AppSpace.getConnectionStatusInstance().setStatusAsOffline()

            // Run injected function
            onLost()
        }

        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

        // Register network receiver
        activity.registerReceiver(stateChangedReceiver, intentFilter)
    }

    /**
     * Only unregisters if subscribeActivity ran first; the receiver reference is kept, so a second
     * call would unregister it again.
     */
    fun unsubscribeActivity() {
        // Unregister network receiver
        stateChangedReceiver?.let {
            activity.unregisterReceiver(it)
        }
    }
}
