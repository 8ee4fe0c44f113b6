/*
 * Signs the user in by typed credentials, biometrics, a stored token or a Microsoft account, then
 * opens MainSpaceActivity. onCreate builds the views and a shared progress dialog, wires the
 * buttons and LiveData observers, and starts the update check. onCreate and the login and
 * biometrics buttons then suspend until UpdateViewModel.updateState leaves Idle and pass that
 * state to a handler. Credential logins report through loginListener, which checks that the user
 * is allowed, stores the token and user data, and ends in onLoginSucceeded. Token checks report
 * through mIsCorrectUserToken instead. The progress dialog is shown when a request starts and is
 * dismissed by whichever branch finishes it.
 */
package com.co.melrevio.view.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityLoginSpaceBinding
import com.co.melrevio.databinding.DialogBiometricsWarningBinding
import com.co.melrevio.model.entities.editrack.SesInfoActiveDirectory
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.ActiveDirectoryViewModel
import com.co.melrevio.viewModel.LoginViewModel
import com.co.melrevio.viewModel.PushViewModel
import com.co.melrevio.viewModel.UpdateViewModel
import com.co.melrevio.viewModel.UserViewModel
import com.google.gson.Gson
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Login screen of the Space flavour (activity_login_space), reached through Utils.getLoginIntent
 * from the splash and whenever a session ends. Every login waits for the app-update check first;
 * the split-out handlers in this package carry on once the check has answered.
 */
class LoginActivity : AppCompatActivity() {
    internal val debugTag: String = LoginActivity::class.java.simpleName
    private lateinit var binding: ActivityLoginSpaceBinding

    internal lateinit var progress: Dialog
    internal val loginViewModel: LoginViewModel by viewModels()
    internal val updateViewModel: UpdateViewModel by viewModels()
    internal val userViewModel: UserViewModel by viewModels()
    internal val activeDirectoryViewModel: ActiveDirectoryViewModel by viewModels()
    private val pushViewModel: PushViewModel by viewModels()

    /**
     * This default holds until onCreate replaces it with the stored mode from getLoginMode;
     * onAuthenticationError reads this field.
     */
    internal var loginMode: LoginViewModel.LoginMode = LoginViewModel.LoginMode.PASS_USER_BUTTON
    internal lateinit var biometricPrompt: BiometricPrompt
    internal lateinit var promptInfo: BiometricPrompt.PromptInfo

    internal lateinit var btnBiometrics: View
    internal lateinit var checkRememberUser: CheckBox
    internal lateinit var textviewUser: EditText
    internal lateinit var textviewPassword: EditText
    internal var currentKeyboardHeight: Int = 0
    /**
     * Holds the coroutine started by the Microsoft button, so a later tap can cancel it first.
     */
    private var microsoftUpdateJob: Job? = null

