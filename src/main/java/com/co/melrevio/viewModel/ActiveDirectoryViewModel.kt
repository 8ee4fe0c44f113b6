/*
 * Fetches an active directory URL for a numeric id through the session manager on an IO coroutine
 * and publishes the returned string in mActiveDirectory. The failure callback ignores both of its
 * arguments, so an error leaves the LiveData unchanged.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveDirectoryViewModel(application: Application) : AndroidViewModel(application) {
    private val sessionManager: EdinsaSessionManager = AppSpace.getEdinsaSessionManager(getApplication())

    private val _mActiveDirectory = MutableLiveData<String>()
    val mActiveDirectory: LiveData<String> = _mActiveDirectory

    fun getTravelsByDriver(id: Int){
        viewModelScope.launch (Dispatchers.IO) {
            sessionManager.apply {
                getActiveDirectoryURL(id, {
                    _mActiveDirectory.value = it
                }, { _, _ ->
                })
            }
        }
    }
}
