/*
 * Holds the detailed fields of one policy, with distances and dates kept as strings. @Serializable
 * lets kotlinx.serialization encode and decode it.
 */
package com.co.melrevio.model.entities

import kotlinx.serialization.Serializable

@Serializable
data class PolicyFullDetailsData(
    val id: Int,
    val policyName: String,
    val plate: String,
    val traveledDistance: String,
    val availableDistance: String,
    val statusString: String,
    val statusType: Int,
    val validity: String,
    val issueDate: String
) {
    companion object {
        /**
         * Placeholder instance: id and statusType are 0, and all seven string fields are "-".
         */
        fun empty(): PolicyFullDetailsData {
            return PolicyFullDetailsData(0, "-", "-", "-", "-", "-", 0, "-", "-")
        }
    }
}
