/*
 * Reopens the current form, if one exists, by delegating to showCurrentFormIfExists.
 */
package com.co.melrevio.view.fragments.editrack.events

suspend fun FragmentEvents.updateLogisticsShowCurrentForm() {
    showCurrentFormIfExists()
}
