/*
 * One element of vehPolicies. vehCustomData is nullable, so a vehicle can come with no policy
 * details, and the odometer date stays a string.
 */
package com.co.melrevio.model.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class ResponsePolicyVehicle(
    val vehID: Int,
    val vehPlate: String,
    val vehBrand: String,
    val vehCustomData: ResponsePolicyVehicleData?,
    val vehActualOdometer: Double,
    val vehDateOdometer: String,
    val status: Int
)
