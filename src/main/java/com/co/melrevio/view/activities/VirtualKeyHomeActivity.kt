/*
 * Shows the virtual-key control screen for one vehicle. It reads the plate, master key, vehicle
 * id, MAC and key details from the launching intent, hands them to VirtualKeyHomeViewModel, and
 * then turns that view model's one-shot navigation events into UI changes.
 * ConnectBLEDeviceBottomSheetViewModel holds the state of the connection bottom sheet, and the
 * activity passes signals between the two view models through LiveData observers. Button taps go
 * to the home view model, which answers with events that validateEvents maps onto button
 * visibility, icons and bottom-sheet state.
 */
package com.co.melrevio.view.activities

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityVirtualkeyHomeBinding
import com.co.melrevio.model.parcelable.VirtualKeyDetailsParcelable
import com.co.melrevio.model.parcelable.toVirtualKeyDetails
import com.co.melrevio.model.retrofit.VirtualKeyDetails
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.dialogsFragment.ConnectBLEDeviceBottomSheet
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.ConnectBLEDeviceBottomSheetViewModel
import com.co.melrevio.viewModel.VirtualKeyHomeViewModel
import com.co.melrevio.viewModel.VirtualKeyHomeViewModel.VirtualKeyHomeNavigation

class VirtualKeyHomeActivity : AppCompatActivity() {

    private val debugTag = VirtualKeyHomeActivity::class.simpleName

    /**
     * Only onActivityResult compares against this code; results with any other request code go to
     * the superclass.
     */
    private val SELECT_DEVICE_REQUEST_CODE = 42

    private lateinit var binding: ActivityVirtualkeyHomeBinding

    private val virtualKeyHomeViewModel: VirtualKeyHomeViewModel by viewModels()
    private val connectDeviceViewModel: ConnectBLEDeviceBottomSheetViewModel by viewModels()
    /**
     * Stays null when the intent has no details parcelable, and is then passed to
     * setVirtualKeyDetails as null.
     */
    private var virtualKeyDetails: VirtualKeyDetails? = null

    private lateinit var connectDeviceBottomSheet: ConnectBLEDeviceBottomSheet

    /**
     * Stays "UNKNOWN" when the extra is missing or there is no extras bundle at all. The same
     * value fills txtVehiclePlate and becomes the BLE device name given to the bottom-sheet view
     * model.
     */
    private var plate: String = "UNKNOWN"
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var progress: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualkeyHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        // onResume calls config again, so it runs on every resume as well as on creation.
        virtualKeyHomeViewModel.config(this)

        val bundle = intent.extras
        if (bundle != null) {
            // Each string extra falls back to a non-null default, so the view model setters below
            // never receive null strings.
            plate = bundle.getString("VEHICLE_PLATE") ?: "UNKNOWN"
            val masterKey = bundle.getString("VIRTUALKEY_MOBOKEY_MASTER_KEY") ?: ""
            val vehicleId = bundle.getString("VEHICLE_ID_SELECT") ?: ""
            val mac = bundle.getString("VIRTUALKEY_MOBOKEY_ID") ?: ""
            val virtualKeyDetailsJson = intent.getParcelableExtra<VirtualKeyDetailsParcelable>("VIRTUALKEY_DETAILS_STRING")

            virtualKeyDetailsJson?.let { safeVirtualKeyCompact ->
                virtualKeyDetails = safeVirtualKeyCompact.toVirtualKeyDetails()
                Utils().printLog("$debugTag: shared = ${virtualKeyDetails?.shared?.user}")
            }
            
            Utils().printLog("$debugTag: MAC = $mac")

            // These setters run only when extras exist; without a bundle the view model keeps its
            // own defaults.
            virtualKeyHomeViewModel.setDeviceKey(masterKey)
            virtualKeyHomeViewModel.setDeviceMAC(mac)
            virtualKeyHomeViewModel.setVehiclePlate(plate)
            virtualKeyHomeViewModel.setVehicleID(vehicleId)
            virtualKeyHomeViewModel.setVirtualKeyDetails(virtualKeyDetails)
        } else {
            Utils().printLog("$debugTag: bundle is null")
        }

