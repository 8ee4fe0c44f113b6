/*
 * Shows the Compose menu screen, feeding it from MenuViewModel flows and routing its callbacks
 * either to view-model actions or to this activity's navigation. onCreate sets up the view model
 * before composing the screen. It then starts two lifecycle-bound collectors that open login or
 * notifications when the view model raises a flag. The terms and data-policy links take a title
 * and URL from resources and open them in WebViewActivity through one shared helper.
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
import com.co.melrevio.R
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.screens.MenuScreen
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.viewModel.MenuViewModel
import kotlinx.coroutines.launch

class MenuActivity : ComponentActivity() {
    /**
     * The viewModels delegate creates the view model lazily on first access and keeps the same
     * instance across configuration changes.
     */
    private val vm by viewModels<MenuViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().updateNavigationBarAppearance(this)
        // Runs on every onCreate, before setContent, so the screen's first reads of the flows come
        // after this call.
        vm.config()

        setContent {
            TraquiloTheme {
                MenuScreen(
                    modifier = Modifier,
                    userName = vm.mUserName.collectAsState().value,
                    userType = vm.mUserType.collectAsState().value,
                    appVersion = vm.mAppVersion.collectAsState().value,
                    biometricsAvailable = vm.mBiometricsAvailable.collectAsState().value,
                    biometricsEnabled = vm.mBiometricsChecked.collectAsState().value,
                    onNotificationsClicked = vm::goToNotifications,
                    onTermsClicked = this::goToTermsAndConditions,
                    onDataTreatmentClicked = this::goToDataTreatmentPolitics,
                    onBiometricsWarningConfirmed = {vm.setLoginWithBiometrics(true)},
                    onBiometricsDisableConfirmed = {vm.setLoginWithBiometrics(false)},
                    onCloseClicked = this::finish,
                    onCloseSessionConfirmed = vm::closeSession
                )
            }
        }

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops, so navigation is only triggered while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true emissions navigate; a false value is ignored.
                vm.mGoToLogin.collect { goToLogin ->
                    if (goToLogin) {
                        val intent = Utils().getLoginIntent(this@MenuActivity)
                        // Clearing the task removes this menu and everything beneath it, so
                        // pressing back from login cannot return here.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.mGoToNotifications.collect { goToNotifications ->
                    if (goToNotifications) {
                        val intent = Intent(this@MenuActivity, NotificationsActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun goToTermsAndConditions() {
        val tittle = getString(R.string.termAndConditions)
        val url = resources.getString(R.string.url_terms_and_conditions)
        goToURL(tittle, url)
    }

    private fun goToDataTreatmentPolitics() {
        val tittle = getString(R.string.dataTreatmentPolitics)
        val url = resources.getString(R.string.url_politic_data)
        goToURL(tittle, url)
    }

    /**
     * Both link handlers use this method; it passes the title and URL to WebViewActivity as string
     * extras.
     */
    private fun goToURL(tittle: String, url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("TITTLE_NOTIFICATION", tittle)
        intent.putExtra("URL_NOTIFICATION", url)
        startActivity(intent)
    }
}
