/*
 * Asks the user in a yes/no dialog whether to turn Bluetooth on. On yes, it builds a
 * BluetoothWrapper from the activity's Bluetooth permission result and sets its status to true
 * before reporting back to the caller.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.co.melrevio.R
import com.co.melrevio.framework.mkl.BluetoothWrapper
import com.co.melrevio.tools.Utils

class BluetoothAdapterUseCase(private val activity: Activity) {

    /**
     * The callback only ever receives true, right after setBluetoothStatus(true) returns.
     * Declining closes the dialog without calling it.
     */
    fun showEnableBluetoothDialog(onBluetoothAdapterEnabled: (Boolean) -> Unit) {
        AlertDialog.Builder(activity, R.style.DialogTheme)
            .setTitle(activity.getString(R.string.bluetooth_enable_adapter_title))
            .setMessage(activity.getString(R.string.bluetooth_enable_adapter_msg))
            .setPositiveButton(activity.getString(R.string.text_yes_cmd)) { _, _ ->
                enableBluetoothAdapter()
                onBluetoothAdapterEnabled(true)
            }
            .setNegativeButton(activity.getString(R.string.text_no_cmd)) { _, _ -> }//Anulado
            .create()
            .show()
    }
    private fun enableBluetoothAdapter(){
        val utils = Utils()
        // The non-null assertion throws NullPointerException if the permission check returns null.
        val checkBluetoothPermissionsAny = utils.checkBluetoothPermissionsAny(activity)!!
        val bluetoothWrapper = BluetoothWrapper(activity, checkBluetoothPermissionsAny)
        bluetoothWrapper.setBluetoothStatus(true)
    }
}
