/*
 * Tags a proID and proGroup with a visibility flag.
 */
package com.co.melrevio.model.entities.editrack

/**
 * Only isVisible is var, so it can change in place.
 */
data class SwitchCompatIsVisible(
    val proID: Int,
    val proGroup: String,
    var isVisible: Boolean
)
