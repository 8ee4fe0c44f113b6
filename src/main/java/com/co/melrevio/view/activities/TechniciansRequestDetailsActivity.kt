/*
 * Shows one technician service request as a sequence of step screens. It reads the request from
 * the launching intent, stores it in the view model, and then only reacts to that model's
 * LiveData. Button taps go to the view model, which publishes a screen mode. The mode observer
 * sets the progress bar and button rows and swaps in that mode's fragment, passing the selected
 * service id under "idService". Other observers copy the edit step and service type into public
 * fields, update progress, close the activity when the request ends, and set the step total from
 * the unit-change flag, while camera permission is checked once at creation.
 */
package com.co.melrevio.view.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansRequestDetailsActivityBinding
import com.co.melrevio.model.entities.TechRequestFilterType
import com.co.melrevio.model.parcelable.TechRequestParcelable
import com.co.melrevio.model.parcelable.toTechRequest
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.FragmentTechnicianServiceClosing
import com.co.melrevio.view.fragments.FragmentTechnicianServiceDetails
import com.co.melrevio.view.fragments.FragmentTechnicianServiceInstallation
import com.co.melrevio.view.fragments.FragmentTechnicianServiceReview
import com.co.melrevio.view.fragments.FragmentTechnicianServiceStart
import com.co.melrevio.view.fragments.FragmentTechnicianServiceTesting
import com.co.melrevio.view.fragments.FragmentTechnicianServiceUninstallation
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

class TechniciansRequestDetailsActivity : AppCompatActivity() {
    /**
     * Log prefix; if the class name is unavailable it is empty, so log lines then begin with ": ".
     */
    private val debugTag = TechniciansRequestDetailsActivity::class.simpleName ?: ""
    private lateinit var binding: TechniciansRequestDetailsActivityBinding

    /**
     * The view model is scoped to this activity, so it survives recreation on configuration
     * change, and its LiveData decides what the screen shows.
     */
    private val vm: TechniciansServiceDetailsViewModel by viewModels<TechniciansServiceDetailsViewModel>()

