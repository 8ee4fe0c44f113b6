/*
 * Shows the forms held by a shared activity-scoped ViewModel as two horizontal two-row grids, one
 * for logistics events and one for incidents, and opens a form dialog when one is tapped.
 * onCreateView checks permissions, starts the connectivity service when notifications are allowed,
 * wires the clicks, and reopens the form whose chronometer id is stored for the current user.
 * onResume refreshes the forms through getForms. getInfoForm then asks the ViewModel to load both
 * groups, and loadForms observes the LiveData, rebuilding an adapter on every emission. Logistics
 * forms carry a chronometer that the dialog callback switches through the adapter, and the stored
 * form id restores it after a rebuild. Dialog references are kept in fields so onDestroyView can
 * dismiss them.
 */
package com.co.melrevio.view.fragments.editrack.events

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackEventsBinding
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.services.InternetCheckService
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterForms
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog
import com.co.melrevio.viewModel.ViewModelForms
import com.co.melrevio.viewModel.ViewModelSendLocation
import kotlinx.coroutines.launch

class FragmentEvents : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the !! in the getter.
     */
    private var _binding: FragmentEditrackEventsBinding? = null
    internal val binding get() = _binding!!
    /**
     * Assigned in onCreateView from the application singleton; sendSOSLocation reads the location
     * through it, so it must run after onCreateView or lateinit throws.
     */
    lateinit var contextApp: AppSpace
    /**
     * activityViewModels scopes both ViewModels to the host activity, so their LiveData and state
     * are shared with anything else using that activity.
     */
    private val viewModelForms: ViewModelForms by activityViewModels()
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()
    /**
     * Each list is replaced wholesale by a loadForms observer right before the matching adapter is
     * rebuilt; both start empty.
     */
    private var logisticsEventsForms: List<Forms> = arrayListOf()
    private var incidentsForms: List<Forms> = arrayListOf()
    /**
     * Assigned only in updateLogisticsEventsList, so any chronometer callback that touches it must
     * run after the first logistics emission.
     */
    internal lateinit var adapterFormEventsLogistical: AdapterForms

    /**
     * Holds the one form dialog opened from here; showCustomEditrackDialog dismisses the previous
     * instance before replacing it.
     */
    var customFormEditrackDialog: CustomFormEditrackDialog? = null
    /**
     * Either permission launcher can set this, and a later denial overwrites the earlier
     * reference, so onDestroyView dismisses only the last one.
     */
    var permissionDeniedDialog: AlertDialog? = null
    var confirmCurrentFormDialog: AlertDialog? = null
    var travelOrMobileFoundDialog: AlertDialog? = null

    /**
     * Set by showHidePanicButton in onResume and sent with every SOS location; it stays 0 until
     * that coroutine has run.
     */
    var mobileId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditrackEventsBinding.inflate(inflater, container, false)
        val view = binding.root

        contextApp = AppSpace.instanceApp

        // At most one permission request is launched per view creation, and notifications come
        // first. For example, if both are denied, only POST_NOTIFICATIONS is requested, and phone
        // state waits for a later view creation.
        activity?.let { activity ->
            val notificationPermissionStatus = checkNotificationPermission(activity)
            Utils().printLog("FragmentEvents.kt->onCreateView()->hasNotificationPermission: $notificationPermissionStatus")
            val phonePermissionStatus = checkReadPhoneStatePermission(activity)
            Utils().printLog("FragmentEvents.kt->onCreate()->hasReadPhoneStatePermission: $phonePermissionStatus")

            if (!notificationPermissionStatus || !phonePermissionStatus) {
                if (!notificationPermissionStatus) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    readPhoneStatePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
                }
            }

            // Only the status read above counts here. The launcher callback does not start the
            // service, so a grant made from the prompt takes effect on the next view creation.
            if (notificationPermissionStatus) {
                startInternetCheckService()
            }
        }

        binding.viewCardPreoperational.setOnClickListener {
            lifecycleScope.launch {
                showPreoperationalCheck()
            }
        }

        // Runs once per view creation, so a form whose chronometer id is stored for the user opens
        // again after the view is recreated.
        lifecycleScope.launch {
            showCurrentFormIfExists()
        }

        binding.viewCardFuelRequest.setOnClickListener {
            lifecycleScope.launch {
                // A new AppSpace is built from the fragment context on each click to reach the
                // travels DAO.
                showFuelRequest(AppSpace(requireContext()).travelsInfoDao())
            }
        }

        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }

        // Consumes clicks while the progress overlay is visible
        binding.viewProgress.setOnClickListener {

        }

        return view
    }

    /**
     * Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the method returns true
     * without checking; on API 31, for example, it always reports granted.
     */
    private fun checkNotificationPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils().printLog("FragmentEvents.kt->checkNotificationPermission()->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("FragmentEvents.kt->checkNotificationPermission()->Se solicita el permiso POST_NOTIFICATIONS si no "
                            + "se ha otorgado")
            val permissionStatus = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )

            return permissionStatus == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    private fun checkReadPhoneStatePermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. A grant does nothing. A denial shows a dialog that
     * cannot be cancelled, whose action opens the app settings.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        context?.let { context ->
            if (!isGranted) {
                val dialog = SystemDialog.showNotificationPermissionDeniedDialog(context) {
                    SystemUtils.openAppSettings(context)
                }
                permissionDeniedDialog = dialog
                permissionDeniedDialog?.setCancelable(false)
                permissionDeniedDialog?.show()
            }
        }
    }

    /**
     * Starts the service only when isServiceRunning reports it absent, so repeated view creation
     * does not issue a second start. Battery optimization exemption is requested before the
     * foreground start.
     */
    private fun startInternetCheckService() {
        activity?.let {
            if (!ServiceUtils.isServiceRunning(it, InternetCheckService::class.java)) {
                Utils().printLog(
                    "FragmentEvents.kt->startInternetCheckService()->El servicio: [${
                        InternetCheckService::class.java.name
                    }] NO " +
                            "está en ejecución, se lanza"
                )
                SystemUtils.ignoringBatteryOptimizations(it)
                val intent = Intent(it, InternetCheckService::class.java)
                ContextCompat.startForegroundService(it, intent)
            } else {
                Utils().printLog(
                    "FragmentEvents.kt->startInternetCheckService()->El servicio: [${
                        InternetCheckService::class.java.name
                    }] ya se había " +
                            "lanzado antes, NO se vuelve a lanzar"
                )
            }
        }
    }

    /**
     * Unlike the notification case, this denial dialog stays cancelable and gets no settings
     * action from here.
     */
    private val readPhoneStatePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        context?.let { context ->
            if (!isGranted) {
                val dialog = SystemDialog.showPermissionDeniedDialog(
                    context,
                    "ReadPhoneState"
                )
                permissionDeniedDialog = dialog
                permissionDeniedDialog?.show()
            }
        }
    }

    /**
     * The refresh runs in the view lifecycle scope. It shows the progress overlay, suspends until
     * getForms finishes, and only then updates the panic button and mobileId.
     */
    override fun onResume() {
        viewLifecycleOwner.lifecycleScope.launch {
            super.onResume()
            binding.viewProgress.visibility = View.VISIBLE
            getForms()

            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)
        }
    }

    /**
     * With no context the code becomes -103. Codes 0 and 110 are logged as success and all others
     * as an error, but both branches call getInfoForm, so the local lists are shown whatever the
     * outcome.
     */
    private suspend fun getForms() {
        val code = context?.let { viewModelForms.getForms(it) } ?: -103
        Utils().printLog("MainNavigationDriverActivity.kt->getForms()->code: $code")
        if (code == 0 || code == 110) {
            Utils().printLog("MainNavigationDriverActivity.kt->getForms()->Se consultaron los " +
                    "formularios especiales exitosamente!")
            getInfoForm()
        } else {
            Utils().printLog(
                "MainNavigationDriverActivity.kt->getForms()->Ocurrió un error al obtener " +
                        "los formularios especiales"
            )
            getInfoForm()
        }
    }

    /**
     * Results do not come back from these calls; they reach the fragment through the LiveData that
     * loadForms observes.
     */
    private fun getInfoForm() {
        context?.let {
            viewModelForms.getAllLogisticsEventsForms()
            viewModelForms.getAllIncidentsForms()
            loadForms()
        }
    }

    private fun validateTravelsAssigned() {}

    /**
     * The overlay is hidden before any emission arrives. From then on, each emission replaces the
     * stored list and rebuilds the matching grid.
     */
    private fun loadForms() {
        binding.viewProgress.visibility = View.GONE
        viewModelForms.mLogisticsEventsForms.observe(viewLifecycleOwner) {
            logisticsEventsForms = it
            Utils().printLog("FragmentEvents.kt->loadForms()->it: $it")
            updateLogisticsEventsList()
        }
        viewModelForms.mIncidentsForms.observe(viewLifecycleOwner) {
            incidentsForms = it
            updateIncidentsList()
        }
    }

    /**
     * Two rows that scroll horizontally. A fresh adapter is built on each emission, so chronometer
     * state in the old adapter is lost and is restored from the database further down.
     */
    private fun updateLogisticsEventsList() {
        binding.recyclerLogisticsEvents.layoutManager = GridLayoutManager(
            requireContext(),
            2,
            GridLayoutManager.HORIZONTAL,
            false
        )
        adapterFormEventsLogistical = context?.let { context ->
            AdapterForms(context,
                logisticsEventsForms,
                object : AdapterForms.OnFormListener {
                    override fun onClickFormSelect(item: Forms) {
                        lifecycleScope.launch {
                            showCustomEditrackDialog(
                                item.frmID,
                                item.frmName,
                                true,
                                getString(R.string.finish)
                            ) {
                                // The Boolean reported by the dialog tells the adapter whether to
                                // turn this form's chronometer on or off.
                                adapterFormEventsLogistical.activarCronometro(item.frmID, it)
                            }
                        }
                    }
                }
            )
        }!!
        binding.recyclerLogisticsEvents.adapter = adapterFormEventsLogistical
        // Restoring needs, in order: a current mobile, a form id stored for the user, and a saved
        // form with that id. Any missing step ends the coroutine silently, leaving every
        // chronometer off.
        lifecycleScope.launch {
            val currentMobile = EditrackUtils.getCurrentMobile(requireContext())
            Utils().printLog("FragmentEvents.kt->onCreateView()->viewCardPreoperational->currentMobile: $currentMobile")
            if (currentMobile == null) return@launch

            // userID falls back to 0 when no current user is stored, and the stored-form lookup
            // still runs with it.
            val userID = AppSpace(requireContext())
                .dataUserDao()
                .getCurrentUser()?.userID ?: 0
            val formID = AppSpace(requireContext())
                .cronometroControlDataDao()
                .getFormIDByUserID(userID)
            Utils().printLog("FragmentEvents.kt->updateLogisticsEventsList()->formID: $formID")
            if (formID == null) return@launch
            val form =
                AppSpace(requireContext())
                    .formsDao()
                    .getByFrmID(formID)
            Utils().printLog("FragmentEvents.kt->updateLogisticsEventsList()->form: $form")
            // Skips when the stored formID no longer matches any saved form.
            if (form == null) return@launch
            adapterFormEventsLogistical.activarCronometro(
                form.frmID,
                true
            )
        }
    }

    private fun updateIncidentsList() {
        binding.recyclerIncidents.layoutManager = GridLayoutManager(
            requireContext(),
            2,
            GridLayoutManager.HORIZONTAL,
            false
        )
        // Incident forms open without the chronometer icon, use the send label, and pass an empty
        // callback, so they never touch chronometer state.
        binding.recyclerIncidents.adapter = context?.let { context ->
            AdapterForms(context,
                incidentsForms,
                object : AdapterForms.OnFormListener {
                    override fun onClickFormSelect(item: Forms) {
                        lifecycleScope.launch {
                            showCustomEditrackDialog(
                                item.frmID,
                                item.frmName,
                                false,
                                getString(R.string.send)
                            ) {
                            }
                        }
                    }
                })
        }
    }

    /**
     * Opens the form with this fixed id as a plain send form with no chronometer. If no saved form
     * has that id, a toast shows the id instead.
     */
    internal suspend fun showFuelRequestFormIfExists() {
        val formID = "3045"
        val form =
            AppSpace(requireContext())
                .formsDao()
                .getByFrmID(formID)
        Utils().printLog("FragmentEvents.kt->showFuelRequestFormIfExists()->form: $form")
        if (form != null) {
            showCustomEditrackDialog(
                form.frmID,
                form.frmName,
                false,
                getString(R.string.send)
            ) {
                //nothing
            }
        } else {
            Toast.makeText(requireContext(), "NO existe formID: $formID", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Uses the same lookup chain as the restore in updateLogisticsEventsList: a user (or 0), then
     * the stored form id, then the saved form. It returns quietly at the first missing step.
     */
    suspend fun showCurrentFormIfExists() {
        val userID = AppSpace(requireContext())
            .dataUserDao()
            .getCurrentUser()?.userID ?: 0
        val formID = AppSpace(requireContext())
            .cronometroControlDataDao()
            .getFormIDByUserID(userID)
        Utils().printLog("FragmentEvents.kt->showCurrentFormIfExists()->formID: $formID")
        if (formID == null) return
        val form =
            AppSpace(requireContext())
                .formsDao()
                .getByFrmID(formID)
        Utils().printLog("FragmentEvents.kt->showCurrentFormIfExists()->form: $form")
        if (form != null) {
            var showIconForm = false
            var btnText = getString(R.string.send)
            // Exact string match on the group name. Any other group, or a different spelling or
            // case, keeps the send label and no icon.
            if (form.frmGroupName == "Eventos logísticos") {
                showIconForm = true
                btnText = getString(R.string.finish)
            }

            showCustomEditrackDialog(
                form.frmID,
                form.frmName,
                showIconForm,
                btnText
            ) {
                adapterFormEventsLogistical.activarCronometro(form.frmID, it)
            }
        }
    }

    /**
     * Wraps listenerActive in the dialog's chronometer listener and passes an empty string and -1
     * for the last two arguments. When detached from an activity, the new dialog is stored but not
     * shown.
     */
    fun showCustomEditrackDialog(
        frmID: String,
        frmName: String,
        showIconForm: Boolean,
        btnText: String,
        listenerActive: (Boolean) -> Unit
    ) {
        // Dismissing first means a quick second tap replaces the open dialog rather than stacking
        // another one.
        customFormEditrackDialog?.dismiss()
        customFormEditrackDialog = CustomFormEditrackDialog.newInstance(
            frmID,
            frmName,
            showIconForm,
            btnText,
            "",
            -1,
            CustomFormEditrackDialog.OnActiveItemChronometerListener { listenerActive(it) }
        )
        activity?.let {
            customFormEditrackDialog?.show(
                it.supportFragmentManager,
                customFormEditrackDialog?.CUSTOM_FORM_EDITRACK_DIALOG_TAG
            )
        }
    }

    /**
     * Dialogs tied to the old view are dismissed here so none outlives it; each helper below
     * checks isShowing before dismissing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dismissPermissionDeniedDialog()
        dismissConfirmCurrentFormDialog()
        dismissNoTravelFoundDialog()
    }

    private fun dismissPermissionDeniedDialog() {
        permissionDeniedDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    private fun dismissConfirmCurrentFormDialog() {
        confirmCurrentFormDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    private fun dismissNoTravelFoundDialog() {
        travelOrMobileFoundDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * With a null location nothing is sent and no toast appears. The code 11, an empty string and
     * mobileId are passed unchanged to sendLocationData.
     */
    private fun sendSOSLocation() {
        val location = context?.let { contextApp.getLocation(it) }
        if (location != null) {
            context?.let {
                viewModelSendLocation.sendLocationData(
                    it,
                    location,
                    11,
                    "",
                    mobileId
                )
            }
            // The toast appears only when a location was available and sent.
            Toast.makeText(
                context,
                "SOS Enviado.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
