package com.co.melrevio.model.entities.editrack

/**
 * Every field defaults to empty or zero, so an unconfigured entry has no columns.
 */
data class ControlTires (
    var Name: String = "",
    var UrlImage: String = "",
    var Quantity: Int = 0,
    var Columns: Int = 0,
)
