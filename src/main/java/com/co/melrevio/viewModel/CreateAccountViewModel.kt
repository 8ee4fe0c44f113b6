package com.co.melrevio.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.ResponseDynamicJson
import com.co.melrevio.repositories.IMEIRepository
import com.co.melrevio.repositories.RegisterUserRepository
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateAccountViewModel(application: Application) : AndroidViewModel(application) {

    /** Variable para asignar el nombre de la clase a debugtag  */
    private val debugTag = CreateAccountViewModel::class.simpleName ?: ""

    /** Errores de campo de datos  */
    enum class InputError {
        /**
         * The three password errors exclude each other, so a result never holds more than one of
         * them.
         */
        NAME, LASTNAME, EMAIL, PHONE, IMEI, PASSWORD_MISMATCH, PASSWORD_EMPTY, PASSWORD_LENGTH
    }

    /** Repositories  */
    private val imeiRepository = IMEIRepository()
    private val registerUserRepository = RegisterUserRepository()


    /** Variable para controlar la visibilidad de las passwords  */
    private var password1Visible = false
    private var password2Visible = false

    /** Eventos de navegacion y dialogos  */
    private val _mGoToLogin = MutableLiveData<Boolean>()
    val mGoToLogin: LiveData<Boolean>
        get() = _mGoToLogin

    private val _mScanQR = MutableLiveData<Boolean>()
    val mScanQR: LiveData<Boolean>
        get() = _mScanQR

    private val _mShowInfoDialog = MutableLiveData<Boolean>()
    val mShowInfoDialog: LiveData<Boolean>
        get() = _mShowInfoDialog

    private val _mGoToSuccessView = MutableLiveData<Boolean>()
    val mGoToSuccessView: LiveData<Boolean>
        get() = _mGoToSuccessView

    private val _mGoToPrivacyView = MutableLiveData<Boolean>()
    val mGoToPrivacyView: LiveData<Boolean>
        get() = _mGoToPrivacyView

    /** Titulo y mensaje del dialogo de informacion  */
    var infoDialogTitle: String = ""
        private set
    var infoDialogMsg: String = ""
        private set

    fun goToLogin() {
        Utils().booleanToggle { _mGoToLogin.value = it }
    }

    fun goQRScanner() {
        Utils().booleanToggle { _mScanQR.value = it }
    }


    fun goToPrivacyPolicy() {
        Utils().booleanToggle { _mGoToPrivacyView.value = it }
    }

    /**
     * 0 is the first password field and 1 is the confirmation field. Any other id is ignored.
     */
    fun togglePasswordVisibility(fieldId: Int) {
        when (fieldId) {
            0 -> {
                password1Visible = !password1Visible
            }
            1 -> {
                password2Visible = !password2Visible
            }
        }
    }

    /**
     * Both fields go back to hidden, whatever their current state.
     */
    fun hidePasswords() {
        password1Visible = false
        password2Visible = false
    }

    fun hideInfoDialog() {
        _mShowInfoDialog.value = false
    }

    /**
     * Ids other than 0 and 1 are always reported as hidden.
     */
    fun isPasswordVisible(fieldId: Int) = when (fieldId) {
        0 -> password1Visible // pass 1
        1 -> password2Visible // pass 2
        else -> false
    }

    /** Funcion para verificar los datos de registro e intentar crear la cuenta */
    fun checkInputsAndTryToCreateAccount(
        name: String,
        lastname: String,
        email: String,
        phone: String,
        imei: String,
        password1: String,
        password2: String,
        onInputError: (mutableList: List<InputError>) -> Unit,
        onCorrectInputs: () -> Unit,
        onCorrectAccountCreation: () -> Unit
    ) {
        val context = getApplication<AppSpace>()
        val errors = mutableListOf<InputError>()
        // Each failing check overwrites this, so it ends up holding the message of the last
        // failing check. It is read only when exactly one check failed.
        var errorStringId = 0
        // The bounds are inclusive, so 1 to 50 characters pass. An empty name or one of 51 or more
        // characters fails.
        if (!(name.length in 1..50)) {
            errors.add(InputError.NAME)
            errorStringId = R.string.name_length_error
        }
        if (!(lastname.length in 1..50)) {
            errors.add(InputError.LASTNAME)
            errorStringId = R.string.lastname_length_error
        }
        if (email.isEmpty() || !Utils().isACorrectEmail(email)) {
            errors.add(InputError.EMAIL)
            errorStringId = R.string.email_format_error
        }
        // Only an empty value or a plain space is rejected. Other characters, including other
        // whitespace, pass.
        if (imei.contains(" ") || imei.isEmpty()) {
            errors.add(InputError.IMEI)
            errorStringId = R.string.imei_format_error
        }
        // Only the length is checked, and exactly 10 characters pass.
        if (phone.length != 10) {
            errors.add(InputError.PHONE)
            errorStringId = R.string.phone_format_error
        }
        if (password1.isEmpty() || password2.isEmpty()) {
            errors.add(InputError.PASSWORD_EMPTY)
            errorStringId = R.string.empty_password_error
        }
        // Mismatch is skipped when a password is empty. So an empty field reports only
        // PASSWORD_EMPTY, and at most one password error is ever added.
        if (password1 != password2 && !errors.contains(InputError.PASSWORD_EMPTY)) {
            errors.add(InputError.PASSWORD_MISMATCH)
            errorStringId = R.string.mismatch_password_error
        }

        // Length is checked only when both passwords are present and equal. For example,
        // "abc"/"abc" gives PASSWORD_LENGTH, while "abc"/"abcd" gives only PASSWORD_MISMATCH.
        if ((password1.length < 6 || password2.length < 6)
            && !errors.contains(InputError.PASSWORD_EMPTY) && !errors.contains(InputError.PASSWORD_MISMATCH)
        ) {
            errors.add(InputError.PASSWORD_LENGTH)
            errorStringId = R.string.password_incorrect_length_error
        }


        // Solo falla en un parametro
        if (errors.size == 1) {
            infoDialogTitle = context.getString(R.string.login_error)
            infoDialogMsg = context.getString(errorStringId)
            onInputError(errors)
            _mShowInfoDialog.value = true
            return
        }
        // Fallan multiples parametros
        else if (errors.size > 1) {
            // With several failures, a generic message replaces the per-field ones. The caller
            // still gets the full list of errors.
            infoDialogTitle = context.getString(R.string.login_error)
            infoDialogMsg = context.getString(R.string.multi_field_error)
            onInputError(errors)
            _mShowInfoDialog.value = true
            return
        }

        // No han fallado datos de cliente
        else if (errors.size == 0) {
            // Everything from here runs on the IO dispatcher, so onCorrectInputs is called off the
            // main thread.
            viewModelScope.launch(Dispatchers.IO) {
                Utils().printLog( "${debugTag}: checkInputs: try to create account")
                onCorrectInputs()
                checkIMEIExistence(
                    imei,
                    onIMEIExists = { response ->
                        // Se intenta crear la cuenta con los IDs obtenidos
                        tryToCreateAnAccount(response.sellerID, response.personID, response.mobileID, email, name, lastname, phone, password1,
                            onCreateUserSuccess = {
                                onCorrectAccountCreation()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // This is posted to the main looper, because LiveData.value
                                    // must be set on the main thread. The navigation to the
                                    // success view waits 1000 ms after onCorrectAccountCreation.
                                    Utils().booleanToggle { _mGoToSuccessView.value = it }
                                }, 1000)
                            },
                            onError = { code, msg ->
                                infoDialogTitle = context.getString(R.string.login_error)
                                infoDialogMsg = msg
                                _mShowInfoDialog.value = true
                            }
                        )
                    },
                    onIMEINotExists = {
                        errors.add(InputError.IMEI)
                        infoDialogTitle = context.getString(R.string.login_error)
                        infoDialogMsg = context.getString(R.string.imei_not_found_error)
                        onInputError(errors)
                        _mShowInfoDialog.value = true
                    },
                    onError = { code, msg ->
                        infoDialogTitle = context.getString(R.string.login_error)
                        infoDialogMsg = context.getString(R.string.unexpected_error)
                        _mShowInfoDialog.value = true
                    })
            }
        }
    }

    /** Metodo para verificar si un IMEI existe y obtener el ID del Vendedor que maneja dicho IMEI */
    private fun checkIMEIExistence(
        imei: String,
        onIMEIExists: (json: ResponseDynamicJson) -> Unit,
        onIMEINotExists: () -> Unit,
        onError: (code: Int, msg: String) -> Unit,
    ) {
        // A repository failure always reaches the caller as code -103 with an empty message. The
        // caller shows unexpected_error in its place.
        imeiRepository.getIMEIExistence(imei, onIMEIExists, onIMEINotExists) {
            onError(-103, "")
        }
    }

    /**
     * Metodo para crear una cuenta
     * @param sellerID El ID del vendedor
     * @param personID El ID de la persona
     * @param mobileID El ID del movil
     * @param email El email del cliente
     * @param name El nombre del cliente
     * @param lastName El apellido del cliente
     * @param phone El numero del celular del cliente
     * @param password La contrasena del cliente
     * @param onCreateUserSuccess Callback en el cual es exitoso y se ha creado la cuenta satisfactoriamente
     * @param onError Callback de cualquier error que se pueda presentar. Incluye el codigo y el correspondiente mensaje
     */
    private fun tryToCreateAnAccount(sellerID: Int,
                                     personID: Int,
                                     mobileID: Int,
                                     email: String,
                                     name: String,
                                     lastName: String,
                                     phone: String,
                                     password: String,
                                     onCreateUserSuccess: () -> Unit,
                                     onError: (code: Int, msg: String) -> Unit
    ) {
        // Arguments are passed as sellerID, mobileID, personID, which is not the order of this
        // method's own parameters.
        registerUserRepository.registerUser(sellerID, mobileID, personID, name, lastName, email, phone, password, onCreateUserSuccess) { code ->
            val context = getApplication<AppSpace>()
            // Only 413 gets its own message, that the email is already registered. The codes -1
            // and -2, and any other code, show unexpected_error.
            onError(code,  when(code) {
                -2 -> context.getString(R.string.unexpected_error)
                -1 -> context.getString(R.string.unexpected_error)
                 413 -> {
                     context.getString(R.string.email_already_exists_error) // El email ya se encuentra registrado para otra cuenta
                 }
                else -> {
                    // Cualquier otro codigo error que se presente
                    context.getString(R.string.unexpected_error)
                }
            })
        }
    }
}
