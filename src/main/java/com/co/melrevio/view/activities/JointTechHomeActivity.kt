/*
 * Runs the home screen for one vehicle's device. It reads the vehicle plate, vehicle id and device
 * details from the launching intent into JointTechHomeViewModel, sends button presses to that view
 * model, and observes its LiveData to update the UI. A QR scan started with IntentIntegrator comes
 * back through onActivityResult, and the scanned text goes to checkQrCodeDeviceName. A second,
 * activity-scoped view model, connectDeviceViewModel, drives the bottom sheet: it follows the home
 * view model's scan mode, and clicks in the sheet come back as tryToScan calls. onCreate must
 * create progress and the sheet before setLiveDataHandlers, because the observers use both.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityJointTechHomeBinding
import com.co.melrevio.model.entities.JointTechDetails
import com.co.melrevio.model.parcelable.JointTechDetailsParcelable
import com.co.melrevio.model.parcelable.toJointTechDetails
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.ConnectBLEDeviceBottomSheet
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.ConnectBLEDeviceBottomSheetViewModel
import com.co.melrevio.viewModel.JointTechHomeViewModel
import com.co.melrevio.viewModel.JointTechHomeViewModel.ScanMode
import com.google.zxing.integration.android.IntentIntegrator

class JointTechHomeActivity : AppCompatActivity() {
    /**
     * Prefix on every log line from this screen, so the messages can be told apart in the shared
     * log.
     */
    private val debugTag = JointTechHomeActivity::class.simpleName
    private lateinit var binding: ActivityJointTechHomeBinding
    private val jointTechHomeViewModel: JointTechHomeViewModel by viewModels()
    /**
     * Scoped to this activity by viewModels(), so the same instance lives as long as the activity
     * and survives configuration changes.
     */
    private val connectDeviceViewModel: ConnectBLEDeviceBottomSheetViewModel by viewModels()
    /**
     * Assigned in onCreate before any observer is registered; the mShowProgress observer would
     * throw an UninitializedPropertyAccessException if this were still unset.
     */
    private lateinit var progress: AlertDialog
    private lateinit var connectDeviceBottomSheet: ConnectBLEDeviceBottomSheet


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJointTechHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)
        jointTechHomeViewModel.config(this)

        // When extras exist, a missing plate becomes "UNKNOWN" and a missing id becomes "". Device
        // details are set only if the parcelable extra is present.
        intent.extras?.also { bundle ->
            jointTechHomeViewModel.vehiclePlate = bundle.getString("VEHICLE_PLATE") ?: "UNKNOWN"
            jointTechHomeViewModel.vehicleId = bundle.getString("VEHICLE_ID_SELECT") ?: ""

            intent.getParcelableExtra<JointTechDetailsParcelable>("JOINT_TECH_DETAILS_STRING")?.also {
                jointTechHomeViewModel.setJointTechDetails(it.toJointTechDetails())
            }

        } ?: run {
            // Without extras, vehicleId is left as the view model holds it, and an empty
            // JointTechDetails is set explicitly.
            Utils().printLog("$debugTag: bundle is empty ")
            jointTechHomeViewModel.vehiclePlate = "UNKNOWN"
            jointTechHomeViewModel.setJointTechDetails(JointTechDetails())
        }

        progress = MessageFactory().setProgressDialogNoText(this)
        connectDeviceBottomSheet = ConnectBLEDeviceBottomSheet()
        binding.txtVehiclePlate.setText(jointTechHomeViewModel.vehiclePlate)
        // Reads getJointTechDetails().name after the extras are applied, so the sheet gets the
        // name from the intent, or the empty-details name if none was passed.
        connectDeviceViewModel.setBleDeviceName(jointTechHomeViewModel.getJointTechDetails().name)

        setUIListeners()
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())
    }


    private fun setUIListeners(){
        binding.backNav.setOnClickListener {
            finish()
        }

        binding.btnScan.setOnClickListener{
            scanQRCode()
        }

        binding.btnConnect.setOnClickListener {
            // This only raises the panel flag. The sheet is actually shown by the
            // mShowScanningPanel observer.
            jointTechHomeViewModel.isShowingScanPanel(true)
        }

        binding.btnDisconnect.setOnClickListener {
            jointTechHomeViewModel.disconnectBleDevice()
        }

        binding.jointTechButtons.btnUnlock.setOnClickListener {
            jointTechHomeViewModel.sendUnlockDevice()
        }

        binding.btnCommands.setOnClickListener {
            // Forwards the plate, the id and the device name as plain extras; the parcelable
            // details are not passed on.
            val intent = Intent(this, JointTechCommandsActivity::class.java)
            intent.putExtra("VEHICLE_PLATE", jointTechHomeViewModel.vehiclePlate)
            intent.putExtra("VEHICLE_ID_SELECT", jointTechHomeViewModel.vehicleId)
            intent.putExtra("JOINT_TECH_DEVICE_NAME", jointTechHomeViewModel.getJointTechDetails().name)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }


    private fun setLiveDataHandlers(){
        jointTechHomeViewModel.mShowProgress.observe(this) { show ->
            if (show) progress.show() else progress.dismiss()
        }

        // Both buttons are enabled and disabled together, so opening the commands screen depends
        // on the same QR name check as connecting.
        jointTechHomeViewModel.mIsBarcodeDeviceNameCorrect.observe(this){ correct ->
            if (correct){
                binding.btnConnect.isEnabled = true
                binding.btnCommands.isEnabled = true
            }
            else{
                binding.btnConnect.isEnabled = false
                binding.btnCommands.isEnabled = false
            }
        }

        // A false value does nothing here. Hiding is driven from the sheet side through
        // mIsVisible.
        jointTechHomeViewModel.mShowScanningPanel.observe(this){ isVisible ->
            if (isVisible){
                Utils().printLog("$debugTag: sheet state = ${connectDeviceBottomSheet.sheetState}, " +
                        "visible = ${connectDeviceViewModel.mIsVisible.value}")
                // Shows the sheet only when it does not report itself visible. Null counts as
                // hidden, which prevents adding the same fragment twice.
                if (connectDeviceViewModel.mIsVisible.value != true){
                    connectDeviceBottomSheet.show(supportFragmentManager, "JointTechBottomSheet")
                }
            }
        }

        jointTechHomeViewModel.mScanMode.observe(this){ mode ->
            Utils().printLog("$debugTag: mScanMode = ${mode}")
            // Only DEVICE_FOUND sets the connected label and enables Disconnect; every other scan
            // mode disables it. APP_WITHOUT_PERMISSIONS and BLUETOOTH_ADAPTER_IS_OFF leave the
            // label and button as they were.
            when(mode){
                ScanMode.BLUETOOTH_NOT_AVAILABLE -> {
                    connectDeviceViewModel.setReadyToScan()
                    binding.jointTechButtons.textConnection.setText(getString(R.string.title_disconnected))
                    binding.jointTechButtons.connectionDetails.setText("")
                    binding.btnDisconnect.isEnabled = false
                }

                ScanMode.READY_TO_SCAN -> {
                    connectDeviceViewModel.setReadyToScan()
                    binding.jointTechButtons.textConnection.setText(getString(R.string.title_disconnected))
                    binding.jointTechButtons.connectionDetails.setText("")
                    binding.btnDisconnect.isEnabled = false
                }

                ScanMode.SCANNING -> {
                    connectDeviceViewModel.setConnecting()
                    binding.jointTechButtons.textConnection.setText(getString(R.string.title_disconnected))
                    binding.jointTechButtons.connectionDetails.setText("")
                    binding.btnDisconnect.isEnabled = false
                }

                ScanMode.DEVICE_NOT_FOUND -> {
                    connectDeviceViewModel.setFoundDevice(false)
                    binding.jointTechButtons.textConnection.setText(getString(R.string.title_disconnected))
                    binding.jointTechButtons.connectionDetails.setText("")
                    binding.btnDisconnect.isEnabled = false
                }

                ScanMode.DEVICE_FOUND -> {
                    connectDeviceViewModel.setFoundDevice(true)
                    binding.jointTechButtons.textConnection.setText(getString(R.string.title_connected))
                    binding.jointTechButtons.connectionDetails.setText(jointTechHomeViewModel.getJointTechDetails().name)
                    binding.btnDisconnect.isEnabled = true
                }

                ScanMode.APP_WITHOUT_PERMISSIONS -> {
                    binding.jointTechButtons.connectionDetails.setText(getString(R.string.msg_bluetooth_needed_permission))
                }

                ScanMode.BLUETOOTH_ADAPTER_IS_OFF -> {
                    jointTechHomeViewModel.showEnableBluetoothDialog()
                }
            }
        }

        // Keeps the panel flag in step with the sheet once it closes, so the next press of Connect
        // opens it again from a known state.
        connectDeviceViewModel.mIsVisible.observe(this){ isVisible ->
            if (!isVisible){
                jointTechHomeViewModel.isShowingScanPanel(false)
            }
        }

        connectDeviceViewModel.mScanAgainClicked.observe(this){ visible ->
            if (visible){
                Utils().printLog("$debugTag: mDeviceClicked")
                // Resets the flag to false before acting, so each true value is handled once.
                // LiveData re-delivers its latest value to a new observer, for example after
                // recreation, and would otherwise start another scan.
                connectDeviceViewModel.scanAgainClicked(false)
                jointTechHomeViewModel.tryToScan()
            }
        }

        // A device click in the sheet leads to the same tryToScan call as Scan Again.
        connectDeviceViewModel.mDeviceClicked.observe(this){ visible ->
            if (visible){
                Utils().printLog("$debugTag: mDeviceClicked")
                connectDeviceViewModel.deviceClicked(false)
                jointTechHomeViewModel.tryToScan()
            }
        }
    }
    

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through back handling, and returning true marks the event as
        // handled.
        onBackPressed()
        return true
    }



    private fun scanQRCode() {
        val integrator = IntentIntegrator(this)
        // Limits the scanner to QR codes. The result arrives in onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)

        val promptMsg = getString(R.string.title_scan_qr_code)
        integrator.setPrompt(promptMsg)
        integrator.initiateScan()
    }


    override fun onResume() {
        super.onResume()
        // Records this activity as the app-wide current activity each time it returns to the
        // foreground, not only when it is created.
        AppSpace.instanceApp.currentActivity = this
    }


    //region Overrides
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty()) {
                    val read = grantResults[0]
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Utils().printLog("$debugTag: requestCode = $requestCode, resultCode = $resultCode")

        when(requestCode){
            // Only the scanner's request code is handled; any other result is just logged.
            IntentIntegrator.REQUEST_CODE -> {
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                // A cancelled scan yields null contents, so the name check runs only on real
                // scanned text.
                if (result.contents != null) {
                    val resultString = result.contents
                    Utils().printLog("$debugTag: QR_READER: resultString = $resultString")

                    // This is the only path shown from a scan to the view model. The buttons
                    // change afterwards only through the mIsBarcodeDeviceNameCorrect observer.
                    jointTechHomeViewModel.checkQrCodeDeviceName(resultString)
                }
            }
        }
    }
    //endregion
}
