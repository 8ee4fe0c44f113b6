/*
 * Wraps the list of route segments carried by one feature.
 */
package com.co.melrevio.demo

data class Properties(val segments: List<Segment>)
