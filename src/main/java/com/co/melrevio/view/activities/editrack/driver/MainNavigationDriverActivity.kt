package com.co.melrevio.view.activities.editrack.driver

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMainNavigationDriverBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog
import com.co.melrevio.view.fragments.editrack.appointments.FragmentAppointments
import com.co.melrevio.view.fragments.editrack.dialogs.DateFilterEditrackDialog
import com.co.melrevio.viewModel.ViewModelTravels

/**
 * Home of the Editrack driver, opened by the splash when the stored user is a driver and by the
 * travel push messages (type 15). It holds the bottom navigation of the driver's screens.
 */
class MainNavigationDriverActivity : AppCompatActivity(), DateFilterEditrackDialog.OnSelectFilterDialogListener,
    CustomFormEditrackDialog.OnSaveFormDialogListener {
    private lateinit var binding: ActivityMainNavigationDriverBinding
    /**
     * viewModels() scopes ViewModelTravels to this activity. It survives rotation, so the observer
     * below attaches to the same LiveData again.
     */
    private val viewModelTravels: ViewModelTravels by viewModels()
    /**
     * Kept so a newer message replaces the open dialog and onDestroy can dismiss it.
     */
    private var confirmTravelDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNavigationDriverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyEdgeToEdgePadding(this)
        Utils().updateNavigationBarAppearance(this)
        lifecycle.addObserver(ActivityObserver())

        binding.bottomNavigationView.setupWithNavController(navHost().navController)

        // A confirmed travel (GetETAByTravelID with bolConfirmTrip) is told and the list reloaded.
        viewModelTravels.mConfirmedReceived.observe(this) {
            if (it.isNotEmpty()) Utils().showCustomToast(it)
            // The travels are reloaded even when the message is empty and no toast is shown.
            viewModelTravels.getAllTravelsByDriver(true)
        }

        // A new travel (1) or an appointment (5) opened from its notification asks for confirmation.
        val typePush = intent.getIntExtra("TYPE_PUSH_NOTIFICATION", 0)
        // The intent is the same after rotation or restore, so savedInstanceState == null keeps
        // the dialog from opening again. A missing type reads as 0 and shows nothing. A missing
        // travel id reads as 0.
        if (savedInstanceState == null && (typePush == 1 || typePush == 5)) {
            showDialogConfirmedTravel(
                intent.getStringExtra("TITTLE_NOTIFICATION") ?: "",
                intent.getStringExtra("BODY_NOTIFICATION") ?: "",
                intent.getIntExtra("NEW_TRAVEL_ID", 0)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The push service checks the visible activity to decide how to open a notification.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog's window does not outlive the activity.
        confirmTravelDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * This is looked up on each call, so it always returns the fragment currently attached under
     * the layout id.
     */
    private fun navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main_navigation_driver) as NavHostFragment

    /** Shows a travel push message and confirms the travel [travelId] when the driver accepts it. */
    fun showDialogConfirmedTravel(title: String, body: String, travelId: Int) {
        // Only one confirmation dialog is open at a time. A second push replaces the first, and
        // the first travel is left unconfirmed.
        confirmTravelDialog?.dismiss()
        confirmTravelDialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(body)
            .setPositiveButton(getString(R.string.accept)) { _, _ ->
                viewModelTravels.getETAByTravelID(true, travelId)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /** The appointments' date filter, chosen in [DateFilterEditrackDialog]. */
    override fun onSelectFilter(filterName: String, dateFrom: String, dateTo: String) {
        // The primary navigation fragment of the host's child manager is the visible destination.
        // If another tab is showing, the filter is dropped.
        val current = navHost().childFragmentManager.primaryNavigationFragment
        if (current is FragmentAppointments) {
            current.applyDateFilter(this, filterName, dateFrom, dateTo)
        }
    }

    /** A form of the events tab (CustomFormEditrackDialog) was sent: it is queued for the pending service. */
    override fun onSaveForm(frmID: String) {
        // Only the form id is logged here.
        Utils().printLog("${this::class.java.simpleName}->onSaveForm()->frmID: $frmID")
    }
}
