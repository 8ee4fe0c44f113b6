/*
 * Replaces the whole incidents form list stored in _mIncidentsForms.value.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.roomdao.Forms

internal fun ViewModelForms.setIncidentsForms(dataSet: List<Forms>) {
    _mIncidentsForms.value = dataSet
}
