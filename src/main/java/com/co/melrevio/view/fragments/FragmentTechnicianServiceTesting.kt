/*
 * Shows the testing step of one service. It reads idService from the fragment's arguments, asks
 * the activity-scoped view model for that service's basic details, and binds three of its LiveData
 * streams to the layout. The detail map fills the recycler, the stored service sets the plate
 * text, and the peripherals fill a spinner with their names. vm.config() runs before any request,
 * and every observer is tied to the view's lifecycle, so updates stop when the view is destroyed.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansTestingFragmentBinding
import com.co.melrevio.model.roomdao.Peripherals
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterDetailsTechnician
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

/**
 * Testing step of a service: the unit's basic details (plate, MDA, IMEI), its vehicle card, the
 * peripherals to test and the technician's observations.
 */
class FragmentTechnicianServiceTesting : Fragment() {

    private var _binding: TechniciansTestingFragmentBinding? = null
    /**
     * Valid only between onCreateView and view destruction.
     */
    private val binding get() = _binding!!
    /**
     * Set from AppSpace.instanceApp in onCreateView, so it must not be read before that call.
     */
    lateinit var contextApp: AppSpace
    var idService = 0
    /**
     * Scoped to the activity, so this fragment shares one view model, and its LiveData, with the
     * activity's other fragments.
     */
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()
    private lateinit var adapterDetails: AdapterDetailsTechnician

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TechniciansTestingFragmentBinding.inflate(inflater, container, false)
        val root = binding.root
        contextApp = AppSpace.instanceApp
        vm.config()
        binding.recyclerDetails.layoutManager = LinearLayoutManager(contextApp)

        // A missing bundle or a missing key both give 0, which means no service was chosen.
        idService = arguments?.getInt("idService") ?: 0
        Utils().printLog("id del servicio: $idService")
        // With idService 0 no details are requested, and the screen shows only what the view model
        // already holds.
        if (idService != 0) {
            vm.getBasicDetailService(idService)
        }

        // Observers are registered after the request; LiveData hands each new observer its latest
        // value, so data that is already loaded is still shown.
        setLiveDataHandlers()
        return root
    }

    private fun setLiveDataHandlers() {
        // Each new detail map builds a new adapter and replaces the recycler's adapter, rather
        // than updating the old one.
        vm.mMapDetailService.observe(viewLifecycleOwner) { mapDetails ->
            adapterDetails = AdapterDetailsTechnician(requireContext().applicationContext, mapDetails)
            binding.recyclerDetails.adapter = adapterDetails
        }

        vm.mServicesByTechnician.observe(viewLifecycleOwner) { service ->
            // No stored service leaves the vehicle card as it is.
            if (service != null) {
                binding.device.textPlate.text = service.mobilePlate
            }
        }

        vm.mPeripherals.observe(viewLifecycleOwner) { peripherals ->
            updatePeripherals(peripherals)
        }
    }

    /**
     * The spinner lists names in the order the view model gives; an empty list leaves it with no
     * entries.
     */
    private fun updatePeripherals(peripherals: List<Peripherals>) {
        val names = peripherals.map { it.name }
        binding.spinner1.adapter =
            ArrayAdapter(requireContext().applicationContext, android.R.layout.simple_spinner_item, names)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view; after this, binding throws until
        // onCreateView runs again.
        _binding = null
    }
}