    /**
     * Mirror of the view model's current edit step, readable from outside; it stays -1 until
     * mCurrentEditStep first emits.
     */
    var currentEditStep : Int = -1
    /**
     * Service type copied from the most recently observed request; it stays empty until
     * mTechRequest emits.
     */
    var typeService : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TechniciansRequestDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        // config is called before setTechRequest, so the view model is set up before it receives
        // the request.
        vm.config()
        // The request comes as a parcelable under "TECH_REQUEST"; if the extras or that key are
        // missing, no request is set and the view model keeps whatever it already holds.
        if(intent.extras != null) {
            val obj = intent.getParcelableExtra<TechRequestParcelable>("TECH_REQUEST")
            if (obj != null) {
                Utils().printLog(debugTag + ": techRequestDetails id = " + obj.id)
                Utils().printLog(debugTag + ": techRequest Details  = " + obj.service)

                vm.setTechRequest(obj.toTechRequest())
            }
        }
        // Observers are attached after the request is set; LiveData still delivers the latest
        // value to them once the activity starts, so nothing set above is lost.
        setUIListeners()
        setLiveDataHandlers()
        lifecycle.addObserver(ActivityObserver())
        // Runs on every creation, including recreation, but the request launcher is only started
        // while the checked permission is missing.
        handleCameraPermission()
    }

    /**
     * super.onBackPressed may pop a fragment from the back stack, but finish() then closes the
     * activity anyway, so Back always leaves this screen rather than returning to an earlier step.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setUIListeners() {
        binding.backNav.setOnClickListener{
            this.finish()
        }
        binding.btnStart.setOnClickListener {
            Utils().printLog(debugTag + ": btnStart")
            vm.statusStart()
        }
        binding.btnContinue.setOnClickListener {
            // The step count is changed before the continue action runs; Return below does the
            // reverse in the same order.
            vm.addEditionSteps()
            vm.actionContinueButton()
        }
        binding.btnReturn.setOnClickListener {
            vm.removeEditionSteps()
            vm.actionBackButton()
        }
    }

    private fun setLiveDataHandlers() {
        vm.mActivityTitle.observe(this) { titleText ->
            binding.txtActivityTitle.text = titleText
        }
        vm.mTechRequest.observe(this) { techRequest ->
            this.typeService = techRequest.service
            // Status is compared with the ordinal of CLOSED, so the match depends on the
            // declaration order of TechRequestFilterType; a closed request switches the screen to
            // STATUS_CLOSED mode.
            if (techRequest.status == TechRequestFilterType.CLOSED.ordinal){
                vm.statusClosed()
            }
        }
        // Each mode builds a new fragment carrying vm.idServiceSelect as read at the moment of
        // emission, so that id must be set before the mode changes. The layouts differ only in
        // visibility: closed hides all three rows, details shows only the start row, and every
        // work step shows progress plus the continue/return row. Any other mode leaves the current
        // screen unchanged.
        vm.mScreenMode.observe(this) { resultMode ->
            when (resultMode) {
                TechniciansServiceDetailsViewModel.ScreenMode.STATUS_CLOSED -> {
                    binding.progressHorizontal.visibility = View.GONE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.GONE
                    val fragment = FragmentTechnicianServiceDetails()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.DETAILS -> {
                    binding.progressHorizontal.visibility = View.GONE
                    binding.startLayout.visibility = View.VISIBLE
                    binding.continueReturnLayout.visibility = View.GONE
                    val fragment = FragmentTechnicianServiceDetails()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.START -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceStart()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.REVIEW -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceReview()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.UNINSTALLATION -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceUninstallation()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.INSTALLATION -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceInstallation()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.TESTING -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceTesting()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                TechniciansServiceDetailsViewModel.ScreenMode.CLOSING -> {
                    binding.progressHorizontal.visibility = View.VISIBLE
                    binding.startLayout.visibility = View.GONE
                    binding.continueReturnLayout.visibility = View.VISIBLE
                    val fragment = FragmentTechnicianServiceClosing()
                    val args = Bundle().apply {
                        putInt("idService", vm.idServiceSelect)
                    }
                    fragment.arguments = args
                    replaceFragment(fragment)
                }
                else -> {}
            }
        }
        // Only mirrored into the public field and logged; the activity makes no decisions from it.
        vm.mCurrentEditStep.observe(this){step->
            Utils().printLog(debugTag + ": mCurrentEditStep = " + step)
            this.currentEditStep = step
        }
        // Passed to the bar unchanged, so the view model chooses the scale against the bar's
        // maximum.
        vm.mHorizontalProgress.observe(this) { progress ->
            binding.progressHorizontal.setProgress(progress)
        }
        // Only true closes the screen; a false emission is ignored.
        vm.mRequestEnded.observe(this) { isEnded ->
            if(isEnded){
                this.finish()
            }
        }
        // The unit-change flag sets the flow length: true gives 6 edition steps and false gives 4,
        // so the flow has two more steps when a unit is changed.
        vm.mChangeUnit.observe(this){ changeUnit->
            if(changeUnit){
                vm.setTotalEditionSteps(6)

            }else{
                vm.setTotalEditionSteps(4)
            }
        }

    }

    /**
     * Each call replaces the container's fragment and adds an unnamed back-stack entry, so the
     * stack grows by one per mode change. The commit is asynchronous, so the new fragment is
     * attached after this method returns.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragmentContainer, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume, not only at creation, so after returning from another
        // activity the app-wide current activity again points to this one.
        AppSpace.instanceApp.currentActivity = this
    }

    //region Variables for camera
    private val cameraPermissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // If permission is denied, show a toast message
                Toast.makeText(this, "Go to settings and enable camera permission to use this feature", Toast.LENGTH_SHORT).show()
            }
        }

    //region take picture with default camera
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and returned data are not read; this toast appears whenever the
            // camera activity returns.
            Toast.makeText(this, "Photo taken", Toast.LENGTH_SHORT).show()
        }


    /**
     * Below API 33 (TIRAMISU), a missing camera or external-storage write grant triggers the
     * request; from API 33 on, only the camera grant is checked. In both branches only CAMERA is
     * passed to the launcher, whose callback shows a toast on denial.
     */
    fun handleCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                cameraPermissionRequestLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                cameraPermissionRequestLauncher.launch(Manifest.permission.CAMERA)
            }

        }

    }

    /**
     * The intent is launched only if resolveActivity finds an app that handles image capture;
     * otherwise a toast is shown and nothing is launched, which avoids an
     * ActivityNotFoundException.
     */
    private fun startDefaultCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            takePictureLauncher.launch(takePictureIntent)
        } else {
            Toast.makeText(this, "No camera app available", Toast.LENGTH_SHORT).show()
        }
    }
    //endregion
    //endregion
}
