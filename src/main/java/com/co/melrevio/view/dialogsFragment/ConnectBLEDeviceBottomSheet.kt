package com.co.melrevio.view.dialogsFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.co.melrevio.databinding.FragmentJointTechBottomSheetBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.ConnectBLEDeviceBottomSheetViewModel
import com.co.melrevio.viewModel.ConnectBLEDeviceBottomSheetViewModel.ViewModes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet of the BLE home screens (JointTech, Toppfly, virtual key) that shows the search and
 * connection of the vehicle's device. It shares ConnectBLEDeviceBottomSheetViewModel with the
 * activity: the activity sets the view mode and the device name, the sheet reports its visibility
 * and the clicks on the device and on "scan again".
 */
class ConnectBLEDeviceBottomSheet : BottomSheetDialogFragment() {
    private val debugTag = ConnectBLEDeviceBottomSheet::class.simpleName ?: ""
    /**
     * Shared with the activity, so both read and write the same instance, which outlives the
     * sheet.
     */
    private val vm: ConnectBLEDeviceBottomSheetViewModel by activityViewModels()
    private lateinit var binding: FragmentJointTechBottomSheetBinding

    /** State of the sheet's BottomSheetBehavior; hidden while the sheet is not shown. */
    val sheetState: Int
        get() = (dialog as? BottomSheetDialog)?.behavior?.state ?: BottomSheetBehavior.STATE_HIDDEN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentJointTechBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.config()
        // Paired with setVisible(false) in onDismiss.
        vm.setVisible(true)

        // Closing goes through onDismiss, which reports the sheet hidden.
        binding.closeConnectDialog.setOnClickListener { dismiss() }
        // Clicks are only reported to the view model; the sheet itself does not scan or connect.
        binding.btnScanAgain.setOnClickListener { vm.scanAgainClicked(true) }
        binding.deviceDetails.setOnClickListener { vm.deviceClicked(true) }

        // Tied to viewLifecycleOwner, so observers end with the view and are not stacked when it
        // is recreated; the latest value arrives as soon as they attach.
        vm.mBleDeviceName.observe(viewLifecycleOwner) { name ->
            binding.deviceName.text = name
        }

        vm.mViewMode.observe(viewLifecycleOwner) { mode ->
            Utils().printLog("$debugTag: mViewMode = $mode")
            showViewMode(mode)
        }
    }

    private fun showViewMode(mode: ViewModes) {
        // Every panel's visibility is set on each call, so no panel from an earlier mode stays
        // shown; a mode not named here hides them all.
        binding.scanningPanel.visibility =
            if (mode == ViewModes.SCANNING_DEVICES) View.VISIBLE else View.GONE
        binding.notAvailableDevicesPanel.visibility =
            if (mode == ViewModes.DEVICE_NOT_FOUND) View.VISIBLE else View.GONE
        // The device row shows while ready, connecting and found; the progress indicator and the
        // check tell those states apart.
        binding.devicesPanel.visibility =
            if (mode == ViewModes.READY_TO_CONNECT || mode == ViewModes.CONNECTING_DEVICE ||
                mode == ViewModes.DEVICE_FOUND) View.VISIBLE else View.GONE
        binding.connectingProgress.visibility =
            if (mode == ViewModes.CONNECTING_DEVICE) View.VISIBLE else View.GONE
        binding.connectedCheck.visibility =
            if (mode == ViewModes.DEVICE_FOUND) View.VISIBLE else View.GONE
        // The device can be tapped to connect only while no connection is running or made.
        binding.deviceDetails.isEnabled = mode == ViewModes.READY_TO_CONNECT
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first; the view model then learns the sheet is gone.
        super.onDismiss(dialog)
        vm.setVisible(false)
    }
}
