/*
 * Replaces the whole logistics events form list stored in _mLogisticsEventsForms.value.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.Forms

internal fun ViewModelForms.setLogisticsEventsForms(dataSet: List<Forms>) {
    _mLogisticsEventsForms.value = dataSet
}
