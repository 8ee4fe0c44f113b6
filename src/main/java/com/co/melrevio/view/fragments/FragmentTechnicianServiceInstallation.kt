/*
 * Shows a technician's installation screen for one service as two lists fed by a view model shared
 * with the host activity. On view creation it configures the view model, reads the service id from
 * the arguments, requests the service's basic details when that id is nonzero, and then registers
 * observers. Each emission of the details map or the peripherals list builds a fresh adapter and
 * attaches it to the matching recycler view.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansInstallationFragmentBinding
import com.co.melrevio.model.roomdao.Peripherals
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterDetailsTechnician
import com.co.melrevio.view.adapters.AdapterInstalledComponentTechnician
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

//Procedimiento del técnico para la instalación de una unidad
class FragmentTechnicianServiceInstallation: Fragment() {

    private var _binding: TechniciansInstallationFragmentBinding? = null
    /**
     * Valid only after inflation in onCreateView; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!
    lateinit var contextApp: AppSpace
    private lateinit var adapterDetails: AdapterDetailsTechnician
    private lateinit var adapterComponent: AdapterInstalledComponentTechnician
    /**
     * Scoped to the activity, so this fragment gets the same instance as other fragments of that
     * activity.
     */
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()
    var idService = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        _binding = TechniciansInstallationFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        contextApp = AppSpace.instanceApp
        vm.config()
        binding.recyclerDetails.layoutManager = LinearLayoutManager(this.contextApp)
        binding.recyclerComponents.layoutManager = LinearLayoutManager(this.contextApp)
        // A missing bundle or missing key both yield 0.
        this.idService = arguments?.getInt("idService") ?: 0

        Utils().printLog("id del servicio: $idService")
        // Zero means no service was passed, so no details are requested.
        if (idService != 0) {
            vm.getBasicDetailService(idService)
        }

        binding.captureCodeUnit.setOnClickListener {


        }

        setLiveDataHandlers()

        return view
    }

    private fun setLiveDataHandlers() {

        // Tied to the view's lifecycle, so callbacks stop once the view is destroyed.
        vm.mMapDetailService.observe(viewLifecycleOwner) { mapDetails ->
            this.updateDetailsTechnician(mapDetails)
        }

        vm.mPeripherals.observe(viewLifecycleOwner) { mapPerpherals ->
            this.updateInstallationComponent(mapPerpherals)
        }

    }

    private fun updateDetailsTechnician(listMapDetails: Map<String, String>) {
        // A new adapter replaces the old one on every emission; the !! throws if the fragment has
        // no context.
        this.adapterDetails =
            context?.let { AdapterDetailsTechnician(it.applicationContext, listMapDetails) }!!
        this.binding.recyclerDetails.adapter = this.adapterDetails
    }

    private fun updateInstallationComponent(listPeripheral: List<Peripherals>) {
        this.adapterComponent = context?.let {
            AdapterInstalledComponentTechnician(
                it.applicationContext, listPeripheral
            )
        }!!
        this.binding.recyclerComponents.adapter = this.adapterComponent
    }
}
