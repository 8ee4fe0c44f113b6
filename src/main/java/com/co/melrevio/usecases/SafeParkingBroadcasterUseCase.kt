/*
 * Passes a safe-parking result to the activity that AppSpace reports as current, and does nothing
 * when there is none.
 */
package com.co.melrevio.usecases

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.SafeParkingListener

class SafeParkingBroadcasterUseCase(private val application: Application) {

	fun confirmResponseToSafeParkingListener(correctRequest: Boolean) {
		val currentActivity = AppSpace.instanceApp.currentActivity
		// The current activity must implement SafeParkingListener, or this cast throws.
		currentActivity?.let { (it as SafeParkingListener).onSafeParkingResponse(correctRequest) }
	}
}
