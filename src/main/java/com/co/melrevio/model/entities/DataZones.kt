/*
 * Holds one zone's ID, name, coordinates, type, map ID and polygon, all as strings defaulting to
 * empty.
 */
package com.co.melrevio.model.entities

data class DataZones(
    var cpID : String = "",
    var cpName : String = "",
    var cpLat : String = "",
    var cpLng : String = "",
    var cpType : String = "",
    var cpMapID : String = "",
    var cpPolygonWtk : String = ""
)
