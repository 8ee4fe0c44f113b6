/*
 * Six independent Boolean sort flags: amount_sel and amount_des start true, all others false.
 */
package com.co.melrevio.model.entities

data class DataSortPref(
    var amount_sel: Boolean = true,
    var amount_asc: Boolean = false,
    var amount_des:Boolean = true,
    var alphabetic_sel:Boolean = false,
    var alphabetic_asc:Boolean = false,
    var alphabetic_des:Boolean = false
)
