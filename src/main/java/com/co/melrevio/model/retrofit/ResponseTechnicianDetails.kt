package com.co.melrevio.model.retrofit

/**
 * Property names match the JSON keys exactly; DynamicJson holds one object, not a list.
 */
data class ResponseTechnicianDetails(
    val Code: Int,
    val Desc: String,
    val DynamicJson: TechnicianDetail
)
