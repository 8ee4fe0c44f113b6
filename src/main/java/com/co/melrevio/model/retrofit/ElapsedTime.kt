/*
 * Holds a time span read from JSON, both as whole component parts and as fractional totals per
 * unit, plus a tick count.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Gson reads Ticks as Long and the totals as Double, and a fractional value under an Int key fails
 * to parse.
 */
data class ElapsedTime(
    @SerializedName("Days")
    val days: Int,
    @SerializedName("Hours")
    val hours: Int,
    @SerializedName("Milliseconds")
    val milliseconds: Int,
    @SerializedName("Minutes")
    val minutes: Int,
    @SerializedName("Seconds")
    val seconds: Int,
    @SerializedName("Ticks")
    val ticks: Long,
    @SerializedName("TotalDays")
    val totalDays: Double,
    @SerializedName("TotalHours")
    val totalHours: Double,
    @SerializedName("TotalMilliseconds")
    val totalMilliseconds: Double,
    @SerializedName("TotalMinutes")
    val totalMinutes: Double,
    @SerializedName("TotalSeconds")
    val totalSeconds: Double
)
