/*
 * Wraps a single SnsObject in its own object.
 */
package com.co.melrevio.model.entities

data class SubscribePush(
    val snsObject: SnsObject
)
