/*
 * Publishes the given list unchanged into the shared travels-info list field.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByTypeDestinationAndName(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
