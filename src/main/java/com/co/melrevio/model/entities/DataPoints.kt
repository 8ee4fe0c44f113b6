/*
 * Holds one point record as ten mutable text fields, each an empty string by default.
 */
package com.co.melrevio.model.entities

/**
 * Latitude and longitude are kept as strings, not numbers.
 */
data class DataPoints(
    var cpID:String = "",
    var cpName:String = "",
    var cpType:String = "",
    var cpLat:String = "",
    var cpLng:String = "",
    var cpRadio:String = "",
    var cpCustomCode:String = "",
    var cpAddress:String = "",
    var cpPolygonWtk:String = "",
    var cpParent:String = ""
)
