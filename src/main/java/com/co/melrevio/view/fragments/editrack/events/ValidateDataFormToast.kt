/*
 * Shows a fixed custom toast first, then runs checkGetLocation with the given context, suspending
 * until it finishes.
 */
package com.co.melrevio.view.fragments.editrack.events

import android.content.Context

import com.co.melrevio.tools.Utils

internal suspend fun FragmentPreoperationalCheck.validateDataFormToast(context: Context) {
    Utils().showCustomToastPreoperational(
        "Falla notificada",
        1,
        true
    )

    checkGetLocation(context)
}
