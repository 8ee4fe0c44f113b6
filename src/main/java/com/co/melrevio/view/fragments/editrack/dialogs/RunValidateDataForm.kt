/*
 * Suspend wrapper that only forwards to dialog.validateDataForm.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context

internal suspend fun runValidateDataForm(dialog: CustomFormEditrackDialog, context: Context) {
    dialog.validateDataForm(context)
}