    /**
     * Registered as a property because result launchers must be registered before the activity
     * starts. It runs when WebViewLoginMicrosoftActivity returns, with the session JSON in the
     * SESSION_INFO_MS extra.
     */
    private val microsoftLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val sessionInfo = result.data?.getStringExtra("SESSION_INFO_MS")
        Utils().printLog("$debugTag: microsoftLogin: resultCode = ${result.resultCode}, session info received = ${sessionInfo != null}")
        // A cancelled web login, or a result without the extra, only reaches the log line above.
        if (result.resultCode == RESULT_OK && sessionInfo != null) {
            // evaluateJavascript hands back the JSON.stringify result as a JSON string literal.
            val sesInfo = Gson().fromJson(Gson().fromJson(sessionInfo, String::class.java), SesInfoActiveDirectory::class.java)
            Utils().printLog("$debugTag: microsoftLogin: user = ${sesInfo.UNAME}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyEdgeToEdgePadding(this)
        Utils().updateNavigationBarAppearance(this)
        Utils().printLog("$debugTag: onCreate")

        textviewUser = binding.txtUser
        textviewPassword = binding.txtPass
        checkRememberUser = binding.checkRememberUser
        btnBiometrics = binding.btnBiometrics
        btnBiometrics.visibility = View.GONE

        // Created before the listeners and observers below are registered, because their callbacks
        // show or dismiss it. setCancelable(false) keeps back from closing it while a request
        // runs.
        progress = Dialog(this).apply {
            setContentView(ProgressBar(this@LoginActivity))
            setCancelable(false)
        }

        setBiometrics()
        setListeners()
        setLiveDataHandlers()

        // The listener runs on every layout pass of the decor view, with a 150 dp threshold
        // converted to pixels by Utils.dp2Px.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(window.decorView, Utils().dp2Px(150, this), this)
        )

        // Read before the update check, so the state handler and the delayed biometrics click both
        // see the stored mode.
        loginMode = loginViewModel.getLoginMode()
        Utils().printLog("$debugTag: onCreate: loginMode = $loginMode")

        // The screen is set up for the stored mode only once the update check has answered.
        updateViewModel.checkForUpdate(this)
        lifecycleScope.launch {
            // first suspends until a non-Idle state arrives, takes only that one value and stops
            // collecting. While the state stays Idle, the coroutine waits until the activity's
            // scope is cancelled.
            val state = updateViewModel.updateState.first { it !is UpdateState.Idle }
            AutomaticUpdateStateHandler(this@LoginActivity, loginMode).invoke(state)
            // A session closed by the app itself asks not to prompt for biometrics on arrival.
            if (loginMode == LoginViewModel.LoginMode.BIOMETRICS_AUTO && state is UpdateState.NoUpdate &&
                intent.getBooleanExtra("AUTO_REQUIRE_BIOMETRICS", true)
            ) {
                // java.util.Timer runs the task once, after 500 ms, on its own background thread
                // rather than the main thread.
                Timer().schedule(DelayedClickTask(lifecycleScope, this@LoginActivity), 500)
            }
        }

        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the app's current activity each time it comes back to the
        // foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun setListeners() {
        binding.btnLogin.setOnClickListener {
            Utils().hideKeyboard(this, it)
            onLoginClick(LoginViewModel.LoginMode.PASS_USER_BUTTON)
        }

        // The warning shows until its "understood" button has been pressed once. Closing the
        // dialog any other way leaves the flag false and starts no login, so the next tap shows
        // the warning again.
        btnBiometrics.setOnClickListener {
            if (ManagerPreferences().getBoolean(this, "BIOMETRICS_WARNING_SHOWN", false)) {
                onLoginClick(LoginViewModel.LoginMode.BIOMETRICS_AUTO)
            } else {
                showBiometricsWarning { onLoginClick(LoginViewModel.LoginMode.BIOMETRICS_AUTO) }
            }
        }

        binding.btnMicrosoft.setOnClickListener {
            progress.show()
            // Cancelling the previous job keeps an earlier observer from also reacting when the
            // button is tapped again.
            microsoftUpdateJob?.cancel()
            microsoftUpdateJob = lifecycleScope.launch { observeUpdateState(this@LoginActivity) }
        }
    }

    private fun onLoginClick(mode: LoginViewModel.LoginMode) {
        lifecycleScope.launch {
            // Clicks made before the update check answers wait here and are handled once it
            // answers, each in its own coroutine.
            val state = updateViewModel.updateState.first { it !is UpdateState.Idle }
            ClickUpdateStateHandler(this@LoginActivity, mode).invoke(state)
        }
    }

    private fun setLiveDataHandlers() {
        // There are three outcomes. A valid token with user data leads to the main screen or to
        // the not-allowed message. A refused token with userTokenError other than -1 retries with
        // the stored credentials while the dialog stays up. Anything else only dismisses the
        // dialog.
        loginViewModel.mIsCorrectUserToken.observe(this) { isCorrect ->
            Utils().printLog("$debugTag: mIsCorrectUserToken = $isCorrect")
            val dataUser = loginViewModel.tempDataUser
            if (isCorrect && dataUser != null) {
                if (userViewModel.isAllowedToLogIn(dataUser)) goToMainScreen()
                else showNotAllowedUserMsg()
            } else if (loginViewModel.userTokenError != -1) {
                // The stored token was refused: log in again with the stored credentials.
                loginViewModel.loadLoggedUserCredentials()
                loginViewModel.newUser.setValues(loginViewModel.loggedUser.user, loginViewModel.loggedUser.password)
                loginViewModel.getLoginUsingCredentialsFromSharedPreferences(0, "SPACEAPP", false, loginListener)
            } else {
                progress.dismiss()
            }
        }

        // Each URL dismisses the dialog and opens WebViewLoginMicrosoftActivity through
        // microsoftLogin, whose callback above receives the result.
        activeDirectoryViewModel.mActiveDirectory.observe(this) { url ->
            progress.dismiss()
            Utils().printLog("$debugTag: mActiveDirectory received")
            val intent = Intent(this, WebViewLoginMicrosoftActivity::class.java)
            intent.putExtra("ACTIVE_DIRECTORY_URL", url)
            microsoftLogin.launch(intent)
        }
    }

