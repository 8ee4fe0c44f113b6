/*
 * Drives the JointTech lock screen of vehicle 7001 with a BlePeripheralHost that plays the lock
 * over Robolectric's Bluetooth shadows. With Bluetooth on, a scanned QR code enables Connect, and
 * the device is chosen on the bottom sheet. The host then advertises while the clock runs, and
 * Unlock writes one frame. The lock is then stored for the vehicle, and the commands screens open.
 * With Bluetooth off, Connect shows a dialog instead of the sheet, and its positive button asks
 * the system to enable Bluetooth.
 */
package com.co.melrevio.view.activities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.co.melrevio.R
import com.co.melrevio.framework.bluetooth.BlePeripheralHost
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.view.activities.BleScreens.bluetooth
import com.co.melrevio.view.activities.BleScreens.idleFor
import com.co.melrevio.view.activities.BleScreens.open
import com.co.melrevio.view.activities.BleScreens.savedDevices
import com.co.melrevio.view.activities.BleScreens.tap
import com.co.melrevio.view.activities.BleScreens.tapDeviceOnSheet
import com.co.melrevio.view.activities.BleScreens.tapIconButton
import com.co.melrevio.view.activities.BleScreens.text
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * The JointTech lock of vehicle 7001 (MAC 00:E0:1E:21:05:15, id 857009001301, password 888888, as
 * the console's vehicle detail configures it), played by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner::class)
class JointTechHomeActivityTest {

    /**
     * The service the host offers; the screen must find it for the connection to complete.
     */
    private val lockService = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

    /** The lock answers an unlock frame with its id and 0 (done) for its password, 1 otherwise. */
    private val lock by lazy { BlePeripheralHost("00:E0:1E:21:05:15", "857009001301", lockService,
        UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")) { frame ->
        if (frame.contains(",ELOCK,5,1,")) "(857009001301,6,001,ELOCK,5,${if (frame.endsWith(",888888)")) 0 else 1})" else null
    } }

    /** The lock's QR code read by the scanner app that the screen starts. */
    private fun scanQr(home: Activity, qr: String) {
        // Scan starts the scanner app for a result.
        tapIconButton(home, R.id.btnScan)
        val scan = shadowOf(home).nextStartedActivityForResult
        // The scanned text is returned under the ZXing result key, as the scanner app would return
        // it.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
    }

    @Test
    fun theLockFoundByItsQrCodeIsUnlocked() {
        bluetooth(on = true)
        val home = open(BLEDeviceType.LOCK, JointTechHomeActivity::class.java)
        assertEquals("JKT482", text(home, R.id.txtVehiclePlate))
        // Connect stays disabled until a lock has been identified by its QR code.
        assertFalse(home.findViewById<android.view.View>(R.id.btnConnect).isEnabled)

        // The scanned text carries the lock's id and MAC, which enable Connect.
        scanQr(home, "https://lock.example/?ID=857009001301&MAC=00E01E210515")
        assertTrue(home.findViewById<android.view.View>(R.id.btnConnect).isEnabled)
        tapIconButton(home, R.id.btnConnect)
        tapDeviceOnSheet(home)
        // Twelve seconds in 100 ms steps with an advertisement after each, about 120 in all, so a
        // scan started at any point finds the lock.
        idleFor(12_000) { lock.advertise() }

        assertEquals(home.getString(R.string.title_connected), text(home, R.id.textConnection))
        // Once connected, the details show the lock's id.
        assertEquals("857009001301", text(home, R.id.connectionDetails))

        tap(home, R.id.btnUnlock)
        // The frame is written asynchronously after the tap, so the host's record is polled.
        assertTrue(idleUntil { lock.written.isNotEmpty() })
        // Exactly one frame must be written, and it is compared whole.
        assertEquals(listOf("(700160818000,1,001,ELOCK,5,1,888888)"), lock.written)
        // The lock found is kept for the vehicle, as the app finds it in its next session.
        assertTrue(idleUntil { savedDevices().any { it.vehicleID == "7001" && it.type == BLEDeviceType.LOCK.toString() } })

        tapIconButton(home, R.id.btnCommands)
        val commands = follow(home, JointTechCommandsActivity::class.java)
        assertEquals(commands.getString(R.string.title_tracking_time), text(commands, R.id.txt_command))
        // Tapping the command row opens the tracking-time command for the connected device.
        tap(commands, R.id.container)
        val trackingTime = follow(commands, JointTechTrackingTimeCommandActivity::class.java)
        assertEquals("857009001301", text(trackingTime, R.id.deviceName))
        // The command screen stays open, which shows that it got the device.
        assertFalse(trackingTime.isFinishing)
    }

    @Test
    fun withBluetoothOffConnectAsksToTurnItOn() {
        // The permissions are still granted; only the adapter is off.
        bluetooth(on = false)
        val home = open(BLEDeviceType.LOCK, JointTechHomeActivity::class.java)
        scanQr(home, "https://lock.example/?ID=857009001301&MAC=00E01E210515")

        tapIconButton(home, R.id.btnConnect)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // With Bluetooth off, no bottom sheet is added.
        assertNull(home.supportFragmentManager.findFragmentByTag("JointTechBottomSheet"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button asks the system to turn Bluetooth on through ACTION_REQUEST_ENABLE.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).nextStartedActivity.action)
    }
}
