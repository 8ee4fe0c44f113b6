package com.co.melrevio.view.activities.editrack.adminsup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMainNavigationAdminSupervisorBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog

/**
 * Home of the Editrack administrator or supervisor, opened by the splash when the stored user has
 * the report (290) or admin (289) permission. It holds the bottom navigation of their screens.
 */
class MainNavigationAdminSupervisorActivity : AppCompatActivity(), CustomFormEditrackDialog.OnSaveFormDialogListener {
    private lateinit var binding: ActivityMainNavigationAdminSupervisorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNavigationAdminSupervisorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyEdgeToEdgePadding(this)
        Utils().updateNavigationBarAppearance(this)
        lifecycle.addObserver(ActivityObserver())

        // The cast requires the layout to hold a NavHostFragment under this id.
        // setupWithNavController makes bottom-bar taps navigate, and it keeps the checked item in
        // step with the current destination.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main_navigation_admin_supervisor) as NavHostFragment
        binding.bottomNavigationView.setupWithNavController(navHost.navController)
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, not once in onCreate, so the activity is the current one
        // again when it comes back in front of another.
        AppSpace.instanceApp.currentActivity = this
    }

    /** A form of the events tab (CustomFormEditrackDialog) was sent: it is queued for the pending service. */
    override fun onSaveForm(frmID: String) {
        // Only the form id is logged here.
        Utils().printLog("${this::class.java.simpleName}->onSaveForm()->frmID: $frmID")
    }
}
