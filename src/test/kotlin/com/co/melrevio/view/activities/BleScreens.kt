package com.co.melrevio.view.activities

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.view.MainScreen
import com.co.melrevio.view.MainScreen.unfoldVehicle
import com.co.melrevio.view.dialogsFragment.ConnectBLEDeviceBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The way to the Bluetooth screens as the app goes: the operator logs in on the stand-in back end,
 * unfolds the vehicle in the fleet list and taps its device's sensor row.
 */
internal object BleScreens {

    /** Lets the app's clock run, [step] by [step], doing [each] after every step. */
    fun idleFor(millis: Long, step: Long = 100, each: () -> Unit = {}) {
        // The last step may be shorter: 250 ms with step 100 runs 100, 100, then 50.
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(step, left)))
            each()
            left -= step
        }
    }

    /** The phone's Bluetooth, on or off, with the permissions the app asks for granted. */
    fun bluetooth(on: Boolean) {
        // Grants both the Bluetooth permissions and the location permissions, so whichever set the
        // app checks is granted.
        shadowOf(AppSpace.instanceApp).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
    }

    /** The Bluetooth devices that the app has stored. */
    fun savedDevices(): List<BLEDevice> = runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).bleDeviceDao().getAll() }

    /** The sensor rows of vehicle 7001's Bluetooth devices (stubs/backend/data.json). */
    private val sensorTexts = mapOf(BLEDeviceType.VIRTUAL_KEY to "Llave virtual", BLEDeviceType.LOCK to "Candado", BLEDeviceType.TOPPFLY to "Relé")

    /** Logs in, unfolds JKT482 (7001) in the fleet list and taps its [type] device's sensor row, which opens the device's home screen. */
    fun <T : Activity> open(type: BLEDeviceType, screen: Class<T>): T {
        val main = MainScreen.open()
        val row = main.unfoldVehicle("Flota Bogotá", "JKT482")
        // Calls row() again so the click lands on a row drawn with the loaded sensors.
        MainScreen.sensorRow(row(), sensorTexts.getValue(type)).performClick()
        // The tap starts the device screen from the main activity. This waits until that start is
        // queued.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        return follow(main, screen)
    }

    /** Taps a CustomButtonIconText of [activity]: its inner button takes the touches. */
    fun tapIconButton(activity: Activity, id: Int) {
        activity.findViewById<View>(id).findViewById<View>(R.id.button).performClick()
        // Runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The device's bottom sheet, once shown, and a tap on its device. */
    fun tapDeviceOnSheet(activity: FragmentActivity) {
        // The sheet appears asynchronously. It counts as shown only once its view exists.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("JointTechBottomSheet")?.view != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag("JointTechBottomSheet") as ConnectBLEDeviceBottomSheet
        val device = sheet.requireView().findViewById<View>(R.id.deviceDetails)
        // The device entry must be enabled, or the tap below would do nothing.
        assertTrue(device.isEnabled)
        device.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
