/*
 * Overwrites the shared travels-info list value with the given list as-is.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByTypeDestinationAndOperationStatus(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
