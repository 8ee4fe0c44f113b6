/*
 * Decoded with kotlinx.serialization without @SerialName, so each property name must match its
 * JSON key exactly.
 */
package com.co.melrevio.model.retrofit

@kotlinx.serialization.Serializable
data class ResponsePoliciesData(
    val distanceTraveled: Double,
    val distancePolicies: Double,
    val numActivePolicies: Int,
    val numPoliciesToExpire: Int,
    val vehPolicies: List<ResponsePolicyVehicle>
)
