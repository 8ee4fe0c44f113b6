/*
 * Holds summary fields for one policy: id, name, plate, brand, expiration date and two flags.
 */
package com.co.melrevio.model.entities

data class PolicyBasicDetailsData(
    val id: Int,
    val policyName: String,
    val plate: String,
    val brand: String,
    val expirationDate: String,
    val isExpirationNear: Boolean,
    val hasPolicy: Boolean
)
