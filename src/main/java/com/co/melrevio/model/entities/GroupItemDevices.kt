/*
 * Groups DataMobileConsole entries under a name and value, all defaulting to empty.
 */
package com.co.melrevio.model.entities

import com.co.melrevio.model.roomdao.DataMobileConsole

data class GroupItemDevices(
    var name : String = "",
    var value : String = "",
    var children: List<DataMobileConsole> = mutableListOf()
)
