/*
 * Immutable user record whose start and end dates are stored as plain strings.
 */
package com.co.melrevio.model.entities

data class VirtualKeyUser(val username: String, val email: String, val startDate: String, val endDate: String)
