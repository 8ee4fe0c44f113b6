package com.co.melrevio.tools

/**
 * Conversions between units of time and of storage size.
 */
object UnitUtils {

    fun hoursToMilliseconds(hours: Int): Long {
        // 60L makes the product Long from the first step, so large hours don't overflow Int: 24
        // gives 86 400 000.
        return hours * 60L * 60L * 1000L
    }

    fun millisecondsToSeconds(milliseconds: Long): Long {
        // Truncates: 1999 ms gives 1 s.
        return milliseconds / 1000L
    }

    fun bytesToMegabytes(bytes: Long): Double {
        return bytes / (1024.0 * 1024.0)
    }
}
