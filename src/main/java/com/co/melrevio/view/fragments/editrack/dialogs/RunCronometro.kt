/*
 * Runs the stopwatch for one control: it saves the start time, refreshes the message and marks the
 * matching cronometroList entry as running. It then redraws timerView about once a second until
 * isRunning is cleared elsewhere. The Ref holders let the caller share and change these values
 * while the loop runs.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.widget.TextView
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.tools.DateUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun runCronometro(
    dialog: CustomFormEditrackDialog,
    context: Context,
    proID: Int,
    startTime: Ref.LongRef,
    txtCronometerMsg: TextView,
    isRunning: Ref.BooleanRef,
    elapsedTime: Ref.LongRef,
    timerView: TextView,
    timerJob: Ref.ObjectRef<Job?>
) {
    // Guarda el estado actual del cronómetro y actualiza el mensaje
    dialog.saveCurrentCronometroData(context, proID, startTime.element)
    dialog.setCronometroMsg(context, txtCronometerMsg, isRunning.element)

    // If no entry has this id, the list is left unchanged and the timer still runs.
    val currentCronometro = dialog.cronometroList.find { it.cronometro.id == proID }
    if (currentCronometro != null) {
        currentCronometro.apply {
            this.isRunning = true
            this.startTime = startTime.element
            this.timerJob = timerJob.element
        }
    }

    while (isRunning.element) {
        // Elapsed time is recomputed from startTime on each tick, so delays that run long do not
        // add up.
        elapsedTime.element = System.currentTimeMillis() - startTime.element
        val timeInMilliseconds =
            DateUtils.millisecondsToTimeFormat(elapsedTime.element)

        timerView.text = timeInMilliseconds.toString()
        // isRunning is checked only between delays, so a stop can take up to a second to show.
        delay(1000) // Espera 1 segundo
    }
}
