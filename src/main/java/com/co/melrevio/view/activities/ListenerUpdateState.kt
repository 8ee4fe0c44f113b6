/*
 * Reacts to one update state: shows the update dialog, or starts an immediate Play Core update
 * flow with the state's info and request code; any other state is ignored.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.UpdateState
import com.google.android.play.core.install.model.AppUpdateType

internal suspend fun listenerUpdateState(state: UpdateState, activity: LoginActivity) {
    Utils().printLog("updateViewModel.updateState.collectLatest -> State: $state")
    when(state){
        is UpdateState.ShowUpdateDialog -> {
            activity.showUpdateDialog(state.isDebug)
        }
        is UpdateState.StartPlayCoreUpdate -> {
            // No flow starts when the view model holds no update manager.
            activity.updateViewModel.appUpdateManager?.startUpdateFlowForResult(
                state.appUpdateInfo, AppUpdateType.IMMEDIATE, activity, state.requestCode
            )
        }

        else -> {}
    }
}
