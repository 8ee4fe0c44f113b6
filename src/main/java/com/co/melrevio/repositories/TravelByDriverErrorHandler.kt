package com.co.melrevio.repositories

import com.co.melrevio.model.retrofit.ResponseTravelsByDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TravelByDriverErrorHandler(
    private val repository: TravelsRepository,
    private val listener: TravelsRepository.OnListenerTravelByDriver,
    private val code:Int,
    private val travelsByDriver: ResponseTravelsByDriver)
{

    // Clears the stored travels, then reports the error to the listener on the main thread
    suspend fun handle(coroutineScope: CoroutineScope)
    {
        // On error the stored travels are cleared, so stale data is not kept once the server
        // rejects the request.
        repository.deleteDBAllTravels()
        coroutineScope.launch(Dispatchers.Main)
        {
            // The listener receives the server's code and description unchanged.
            listener.onResponseErrorTravelByDriver(code, travelsByDriver.desc)
        }
    }
}
