/*
 * Pairs a sensor string with a string-to-string map, both empty by default.
 */
package com.co.melrevio.model.entities

import java.util.HashMap

data class DataSensor(
    var sensor:String = "",
    var sl:HashMap<String,String> = HashMap()
)
