/*
 * Tracks a timer TextView, its running flag, start time and nullable coroutine Job.
 */
package com.co.melrevio.model.entities.editrack

import android.widget.TextView
import kotlinx.coroutines.Job

data class CronometroData (
    val cronometro: TextView,
    var isRunning: Boolean,
    var startTime: Long = 0L,
    var timerJob: Job?
)
