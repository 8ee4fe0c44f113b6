/*
 * Groups, per proID, ControlStatus options with the selected one.
 */
package com.co.melrevio.model.entities.editrack

/**
 * radioSelected defaults to null; radioOptions defaults to a new list.
 */
data class SwitchCompatListData(
    val proID: Int,
    var radioOptions: ArrayList<ControlStatus> = arrayListOf(),
    var radioSelected: ControlStatus? = null
)