        progress = MessageFactory().setProgressDialogNoText(this)

        connectDeviceBottomSheet = ConnectBLEDeviceBottomSheet()

        // Set after the bundle is parsed, so it shows either the intent's plate or "UNKNOWN".
        binding.txtVehiclePlate.text = plate

        connectDeviceViewModel.setBleDeviceName(plate)

        // Listeners and observers are attached here, before the delayed check below, so events
        // that the check emits are observed.
        setUIListeners()
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())

        // delay call
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 500 ms later on the main thread, after the observers registered above are
            // active.
            virtualKeyHomeViewModel.checkValuesToSetUI()
        }, 500)

    }

    private fun setUIListeners() {

        binding.backNavProfile.setOnClickListener {
            finish()
        }

        binding.btnSecurity.setOnClickListener {
            Utils().printLog("$debugTag: onClick: btnSecurity")
            // When the device is not connected the tap is ignored. The button is also disabled
            // through setDeviceButtonsConnectedWithDevice(false).
            if (virtualKeyHomeViewModel.isDeviceConnected()) {
                val intent = Intent(this, VirtualKeySecurityOptionsActivity::class.java)
                resultLauncher.launch(intent)
            }
        }

        binding.btnAutomate.setOnClickListener {
            Utils().printLog("$debugTag: onClick: btnAutomate")
            if (virtualKeyHomeViewModel.isDeviceConnected()) {
                val intent = Intent(this, VirtualKeyAutomateOptionsActivity::class.java)
                resultLauncher.launch(intent)
            }
        }

        binding.btnConnect.setOnClickListener {
            // Only sets the view model's flag; the bottom sheet itself appears when a
            // ShowConnectionPanel event reaches validateEvents.
            virtualKeyHomeViewModel.isShowingScanPanel(true)
        }

        binding.btnDisconnect.setOnClickListener {
            virtualKeyHomeViewModel.disconnectDevice()
        }

        binding.mobokeyButtons.btnShareVehicle.setOnClickListener {
            // resultLauncher Intent
            val intent = Intent(this, VirtualKeyShareVehicleActivity::class.java)
            // Uses the same extra key that onCreate reads, so the share screen gets the plate
            // shown here.
            intent.putExtra("VEHICLE_PLATE", plate)
            resultLauncher.launch(intent)
        }

        binding.mobokeyButtons.btnTrunk.setOnClickListener {
            virtualKeyHomeViewModel.openTrunk()
        }

        binding.mobokeyButtons.btnDoors.setOnClickListener {
            virtualKeyHomeViewModel.toggleLockUnlockCar()
        }

        binding.mobokeyButtons.btnLocation.setOnClickListener {
            virtualKeyHomeViewModel.jumpToMapActivity(this)
        }

        binding.mobokeyButtons.btnEngineOn.setOnClickListener {
            virtualKeyHomeViewModel.powerOffCar()
        }

        binding.mobokeyButtons.btnEngineOff.setOnClickListener {
            virtualKeyHomeViewModel.powerOnCar()
        }
    }

    private fun setLiveDataHandlers() {

        // Events arrive wrapped in Event, so validateEvents acts on each navigation event once,
        // even if LiveData delivers the same value again.
        virtualKeyHomeViewModel.events.observe(this, this::validateEvents)

        virtualKeyHomeViewModel.mDeviceRSSI.observe(this) { rssi: String ->
            // The RSSI value is received but not displayed
            binding.tvRssi
        }

        // When the sheet reports it is hidden, the home view model's scan-panel flag is cleared so
        // the two view models agree.
        connectDeviceViewModel.mIsVisible.observe(this) { isVisible: Boolean ->
            if (!isVisible) {
                virtualKeyHomeViewModel.isShowingScanPanel(false)
            }
        }

        connectDeviceViewModel.mScanAgainClicked.observe(this) { isClicked: Boolean ->
            if (isClicked) {
                Utils().printLog("$debugTag: mScanAgainClicked")
                // The flag is reset before the scan starts, so a later delivery of the stale true
                // value does not start another scan.
                connectDeviceViewModel.scanAgainClicked(false)
                virtualKeyHomeViewModel.checkBluetoothAdapterStatusAndScan()
            }
        }

        connectDeviceViewModel.mDeviceClicked.observe(this) { isClicked: Boolean ->
            if (isClicked) {
                Utils().printLog("$debugTag: mDeviceClicked")
                // The flag is reset first for the same reason; connectDevice is always called with
                // 0 as its argument.
                connectDeviceViewModel.deviceClicked(false)
                virtualKeyHomeViewModel.connectDevice(0)
            }
        }

    }

    /**
     * getContentIfNotHandled yields content only the first time, so a null event or one already
     * handled does nothing. Most branches return after updating the UI; HideConnectionPanel and
     * AskForPermissions have empty bodies, and a ShowConnectionPanel whose sheet is already
     * visible falls through without doing anything.
     */
    private fun validateEvents(event: Event<out VirtualKeyHomeNavigation>?) {
        event?.getContentIfNotHandled()?.let { navEvent ->
            Utils().printLog("$debugTag: validateEvents: event = ${navEvent::class.simpleName}")
            when (navEvent) {
                VirtualKeyHomeNavigation.ShowConnectionPanel -> {
                    Utils().printLog("$debugTag: ShowConnectionPanel, visible = ${connectDeviceViewModel.mIsVisible.value}")
                    // A null value counts as not visible. When the sheet's view model already
                    // reports it as visible, show is skipped and the same fragment instance is not
                    // shown a second time.
                    if (connectDeviceViewModel.mIsVisible.value != true) {
                        connectDeviceBottomSheet.show(supportFragmentManager, "JointTechBottomSheet")
                        return
                    }
                }
                VirtualKeyHomeNavigation.HideConnectionPanel -> {
                }
                VirtualKeyHomeNavigation.AskForEnableBluetooth -> {
                    virtualKeyHomeViewModel.showEnableBluetoothDialog()
                    return
                }
                VirtualKeyHomeNavigation.AskForPermissions -> {
                }
                // Marks the device as found in the sheet and switches the screen's buttons to the
                // connected layout.
                VirtualKeyHomeNavigation.ConnectedWithDevice -> {
                    connectDeviceViewModel.setFoundDevice(true)
                    setDeviceButtonsConnectedWithDevice(true)
                    return
                }
                VirtualKeyHomeNavigation.DisconnectedWithDevice -> {
                    setDeviceButtonsConnectedWithDevice(false)
                    return
                }
                // ConnectingWithDevice and ConnectingDevice both lead to the same setConnecting
                // call.
                VirtualKeyHomeNavigation.ConnectingWithDevice -> {
                    connectDeviceViewModel.setConnecting()
                    return
                }
                VirtualKeyHomeNavigation.GrantedPermissions -> {
                    setDeniedPermissionsVisibility(false)
                    return
                }
                VirtualKeyHomeNavigation.DeniedPermissions -> {
                    setDeniedPermissionsVisibility(true)
                    return
                }
                VirtualKeyHomeNavigation.ConnectingDevice ->{
                    connectDeviceViewModel.setConnecting()
                    return
                }
                VirtualKeyHomeNavigation.ScanningDevices -> {
                    connectDeviceViewModel.setScanning()
                    return
                }
                VirtualKeyHomeNavigation.ReadyToConnect -> {
                    connectDeviceViewModel.setReadyToScan()
                    return
                }
                VirtualKeyHomeNavigation.NotFoundDevice -> {
                    connectDeviceViewModel.setFoundDevice(false)
                    return
                }
                VirtualKeyHomeNavigation.FoundDevice -> {
                    connectDeviceViewModel.setFoundDevice(true)
                    return
                }
                VirtualKeyHomeNavigation.SetUIForPoweredCar -> {
                    togglePowerButtons(true)
                    return
                }
                VirtualKeyHomeNavigation.SetUIForUnpoweredCar -> {
                    togglePowerButtons(false)
                    return
                }
                VirtualKeyHomeNavigation.SetUIForLockedCar -> {
                    setLockUnlockButtonIconStatus(true)
                    return
                }
                VirtualKeyHomeNavigation.SetUIForUnlockedCar -> {
                    setLockUnlockButtonIconStatus(false)
                    return
                }
            }
        }
    }

    /**
     * For example, isLocked = true shows ic_doors_closed and false shows ic_doors. Both drawables
     * are loaded on every call.
     */
    private fun setLockUnlockButtonIconStatus(isLocked: Boolean) {
        val lockedIcon = getDrawable(R.drawable.ic_doors_closed)
        val unlockedIcon = getDrawable(R.drawable.ic_doors)
        binding.mobokeyButtons.btnDoorsIcon.setImageDrawable(if (isLocked) lockedIcon else unlockedIcon)
    }

    private fun setDeniedPermissionsVisibility(visible: Boolean) {
        // INVISIBLE keeps the warning's layout space, so showing it again does not shift the
        // neighbouring views.
        binding.mobokeyButtons.textWarning.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Keeps exactly one engine panel visible. The hidden panel is GONE, so it takes up no space.
     */
    private fun togglePowerButtons(poweredOn: Boolean) {
        if (poweredOn) {
            binding.mobokeyButtons.panelEngineOn.visibility = View.VISIBLE
            binding.mobokeyButtons.panelEngineOff.visibility = View.GONE
        } else {
            binding.mobokeyButtons.panelEngineOn.visibility = View.GONE
            binding.mobokeyButtons.panelEngineOff.visibility = View.VISIBLE
        }
    }

    /**
     * Every connection-dependent control is set here. For example, with connected = false the
     * label shows title_disconnected, btnSecurity and btnAutomate are disabled, btnConnect is
     * visible and btnDisconnect is GONE.
     */
    private fun setDeviceButtonsConnectedWithDevice(connected: Boolean) {

        binding.mobokeyButtons.textConnection.text = if (connected) getString(R.string.title_connected) else getString(R.string.title_disconnected)
        binding.btnSecurity.isEnabled = connected
        binding.btnAutomate.isEnabled = connected
        binding.btnDisconnect.visibility = if (connected) View.VISIBLE else View.GONE
        binding.btnConnect.visibility = if (connected) View.GONE else View.VISIBLE

    }

    override fun onResume() {
        super.onResume()
        // Records this activity as the current one in the app-wide AppSpace instance each time it
        // comes to the foreground.
        AppSpace.instanceApp.currentActivity = this
        virtualKeyHomeViewModel.config(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow act the same as the back button.
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                val coarseLocation = grantResults[0]
            }
        }

    }


    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * has to be called before the activity reaches STARTED. Each result's code is logged, and none
     * of the when branches has a body.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Utils().printLog("$debugTag: registerForActivityResult: resultCode = ${result.resultCode}")
        when (result.resultCode) {
            Activity.RESULT_OK -> {
            }
            Activity.RESULT_CANCELED -> {
            }
            else -> {
            }
        }
    }


    /**
     * Results for SELECT_DEVICE_REQUEST_CODE stay here and are not passed to super. With
     * RESULT_OK, the chosen BluetoothDevice is read from CompanionDeviceManager.EXTRA_DEVICE and
     * its address is logged; data may be null, which gives a null device.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Utils().printLog("$debugTag: onActivityResult: requestCode = $requestCode, resultCode = $resultCode")
        if (requestCode == SELECT_DEVICE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val deviceToPair: BluetoothDevice? =
                    data?.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE)
                Utils().printLog("$debugTag: onActivityResult: SELECT_DEVICE_REQUEST_CODE: deviceToPair = ${deviceToPair?.address}")
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends an ACTION_PAIRING_REQUEST broadcast that carries the given device and a
     * pairing-variant extra.
     */
    private fun pairWithDevice(device: BluetoothDevice) {
        val intent = Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).apply {
            putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, 272)
        }
        sendBroadcast(intent)
    }


}
