/*
 * config logs and launches a coroutine on Dispatchers.IO inside viewModelScope, which is cancelled
 * when the view model is cleared.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainDashboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * simpleName is nullable with no fallback here, so the log would show "null".
     */
    private val debugTag = MainDashboardViewModel::class.simpleName

    fun config() {
        Utils().printLog("$debugTag: config")
        viewModelScope.launch(Dispatchers.IO) {

        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
