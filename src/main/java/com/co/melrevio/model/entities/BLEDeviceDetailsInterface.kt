/*
 * Lets an implementer report its BLEDeviceType through a single getter.
 */
package com.co.melrevio.model.entities

interface BLEDeviceDetailsInterface {
    fun getBLEDeviceType(): BLEDeviceType
}
