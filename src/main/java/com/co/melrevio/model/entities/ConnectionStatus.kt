package com.co.melrevio.model.entities

import com.co.melrevio.tools.Utils
import java.util.Calendar
import java.util.Date

class ConnectionStatus {

    /**
     * This enumeration is used to indicate if the connection is in ONLINE MODE or OFFLINE MODE
     */
    enum class ConnectionMode {
        ONLINE,
        OFFLINE
    }

    private var MIN_DELTA_MILLIS = 1
    private var lastOnlineStatusDate: Date =
        Calendar.getInstance().time
    private lateinit var connectionMode: ConnectionMode
    private var lastOfflineStatusDate: Date =
        Calendar.getInstance().time

    /**
     * Constructor
     */
    init {
        // Runs after the property initializers above, so connectionMode is set before
        // isInOfflineMode can read the lateinit field.
        refreshStatus(ConnectionMode.OFFLINE)
    }

    /**
     * Set this [ConnectionMode] is in ONLINE MODE
     */
    fun setStatusAsOnline() {
        refreshStatus(ConnectionMode.ONLINE)
    }

    /**
     * Set this [ConnectionMode] is in OFFLINE MODE
     */
    fun setStatusAsOffline() {
        refreshStatus(ConnectionMode.OFFLINE)
    }

    /**
     * Returns if connection is in OFFLINE MODE
     */
    val isInOfflineMode: Boolean
        get() {
            val currentDateMillis = Calendar
                .getInstance().time.time
            return when (connectionMode) {
                ConnectionMode.ONLINE -> {
                    false
                }
                ConnectionMode.OFFLINE -> {
                    // Offline only counts once more than MIN_DELTA_MILLIS (1 ms) has passed since
                    // the last ONLINE refresh, measured against the online date rather than the
                    // offline date.
                    currentDateMillis - lastOnlineStatusDate.time > MIN_DELTA_MILLIS
                }
            }
        }

    /**
     * Returns if connection is in ONLINE MODE
     */
    val isInOnlineMode: Boolean
        get() {
            // Plain negation, so a fresh OFFLINE status inside the delta window reads as online.
            return !isInOfflineMode
        }

    /**
     * Get the [Date] of the last time as ONLINE MODE
     */
    fun getLastOnlineDate(): Date {
        // Returns a new Date so callers cannot mutate the stored timestamp.
        return Date(lastOnlineStatusDate.time)
    }

    /**
     * Refresh the connection status and the date of the last change to it
     *
     * @param connectionMode [ConnectionMode]
     */
    private fun refreshStatus(connectionMode: ConnectionMode) {
        Utils().printLog("connectionMode = $connectionMode")
        // Assigned before the date update, so the mode and its date always change together in one
        // call.
        this.connectionMode = connectionMode
        when (connectionMode) {
            ConnectionMode.ONLINE -> {
                lastOnlineStatusDate = Calendar.getInstance().time
            }
            ConnectionMode.OFFLINE -> {
                lastOfflineStatusDate = Calendar
                    .getInstance().time
            }
        }
    }

}
