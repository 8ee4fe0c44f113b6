package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityLoginSpaceBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

/**
 * Login screen of the Space flavour (activity_login_space), reached through Utils.getLoginIntent
 * from the splash and whenever a session ends.
 */
class LoginActivity : AppCompatActivity() {
    internal val debugTag: String = LoginActivity::class.java.simpleName
    private lateinit var binding: ActivityLoginSpaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applyEdgeToEdgePadding(this)
        Utils().updateNavigationBarAppearance(this)
        Utils().printLog("$debugTag: onCreate")
        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
    }
}
