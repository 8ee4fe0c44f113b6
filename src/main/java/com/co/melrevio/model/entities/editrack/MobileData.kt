/*
 * Pairs a proID with VEH_ID and VEH_LCNS strings; every field is read-only.
 */
package com.co.melrevio.model.entities.editrack

data class MobileData(val proID: Int, val VEH_ID: String, val VEH_LCNS: String)
