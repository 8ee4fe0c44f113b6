/*
 * Loads the user's event notifications once through the session manager and exposes them, along
 * with a signal to return to login, as state flows. mUserEvents stays null until the first success
 * or error callback answers.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.TraquiloSessionManager
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(application: Application) : AndroidViewModel(application) {

    private val sessionManager                         = AppSpace.getTraquiloSessionManager ( getApplication() )
    private var isConfigured                          = false

    private var _mGoToLogin = MutableStateFlow<Boolean> (false)
    val mGoToLogin: StateFlow<Boolean> = _mGoToLogin.asStateFlow()

    private var _mUserEvents: MutableStateFlow<List<EventsUser>?> = MutableStateFlow ( null )
    val mUserEvents : StateFlow<List<EventsUser>?> =  _mUserEvents.asStateFlow ()

    fun config () {
        if ( !isConfigured ) {
            isConfigured = true
            getUserEvents ()
        }
    }

    private fun getUserEvents () {

        viewModelScope.launch ( Dispatchers.IO ) {

            // On success, events are sorted newest first by parsed timestamp and their ids are
            // rewritten to their new positions; for example, timestamps 100, 300, 200 become 300,
            // 200, 100 with ids 0, 1, 2.
            sessionManager.getUserEvents (
                { data ->
                    _mUserEvents.value = data.sortedByDescending { Utils().getUnixTimestampFromString ( it.emuDateTime )  }
                        .mapIndexed { index, it -> it.id = index; it }
                },  { errorCode,_ ->
                    if ( errorCode == 0)
                        // Only error code 0 publishes an empty list; other codes leave the
                        // previous value, which stays null if nothing has loaded yet.
                        _mUserEvents.value = listOf()
                }, {
                    Utils().booleanToggle {
                        _mGoToLogin.value = it
                    }
                })
        }

    }

}
