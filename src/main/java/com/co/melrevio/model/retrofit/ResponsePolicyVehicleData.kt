/*
 * Policy details for one vehicle. Only documentId is nullable, and the start and end dates are
 * kept as plain strings with no parsing.
 */
package com.co.melrevio.model.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class ResponsePolicyVehicleData(
    val documentId: Long?,
    val policyNumber: String,
    val contractedKilometers: Double,
    val startDate: String,
    val endDate: String,
    val odometerStart: Long,
    val kilometersUsed: Double,
    val kilometersAvailable: Double
)
