/*
 * Runs the user profile screen. It shows account details and three preference switches, opens
 * policy, terms and server-alert screens, and runs a sign-out confirmation flow. onCreate sets up
 * the ProfileViewModel, then wires click listeners and LiveData observers. The observers draw user
 * data and open dialogs when the view model's Boolean flags turn true. Dialog buttons report back
 * to the view model, so sign-out goes from the close-session dialog to the virtual-key check, then
 * to the virtual-key warning or the mCloseSession observer, and ends in closeSession.
 */
package com.co.melrevio.view.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityProfileBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.viewModel.ProfileViewModel

class ProfileActivity: AppCompatActivity() {

    /**
     * Assigned first in onCreate; every listener, observer and dialog reads it, so none may run
     * before inflation.
     */
    private lateinit var binding: ActivityProfileBinding
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes and its
     * LiveData flags reach the observers of a recreated activity.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    private val debugTag = ProfileActivity::class.simpleName.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        // Called before setLiveDataHandlers attaches observers. LiveData delivers its latest value
        // when an observer starts, so values set here still reach the UI.
        profileViewModel.config()

        // Bundle.getInt returns 0 for a missing key, so this block runs whenever any extras exist.
        // Only the value 7 skips the confirmation dialog and goes straight to the notification
        // unsubscribe and the virtual-key check.
        intent.extras?.getInt("CLOSE_SESSION")?.let {
            if (it == 7) {
                Utils().printLog("AAAAAAAA ProfileActivity - onCreate")
                profileViewModel.unSubscribeUserNotification()
                profileViewModel.checkConnectionWithVirtualKeyDevices()
            }
        }

        if (Utils().isSpace()) {
            binding.companyNameProfile.visibility = View.VISIBLE
        } else {
            binding.companyNameProfile.visibility = View.VISIBLE
        }

        // The biometrics row is only made visible here; when checkBiometrics is false it keeps its
        // layout visibility.
        if (Utils().checkBiometrics(this)) {
            binding.layoutBiometrics.visibility = View.VISIBLE
        }
        binding.layoutMyDates.visibility = View.GONE
        binding.layoutChangePass.visibility = View.GONE
        binding.layoutModeMap.visibility = View.VISIBLE

        binding.textVersion.text = getString(R.string.app_version_label) + " 3.0.8.8"
        // Each switch starts from its stored preference, and a missing key reads as false.
        binding.switchBiometrics.isChecked = ManagerPreferences().getBoolean(this, "LOGIN_USING_BIOMETRICS", false)
        binding.switchModeMap.isChecked = ManagerPreferences().getBoolean(this, "START_MAP_MODE", false)
        binding.switchMyLocation.isChecked = ManagerPreferences().getBoolean(this, "START_MY_LOCATION", false)

        // Runs after the switches are set. These are click listeners, and setting isChecked in
        // code fires no click, so the assignments above and in the dialogs never re-enter these
        // handlers.
        setUIListeners()
        setLiveDataHandlers()

