/*
 * Read-only name, WKT string and GeoPointRoute list, each defaulting to empty.
 */
package com.co.melrevio.model

class RouteCityCleanResponse {
    val Name: String = ""
    val WKT: String = ""
    val Point: List<GeoPointRoute> = listOf()
}
