/*
 * Three BLE device kinds; toInt maps each to its ordinal plus one, so LOCK gives 2.
 */
package com.co.melrevio.model.entities

enum class BLEDeviceType {
    VIRTUAL_KEY,
    LOCK,
    TOPPFLY;

    fun toInt(): Int {
        return when (this) {
            VIRTUAL_KEY -> 1
            LOCK -> 2
            TOPPFLY -> 3
        }
    }

}
