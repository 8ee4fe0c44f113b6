/*
 * Runs the vehicle screen that drives a Toppfly BLE relay device. It uses two activity-scoped view
 * models: ToppflyHomeViewModel owns the connection, relay and scan state, and
 * ConnectBLEDeviceBottomSheetViewModel backs the scan/connect bottom sheet. onCreate loads the
 * vehicle and device details from the intent, then registers click listeners that call the home
 * model and LiveData observers that render its state. The two models never talk directly. This
 * activity forwards scan modes to the sheet model, and turns the sheet's visibility and click
 * flags into scan-panel and tryToScan calls on the home model.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityToppflyHomeBinding
import com.co.melrevio.model.entities.ToppflyDetails
import com.co.melrevio.model.parcelable.ToppflyDetailsParcelable
import com.co.melrevio.model.parcelable.toToppflyDetails
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.ConnectBLEDeviceBottomSheet
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.ConnectBLEDeviceBottomSheetViewModel
import com.co.melrevio.viewModel.ToppflyHomeViewModel

class ToppflyHomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityToppflyHomeBinding
    private val debugTag = ToppflyHomeActivity::class.simpleName
    /**
     * viewModels() creates the instance lazily on first access, which here is the config call in
     * onCreate, and keeps it across configuration changes.
     */
    private val toppflyHomeViewModel: ToppflyHomeViewModel by viewModels()
    private val connectDeviceViewModel: ConnectBLEDeviceBottomSheetViewModel by viewModels()
    /**
     * Both lateinit fields are assigned in onCreate before setLiveDataHandlers runs. Observers
     * read them, so registering observers earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var progress: AlertDialog
    private lateinit var connectDeviceBottomSheet: ConnectBLEDeviceBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToppflyHomeBinding.inflate(this.layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        InsetsHelper.applySystemBarInsets(this.window, binding.root)

        // Update the navigation bar appearance
        Utils().updateNavigationBarAppearance(this)

        toppflyHomeViewModel.config(this)

        //load the vehicle plate from intent
        intent.extras?.let { bundle ->
            toppflyHomeViewModel.vehiclePlate = bundle.getString("VEHICLE_PLATE") ?: "UNKNOWN"
            // A missing plate becomes "UNKNOWN", but a missing vehicle id becomes an empty string.
            toppflyHomeViewModel.vehicleId = bundle.getString("VEHICLE_ID_SELECT") ?: ""
            // This extra is read from the intent, not from the bundle. If it is absent,
            // setToppflyDetails is skipped, and the built-in defaults below are not applied in
            // that case.
            intent.getParcelableExtra<ToppflyDetailsParcelable>("TOPPFLY_DETAILS_STRING")
                ?.let { toppflyDetailsParcelable ->
                    toppflyHomeViewModel.setToppflyDetails(toppflyDetailsParcelable.toToppflyDetails())
                }

        } ?: run {
            // Reached only when the intent carries no extras at all. In that case a built-in
            // default device is used.
            Utils().printLog("$debugTag: bundle is empty ")
            toppflyHomeViewModel.vehiclePlate = "UNKNOWN"
            toppflyHomeViewModel.setToppflyDetails(
                ToppflyDetails(
                    mac = "E2:AE:2D:2E:CF:7A",
                    name = "TSR-1",
                    password = "654321"
                )
            )
        }

        // Progress
        this.progress = MessageFactory().setProgressDialogNoText(this)

        // Connect device bottom sheet
        this.connectDeviceBottomSheet = ConnectBLEDeviceBottomSheet()

        // Bindings
        binding.txtVehiclePlate.text = toppflyHomeViewModel.vehiclePlate

        // The sheet model receives the device name only once, here. Later calls to
        // setToppflyDetails are not forwarded to it by this activity.
        connectDeviceViewModel.setBleDeviceName(toppflyHomeViewModel.getToppflyDetails().name)

        // Listeners and observers come after the details are set, because LiveData may deliver a
        // current value as soon as it is observed, and the DEVICE_FOUND branch reads the details
        // name.
        setUIListeners()
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())
    }

    /**
     * Set the Ui Listeners from Ui Elements
     */
    private fun setUIListeners() {

        binding.backNav.setOnClickListener {
            finish()
        }

        // Connect does not scan directly. It raises the scan-panel flag, and the
        // mShowScanningPanel observer then shows the bottom sheet.
        binding.btnConnect.setOnClickListener {
            toppflyHomeViewModel.isShowingScanPanel(true)
        }

        binding.btnDisconnect.setOnClickListener {
            toppflyHomeViewModel.disconnectBleDevice()
        }

        binding.btnCommands.setOnClickListener {
            Utils().showCustomToast("TO DO")
        }

        binding.toppflyButtons.btnOpenCloseRelay.setOnClickListener {
            // The button text is not changed here. It updates only when the view model emits a new
            // mIsRelayClose value.
            toppflyHomeViewModel.sendToggleRelayCommand()
        }
    }

    private fun setLiveDataHandlers() {

        toppflyHomeViewModel.mShowProgress.observe(this) { show ->
            if (show)
                progress.show()
            else
                progress.dismiss()
        }

        toppflyHomeViewModel.mShowScanningPanel.observe(this) { show ->
            when (show) {
                true -> {
                    // The sheet is shown only when its model does not report it visible. A null
                    // mIsVisible counts as not visible because the check is != true, and this
                    // avoids adding a second sheet when true is emitted again.
                    Utils().printLog("$debugTag: sheet state = ${connectDeviceBottomSheet.sheetState}, visible = ${connectDeviceViewModel.mIsVisible.value}")
                    if (connectDeviceViewModel.mIsVisible.value != true)
                        connectDeviceBottomSheet.show(this.supportFragmentManager, "JointTechBottomSheet")
                }

                // Nothing is done on false. The sheet reports closing through mIsVisible, which
                // sets the panel flag back to false.
                false -> {}
            }
        }

        toppflyHomeViewModel.mIsRelayClose.observe(this) { relayClose ->
            binding.toppflyButtons.apply {
                // The label shows the opposite string: a closed relay shows toppfly_relay_open
                // with the rings visible, and an open relay shows toppfly_relay_close with the
                // rings hidden.
                if (relayClose) {
                    toppflyButtonText.text = getString(R.string.toppfly_relay_open)
                    buttonRings.visibility = View.VISIBLE
                } else {
                    toppflyButtonText.text = getString(R.string.toppfly_relay_close)
                    buttonRings.visibility = View.INVISIBLE
                }
            }
        }

        // Exactly one of Connect and Disconnect is visible at a time. The hidden one uses GONE, so
        // it takes no layout space.
        toppflyHomeViewModel.mIsBLEConnected.observe(this) { isConnected ->
            if (isConnected) {
                binding.btnConnect.visibility = View.GONE
                binding.btnDisconnect.visibility = View.VISIBLE
            } else {
                binding.btnConnect.visibility = View.VISIBLE
                binding.btnDisconnect.visibility = View.GONE
            }
        }

        toppflyHomeViewModel.mScanMode.observe(this) { scanMode ->
            Utils().printLog("$debugTag: mScanMode = $scanMode")
            when (scanMode) {
                ToppflyHomeViewModel.ScanMode.READY_TO_SCAN -> {
                    connectDeviceViewModel.setReadyToScan()
                    binding.toppflyButtons.apply {
                        textConnection.text = getString(R.string.title_disconnected)
                        connectionDetails.text = ""
                    }
                }

                ToppflyHomeViewModel.ScanMode.SCANNING -> {
                    connectDeviceViewModel.setConnecting()
                    binding.toppflyButtons.apply {
                        textConnection.text = getString(R.string.title_disconnected)
                        connectionDetails.text = ""
                    }
                }

                // This is the only mode that shows the connected title together with the device
                // name. READY_TO_SCAN, SCANNING, DEVICE_NOT_FOUND and BLUETOOTH_NOT_AVAILABLE all
                // reset to disconnected with empty details.
                ToppflyHomeViewModel.ScanMode.DEVICE_FOUND -> {
                    connectDeviceViewModel.setFoundDevice(true)
                    binding.toppflyButtons.apply {
                        textConnection.text = getString(R.string.title_connected)
                        connectionDetails.text = toppflyHomeViewModel.getToppflyDetails().name
                    }
                }

                ToppflyHomeViewModel.ScanMode.DEVICE_NOT_FOUND -> {
                    connectDeviceViewModel.setFoundDevice(false)
                    binding.toppflyButtons.apply {
                        textConnection.text = getString(R.string.title_disconnected)
                        connectionDetails.text = ""
                    }
                }

                // The sheet is put back into its ready-to-scan state, the same as READY_TO_SCAN.
                ToppflyHomeViewModel.ScanMode.BLUETOOTH_NOT_AVAILABLE -> {
                    connectDeviceViewModel.setReadyToScan()
                    binding.toppflyButtons.apply {
                        textConnection.text = getString(R.string.title_disconnected)
                        connectionDetails.text = ""
                    }
                }

                // The connection texts are left unchanged. Only the enable-Bluetooth dialog is
                // requested.
                ToppflyHomeViewModel.ScanMode.BLUETOOTH_ADAPTER_IS_OFF -> {
                    toppflyHomeViewModel.showEnableBluetoothDialog()
                }

                // Only the details line changes. The title keeps its previous text.
                ToppflyHomeViewModel.ScanMode.APP_WITHOUT_PERMISSIONS -> {
                    binding.toppflyButtons.connectionDetails.text =
                        getString(R.string.msg_bluetooth_needed_permission)
                }

                // The observed value can be null, and a null value is ignored.
                null -> {}
            }
        }

        // Connect device actions
        connectDeviceViewModel.mIsVisible.observe(this) { visible ->
            if (!visible) {
                // Hide the scan panel
                toppflyHomeViewModel.isShowingScanPanel(visible = false)
            }
        }
        // Try to scan again after a click
        connectDeviceViewModel.mScanAgainClicked.observe(this) { click ->
            if (click) {
                Utils().printLog("$debugTag: mDeviceClicked")
                // The flag is reset to false before scanning. Otherwise LiveData would hand the
                // stored true to a new observer, for example after recreation, and start another
                // scan.
                connectDeviceViewModel.scanAgainClicked(false)

                // Try to scan again
                toppflyHomeViewModel.tryToScan()
            }
        }

        connectDeviceViewModel.mDeviceClicked.observe(this) { deviceClicked ->
            if (deviceClicked) {
                Utils().printLog("$debugTag: mDeviceClicked")
                // Same reset as for mScanAgainClicked, so a single device click triggers tryToScan
                // at most once.
                connectDeviceViewModel.deviceClicked(false)

                // Try to scan again
                toppflyHomeViewModel.tryToScan()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The field is overwritten on every resume, so it holds whichever activity resumed most
        // recently. Nothing here clears it on pause.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like the system back action.
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            // The permission result is read but not acted on
            val result = grantResults[0]
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result codes are only logged and have no other effect.
        Utils().printLog("$debugTag: requestCode = $requestCode, resultCode = $resultCode")
    }
}
