/*
 * Handles update-check states after a login button is pressed. The dialog and Play Core states
 * behave as in the automatic handler. When no update is found, the biometrics mode opens the
 * biometric prompt and the password mode logs in directly.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.LoginViewModel
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Only BIOMETRICS_AUTO and PASS_USER_BUTTON act on NoUpdate; a handler built with any other mode
 * does nothing then.
 */
internal class ClickUpdateStateHandler(private val activity: LoginActivity, private val loginModeClick: LoginViewModel.LoginMode) : suspend (UpdateState) -> Unit {
    override suspend fun invoke(state: UpdateState) {
        Utils().printLog("updateViewModel.updateState.collectLatest -> State: $state");
        when (state)
        {
            is UpdateState.ShowUpdateDialog ->{
                activity.progress.dismiss();
                activity.showUpdateDialog(state.isDebug);
            }
            is UpdateState.StartPlayCoreUpdate ->{
                activity.progress.dismiss();
                activity.updateViewModel.appUpdateManager?.startUpdateFlowForResult(
                            activity.updateViewModel.appUpdateManager?.appUpdateInfo?.getResult()!!,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            state.requestCode
                        );

            }
            is UpdateState.NoUpdate ->
            {
                if (loginModeClick == LoginViewModel.LoginMode.BIOMETRICS_AUTO) {
                    // This keeps BIOMETRICS_AUTO only when the stored mode is also
                    // BIOMETRICS_AUTO; any other stored mode, for example PASS_USER_BUTTON, yields
                    // BIOMETRICS_FULL.
                    activity.loginMode = if (activity.loginViewModel.getLoginMode() == LoginViewModel.LoginMode.BIOMETRICS_AUTO)
                        LoginViewModel.LoginMode.BIOMETRICS_AUTO else LoginViewModel.LoginMode.BIOMETRICS_FULL;
                    activity.biometricPrompt.authenticate(activity.promptInfo);
                }
                if(loginModeClick == LoginViewModel.LoginMode.PASS_USER_BUTTON)
                {
                    Utils().printLog("${activity.debugTag}: update is not available, do login");
                    // The mode is recorded before attemptLogin runs.
                    activity.loginMode = LoginViewModel.LoginMode.PASS_USER_BUTTON;
                    activity.attemptLogin();
                }
            }
            else -> {}
        }
    }
}
