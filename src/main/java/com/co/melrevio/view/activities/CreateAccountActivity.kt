/*
 * Collects the data for a new account and hands it to CreateAccountViewModel, which answers
 * through LiveData flags and callbacks. Button clicks call into the view model. The observers in
 * setLiveDataObservers react to its flags by opening the login, privacy policy or success screens,
 * starting a QR scanner, or showing an info dialog. A scan result comes back through
 * resultLauncher and fills the IMEI field. Password masking state is read from the view model, and
 * configPasswordFields must run after each change so the fields and eye icons match it.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityCreateAccountBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.customviews.TraquiloCustomDialog
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.CreateAccountViewModel
import com.google.zxing.integration.android.IntentIntegrator

class CreateAccountActivity : AppCompatActivity() {

    /**
     * Prefix for the log lines this activity writes.
     */
    private val debugTag = CreateAccountActivity::class.simpleName
    private lateinit var binding: ActivityCreateAccountBinding

    /**
     * A single progress dialog created in onCreate and reused by the submit button, the
     * info-dialog observer and onDestroy. It must not be touched before onCreate assigns it.
     */
    private lateinit var progress: AlertDialog

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes and
     * keeps the password visibility this activity reads back.
     */
    private val vm: CreateAccountViewModel by viewModels()

    /** Diálogo genérico cuando el viewModel indica [CreateAccountViewModel.mShowInfoDialog]. */
    private var infoDialog: TraquiloCustomDialog? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A null parse result means the reply was not a scan, and null
     * contents means the scan was cancelled, so the IMEI field only changes on a successful scan.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intentResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)
        if (intentResult != null) {
            if (intentResult.contents == null) {
                Utils().printLog("$debugTag: resultLauncher: cancelled")
            } else {
                val scannedContent = intentResult.contents
                val formatName = intentResult.formatName
                Utils().printLog("$debugTag: resultLauncher: scannedContent = $scannedContent, formatName = $formatName")
                // Replaces whatever the user typed in the IMEI field with the scanned text.
                binding.txtImei.setText(scannedContent)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        Utils().printLog("$debugTag: onCreate")

        // Edge-to-edge is enabled before super.onCreate, and the system bar insets are applied to
        // the root below so content is padded away from the bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        // Underlines the two link texts by OR-ing the underline flag into their existing paint
        // flags, so their other flags are kept.
        listOf(binding.txtAccess, binding.txtPrivacy).forEach {
            it.paintFlags = it.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        }

        progress = MessageFactory().setProgressDialogNoText(this)

        // Applies the view model's current password visibility first, so after a recreation the
        // fields match the kept state, and then wires the observers and listeners.
        configPasswordFields()
        setLiveDataObservers()
        setUIListeners()

    }//end onCreate

    private fun setLiveDataObservers() {
        // Each observer here acts only on a true value and ignores false. Login and success
        // navigation also finish this activity, so Back does not return to the form.
        vm.mGoToLogin.observe(this) {
            if (it) {
                startActivity(Utils().getLoginIntent(this))
                finish()
            }
        }
        // Builds a scan intent limited to QR codes with its own prompt and starts it through
        // resultLauncher, whose callback fills the IMEI field.
        vm.mScanQR.observe(this) {
            if (it) {
                val intentIntegrator = IntentIntegrator(this)
                intentIntegrator.setDesiredBarcodeFormats("QR_CODE")
                intentIntegrator.setPrompt(getString(R.string.imei_qr))
                val intent = intentIntegrator.createScanIntent()
                resultLauncher.launch(intent)
            }
        }
        vm.mGoToPrivacyView.observe(this) {
            if (it) {
                // Opens the privacy policy by passing a title and a URL taken from string
                // resources as extras under these two keys.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(
                    "TITTLE_NOTIFICATION",
                    getString(R.string.dataTreatmentPolitics)
                )
                intent.putExtra(
                    "URL_NOTIFICATION",
                    resources.getString(R.string.url_politic_data)
                )
                startActivity(intent)
            }
        }
        vm.mGoToSuccessView.observe(this) {
            if (it) {
                startActivity(Intent(this, SuccessCreationAccountActivity::class.java))
                finish()
            }
        }
        vm.mShowInfoDialog.observe(this) {
            if (it) {
                // The progress dialog is hidden first so it does not stay over the message. The
                // dialog's button closes it and reports this to the view model through
                // hideInfoDialog.
                progress.hide()
                infoDialog = TraquiloCustomDialog(
                    this, vm.infoDialogTitle, vm.infoDialogMsg
                ) { dialog ->
                    dialog.dismiss()
                    vm.hideInfoDialog()
                }
                infoDialog!!.show()
            }
        }
    }

    private fun setUIListeners() {

        binding.btnCreateAccount.setOnClickListener {
            // Masks both passwords in the view model and redraws the fields before submitting, so
            // each attempt starts with hidden passwords.
            vm.hidePasswords()
            configPasswordFields()
            progress.show()
            // Passes the raw text of all seven fields, and the view model answers through the
            // callbacks below. onInputError clears the old indicators before showing new ones, so
            // only the fields failing this attempt are marked. Each of the three password errors
            // marks both password fields.
            vm.checkInputsAndTryToCreateAccount(
                binding.txtName.text.toString(),
                binding.txtLastname.text.toString(),
                binding.txtEmail.text.toString(),
                binding.txtPhone.text.toString(),
                binding.txtImei.text.toString(),
                binding.txtPassword1.text.toString(),
                binding.txtPassword2.text.toString(),
                onInputError = { inputErrors ->
                    progress.hide()
                    Utils().printLog("$debugTag: btnCreateAccount: inputErrors = $inputErrors")
                    clearErrorIndicators()
                    for (e: CreateAccountViewModel.InputError in inputErrors) {
                        when (e) {
                            CreateAccountViewModel.InputError.NAME -> binding.nameError.visibility =
                                View.VISIBLE

                            CreateAccountViewModel.InputError.LASTNAME -> binding.lastnameError.visibility =
                                View.VISIBLE

                            CreateAccountViewModel.InputError.EMAIL -> binding.emailError.visibility =
                                View.VISIBLE

                            CreateAccountViewModel.InputError.PHONE -> binding.phoneError.visibility =
                                View.VISIBLE

                            CreateAccountViewModel.InputError.IMEI -> binding.imeiError.visibility =
                                View.VISIBLE

                            CreateAccountViewModel.InputError.PASSWORD_MISMATCH -> {
                                binding.password1Error.visibility = View.VISIBLE
                                binding.password2Error.visibility = View.VISIBLE
                            }

                            CreateAccountViewModel.InputError.PASSWORD_EMPTY -> {
                                binding.password1Error.visibility = View.VISIBLE
                                binding.password2Error.visibility = View.VISIBLE
                            }

                            CreateAccountViewModel.InputError.PASSWORD_LENGTH -> {
                                binding.password1Error.visibility = View.VISIBLE
                                binding.password2Error.visibility = View.VISIBLE
                            }
                        }
                    }
                },
                onCorrectInputs = { Utils().hideKeyboard(this, binding.root) },
                onCorrectAccountCreation = {
                    progress.hide()
                    clearErrorIndicators()
                }
            )
        }

        binding.access.setOnClickListener { vm.goToLogin() }

        binding.btnQr.setOnClickListener { vm.goQRScanner() }

        binding.txtPrivacy.setOnClickListener { vm.goToPrivacyPolicy() }

        //Cambiar el cmapo de password 1
        binding.imgSeePassword1.setOnClickListener {
            // Index 0 is the first password field and 1 the second, matching the indices in
            // configPasswordFields. The fields are redrawn after each toggle.
            vm.togglePasswordVisibility(0)
            configPasswordFields()
        }

        //Cambiar el campo de password 2
        binding.imgSeePassword2.setOnClickListener {
            vm.togglePasswordVisibility(1)
            configPasswordFields()
        }

    }//end setUIListeners

    /**
     * Hides the error indicators with INVISIBLE rather than GONE, so they keep their space and the
     * layout does not shift when errors appear.
     */
    private fun clearErrorIndicators() {
        listOf(
            binding.nameError,
            binding.lastnameError,
            binding.emailError,
            binding.phoneError,
            binding.imeiError,
            binding.password1Error,
            binding.password2Error
        ).forEach { it.visibility = View.INVISIBLE }
    }

    /**
     * Pairs each password index with its eye icon and text field. It then applies the view model's
     * visibility: masked text with the invisible icon, or plain text with the visible icon.
     */
    private fun configPasswordFields() {
        listOf(
            Triple(0, binding.imgSeePassword1, binding.txtPassword1),
            Triple(1, binding.imgSeePassword2, binding.txtPassword2),
        ).forEach {

            val (index, imgSeePassword, txtPassword) = it

            if (!vm.isPasswordVisible(index)) {
                txtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text, since swapping the transformation
                // method could otherwise move it.
                txtPassword.setSelection(txtPassword.length())
                imgSeePassword.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_password_invisible
                    )
                )

            } else {
                txtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                txtPassword.setSelection(txtPassword.length())
                imgSeePassword.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_password_visible
                    )
                )
            }
        }
    }


    /**
     * Dismisses both dialogs so neither window outlives the activity. infoDialog stays null if no
     * message was ever shown.
     */
    override fun onDestroy() {
        super.onDestroy()

        progress.dismiss()
        infoDialog?.dialog?.dismiss()
    }
}
