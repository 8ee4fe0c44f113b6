/*
 * Exposes a suspending lookup that turns a LatLng into a location string by passing the context
 * and coordinate straight to the session manager that AppSpace supplies.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.google.android.gms.maps.model.LatLng

class GetOurLocationVM(application: Application) : AndroidViewModel(application) {

	private val sessionManager = AppSpace.getEdinsaSessionManager(getApplication())

	suspend fun getOurLocation(context: Context, location: LatLng): String {
		return sessionManager.getOurLocation(context, location)
	}

}
