/*
 * Holds latitude and longitude, zero by default and settable only within the class.
 */
package com.co.melrevio.model

class GeoPointRoute {
    var lat = 0.0
        private set
    var lng = 0.0
        private set

}
