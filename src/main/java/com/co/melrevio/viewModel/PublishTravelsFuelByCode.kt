/*
 * Maps each stored fuel record to a Fuel with its end date, authorized quantity and service
 * center, then publishes them in input order.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.retrofit.Fuel
import com.co.melrevio.model.roomdao.TravelsFuel

fun ViewModelTravels.publishTravelsFuelByCode(fuels: List<TravelsFuel>){
    val listFuels: MutableList<Fuel> = ArrayList()
    for (item in fuels){
        listFuels.add(Fuel(item.dateEnd,item.authorizedQty,item.serviceCenter))
    }
    _mListTravelsFuelByCode.value = listFuels
}
