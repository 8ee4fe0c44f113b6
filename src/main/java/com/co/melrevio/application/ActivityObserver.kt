/*
 * Keeps the shared `AppSpace.isAppVisible` flag in step with the lifecycle of whatever owner this
 * observer is registered on, and logs each event. The flag is set true on ON_CREATE and ON_RESUME
 * and false on ON_PAUSE.
 */
package com.co.melrevio.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.co.melrevio.tools.Utils

class ActivityObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Utils().printLog("ActivityObserver: ON_CREATE")
        AppSpace.instanceApp.isAppVisible = true
    }

    /**
     * `currentActivity` must already be set when this runs, because the `!!` throws if it is null.
     * `simpleName` falls back to "UNKNOWN" for classes without a name, such as anonymous ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Utils().printLog("ActivityObserver: ON_RESUME: activity = "+(AppSpace.instanceApp.currentActivity!!::class.simpleName ?: "UNKNOWN"))
        AppSpace.instanceApp.isAppVisible = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Utils().printLog("ActivityObserver: ON_PAUSE: activity = "+(AppSpace.instanceApp.currentActivity!!::class.simpleName ?: "UNKNOWN"))
        AppSpace.instanceApp.isAppVisible = false
    }
}