    private fun setBiometrics() {
        // The main-thread executor runs these callbacks on the UI thread, where the dialog may be
        // shown.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                Utils().printLog("$debugTag: biometrics: onAuthenticationSucceeded")
                progress.show()
                // This is the same stored-credential login as the token retry in
                // setLiveDataHandlers, with the same arguments; loginListener takes over from
                // here.
                loginViewModel.loadLoggedUserCredentials()
                loginViewModel.newUser.setValues(loginViewModel.loggedUser.user, loginViewModel.loggedUser.password)
                loginViewModel.getLoginUsingCredentialsFromSharedPreferences(0, "SPACEAPP", false, loginListener)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                Utils().printLog("$debugTag: biometrics: onAuthenticationError = $errorCode")
                // This checks the loginMode field set in onCreate, whichever button led to the
                // prompt.
                if (loginMode == LoginViewModel.LoginMode.BIOMETRICS_AUTO) loginViewModel.biometricsCanceledAtStart = true
            }
        })
        // BiometricPrompt needs a negative button text when device credentials are not allowed,
        // and build throws without it.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setSubtitle(getString(R.string.biometrics_use_option))
            .setNegativeButtonText(getString(R.string.biometrics_disable_cancel))
            .build()
    }

    private fun showBiometricsWarning(onUnderstood: () -> Unit) {
        val dialogBinding = DialogBiometricsWarningBinding.inflate(layoutInflater)
        dialogBinding.message.text = getString(R.string.biometrics_warning_msg, getString(R.string.app_name))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(true).create()
        dialogBinding.btnUnderstood.setOnClickListener {
            ManagerPreferences().putBoolean(this, "BIOMETRICS_WARNING_SHOWN", true)
            dialog.dismiss()
            onUnderstood()
        }
        dialog.show()
    }

    internal fun showUpdateDialog(isDebug: Boolean) {
        Utils().printLog("$debugTag: showUpdateDialog: isDebug = $isDebug")
        // The only button opens this package's store page through a market URI, and the dialog
        // cannot be closed with back.
        AlertDialog.Builder(this, R.style.AlertTheme)
            .setTitle(getString(R.string.title_update_now))
            .setMessage(getString(R.string.msg_app_update_required))
            .setPositiveButton(getString(R.string.title_update_now)) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName")))
            }
            .setCancelable(false)
            .show()
    }

    /** Both fields are checked before any request is made. */
    internal fun attemptLogin() {
        textviewUser.error = null
        textviewPassword.error = null
        // The user name is trimmed but the password is not. So "  ana " is sent as "ana", a name
        // of only spaces counts as empty, and spaces in a password are sent as typed.
        val user = textviewUser.text.toString().trim()
        val password = textviewPassword.text.toString()

        if (user.isEmpty()) {
            textviewUser.error = getString(R.string.empty_user_error)
            textviewUser.requestFocus()
            return
        }
        if (password.isEmpty()) {
            textviewPassword.error = getString(R.string.empty_password_error)
            textviewPassword.requestFocus()
            return
        }

        // loginListener dismisses this dialog on error, and goToMainScreen or
        // showNotAllowedUserMsg dismiss it otherwise.
        progress.show()
        loginViewModel.newUser.setValues(user, password)
        loginViewModel.getLogin(user, password, 0, "SPACEAPP", false, loginListener)
    }

    /** AUTOMATIC mode: the stored token is checked; mIsCorrectUserToken carries the answer. */
    internal fun validateSession() {
        Utils().printLog("$debugTag: validateSession")
        progress.show()
        loginViewModel.checkUserToken()
    }

    internal fun setVisibilityOfExtraUIElements(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden logo, name and link also give up their space
        // in the layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.spaceLogo.visibility = visibility
        binding.melrevioName.visibility = visibility
        binding.createAccount.visibility = visibility
    }

    /** The repository answers off the main thread, so each answer is moved to Main. */
    private val loginListener: UserRepository.OnListenerLogin = object : UserRepository.OnListenerLogin {
        // A credential login goes through here, then through the allowed check, then through
        // saveNewAuthTokenAndGetDataUser with this same listener. That answer arrives in
        // onResponseSuccessFullDataUser and ends in onLoginSucceeded.
        override fun onResponseSuccessFullLogin(tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean) {
            Utils().printLog("$debugTag: onResponseSuccessFullLogin")
            loginViewModel.newUserAuthToken = tokenAuthentication
            loginViewModel.checkUserIsAllowedByAuthToken(tokenAuthentication) { allowed ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Only an allowed user's token and data are stored.
                    if (allowed) loginViewModel.saveNewAuthTokenAndGetDataUser(this@LoginActivity.loginListener)
                    else showNotAllowedUserMsg()
                }
            }
        }

        override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) {
            lifecycleScope.launch(Dispatchers.Main) {
                Utils().printLog("$debugTag: onResponseSuccessFullDataUser: user = ${dataUser.user}")
                onLoginSucceeded(dataUser)
            }
        }

        override fun onResponseErrorLogin(error: Int, message: String) {
            lifecycleScope.launch(Dispatchers.Main) {
                Utils().printLog("$debugTag: onResponseErrorLogin: error = $error")
                // Any failed login closes the dialog and shows the repository's message in an
                // error toast.
                progress.dismiss()
                Utils().showCustomToast(message, isError = true)
            }
        }
    }

    private fun onLoginSucceeded(dataUser: DataUser) {
        // The checkbox is read at the moment of success, not when the request started, and its
        // value is stored under both REMEMBER_USER and REMEMBER_USER_CHECK.
        val rememberUser = checkRememberUser.isChecked
        ManagerPreferences().putBoolean(this, "INIT_SESSION", true)
        ManagerPreferences().putBoolean(this, "REMEMBER_USER", rememberUser)
        ManagerPreferences().putBoolean(this, "REMEMBER_USER_CHECK", rememberUser)
        loginViewModel.setNewUserCredentialsInSharedPrefs()

        // The device subscribes for push only when a token is already stored in
        // ManagerPreferencesSecure; an empty or missing value skips the subscription.
        val tokenPush = ManagerPreferencesSecure.getInstance(application).getString("TOKEN_PUSH_NOTIFICATION", "") ?: ""
        if (tokenPush.isNotEmpty()) pushViewModel.subscribeDevice(dataUser.userID, tokenPush, dataUser.userType)

        goToMainScreen()
    }

    private fun goToMainScreen() {
        progress.dismiss()
        startActivity(Intent(this, MainSpaceActivity::class.java))
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        finish()
    }

    private fun showNotAllowedUserMsg() {
        progress.dismiss()
        // The database reads run on Dispatchers.IO, so they happen while clearUserData and the
        // toast carry on on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val db = AppSpace(this@LoginActivity)
            logNotAllowedUsers(db.dataUserDao().getAll(), this@LoginActivity, db.tokenAuthenticationDao().getAll())
        }
        loginViewModel.clearUserData()
        Utils().showCustomToast(R.string.user_not_allowed, isError = true)
    }

    // Request code of UpdateViewModel's Play Core update flow.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils().printLog("$debugTag: onActivityResult: requestCode = $requestCode, resultCode = $resultCode")
        // An immediate update that is not accepted is asked for again.
        if (requestCode == 123 && resultCode != RESULT_OK) {
            loginViewModel.updateCancelled()
            updateViewModel.checkForUpdate(this)
            // The renewed check is awaited as in onCreate, but its state goes to
            // listenerUpdateState instead of a state handler.
            lifecycleScope.launch {
                listenerUpdateState(updateViewModel.updateState.first { it !is UpdateState.Idle }, this@LoginActivity)
            }
        }
    }

    override fun onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window. The
        // isInitialized check covers a destroy that happens before onCreate created the dialog.
        if (::progress.isInitialized) progress.dismiss()
        super.onDestroy()
    }
}
