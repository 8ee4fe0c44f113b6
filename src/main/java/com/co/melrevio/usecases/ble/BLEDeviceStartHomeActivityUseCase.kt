/*
 * Template for opening a BLE device's home screen: launch chooses between opening it, asking the
 * user to disconnect, or doing nothing, and subclasses supply the container, the stored details
 * string, its parsing and the actual launch. The decision compares whether the container is
 * connected, whether details were passed in, and whether their vehPlate equals the container's
 * vehiclePlate. getBLEContainer is called afresh in every condition and log.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.co.melrevio.R
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceDetailsInterface
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils

/**
 * T is the parsed details type that deviceDetailsStringToObject produces and launchBLEHomeActivity
 * consumes.
 */
abstract class BLEDeviceStartHomeActivityUseCase<T: BLEDeviceDetailsInterface>(
    private val activity: Activity,
    private var dataMobileDeviceDetail: DataMobileDeviceDetail? = null
) {

    private val debugTag = BLEDeviceStartHomeActivityUseCase::class.simpleName ?: ""

    /**
     * Conditions are checked in order and the first true one wins; if the container is not
     * connected and no details were passed, nothing matches, so only the closing log runs.
     */
    fun launch() {
        Utils().printLog("$debugTag: launch")
        when {
            //Scenario: Enter from data, but for some reason it is disconnected
            !getBLEContainer().isConnected() && dataMobileDeviceDetail != null -> {
                Utils().printLog("$debugTag: launch: not connected, launchBLEHomeActivity")
                // Opens the home screen even though the device is disconnected; a null details
                // string reaches the parser as an empty string.
                launchBLEHomeActivity(
                    deviceDetailsStringToObject(
                        getDeviceDetailsString() ?: ""
                    )
                )
                return
            }

            //Scenario: dataDeviceDetails changed while the device is still connected
            //If it is the same code as the connected device
            getBLEContainer().isConnected() && dataMobileDeviceDetail != null && dataMobileDeviceDetail?.vehPlate == getBLEContainer().vehiclePlate -> {
                Utils().printLog("$debugTag: launch: connected, launchBLEHomeActivity")
                launchBLEHomeActivity(
                    deviceDetailsStringToObject(
                        getDeviceDetailsString() ?: ""
                    )
                )
                return
            }

            //Enter from data because the BLE device is connected but it is not the same connected device
            getBLEContainer().isConnected() && dataMobileDeviceDetail != null && dataMobileDeviceDetail?.vehPlate != getBLEContainer().vehiclePlate -> {
                // Plates differ, e.g. details for plate A while the container is connected to
                // plate B, so the user is asked to disconnect first.
                Utils().printLog("$debugTag: launch: showDisconnectLockDeviceDialog")
                // There is no return here, so the closing log still runs; the home screen is not
                // opened on this path, even after the user confirms.
                showDisconnectLockDeviceDialog()
            }

            //Scenario when you enter directly and the ble service is already connected.
            getBLEContainer().isConnected() && dataMobileDeviceDetail == null -> {
                Utils().printLog("$debugTag: launch: connected, dataDeviceDetails = $dataMobileDeviceDetail")
                // No details were passed in, so they come from the connected container's JSON
                // instead of getDeviceDetailsString.
                launchBLEHomeActivity(
                    deviceDetailsStringToObject(
                        getBLEContainer().getBLEDeviceDetailsAsJsonString()
                    )
                )
            }
        }

        // Reached after the dialog or the container-details case; the two early returns skip it.
        Utils().printLog(
            "$debugTag: launch: check: ended. " +
                    "isConnected = ${getBLEContainer().isConnected()}" +
                    "dataDeviceDetails = $dataMobileDeviceDetail"
        )
    }

    /**
     * Yes only disconnects the current container, so launch has to be called again to open the
     * home screen; Cancel leaves the connection as it is.
     */
    private fun showDisconnectLockDeviceDialog() {
        AlertDialog.Builder(activity, R.style.AlertTheme)
            .setTitle(activity.getString(R.string.title_bluetooth_virtualkey_connected_with_another_device))
            .setMessage(getWarningMessageForDeviceType())
            .setPositiveButton(activity.getString(R.string.text_yes_cmd)) { _, _ ->
                getBLEContainer().disconnectBluetoothDevice()
            }
            .setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * Picks the warning text from the subclass's device type; the when is exhaustive, so a new
     * type needs a branch.
     */
    private fun getWarningMessageForDeviceType(): String {
        return when (getBLEDeviceType()) {
            BLEDeviceType.VIRTUAL_KEY -> activity.getString(R.string.msg_bluetooth_virtualkey_connected_with_another_device)
            BLEDeviceType.LOCK -> activity.getString(R.string.msg_bluetooth_jointtech_connected_with_another_device)
            BLEDeviceType.TOPPFLY -> activity.getString(R.string.msg_bluetooth_connected_with_another_device)
        }
    }

    /**
     * Subclass hook that opens the screen; every path into it goes through
     * deviceDetailsStringToObject first.
     */
    protected abstract fun launchBLEHomeActivity(deviceDetails: T)
    protected abstract fun deviceDetailsStringToObject(detailsString: String): T
    /**
     * May return null, in which case launch substitutes an empty string.
     */
    protected abstract fun getDeviceDetailsString(): String?
    protected abstract fun getBLEContainer(): BLEDeviceContainer
    protected abstract fun getBLEDeviceType(): BLEDeviceType

}
