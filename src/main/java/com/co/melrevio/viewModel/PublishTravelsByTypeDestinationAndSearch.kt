/*
 * Sets the shared travels-info list value to the given list unchanged.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByTypeDestinationAndSearch(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
