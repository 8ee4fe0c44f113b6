/*
 * Stores the list as-is in the shared travels-info field; the last publisher wins.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsByName(list: List<TravelsInfo>){
    _mListTravelsInfo.value = list
}
