/*
 * Groups a token, a platform id and type, and a user id as strings.
 */
package com.co.melrevio.model.entities

data class SnsObject(
    val MpToken: String,
    val PlatformId: String,
    val PlatformType: String,
    val UserId: String
)
