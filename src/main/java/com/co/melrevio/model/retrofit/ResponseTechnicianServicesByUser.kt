/*
 * Gson-mapped response whose DynamicJson array becomes a list of ServicesByTechnician, alongside
 * Code and Desc.
 */
package com.co.melrevio.model.retrofit

import com.co.melrevio.model.entities.ServicesByTechnician
import com.google.gson.annotations.SerializedName

data class ResponseTechnicianServicesByUser(
    @SerializedName("Code") val code: Int,
    @SerializedName("Desc") val desc: String,
    @SerializedName("DynamicJson") val dynamicJson: List<ServicesByTechnician>
)
