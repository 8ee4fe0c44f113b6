/*
 * Decides, after the stored BLE device state has loaded, whether to go straight into the start use
 * case for the requested device type or first ask the user to disconnect a device of another kind.
 * launch puts all its checks in the callback of BLEManagerUseCase.loadFromLocalStorage, so they
 * run only once that load reports back. A match calls jumpToBLEDeviceUseCase, and a mismatch opens
 * showDisconnectLockDeviceDialog with a cleanup lambda for the Yes button. The live connection
 * container is checked first, then the device records from the loaded data.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.co.melrevio.R
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.roomdao.BLEDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils

/**
 * Main goal of this class is to check what to do before to jump into the bluetooth use case
 */
class BLEDeviceStartActivityUseCase(
    private val activity: Activity,
    private val bleDeviceType: BLEDeviceType,
    private var dataDeviceDetails: DataMobileDeviceDetail? = null
) {

    /**
     * Prefix for every log line here; an empty string is used if simpleName returns null.
     */
    private val debugTag = BLEDeviceStartActivityUseCase::class.simpleName ?: ""
    /**
     * Created with the application rather than the activity; launch queries it only inside the
     * load callback, after the stored data is in.
     */
    private val bleManagerUseCase =
        BLEManagerUseCase(
            activity.application
        )

    /**
     * Nothing is decided synchronously beyond the first log. If no device is connected, the
     * requested use case starts at once. If exactly one is connected, it is compared with
     * bleDeviceType. If more than one is connected, no branch matches, so only the closing log is
     * written.
     */
    fun launch() {
        Utils().printLog("$debugTag: launch")

        bleManagerUseCase.loadFromLocalStorage {

            // All three values are read once, after loading, and serve the whole decision.
            val isSomeDeviceConnected = bleManagerUseCase.isSomeBleDeviceConnected()
            val lockContainer=bleManagerUseCase.getUniqueBLEContainer()
            val isMoreThanOneBleDeviceConnected = bleManagerUseCase.isMoreThanOneBleDeviceConnected()

           when{
               !isSomeDeviceConnected -> {
                   Utils().printLog("$debugTag: launch: isSomeDeviceConnected = $isSomeDeviceConnected")
                   jumpToBLEDeviceUseCase()
                   // Each early return leaves only the lambda, which also skips the closing log
                   // below.
                   return@loadFromLocalStorage
               }
               // Reached when a device is reported connected but not more than one.
               !isMoreThanOneBleDeviceConnected -> {
                   if (lockContainer != null){
                       // The live container holds the same type, so there is no conflict and the
                       // requested use case starts directly; e.g. the container holds a LOCK and
                       // bleDeviceType is LOCK.
                       if(lockContainer.deviceType() == bleDeviceType){
                           Utils().printLog("$debugTag: launch: isSomeDeviceConnected, only one connected, both are equal. " +
                                   "jumpToBLEDeviceUseCase(), bleDeviceType = $bleDeviceType")
                           jumpToBLEDeviceUseCase()
                           return@loadFromLocalStorage
                       } else {
                           Utils().printLog("$debugTag: launch: isSomeDeviceConnected, only one connected, both are different. " +
                                   "showDisconnectLockDeviceDialog()")
                           // The dialog names the connected device's type, not the requested one.
                           // Confirming disconnects the container and deletes its stored record,
                           // but does not then start the requested use case, so launch has to be
                           // called again.
                           showDisconnectLockDeviceDialog(lockContainer.deviceType()) {
                               Utils().printLog("$debugTag: showDisconnectLockDeviceDialog: " +
                                       "setPositiveButton: device comes from Bluetooth container")
                               lockContainer.disconnectBluetoothDevice()
                               bleManagerUseCase.deleteSpecificBLEDevice(lockContainer.getBLEDeviceInstance())
                           }
                       }
                   } else {
                       // With no live container, the check falls back to the single device
                       // recorded as connected in the loaded data; if that is null, nothing
                       // happens beyond the closing log.
                       val bleDeviceFromLoadedData: BLEDevice? = bleManagerUseCase.getUniqueConnectedBLEDevice()
                       if(bleDeviceFromLoadedData != null){
                           if(bleDeviceFromLoadedData.getBLEDeviceType() == bleDeviceType){
                               // Type alone is not enough here: the stored vehicleID must also
                               // equal the vehId of the details passed in, and with
                               // dataDeviceDetails null the right side is null.
                               if(bleDeviceFromLoadedData.vehicleID == dataDeviceDetails?.vehId){
                                   Utils().printLog("$debugTag: launch: isSomeDeviceConnected, " +
                                           "only one connected, device comes from loaded data, both are the same.")
                                   jumpToBLEDeviceUseCase()
                                   return@loadFromLocalStorage
                               }
                           }
                           // Reached for either a type mismatch or a vehicle mismatch; both lead
                           // to the same dialog.
                           Utils().printLog("$debugTag: launch: isSomeDeviceConnected, " +
                                   "only one connected, device comes from loaded data, both are the different.")
                           showDisconnectLockDeviceDialog(bleDeviceFromLoadedData.getBLEDeviceType()) {
                               Utils().printLog("$debugTag: showDisconnectLockDeviceDialog: setPositiveButton: " +
                                       "device comes from loaded data")
                               // There is no live container to disconnect on this path, so only
                               // the stored record is marked disconnected and then deleted.
                               bleManagerUseCase.setAsDisconnected(bleDeviceFromLoadedData)
                               bleManagerUseCase.deleteSpecificBLEDevice(bleDeviceFromLoadedData)
                           }
                       }
                   }
               }
           }
           // Written only on paths that did not return early: a dialog was shown, several devices
           // were connected, or no device record was found.
           Utils().printLog(
               "$debugTag: launch: check: ended. " +
                       "isSomeDeviceConnected = $isSomeDeviceConnected, " +
                       "isMoreThanOneBleDeviceConnected = $isMoreThanOneBleDeviceConnected, " +
                       "dataDeviceDetails = $dataDeviceDetails"
           )
        }
    }



    /**
     * Exhaustive over BLEDeviceType; each branch passes the same activity and details to that
     * type's start use case and launches it, so a new enum value needs a branch here and in the
     * dialog message.
     */
    private fun jumpToBLEDeviceUseCase() {
        when(bleDeviceType){
            BLEDeviceType.VIRTUAL_KEY -> VirtualKeyStartActivityUseCase(activity, dataDeviceDetails).launch()
            BLEDeviceType.LOCK -> JointTechStartActivityUseCase(activity, dataDeviceDetails).launch()
            BLEDeviceType.TOPPFLY -> ToppflyStartActivityUseCase(activity, dataDeviceDetails).launch()
        }
    }

    /**
     * The parameter shadows the class field and is the type of the device already connected, used
     * only to pick the message; the title is the same for every type, and Cancel or tapping
     * outside closes the dialog with no side effects.
     */
    private fun showDisconnectLockDeviceDialog(bleDeviceType: BLEDeviceType, onDisconnectClicked: () -> Unit) {
        val messageId =
            when (bleDeviceType) {
                BLEDeviceType.VIRTUAL_KEY -> R.string.msg_bluetooth_virtualkey_connected_with_another_device
                BLEDeviceType.LOCK -> R.string.msg_bluetooth_jointtech_connected_with_another_device
                BLEDeviceType.TOPPFLY -> R.string.msg_bluetooth_connected_with_another_device
            }
        AlertDialog.Builder(activity, R.style.AlertTheme)
            .setTitle(activity.getString(R.string.title_bluetooth_virtualkey_connected_with_another_device))
            .setMessage(activity.getString(messageId))
            .setPositiveButton(activity.getString(R.string.text_yes_cmd)) { _, _ ->
                Utils().printLog(
                    "$debugTag: showDisconnectLockDeviceDialog: " +
                            "setPositiveButton"
                )

                // Runs the caller's cleanup only when Yes is tapped.
                onDisconnectClicked()

            }
            .setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
            .setCancelable(true)
            .create()
            .show()
    }

}
