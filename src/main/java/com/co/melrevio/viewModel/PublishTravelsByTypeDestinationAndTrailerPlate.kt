/*
 * Stores the given list, unchanged, as the shared travels-info list value.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByTypeDestinationAndTrailerPlate(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
