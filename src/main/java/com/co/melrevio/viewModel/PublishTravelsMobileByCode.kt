/*
 * Publishes a mobile record by code; a null argument leaves the previous value unchanged.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsMobile

fun ViewModelTravels.publishTravelsMobileByCode(list: TravelsMobile?){
    if(list!=null) {
        _mTravelMobileByCode.value = list
    }
}
