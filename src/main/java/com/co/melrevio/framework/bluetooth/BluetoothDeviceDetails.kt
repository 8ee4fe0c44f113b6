/*
 * Holds the name, address and bond state reported for one scanned device.
 */
package com.co.melrevio.framework.bluetooth

data class BluetoothDeviceDetails (val name : String, val address: String, val bondState : Int)
