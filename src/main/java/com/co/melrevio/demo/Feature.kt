/*
 * Holds one route feature, pairing its geometry with its segment properties.
 */
package com.co.melrevio.demo

data class Feature(var geometry: Geometry, val properties: Properties)
