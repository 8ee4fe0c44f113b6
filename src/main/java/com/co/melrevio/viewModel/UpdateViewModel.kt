/*
 * Asks the Play Core update service whether an app update is available and publishes the answer as
 * an UpdateState. If an update is available and the immediate type is allowed, StartPlayCoreUpdate
 * carries the update info and a request code; any other answer, or a failed query, yields
 * NoUpdate. The manager created here is exposed for callers to start the update flow.
 */
package com.co.melrevio.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.co.melrevio.usecases.UpdateState
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UpdateViewModel : ViewModel() {

    private val _updateState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val updateState: StateFlow<UpdateState> = _updateState

    /**
     * Null until checkForUpdate runs, then replaced on each call.
     */
    var appUpdateManager: AppUpdateManager? = null
        private set

    /**
     * Passed inside StartPlayCoreUpdate so the result of the update flow can be matched to this
     * request.
     */
    private val UPDATE_REQUEST_CODE = 123

    fun checkForUpdate(context: android.content.Context) {
        viewModelScope.launch {
            appUpdateManager = AppUpdateManagerFactory.create(context)

            val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

            // The listeners run when the Play task completes, not inside the coroutine, so the
            // state changes after checkForUpdate has returned.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    _updateState.value = UpdateState.StartPlayCoreUpdate(
                        appUpdateInfo,
                        UPDATE_REQUEST_CODE)

                } else {
                    _updateState.value = UpdateState.NoUpdate
                }
            }
            // A failed query is reported the same as having no update, so the caller never sees an
            // error state.
            appUpdateInfoTask.addOnFailureListener {
                _updateState.value = UpdateState.NoUpdate
            }
        }
    }

}
