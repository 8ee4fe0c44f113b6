/*
 * Drives the Toppfly home screen against a simulated BLE relay. Bluetooth is switched on, the
 * screen opens for a Toppfly device, and the connect button and device sheet lead to a connection
 * while the relay advertises. The relay's state is then read and switched. The relay's answer
 * lambda and the test share relayClosed, so the assertions check three things: what the screen
 * shows, what the peripheral recorded in written, and what state it ended in.
 */
package com.co.melrevio.view.activities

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * The Toppfly relay of vehicle 7001 (MAC E2:AE:2D:2E:CF:7A, TSR-1, password 654321, as the
 * console's vehicle detail configures it), played by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner::class)
class ToppflyHomeActivityTest {

    /**
     * Written by the relay's lambda and read by the final assertion. It starts false, so the first
     * state query answers "RELAY:0".
     */
    private var relayClosed = false

    /** The relay answers "RELAY,password#" with its state and "RELAY,password,1|0#" by switching. */
    private val relay by lazy { BlePeripheralHost("E2:AE:2D:2E:CF:7A", "TSR-1", UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
        UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")) { command ->
        when {
            // An exact query only reports the state and never changes it.
            command == "RELAY,654321#" -> "RELAY:${if (relayClosed) 1 else 0}"
            // Any command carrying the password and a comma counts as a switch.
            command.startsWith("RELAY,654321,") -> {
                // Only the exact "…,1#" closes the relay. Any other suffix, "0#" included, leaves
                // it open.
                relayClosed = command == "RELAY,654321,1#"
                "RELAY:${if (relayClosed) 1 else 0}"
            }
            else -> null
        }
    } }

    @Test
    fun theRelayIsReadAndToggled() {
        bluetooth(on = true)
        val home = open(BLEDeviceType.TOPPFLY, ToppflyHomeActivity::class.java)
        assertEquals("JKT482", text(home, R.id.txtVehiclePlate))
        assertEquals("Connect", texts(home.findViewById(R.id.btnConnect)).joinToString(""))

        tapIconButton(home, R.id.btnConnect)
        tapDeviceOnSheet(home)
        // The lazy relay is first built here, inside the lambda, and keeps advertising while 12
        // seconds of scheduler time pass.
        idleFor(12_000) { relay.advertise() }

        assertEquals(home.getString(R.string.title_connected), text(home, R.id.textConnection))
        // Polls until the connection has stored a Toppfly entry for vehicle 7001 among the saved
        // devices.
        assertTrue(idleUntil { savedDevices().any { it.vehicleID == "7001" && it.type == BLEDeviceType.TOPPFLY.toString() } })
        // Exactly one write, the state query, must have reached the relay. Because the relay
        // answered 0, the button offers to close it.
        assertTrue(idleUntil { relay.written == listOf("RELAY,654321#") && text(home, R.id.toppflyButtonText) == home.getString(R.string.toppfly_relay_close) })

        tap(home, R.id.btnOpenCloseRelay)

        assertTrue(idleUntil { text(home, R.id.toppflyButtonText) == home.getString(R.string.toppfly_relay_open) })
        // The log holds the query first and the close command second. Nothing else was written.
        assertEquals(listOf("RELAY,654321#", "RELAY,654321,1#"), relay.written)
        assertTrue(relayClosed)
    }
}
