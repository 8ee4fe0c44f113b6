/*
 * Requests cached mobile location data for a vehicle and trailer through the session manager;
 * success and failure both clear the progress flag.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.tools.Utils

fun ViewModelTravels.loadDataMobileLocationCache(vehId: Int, trailerId: Int){
    // The id list holds the vehicle id first, then the trailer id.
    val list: ArrayList<Int> = ArrayList()
    list.add(vehId)
    list.add(trailerId)
    sessionManager.getDataMobileLocationCache(list,
        onSuccess = {
            _mShowProgress.value = false
            _dataMobileDeviceDetail.value = it
        },
        onFail = { code, message ->
            _mShowProgress.value = false
            _mShowMessage.value = message
            Utils().showCustomToast(message)
        })
}
