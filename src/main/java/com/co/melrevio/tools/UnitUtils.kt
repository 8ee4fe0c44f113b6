package com.co.melrevio.tools

/** Conversions between units of size and time. */
object UnitUtils {

    /** Bytes as megabytes (1 MB = 1024 × 1024 bytes). */
    fun bytesToMegabytes(bytes: Long): Double = bytes / (1024.0 * 1024.0)

    /** Whole seconds in [milliseconds]. */
    fun millisecondsToSeconds(milliseconds: Long): Long = milliseconds / 1000

    /** [hours] in milliseconds. */
    fun hoursToMilliseconds(hours: Int): Long = hours * 60L * 60L * 1000L
}
