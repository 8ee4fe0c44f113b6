/*
 * Passes a coordinate and a listener straight to the AllowedSpeedRepository instance, so the
 * allowed-speed result reaches the caller only through that listener and never through LiveData.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.co.melrevio.repositories.AllowedSpeedRepository
import com.google.android.gms.maps.model.LatLng

/**
 * Clase para consultar velocidad permitida en una vía
 */
class AllowedSpeedViewModel(application: Application) : AndroidViewModel(application)
{
    private val debugTag = MapsViewModel::class.simpleName
    private var allowedSpeedRepository: AllowedSpeedRepository = AllowedSpeedRepository.getInstance(application)

    fun getDataAllowedSpeed(latLng: LatLng,listener: AllowedSpeedRepository.ListenerAllowedSpeed) {
        allowedSpeedRepository.getAllowedSpeed(latLng,listener)
    }
}
