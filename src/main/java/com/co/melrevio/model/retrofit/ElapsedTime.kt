package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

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
    val ticks: Int,
    @SerializedName("TotalDays")
    val totalDays: Int,
    @SerializedName("TotalHours")
    val totalHours: Int,
    @SerializedName("TotalMilliseconds")
    val totalMilliseconds: Int,
    @SerializedName("TotalMinutes")
    val totalMinutes: Int,
    @SerializedName("TotalSeconds")
    val totalSeconds: Int
)
