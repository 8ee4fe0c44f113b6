/*
 * Describes one segment by distance, duration and its ordered steps.
 */
package com.co.melrevio.demo

data class Segment(val distance: Double, val duration: Double, val steps: List<Step>)
