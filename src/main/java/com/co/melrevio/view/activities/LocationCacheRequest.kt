/*
 * Starts a main-thread coroutine that asks the view model for the cached location of one vehicle,
 * with a DataMobileLocationCacheListener handling the reply.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.requestLocationCache(mapsActivity: MapsActivity, vehId: String, displayType: Int) =
        launch(Dispatchers.Main) {
            // toInt throws NumberFormatException if vehId is not numeric. The request carries a
            // list holding this single id.
            val arrayRequest = arrayListOf(vehId.toInt())
            Utils().printLog("requestDataMobileLocationCache vehId = $vehId")
            val requestCache = RequestDataMobileLocationCache(arrayRequest)
            mapsActivity.mapsViewModel.getDataMobileLocationCache(
                    requestCache,
                    DataMobileLocationCacheListener(
                            mapsActivity,
                            displayType,
                            vehId
                    )
            )
            // Runs once getDataMobileLocationCache returns, independent of the listener callbacks.
            mapsActivity.progress.dismiss()
        }
