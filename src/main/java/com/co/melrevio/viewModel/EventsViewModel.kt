/*
 * Thin AndroidViewModel that forwards event and evidence-URL requests to EventsRepository; results
 * come back through the caller's listener, not a return value.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.co.melrevio.model.retrofit.RequestGetEventsByUser
import com.co.melrevio.model.retrofit.RequestGetUrlsEvidences
import com.co.melrevio.repositories.EventsRepository

class EventsViewModel(application: Application) : AndroidViewModel(application){

    private var repository: EventsRepository

    init {
        // The repository is obtained once here at construction, and every call below goes through
        // this same instance.
        repository = EventsRepository.getInstance(application)
    }

    fun getEventUserByEventID(
        request: RequestGetEventsByUser,
        listener: EventsRepository.OnListenerEventsByUser
    ) {
        // This only forwards the call, so the listener must handle both the result and any
        // failure.
        repository.getEventUserByEventID(request, listener)
    }

    fun getURLsEvidences(
        request: RequestGetUrlsEvidences,
        listener: EventsRepository.OnListenerUrlsEvidences
    ) {
        repository.getUrlsEvidences(request, listener)
    }

    fun config() {

    }

}
