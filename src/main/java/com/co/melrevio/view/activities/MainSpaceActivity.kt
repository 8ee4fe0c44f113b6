/*
 * Hosts the main bottom-navigation screen and ties several view models to it. onCreate inflates
 * the layout, configures each view model, wires the nav controller, starts an update check and
 * then registers observers. An update state that asks for an update, or a cancelled update result,
 * ends the session through the main view model. A blurred overlay doubles as the help layer: the
 * help flag shows or hides it, and tapping it clears that flag. When unsubscribing the device
 * succeeds with code 0, the session is marked as not started and the app restarts at the login
 * screen.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMainSpaceBinding
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.repositories.PushRepository
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.UpdateState
import com.co.melrevio.viewModel.DevicesViewModel
import com.co.melrevio.viewModel.HelpViewModel
import com.co.melrevio.viewModel.MainActivityViewModel
import com.co.melrevio.viewModel.MainDashboardViewModel
import com.co.melrevio.viewModel.UpdateViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import kotlinx.coroutines.flow.collectLatest

class MainSpaceActivity : AppCompatActivity(),
    PushRepository.OnListenerUnSubscribeUserDevice {
    internal val debugTag: String = MainSpaceActivity::class.java.simpleName
    private lateinit var navView: BottomNavigationView
    private lateinit var binding: ActivityMainSpaceBinding
    /**
     * Each viewModels() delegate creates its view model lazily on first access, scoped to this
     * activity, so the config calls in onCreate are what first build them.
     */
    private val mainActivityVM: MainActivityViewModel by viewModels()
    private val helpVM: HelpViewModel by viewModels()
    private val devicesVM: DevicesViewModel by viewModels()
    private val spaceDashboardVM: MainDashboardViewModel by viewModels()
    private val updateViewModel: UpdateViewModel by viewModels()

    /*Control de navegación*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before navView, the nav host lookup and
        // the blur setup read views from it.
        binding = ActivityMainSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navView = binding.navView
        InsetsHelper.applyEdgeToEdgePadding(this)
        mainActivityVM.config(this)
        helpVM.config()
        devicesVM.config()
        spaceDashboardVM.config()
        // The nav host fragment exists only after setContentView, so the lookup has to come after
        // it.
        val navController =
            findNavController(R.id.nav_host_fragment_activity_main_space)
        navView.setupWithNavController(navController)
        Utils().updateNavigationBarAppearance(this)

        // Iniciar verificación de actualizaciones
        updateViewModel.checkForUpdate(this)
        
        // Configurar observadores para el estado de actualización
        lifecycleScope.launchWhenStarted {
            // Collection runs only while the activity is at least started, and collectLatest drops
            // the handling of an older state when a newer one arrives.
            updateViewModel.updateState.collectLatest { state ->
                Utils().printLog("$debugTag: updateViewModel.updateState.collectLatest state = $state")
                // Both update-request states end the session in the same way; every other state is
                // ignored here.
                when (state) {
                    is UpdateState.ShowUpdateDialog -> {
                        mainActivityVM.closeSession(this@MainSpaceActivity)
                    }
                    is UpdateState.StartPlayCoreUpdate -> {
                        mainActivityVM.closeSession(this@MainSpaceActivity)
                    }
                    else -> {
                        // No hacer nada en otros estados
                    }
                }
            }
        }
        // The blur is set up before any observer can make the overlay visible.
        setBlurView()

        // Clearing the flag makes the mShowHelp observer hide and disable the overlay.
        binding.blurView.setOnClickListener {
            helpVM.mShowHelp.value = false
        }

        Utils().createNotificationChannels(this)

        // Every container in the shared list gets this activity registered with its broadcast
        // receiver, once per onCreate.
        for (bleDeviceContainer in AppSpace.bleDeviceContainerList) {
            bleDeviceContainer.subscribeActivityToBroadcastReceiver(this)
        }

        setLiveDataHandlers()
        lifecycle.addObserver(ActivityObserver())
    }

    private fun setLiveDataHandlers() {
        // Every emission schedules a request on the main thread two seconds later, whatever the
        // offline value is, and each emission makes its own Handler.
        mainActivityVM.mIsOffline.observe(this) {
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed({
                                   devicesVM.requestDataMobileConsoleFleetIfReady()
                               }, 2000)

        }

        helpVM.mShowHelp.observe(this) {
            showHelpFragment(it)
        }
    }

    /**
     * Setting the selected item makes the bottom navigation open the destination with that id,
     * just as a tap would.
     */
    fun startFragmentMobile() {
        navView.selectedItemId = R.id.navigation_mobiles
    }

    private fun showHelpFragment(show: Boolean) {
        Utils().printLog("$debugTag: mShowHelp = $show")
        // Visibility and blur are switched together, so a hidden overlay does no blur work.
        if (show) {
            binding.blurView.visibility = View.VISIBLE
            binding.blurView.setBlurEnabled(true)
        } else {
            binding.blurView.visibility = View.GONE
            binding.blurView.setBlurEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this activity as the app's current one each time it returns to the foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears the current fragment reference, not the current activity.
        AppSpace.instanceApp.currentFragment = null
    }

    private fun setBlurView() {
        val decorView = window.decorView
        val rootView: ViewGroup = binding.root as ViewGroup
        // The window background is used as the clear drawable, so the blurred frame is drawn over
        // it rather than over a transparent area.
        val windowBackground = decorView.background

        val radius = 5f
        val blurAlgorithm: BlurAlgorithm = getBlurAlgorithm()

        // Set up the blur view
        binding.blurView.setupWith(rootView, blurAlgorithm)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(radius)
    }

    private fun getBlurAlgorithm(): BlurAlgorithm {
        // API 31 and above use RenderEffectBlur, and older levels fall back to RenderScriptBlur,
        // which needs a context.
        return if (Build.VERSION.SDK_INT >= 31) {
            // Use RenderEffect for Android 12 and above
            RenderEffectBlur()
        } else {
            // Use RenderScriptBlur for Android 11 and below
            RenderScriptBlur(this)
        }
    }

    override fun onResponseSuccessUnSubscribeUserDevice(response: Err) {
        // Only a response code of 0 logs the user out. Any other code is ignored without feedback.
        if (response.codeField == 0) {
            ManagerPreferences().putBoolean(
                this, "INIT_SESSION", false
            )

            // Every activity in the task is finished before the login intent starts, so back
            // navigation cannot return to this screen.
            finishAffinity()
            startActivity(Utils().getLoginIntent(this))
        }
    }

    /**
     * The same no-internet message is shown whatever error code or message comes back.
     */
    override fun onResponseErrorUnSubscribeUserDevice(error: Int, message: String) {
        Utils().showCustomToast(resources.getString(R.string.error_login_no_internet))
    }

    // Manejar resultado de la actualización
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        Utils().printLog("$debugTag: requestCode: $requestCode, resultCode = $resultCode")
        
        // Código de solicitud de la actualización de la app
        if (requestCode == 67) {
            // Only a cancellation has side effects: the update is marked as cancelled and then the
            // session is closed. Any result other than OK or CANCELED is ignored.
            when (resultCode) {
                RESULT_OK -> {
                    Utils().printLog("$debugTag: REQUEST_CODE_UPDATE_APP: accepted")
                }
                RESULT_CANCELED -> {
                    Utils().printLog("$debugTag: REQUEST_CODE_UPDATE_APP: canceled")
                    mainActivityVM.updateCancelled()
                    mainActivityVM.closeSession(this)
                }
            }

        }
    }
}
