/*
 * Replaces the shared travels-info list value with the given list unchanged.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByTypeDestination(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
