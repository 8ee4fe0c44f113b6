/*
 * Publishes a single travels-info record as the by-code value, replacing the previous one.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.TravelsInfo

fun ViewModelTravels.publishTravelsInfoByCode(list: TravelsInfo){
    _mTravelsInfoByCode.value = list
}
