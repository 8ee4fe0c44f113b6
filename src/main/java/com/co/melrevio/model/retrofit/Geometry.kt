/*
 * Pairs a type string with coordinates held as nested lists of doubles.
 */
package com.co.melrevio.model.retrofit

data class Geometry(
        val coordinates: List<List<Double>>,
        val type: String
)
