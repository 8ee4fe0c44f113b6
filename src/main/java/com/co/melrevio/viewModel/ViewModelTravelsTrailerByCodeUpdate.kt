/*
 * Publishes a non-null trailer on the travels view model; a null trailer leaves the current value.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsTrailer

fun updateTrailerByCode(
    trailer: TravelsTrailer?,
    travels: ViewModelTravels
) {
    trailer?.let {
        travels._mTravelTrailerByCode.value = it
    }
}
