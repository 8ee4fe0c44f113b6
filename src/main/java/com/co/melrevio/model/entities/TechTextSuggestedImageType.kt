/*
 * Enumerates four suggested image kinds; declaration order sets each constant's ordinal.
 */
package com.co.melrevio.model.entities

enum class TechTextSuggestedImageType {
    FRONT_PLATE, INSTRUMENT_PANEL, SURFACE_CONDITION, VEHICLE_NEW
}
