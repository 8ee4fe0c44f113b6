/*
 * Passes journey lookups by mobile ID straight to the shared JourneyRepository instance; results
 * come back through the caller's listener rather than through LiveData.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.co.melrevio.model.retrofit.RequestJourneyByMobileID
import com.co.melrevio.repositories.JourneyRepository

class JourneyViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: JourneyRepository

    init {
        // getInstance receives the Application, so the repository does not hold this view model's
        // context.
        repository = JourneyRepository.getInstance(application)
    }

    fun getJourneyByMobileID(request: RequestJourneyByMobileID,
                             listener: JourneyRepository.OnListenerJourneyByMobileID) {
        repository.getJourneyByMobileID(request, listener)
    }
}
