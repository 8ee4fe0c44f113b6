package com.co.melrevio.tools

object FormatUtils {

    /**
     * Formatea un número a dos dígitos.
     * @param number Número a formatear.
     * @return Número formateado con 2 dígitos.
     */
    fun twoDigits(number: Int): String = if (number <= 9) "0$number" else number.toString()

    fun valueWithDecimals(value: Double, decimals: Int): String {
        // Uses the default locale, so 3.14159 with 2 decimals gives "3.14" or "3,14" depending on
        // the device.
        return String.format("%.${decimals}f", value)
    }
}
