/*
 * Pairs a filter type with a name, empty by default, and integer value and icon.
 */
package com.co.melrevio.model.entities

data class TechRequestFilter(
    var type: TechRequestFilterType,
    var name: String = "",
    val value: Int,
    val icon: Int,
)