        // The observer receives this activity's lifecycle events from here on.
        ActivityObserver().let {
            lifecycle.addObserver(it)
        }
        Utils().printLog("$debugTag: show close session dialog = ${profileViewModel.mShowCloseSessionWarning.value}, show virtual key warning = ${profileViewModel.mShowVirtualKeyCloseSessionWarning.value}")

    }

    private fun setUIListeners() {
        binding.backNavProfile.setOnClickListener { finish() }
        // Only asks the view model; the dialog itself opens from the mShowCloseSessionWarning
        // observer.
        binding.btnCloseSession.setOnClickListener {
            profileViewModel.showCloseSessionDialog()
        }

        binding.layoutDataTreatment.setOnClickListener {
            // The extra keys must match what WebViewActivity reads, spelling included.
            val webViewIntent = Intent(this, WebViewActivity::class.java)
            webViewIntent.putExtra("TITTLE_NOTIFICATION", getString(R.string.dataTreatmentPolitics))
            webViewIntent.putExtra("URL_NOTIFICATION", resources.getString(R.string.url_politic_data))
            startActivity(webViewIntent)
        }

        binding.layoutTerms.setOnClickListener {
            val webViewIntent = Intent(this, WebViewActivity::class.java)
            webViewIntent.putExtra("TITTLE_NOTIFICATION",getString(R.string.termAndConditions))
            webViewIntent.putExtra("URL_NOTIFICATION", resources.getString(R.string.url_terms_and_conditions))
            startActivity(webViewIntent)
        }

        binding.switchBiometrics.setOnClickListener {
            // Undo the toggle; the dialogs decide the final state
            val status: Boolean = binding.switchBiometrics.isChecked
            // The switch has already flipped when the listener runs, so status is the new state.
            // For example, a tap from off gives status true; the switch is put back to off and the
            // warning opens, and only Understood turns it on.
            binding.switchBiometrics.isChecked = !status
            if (!status) showDisableBiometricsDialog()
            else showBiometricsWarning()
        }

        binding.switchModeMap.setOnClickListener {
            val status: Boolean = binding.switchModeMap.isChecked
            binding.switchModeMap.isChecked = status
            // Map mode and my location keep the user's toggle and pass the new state straight to
            // the view model with no dialog.
            if (!status) profileViewModel.disableModeMap(this)
            else profileViewModel.enableModeMap(this)
        }

        binding.switchMyLocation.setOnClickListener {
            val status: Boolean = binding.switchMyLocation.isChecked
            binding.switchMyLocation.isChecked = status
            if (!status) profileViewModel.disableMyLocation(this)
            else profileViewModel.enableMyLocation(this)
        }

        binding.layoutServerAlerts.setOnClickListener {
            startActivity(Intent(this, WSAlertsActivity::class.java))
        }
    }

    private fun setLiveDataHandlers() {
        profileViewModel.apply {
            // A true value fills the name, platform user, user type and server-alerts row; false
            // leaves the views as they are.
            mReadUserValues.observe(this@ProfileActivity) {
                if (it) {
                    binding.apply {
                        textNameUser.text = profileViewModel.userName
                        textNingName.text = getString(R.string.user) + ": " +
                                profileViewModel.platformUser
                        textTypeUser.text =
                            getString(R.string.user_type) + ": " + getString(profileViewModel.userTypeStringId)
                        // The server-alerts row is hidden unless the view model allows it.
                        binding.layoutServerAlerts.visibility = if(profileViewModel.isSeeServerAlertsAllowed) View.VISIBLE else View.GONE
                    }
                }
            }
            mShowCloseSessionWarning.observe(this@ProfileActivity) {
               if (it) {
                   this@ProfileActivity.showCloseSessionDialog()
               }
            }
            mShowVirtualKeyCloseSessionWarning.observe(this@ProfileActivity) {
                if (it) this@ProfileActivity.showVirtualKeyWarningDialog()
            }
            // A true value runs the real sign-out, with this activity as context.
            mCloseSession.observe(this@ProfileActivity) {
                if (it) {
                    profileViewModel.closeSession(this@ProfileActivity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so this screen is current again after returning from the web view
        // or alerts screens.
        AppSpace.instanceApp.currentActivity = this
    }




    /**
     * The dialog can't be cancelled, so only a button closes it. Both buttons call
     * closeSessionDialogClossed to tell the view model the dialog is done.
     */
    private fun showCloseSessionDialog(){
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.AlertTheme)
        val title: String = getString(R.string.title_sure_command)
        val sureClose: String = getString(R.string.msg_sure_close_session)
        val yes: String = getString(R.string.text_yes_cmd)
        val no: String = getString(R.string.text_no_cmd)
        dialogBuilder.setMessage(sureClose)
            .setCancelable(false).setTitle(title)
            .setPositiveButton(
                yes
            ) { dialog: DialogInterface?, i: Int ->
                profileViewModel.closeSessionDialogClossed()
                // Yes does not sign out directly; the virtual-key check decides whether the
                // warning or the sign-out comes next.
                profileViewModel.checkConnectionWithVirtualKeyDevices()
            }
            .setNegativeButton(
                no
            ) { dialog: DialogInterface, i: Int ->
                profileViewModel.closeSessionDialogClossed()
                dialog.dismiss()
            }
        val alert: AlertDialog = dialogBuilder.create()
        alert.show()
    }

    /**
     * Opened by the mShowVirtualKeyCloseSessionWarning observer. Both buttons report the dialog
     * closed, and only the close button goes on to sign out.
     */
    private fun showVirtualKeyWarningDialog() {
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.AlertTheme)
        val alertTitle: String = getString(R.string.important)
        val alertMessage: String = getString(R.string.virtualkey_close_session_warning)
        val closeButton: String = getString(R.string.close_session)
        val dontCloseButton: String = getString(R.string.dont_close)
        dialogBuilder.setMessage(alertMessage)
            .setCancelable(false).setTitle(alertTitle)
            .setPositiveButton(
                closeButton
            ) { dialog: DialogInterface?, i: Int ->
                profileViewModel.virtualKeyWarningDialogClossed()
                // Inside this lambda, this is the activity, since the SAM-converted lambda has no
                // receiver of its own.
                profileViewModel.closeSession(this)
            }
            .setNegativeButton(
                dontCloseButton
            ) { dialog: DialogInterface, i: Int ->
                profileViewModel.virtualKeyWarningDialogClossed()
                dialog.dismiss()
            }
        val alert: AlertDialog = dialogBuilder.create()
        alert.show()
    }

    /**
     * The dialog is cancelable. Backing out of it leaves the switch off, as the click listener set
     * it, and biometrics stay disabled.
     */
    private fun showBiometricsWarning() {
        val mBuilder = AlertDialog.Builder(this, R.style.DialogTheme)
        val mView = View.inflate(this, R.layout.dialog_biometrics_warning, null)
        val msgText = mView.findViewById<TextView>(R.id.message)
        val btnUnderstood = mView.findViewById<Button>(R.id.btnUnderstood)

        msgText.text = getString(R.string.biometrics_warning_msg, getString(R.string.app_name))

        mBuilder.setView(mView)
        val dialog = mBuilder.create()
        dialog.show()

        val window = dialog.window
        // Applied after show(), once the dialog window has been laid out, to stretch it to full
        // width.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        btnUnderstood.setOnClickListener {
            binding.switchBiometrics.isChecked = true
            dialog.dismiss()
            // The switch is turned on before the view model enables biometrics.
            profileViewModel.enableBiometrics(this)
        }
    }

    private fun showDisableBiometricsDialog(){
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.AlertTheme)
        val alertTitle: String = getString(R.string.important)
        val alertMessage: String = getString(R.string.biometrics_disable_dialog_msg)
        val acceptLabel: String = getString(R.string.biometrics_disable_accept)
        val cancelLabel: String = getString(R.string.biometrics_disable_cancel)
        dialogBuilder.setMessage(alertMessage)
            .setCancelable(false).setTitle(alertTitle)
            .setPositiveButton(
                acceptLabel
            ) { dialog: DialogInterface, i: Int ->
                binding.switchBiometrics.isChecked = false
                dialog.dismiss()
                profileViewModel.disableBiometrics(this)
            }
            .setNegativeButton(
                cancelLabel
            ) { dialog: DialogInterface, i: Int ->
                dialog.dismiss()
            }
        val alert: AlertDialog = dialogBuilder.create()
        alert.show()
    }

    /**
     * The toolbar up arrow acts like the back key; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
