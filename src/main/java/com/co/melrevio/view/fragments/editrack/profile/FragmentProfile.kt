/*
 * Shows the signed-in user's profile screen: name and type, a start or finish-day button, an SOS
 * image, a card for the current travel, and that travel's metrics. onCreateView inflates the
 * binding, initialises the profile view model, registers LiveData observers and wires the click
 * handlers. For drivers only, an extra observer on the activity-scoped travel list picks the
 * active travel, saves its id in preferences and asks the profile view model for the metrics that
 * loadDataHSEQTravelID then shows. The binding exists only between onCreateView and onDestroyView,
 * so every view access must fall in that window.
 */
package com.co.melrevio.view.fragments.editrack.profile

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackProfileBinding
import com.co.melrevio.model.retrofit.DynamicHSEQTTravelID
import com.co.melrevio.model.retrofit.DynamicTravelsByDriver
import com.co.melrevio.model.roomdao.DataUserDao
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.RoomUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog
import com.co.melrevio.viewModel.ProfileViewModel
import com.co.melrevio.viewModel.ViewModelSendLocation
import com.co.melrevio.viewModel.ViewModelTravels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentProfile : Fragment() {
    private var _binding: FragmentEditrackProfileBinding? = null
    lateinit var contextApp: AppSpace
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding: FragmentEditrackProfileBinding get() = _binding!!//cada que se necesite utilizar el binding
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val viewModelTravels: ViewModelTravels by activityViewModels()
    /**
     * Kept in a field so onDestroyView can dismiss it if it is still on screen.
     */
    var pendingDataDialog: AlertDialog? = null
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()
    /**
     * Stays 0 until onResume's coroutine stores the value returned by showHidePanicButton;
     * sendSOSLocation sends whatever value it holds at that moment.
     */
    var mobileId: Int = 0
    /**
     * Kept so a later tap can dismiss the previous instance before a new one is shown.
     */
    var customFormEditrackDialog: CustomFormEditrackDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View {

        _binding = FragmentEditrackProfileBinding.inflate(inflater, container, false)
        val view: View = binding.root

        contextApp = AppSpace.instanceApp
        binding.txtTestingVersion.text = "1.2.3"

        // Runs before setLiveDataHandlers, so the view model is configured before any of its
        // LiveData is observed.
        profileViewModel.config()//inicializar el viewModel
        setLiveDataHandlers()//configurar los live data
        setFormBtnText()
        // Tied to the view lifecycle, so this coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            showHideBtnStart()
        }
        binding.btnStart.setOnClickListener {
            lifecycleScope.launch {
                showCurrentFormIfExists()
            }
        }

        binding.btnCloseSession.setOnClickListener {//cerrar sesión
            //si hay datos pendientes por enviar se avisa en vez de cerrar sesión
            lifecycleScope.launch {
                // The Room count runs on the IO dispatcher; the coroutine resumes on the main
                // thread to show the dialog.
                val numPendingRows: Int = withContext(Dispatchers.IO) {
                    RoomUtils.totalPendingRows(requireContext())
                }
                // Only a count of exactly zero lets logout go ahead; with, for example, 3 pending
                // rows the information dialog appears and the session stays open.
                if (numPendingRows != 0) {
                    pendingDataDialog = showPendingDataDialog(requireContext())
                    pendingDataDialog?.show()
                }
                else {
                    profileViewModel.showCloseSessionDialog()
                }
            }
        }

        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }


        return view
    }

    /**
     * If there is no current user, the button keeps the visibility it already has.
     */
    private suspend fun showHideBtnStart() {
        val userDao: DataUserDao =
            AppSpace(requireContext()).dataUserDao()

        val currentUser = userDao.getCurrentUser()

        if (currentUser != null) {
            if (currentUser.isDriver) {
                binding.btnStart.visibility = View.VISIBLE
            } else {
                binding.btnStart.visibility = View.GONE
            }
        }
    }

    private fun sendSOSLocation() {
        // When no location is available, nothing is sent and no toast is shown.
        val location = context?.let { contextApp.getLocation(it) }
        if (location != null) {
            context?.let {
                // Sends the fixed code 11, an empty string and the current mobileId along with the
                // location.
                viewModelSendLocation.sendLocationData(
                    it,
                    location,
                    11,
                    "",
                    mobileId
                )
            }
            // This toast is shown only when a location was available.
            Toast.makeText(context, "SOS Enviado.", Toast.LENGTH_LONG).show()
        }



    }//sendSOSLocation


    /**
     * Every observer here is bound to viewLifecycleOwner and removed when the view is destroyed;
     * each Boolean observer acts only on true.
     */
    private fun setLiveDataHandlers() {
        //observador para leer los valores del usuario (nombre y tipo)
        profileViewModel.mReadUserValues.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                binding.textNameUser.text = profileViewModel.userName
                val type = profileViewModel.userTypeEdinsa
                binding.textTypeUser.text = type
            }
        }

        //observador para mostrar el dialog que avisa que se va a cerrar sesion
        profileViewModel.mShowCloseSessionWarning.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                showCloseSessionDialog()
            }
        }

        //observador para cerrar sesion
        profileViewModel.mCloseSession.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                // Closes the session only while the fragment is still attached and has a context.
                context?.let { profileViewModel.closeSession(it) }
            }
        }

        //observador para settear los datos HSEQTravelID en el viaje actual
        profileViewModel.mHSEQTravelID.observe(viewLifecycleOwner) { aHSEQTravelID: DynamicHSEQTTravelID ->
            loadDataHSEQTravelID(
                aHSEQTravelID
            )
        }//loadDataHSEQTravelID

        // The driver check runs in a coroutine, so the travel observer is attached only after the
        // DAO lookup returns, and never for non-drivers.
        viewLifecycleOwner.lifecycleScope.launch {
            //verificar si es conductor

            val userDao: DataUserDao =
                AppSpace(requireContext()).dataUserDao()

            val currentUser = userDao.getCurrentUser()
            Utils()
                .printLog("FragmentProfile.kt->setLiveDataHandlers()->currentUser: $currentUser")
            if (currentUser != null) {
                if (currentUser.isDriver) {
                    Utils().printLog("FragmentProfile.kt->setLiveDataHandlers()->Es conductor")
                    listenerLiveData()
                } else {
                    Utils().printLog("FragmentProfile.kt->setLiveDataHandlers()->NO es conductor")
                }
            }
        }


    }

    private fun listenerLiveData() {
        //observador para saber si el usuario tiene viajes
        viewModelTravels.mTravelsByDriver.observe(viewLifecycleOwner) { travelsByDriverList: List<DynamicTravelsByDriver>? ->
            Utils().printLog("FragmentProfile.kt->listenerLiveData()->lista de viajes: $travelsByDriverList")
            // A null or empty list falls through to the travel id saved in preferences.
            if (travelsByDriverList != null && !travelsByDriverList.isEmpty()) {
                val currentTravel = EditrackUtils.getCurrentActiveTravelByList(travelsByDriverList)
                Utils().printLog("FragmentProfile.kt->listenerLiveData()->currentTravel: $currentTravel")
                if (currentTravel != null) {
                    // The route is used when it is non-empty. Otherwise origin and destiny are
                    // joined, e.g. origin "A", destiny "B" with an empty route gives "A - B".
                    if (currentTravel.route != "") {
                        binding.textTitleTravel.text = currentTravel.route
                    } else {
                        binding.textTitleTravel.text =
                            currentTravel.origin + " - " + currentTravel.destiny
                    }

                    // A null jowid becomes 0, which is still saved and still requested.
                    val travelID = currentTravel.jowid ?: 0

                    binding.cardViewTravel.visibility = View.VISIBLE
                    //grabar en SharedPreferences
                    ManagerPreferences().putInt(requireContext(), "HSEQ_TRAVEL_ID", travelID)
                    getHSEQTravelID(travelID)
                } else {
                    // When no active travel is found, the card is hidden and the saved id is left
                    // as it is.
                    binding.cardViewTravel.visibility = View.GONE
                }
            } else {
                val hseqtTravelID: Int =
                    ManagerPreferences().getInt(requireContext(), "HSEQ_TRAVEL_ID", 0)
                // 0 is the default, meaning nothing was saved, so no request is made; the SOS
                // image is hidden whenever the list is empty.
                if (hseqtTravelID != 0) {
                    getHSEQTravelID(hseqtTravelID)
                }
                binding.imgSos.visibility = View.GONE
            }
        }
    }

    /**
     * The fragment shows whatever the view model emits on mHSEQTravelID, through the observer
     * registered in setLiveDataHandlers.
     */
    private fun getHSEQTravelID(travelID: Int) {
        profileViewModel.getHSEQTravelID(travelID)
    }


    /**
     * Copies the values into the text views as they are, adding " km" to the first and converting
     * IDLE with toString.
     */
    private fun loadDataHSEQTravelID(aHSEQTravelID: DynamicHSEQTTravelID) {
        //llenar datos
        binding.apply {
            textDistance.text = aHSEQTravelID.D + " km"
            textTime.text = aHSEQTravelID.T
            textAccelerated.text = aHSEQTravelID.A
            textBraking.text = aHSEQTravelID.B
            textSpeed.text = aHSEQTravelID.S
            textTurns.text = aHSEQTravelID.TW
            textTimeout.text = aHSEQTravelID.IDLE.toString()
        }
    }


    private fun showCloseSessionDialog() {
        // Uses the framework AlertDialog with the app's AlertTheme style, not the appcompat
        // builder used for the pending-data dialog.
        val dialog: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context, R.style.AlertTheme)
        var title: String = getString(R.string.title_sure_command)
        var textMessage: String = getString(R.string.msg_sure_close_session)
        val positiveText: String = getString(R.string.text_yes_cmd)
        val negativeText: String = getString(R.string.text_no_cmd)
        // Clears the warning state through closeSessionDialogClossed first, then calls
        // checkConnectionWithVirtualKeyDevices.
        val positiveEvent = DialogInterface.OnClickListener { dialog, which ->
            //cerrar sesión
            profileViewModel.closeSessionDialogClossed()
            profileViewModel.checkConnectionWithVirtualKeyDevices()
        } //positiveEvent

        val negativeEvent = DialogInterface.OnClickListener { dialog, which ->
            //cerrar el dialog
            profileViewModel.closeSessionDialogClossed()
            dialog.dismiss()
        } //negativeEvent

        dialog.setMessage(textMessage)
            .setCancelable(false)
            .setTitle(title)
            .setPositiveButton(positiveText, positiveEvent)
            .setNegativeButton(negativeText, negativeEvent)

        val mDialog: android.app.AlertDialog = dialog.create()
        mDialog.show()
    }//showCloseSessionDialog


    /**
     * Clearing _binding releases the views. The pending-data dialog is dismissed so it does not
     * stay on screen after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dismissPendingDataDialog()
    }

    /**
     * Reads HAS_SEND_STARTED_FORM with a default of false: false gives start_day and true gives
     * finish_day. It is called only from onCreateView, so the label reflects the flag as it was
     * when the view was created.
     */
    fun setFormBtnText() {
        val hasSendStartedForm = ManagerPreferences().getBoolean(
            requireContext(),
            "HAS_SEND_STARTED_FORM",
            false
        )
        Utils().printLog("FragmentProfile.kt->setupBtnText()->hasSendStartedForm: $hasSendStartedForm")
        if (!hasSendStartedForm) {
            binding.btnStart.text = getString(R.string.start_day)
        } else {
            binding.btnStart.text = getString(R.string.finish_day)
        }
    }//setFormBtnText

    private suspend fun showCurrentFormIfExists() {
        val hasSendStartedForm = ManagerPreferences().getBoolean(
            requireContext(),
            "HAS_SEND_STARTED_FORM",
            false
        )
        Utils().printLog("FragmentProfile.kt->showCurrentFormIfExists()->hasSendStartedForm: $hasSendStartedForm")
        //formID a consultar
        val formID: String = if (!hasSendStartedForm) "3046" else "3085"
        Utils().printLog("FragmentProfile.kt->showCurrentFormIfExists()->formID: $formID")
        val forms = AppSpace(requireContext())
            .formsDao()
        // A null result means no form is stored with that id, and a toast names the id instead.
        val form = forms.getByFrmID(formID)
        Utils().printLog("FragmentProfile.kt->showCurrentFormIfExists()->form: $form")
        if (form != null) {
            showCustomEditrackDialog(form.frmID, form.frmName)
        } else {
            Toast.makeText(
                requireContext(),
                "NO existe formID: " + formID,
                Toast.LENGTH_SHORT
            ).show()

        }


    }//showCurrentFormIfExists

    private fun showCustomEditrackDialog(frmID: String, frmName: String) {

        //verificar si dialog sigue visible
        if (customFormEditrackDialog != null) {
            customFormEditrackDialog!!.dismiss()
        }

        //validar el iconText a utilizar
        var iconText: String = ""
        // Any id other than these two leaves iconText empty.
        if (frmID == "3046") {
            iconText = getString(R.string.start_day)
        } else if (frmID == "3085") {
            iconText = getString(R.string.finish_day)
        }


        // Passes false, an empty string, -1 and a listener that does nothing.
        customFormEditrackDialog = CustomFormEditrackDialog.newInstance(
            frmID, frmName, false,
            iconText, "", -1,
            object : CustomFormEditrackDialog.OnActiveItemChronometerListener {
                override fun onActiveItemChronometer(activeChronometer: Boolean) {

                }
            }
        )

        // Shown only while attached to an activity, using the tag provided by the dialog instance.
        activity?.supportFragmentManager?.let { customFormEditrackDialog?.show(it, customFormEditrackDialog?.CUSTOM_FORM_EDITRACK_DIALOG_TAG) }

    }//showCustomEditrackDialog

    /**
     * The positive button's listener is empty; pressing it only closes the dialog.
     */
    private fun showPendingDataDialog(context: Context): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.information))
        builder.setMessage(
            "Tienes datos pendientes, verifica que tengas conexión a Internet y espera a que la notificación '" +
                    context.resources.getString(R.string.sending_data) +
                    "' desaparezca"
        )
        builder.setPositiveButton(
            R.string.agree
        ) { dialog, which -> }
        return builder.create()
    }

    /**
     * Dismisses only when the dialog exists and is showing.
     */
    private fun dismissPendingDataDialog() {
        if (pendingDataDialog != null) {
            if (pendingDataDialog!!.isShowing) pendingDataDialog!!.dismiss()
        }
    }

    override fun onResume() {
        lifecycleScope.launch {
            super.onResume()
            // Runs inside a coroutine; the helper receives the SOS image, and its result replaces
            // mobileId for later SOS sends.
            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)
        }
    }

}//FragmentProfile
