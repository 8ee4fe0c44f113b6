/*
 * Abstract base for one Bluetooth device wrapper. It listens for adapter power changes while an
 * activity is subscribed and passes them to hooks that subclasses implement.
 * subscribeActivityToBroadcastReceiver keeps the activity and registers a receiver for
 * ACTION_STATE_CHANGED. The receiver remembers the previous adapter state, so onAdapterTurningOn
 * runs only when the adapter goes from TURNING_ON to ON, and onAdapterTurningOff runs as soon as
 * TURNING_OFF arrives. Unsubscribing uses the stored activity and receiver, so it has to follow a
 * subscribe on the same instance.
 */
package com.co.melrevio.framework.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.tools.Utils

abstract class BLEDeviceContainer {
    private val debugTag = BLEDeviceContainer::class.simpleName ?: ""
    protected var activity: Activity? = null
    private var stateChangedReceiver: BroadcastReceiver? = null
    /**
     * Starts at -1, so a STATE_ON that arrives without a TURNING_ON seen first after subscribing
     * does not call onAdapterTurningOn.
     */
    private var bluetoothAdapterPrevState = -1

    /**
     * Subclasses read these, for example to copy vehicleID into the BLEDevice that
     * getBLEDeviceInstance builds.
     */
    var vehicleID: String = ""
    var vehiclePlate: String = ""

    /**
     * The receiver is registered on the given activity, and the same activity is kept for the
     * later unregister, so both calls act on one context.
     */
    open fun subscribeActivityToBroadcastReceiver(activity: Activity) {
        this.activity = activity
        val actionStateChangedIntentFilter =
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

        stateChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Utils().printLog("$debugTag: ${deviceType()}: onReceive: action = \"${intent.action ?: ""}\"")
                when (intent.action ?: "") {
                    BluetoothDevice.ACTION_FOUND -> {
                        Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_FOUND")
                    }
                    BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                        Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_PAIRING_REQUEST")
                    }
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // If the extra is missing, -1 is used, which matches neither branch below
                        // but is still stored as the previous state.
                        val state: Int = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            -1
                        )
                        Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_STATE_CHANGED: state = ${state}")
                        if (state == BluetoothAdapter.STATE_ON) {
                            // Only a TURNING_ON followed by ON counts as the adapter coming back;
                            // an ON after any other state is ignored.
                            if (bluetoothAdapterPrevState == BluetoothAdapter.STATE_TURNING_ON) {
                                Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_STATE_CHANGED: setConnectionStatusValid")
                                onAdapterTurningOn()
                            }
                        }
                        if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                            Utils().printLog("$debugTag: ${deviceType()}: onReceive: ACTION_STATE_CHANGED: disconnect")
                            onAdapterTurningOff()
                        }
                        // Updated after both checks, so the comparison above always sees the state
                        // that came before this broadcast.
                        bluetoothAdapterPrevState = state
                    }                }
            }
        }
        activity.registerReceiver(stateChangedReceiver, actionStateChangedIntentFilter)
    }

    /**
     * Does nothing if subscribe was never called; the stored activity and receiver are kept after
     * unregistering.
     */
    open fun unsubscribeActivityToBroadcastReceiver() {
        if (this.activity != null) {
            if (stateChangedReceiver != null) {
                this.activity!!.unregisterReceiver(stateChangedReceiver)
            }
        }
    }

    abstract fun getDeviceName() : String
    abstract fun getBLEDeviceInstance(): BLEDevice
    abstract fun getBLEDeviceDetailsAsJsonString(): String
    abstract fun deviceType() : BLEDeviceType
    abstract fun isConnected(): Boolean
    abstract fun setConnected(connected: Boolean)
    abstract fun disconnectBluetoothDevice()
    /**
     * Called from the receiver on the TURNING_ON to ON transition; it runs on the thread that
     * delivers the broadcast.
     */
    abstract fun onAdapterTurningOn()
    abstract fun onAdapterTurningOff()
}
