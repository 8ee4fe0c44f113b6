/*
 * Describes one step: distance, duration, name, instruction and waypoint values.
 */
package com.co.melrevio.demo

data class Step(
    val distance: Double,
    val duration: Double,
    val name: String,
    val instruction: String,
    val way_points: List<Double>
)
