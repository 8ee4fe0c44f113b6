/*
 * Holds one top-five entry's settings: a vehicle or driver item type (vehicle by default), the
 * filter metric (idle by default), and three text fields.
 */
package com.co.melrevio.model.entities

class Top5 {
    var item_type = ItemType.VEHICLE
    var item_filter = FilterType.IDLE
    var name = ""
    var description = ""
    var meassure = ""

    enum class ItemType {
        VEHICLE, DRIVER
    }


    enum class FilterType {
        IDLE, TRAVELED_DISTANCE, SUDDEN_ACCELERATION, SUDDEN_BRAKING, SPEEDING
    }
}
