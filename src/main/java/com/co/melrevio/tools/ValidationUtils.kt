package com.co.melrevio.tools

/** Checks of values typed in the forms. */
object ValidationUtils {

    /** True when [email] is a well-formed e-mail address (the same check as Utils().isACorrectEmail). */
    fun isValidEmail(email: String): Boolean = Utils().isACorrectEmail(email)
}
