package com.co.melrevio.view.activities.editrack.driver

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMainNavigationDriverBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

/**
 * Home of the Editrack driver, opened by the splash when the stored user is a driver. It holds the
 * bottom navigation of the driver's screens.
 */
class MainNavigationDriverActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainNavigationDriverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNavigationDriverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyEdgeToEdgePadding(this)
        Utils().updateNavigationBarAppearance(this)
        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()
        // The push service checks the visible activity to decide how to open a notification.
        AppSpace.instanceApp.currentActivity = this
    }

    /**
     * Tells the driver, while this screen is in front, of a travel that a push message confirmed or
     * gave an appointment to ([travelID]); the push service shows a notification instead when
     * another screen is in front.
     */
    fun showDialogConfirmedTravel(title: String, body: String, travelID: Int) {
        Utils().printLog("MainNavigationDriverActivity: showDialogConfirmedTravel: travelID = $travelID")
        runOnUiThread {
            AlertDialog.Builder(this, R.style.AlertTheme)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }
}
