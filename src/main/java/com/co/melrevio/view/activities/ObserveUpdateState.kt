/*
 * Collects the update view model's state flow for the login activity and drives the next step:
 * dismissing progress before an update dialog or an immediate Play Core update, or, when no update
 * exists, setting login mode to PASS_USER_BUTTON and requesting travels by driver. collectLatest
 * cancels handling of an older state once a newer one arrives, and the call keeps suspending while
 * collection goes on.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.LoginViewModel
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeUpdateState(activity: LoginActivity) {
    activity.updateViewModel.updateState.collectLatest { state ->
        Utils().printLog("updateViewModel.updateState.collectLatest -> State: $state")
        when(state){
            is UpdateState.ShowUpdateDialog -> {
                // Unlike listenerUpdateState, each update branch here closes the progress
                // indicator first.
                activity.progress.dismiss()
                activity.showUpdateDialog(state.isDebug)
            }
            is UpdateState.StartPlayCoreUpdate -> {
                activity.progress.dismiss()
                activity.updateViewModel.appUpdateManager?.startUpdateFlowForResult(
                    state.appUpdateInfo,
                    AppUpdateType.IMMEDIATE, activity, state.requestCode
                )
            }
            is UpdateState.NoUpdate -> {
                Utils().printLog("${activity.debugTag}: update is not available, do login")
                activity.loginMode = LoginViewModel.LoginMode.PASS_USER_BUTTON
                Utils().printLog("${activity.debugTag}: btnLoginMicrosoft")
                // The two checks are independent, so if both hold, both requests run in this
                // order.
                if (Utils().isSpace()) {
                    activity.activeDirectoryViewModel.getTravelsByDriver(160)
                }
                if (Utils().isEditrack()) {
                    activity.activeDirectoryViewModel.getTravelsByDriver(420)
                }

            }

            else -> {}
        }
    }
}
