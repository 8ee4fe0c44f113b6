/*
 * Reacts to each update-check state while the login screen is being set up. For the dialog and
 * Play Core states it dismisses the activity's progress indicator and then shows the update dialog
 * or starts an immediate in-app update. For the no-update state it prepares the login form
 * according to the login mode given at construction. It works directly on the activity's views and
 * view models.
 */
package com.co.melrevio.view.activities

import android.view.View
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.LoginViewModel
import com.google.android.play.core.install.model.AppUpdateType

/**
 * The mode is fixed per instance, so each login mode needs its own handler.
 */
internal class AutomaticUpdateStateHandler(private val activity: LoginActivity, private val loginModeClick: LoginViewModel.LoginMode) : suspend (UpdateState) -> Unit{
    override suspend fun invoke(state: UpdateState) {
        Utils().printLog("updateViewModel.updateState.collectLatest -> State: $state");
        when (state)
        {
            is UpdateState.ShowUpdateDialog ->{
                // The progress indicator is closed first so it does not stay over the dialog or
                // the update screen.
                activity.progress.dismiss();
                activity.showUpdateDialog(state.isDebug);
            }
            is UpdateState.StartPlayCoreUpdate ->{
                activity.progress.dismiss();
                // If the update manager is null, the safe call skips the flow. requestCode is
                // passed so the activity can match the update's result.
                activity.updateViewModel.appUpdateManager?.startUpdateFlowForResult(
                    activity.updateViewModel.appUpdateManager?.appUpdateInfo?.getResult()!!,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    state.requestCode
                );
            }
            is UpdateState.NoUpdate ->
            {
                // Each check compares the one fixed mode, so at most one of these blocks runs.
                if(loginModeClick == LoginViewModel.LoginMode.AUTOMATIC)
                    activity.validateSession();


                if (loginModeClick == LoginViewModel.LoginMode.BIOMETRICS_AUTO)
                {
                    // Automatic biometrics also loads user data from the database, then shows the
                    // biometrics button and hides the unchecked remember-user box.
                    activity.checkRememberUser.isChecked = false;
                    activity.userViewModel.loadFromDatabase();
                    activity.loginViewModel.loadLoggedUserCredentials();
                    activity.btnBiometrics.visibility = View.VISIBLE;
                    activity.checkRememberUser.visibility = View.GONE;
                }
                // Same as the automatic case except that nothing is loaded from the database.
                if (loginModeClick == LoginViewModel.LoginMode.BIOMETRICS_FULL) {
                    activity.loginViewModel.loadLoggedUserCredentials();
                    activity.checkRememberUser.isChecked = false;
                    activity.btnBiometrics.visibility = View.VISIBLE;
                    activity.checkRememberUser.visibility = View.GONE;
                }
                if (loginModeClick == LoginViewModel.LoginMode.PASS_USER_BUTTON)
                {
                    // The saved user and password are filled in only when remember-user is
                    // enabled; otherwise the fields are left untouched.
                    if(activity.loginViewModel.isRememberUserEnable())
                    {
                        activity.loginViewModel.loadLoggedUserCredentials();
                        val loggedUser = activity.loginViewModel.loggedUser
                        activity.textviewUser.setText(loggedUser.user);
                        activity.textviewPassword.setText(loggedUser.password);
                        activity.checkRememberUser.isChecked = true;
                    }
                }
            }
            else -> {}
        }
    }
}
