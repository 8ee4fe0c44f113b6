/*
 * Shows the user's notification events on a Compose screen and opens login when the view model
 * signals it. onCreate styles the navigation bar, calls vm.config(), renders NotificationsScreen
 * from mUserEvents, then collects mGoToLogin while started.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.screens.NotificationsScreen
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.viewModel.NotificationsViewModel
import kotlinx.coroutines.launch

class NotificationsActivity : ComponentActivity() {

    private val vm: NotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().updateNavigationBarAppearance(this)
        // Called before setContent and the collector are set up, so config runs before the screen
        // first reads mUserEvents.
        vm.config()

        setContent {
            TraquiloTheme {
                NotificationsScreen(
                    modifier = Modifier,
                    events = vm.mUserEvents.collectAsState(),
                    onBackClicked = ::finish,
                )
            }
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so no login redirect starts
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToLogin.collect { required ->
                    if (required) {
                        startActivity(
                            Utils().getLoginIntent(this@NotificationsActivity).apply {
                                // These flags clear the current task, so back cannot return to
                                // this activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            },
                        )
                    }
                }
            }
        }
    }
}
