/*
 * Runs the virtual key home screen against a simulated key box. It covers connecting through the
 * device sheet, doors, engine, trunk and power-off, and the automate options that switch proximity
 * features on. A second test goes from the share-vehicle guest list to the edit-guest screen. The
 * box's lambda and the tests share the locked flag, and every command written is kept in
 * box.written, whose order the assertions check. The steps build on one another: the door, engine
 * and trunk taps rely on the connection and on the box having reported itself locked.
 */
package com.co.melrevio.view.activities

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.framework.bluetooth.BlePeripheralHost
import com.co.melrevio.framework.mkl.MKDevice
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.view.activities.BleScreens.bluetooth
import com.co.melrevio.view.activities.BleScreens.idleFor
import com.co.melrevio.view.activities.BleScreens.open
import com.co.melrevio.view.activities.BleScreens.tap
import com.co.melrevio.view.activities.BleScreens.tapDeviceOnSheet
import com.co.melrevio.view.activities.BleScreens.tapIconButton
import com.co.melrevio.view.activities.BleScreens.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The virtual key of vehicle 7001: the key box A4:06:E9:73:D6:1C ("MoboKey", master key 1010, as
 * the console's vehicle detail configures it), played by Robolectric's Bluetooth shadows and
 * answering the stand-in SDK's commands with the operation codes of its listener.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualKeyHomeActivityTest {

    /**
     * Starts true, so the first STATUS answer is "8,26,30". UNLOCK and LOCK flip it.
     */
    private var locked = true

    /**
     * Only the master key 1010 gets "3,1". Any other "MK," login gets "2", and any unlisted
     * command, TRUNK included, gets no answer.
     */
    private val box by lazy { BlePeripheralHost("A4:06:E9:73:D6:1C", "MoboKey", MKDevice.SERVICE_UUID, MKDevice.COMMAND_UUID, MKDevice.ANSWER_UUID) { command ->
        when (command) {
            "MK,1010" -> "3,1"
            "STATUS" -> "${if (locked) 8 else 9},26,30"
            "START" -> "16"
            "LOCK" -> "8".also { locked = true }
            "UNLOCK" -> "9".also { locked = false }
            "POWER_ON" -> "14"
            "PROX_LU_ON" -> "27"
            "PROX_SS_ON" -> "29"
            else -> if (command.startsWith("MK,")) "2" else null
        }
    } }

    /**
     * Reads the resource id the doors icon's drawable was created from, so the icon state can be
     * compared with R.drawable ids.
     */
    private fun doorsIcon(home: VirtualKeyHomeActivity) =
        shadowOf(home.findViewById<ImageView>(R.id.btnDoorsIcon).drawable).createdFromResId

    @Test
    fun theKeyConnectsDrivesTheCarAndSwitchesProximityOn() {
        bluetooth(on = true)
        val home = open(BLEDeviceType.VIRTUAL_KEY, VirtualKeyHomeActivity::class.java)
        // Lets startup work settle before checking that the screen begins disconnected.
        idleFor(600)
        assertEquals(home.getString(R.string.title_disconnected), text(home, R.id.textConnection))

        tapIconButton(home, R.id.btnConnect)
        // Unlike the Toppfly flow, the box advertises during a 3.5-second scan window before the
        // device is picked on the sheet.
        idleFor(3_500) { box.advertise() }
        tapDeviceOnSheet(home)

        assertTrue(idleUntil { text(home, R.id.textConnection) == home.getString(R.string.title_connected) })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnDisconnect).visibility)
        // The login with the master key goes first and the status query second. Later writes are
        // checked at the tail instead.
        assertEquals(listOf("MK,1010", "STATUS"), box.written.take(2))
        // With locked true, STATUS reports 8, which shows the closed-doors icon.
        assertTrue(idleUntil { doorsIcon(home) == R.drawable.ic_doors_closed })

        // The first tap unlocks, and the second locks again.
        tap(home, R.id.btnDoors)
        assertTrue(idleUntil { doorsIcon(home) == R.drawable.ic_doors })
        tap(home, R.id.btnDoors)
        assertTrue(idleUntil { doorsIcon(home) == R.drawable.ic_doors_closed })
        tap(home, R.id.btnEngineOff)
        // The engine panels swap at once, without idling.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.panelEngineOn).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.panelEngineOff).visibility)
        tap(home, R.id.btnTrunk)
        // Worked order: UNLOCK and LOCK from the two door taps, POWER_ON from the engine tap, then
        // TRUNK.
        assertTrue(idleUntil { box.written.takeLast(4) == listOf("UNLOCK", "LOCK", "POWER_ON", "TRUNK") })
        // The box reports a self-start car (26), so the key's own power-off is sent, not the push button's.
        tap(home, R.id.btnEngineOn)
        assertTrue(idleUntil { box.written.last() == "POWER_OFF" })

        // The automate options, proximity lock/unlock and start/stop, are switched on the box.
        tapIconButton(home, R.id.btnAutomate)
        // The automate screen is started for a result. The test builds it itself from the captured
        // intent.
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(VirtualKeyAutomateOptionsActivity::class.java.name, intent.component?.className)
        val automate = Robolectric.buildActivity(VirtualKeyAutomateOptionsActivity::class.java, intent).setup().get()
        idleFor(1_200)
        assertFalse(automate.findViewById<SwitchCompat>(R.id.swOnOff).isChecked)
        // A baseline count, so exactly one new toast from the lock/unlock tap is expected.
        val toasts = ShadowToast.shownToastCount()
        tap(automate, R.id.panelLockUnlock)
        assertTrue(idleUntil { ShadowToast.shownToastCount() == toasts + 1 })
        assertTrue(automate.findViewById<SwitchCompat>(R.id.swLockUnlock).isChecked)
        tap(automate, R.id.panelOnOff)
        assertTrue(idleUntil { automate.findViewById<SwitchCompat>(R.id.swOnOff).isChecked && box.written.last() == "PROX_SS_ON" })
        // The proximity lock/unlock command was sent earlier than the start/stop one, so it is
        // found anywhere in the log.
        assertTrue(box.written.contains("PROX_LU_ON"))
    }

    @Test
    fun theSharedVehiclesGuestsAreEdited() {
        bluetooth(on = true)
        val home = open(BLEDeviceType.VIRTUAL_KEY, VirtualKeyHomeActivity::class.java)
        tap(home, R.id.btnShareVehicle)
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(VirtualKeyShareVehicleActivity::class.java.name, intent.component?.className)
        // visible() attaches the window so the guest list can be measured and laid out.
        val share = Robolectric.buildActivity(VirtualKeyShareVehicleActivity::class.java, intent).setup().visible().get()
        assertEquals("JKT482", text(share, R.id.txtPlate))

        val users = share.findViewById<RecyclerView>(R.id.recyclerviewUsers)
        // Exact 1000×4000 specs plus layout make the list create view holders, which
        // findViewHolderForAdapterPosition needs.
        users.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        users.layout(0, 0, 1000, 4000)
        assertEquals(10, users.adapter!!.itemCount)
        // Position 1 is the second guest. Its swipe-left action opens the editor.
        users.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.linearlayout_swipe_left).performClick()

        val edit = follow(share, VirtualKeyEditGuestActivity::class.java)
        assertEquals(edit.getString(R.string.title_edit_guest), text(edit, R.id.txtActivityTitle))
        // The editor is filled from the clicked row, so position 1 gives "User 2".
        assertEquals("User 2", text(edit, R.id.inputUsername))
        assertEquals("test2@test.com", text(edit, R.id.inputEmail))
        assertEquals(View.GONE, edit.findViewById<View>(R.id.btnCancel).visibility)
    }
}
