/*
 * Describes a notification channel. Its text comes from Int ids, its sound and group id stay
 * mutable, and customSound defaults to false.
 */
package com.co.melrevio.model.entities

data class NotificationChannelData(
    val channelNameStringID : Int,
    val channelDescriptionStringID : Int,
    val channelID : String,
    val channelImportance : Int,
    val vibrate: Boolean,
    val canDisableDoNotDisturb : Boolean,
    var doSound : Boolean,
    var notificationGroupID : Int,
    var customSound : Boolean = false
)
