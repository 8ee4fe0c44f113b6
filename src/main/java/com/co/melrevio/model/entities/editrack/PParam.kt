/*
 * Data class holding an integer id, a person ID string and two rule strings.
 */
package com.co.melrevio.model.entities.editrack

data class PParam(val prpId:Int,val prpPersonID: String, val prpDirectiveRules: String,val  prpEventRules: String)
