/*
 * Suspends while the fragment's validateDataForm runs, passing the context through unchanged.
 */
package com.co.melrevio.view.fragments.editrack.events

import android.content.Context

internal suspend fun FragmentPreoperationalCheck.loadControlsValidateDataForm(context: Context) {
    validateDataForm(context)
}
