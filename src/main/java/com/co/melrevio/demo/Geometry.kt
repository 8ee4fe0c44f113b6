/*
 * Stores geometry points, each as an inner list of double values.
 */
package com.co.melrevio.demo

data class Geometry(var coordinates: List<List<Double>>)
