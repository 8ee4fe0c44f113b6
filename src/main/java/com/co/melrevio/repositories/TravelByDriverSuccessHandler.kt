/*
 * Holds one travels-by-driver result and applies it through handle: the local store refresh runs
 * in the caller's coroutine, and only the listener callback is posted to the main dispatcher of
 * the given scope.
 */
package com.co.melrevio.repositories

import com.co.melrevio.model.retrofit.ResponseTravelsByDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class TravelByDriverSuccessHandler(
    private val repository: TravelsRepository,
    private val travelsByDriver: ResponseTravelsByDriver,
    private val listener: TravelsRepository.OnListenerTravelByDriver,
    private val response: Response<ResponseTravelsByDriver>)
{

    // Replaces the stored travels with the received ones, then notifies the listener on the main thread
    suspend fun handle(coroutineScope: CoroutineScope)
    {
        // Deleting first keeps travels that are absent from the new dynamicJson from remaining
        // stored.
        repository.deleteDBAllTravels()
        repository.insertDBAllTravels(travelsByDriver.dynamicJson)

        // The launched job is not awaited, so handle can return before the listener runs.
        coroutineScope.launch(Dispatchers.Main)
        {
            listener.onResponseSuccessFullTravelByDriver(response)
        }
    }
}
