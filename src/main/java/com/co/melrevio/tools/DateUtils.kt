/*
 * Formats and parses dates and times in the default locale, mostly with the pattern "yyyy/MM/dd
 * HH:mm:ss", so strings from getCurrentDateTime, getYesterdayDateTime and
 * formatTimestampToDateTime can be read back by stringToDateTime. compareDates and
 * getElapsedTimeMessage then work on the resulting Date values. The object holds no state, and
 * each method builds its own formatter on every call.
 */
package com.co.melrevio.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    fun getCurrentTime(): String {
        val time = Date()
        // HH gives a 24-hour clock, so half past two in the afternoon comes out as "14:30".
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return timeFormat.format(time)
    }

    fun getCurrentDateTime(): String {
        val dateTime = Date()
        val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return dateTimeFormat.format(dateTime)
    }

    fun getYesterdayDateTime(): String {
        val calendar = Calendar.getInstance()
        // Steps back one calendar day from now and keeps the current time of day.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayDateTime = calendar.time
        val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return dateTimeFormat.format(yesterdayDateTime)
    }

    fun getCurrentEpochTimestamp(): Long {
        // Integer division drops the milliseconds, so this is whole seconds.
        return System.currentTimeMillis() / 1000
    }

    fun convertDateTodayToEpoch(): String {
        // Appends a literal "000" to the seconds so the number reads as milliseconds. For example,
        // 1700000000 becomes "/Date(1700000000000)/".
        return "/Date(${getCurrentEpochTimestamp()}000)/"
    }

    fun formatTimestampToDateTime(timestamp: Long): String {
        // Date takes milliseconds, so a value from getCurrentEpochTimestamp must be multiplied by
        // 1000 before it is passed here.
        val date = Date(timestamp)
        val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return dateTimeFormat.format(date)
    }

    fun millisecondsToTimeFormat(milliseconds: Long): String {
        val seconds = (milliseconds / 1000) % 60
        val minutes = (milliseconds / (1000 * 60)) % 60
        // Hours are not wrapped at 24. For example, 90061000 ms gives 25 hours, 1 minute and 1
        // second, which prints as "25:01:01".
        val hours = (milliseconds / (1000 * 60 * 60))
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun stringToDateTime(dateTime: String): Date? {
        return try {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            // If the text does not match the pattern, parse throws ParseException, which is turned
            // into a null return.
            dateFormat.parse(dateTime)
        } catch (e: ParseException) {
            null
        }
    }

    fun compareDates(realDate: Date, estimatedDate: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = estimatedDate
        // Builds a window from 14 minutes before to 14 minutes after the estimate, and both ends
        // count as on time.
        calendar.add(Calendar.MINUTE, -14)
        val minEstimatedDate = calendar.time

        calendar.time = estimatedDate
        calendar.add(Calendar.MINUTE, 14)
        val maxEstimatedDate = calendar.time

        return when {
            realDate.before(minEstimatedDate) -> "Adelantado"
            realDate.after(maxEstimatedDate) -> "Atrasado"
            else -> "A tiempo"
        }
    }

    fun stringToLocalDate(date: String): LocalDate {
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        // Only the first ten characters are parsed, so a trailing time part is ignored. A string
        // shorter than ten characters throws before parsing starts.
        return LocalDate.parse(date.substring(0, 10), formatter)
    }

    fun getElapsedTimeMessage(pastDateTime: Date, currentDateTime: Date): String {
        val difference = currentDateTime.time - pastDateTime.time

        // Each conversion truncates, and a negative difference never reaches the day or hour
        // branches.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
        val hours = TimeUnit.MILLISECONDS.toHours(difference)
        val days = TimeUnit.MILLISECONDS.toDays(difference)

        return when {
            days >= 1 -> "Hace ${days}d"

            // For example, a gap of 90 minutes gives "Hace 1h 30 min", and a gap of exactly 120
            // minutes gives "Hace 2h".
            hours >= 1 -> {
                val remainingMinutes = minutes % 60
                val minutesText = if (remainingMinutes == 0L) "" else " $remainingMinutes min"
                "Hace ${hours}h$minutesText"
            }

            else -> "Hace ${minutes}min"
        }
    }

    fun isValidDateRange(dateFrom: String, dateTo: String): Boolean {
        // Expects dashes rather than the slashes used elsewhere in this object. Equal dates count
        // as valid, and text that does not match throws DateTimeParseException.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val from = LocalDate.parse(dateFrom, formatter)
        val to = LocalDate.parse(dateTo, formatter)
        return from <= to
    }
}
