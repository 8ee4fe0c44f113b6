package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansUninstallationFragmentBinding
import com.co.melrevio.model.roomdao.Peripherals
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterDetailsTechnician
import com.co.melrevio.view.adapters.AdapterInstalledComponentTechnician
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

class FragmentTechnicianServiceUninstallation : Fragment() {

    /**
     * this var is a view binding for this class
     */
    private var _binding: TechniciansUninstallationFragmentBinding? = null

    /**
     * this is a binding instance
     */
    private val binding get() = _binding!!

    lateinit var contextApp: AppSpace

    var idService: Int = 0

    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()

    private lateinit var adapterDetails: AdapterDetailsTechnician

    private lateinit var adapterComponent: AdapterInstalledComponentTechnician

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        //inflate the view binding into _binding
        _binding = TechniciansUninstallationFragmentBinding.inflate(inflater, container, false)

        // binding throws if _binding is null, so it is only valid between inflation here and the
        // view being destroyed.
        val root: View = binding.root

        contextApp = AppSpace.instanceApp

        // The view model is shared with the activity, so config() runs again each time this view
        // is created.
        vm.config()

        binding.recyclerDetails.layoutManager = LinearLayoutManager(contextApp)

        binding.recyclerComponents.layoutManager = LinearLayoutManager(contextApp)

        // getInt returns 0 for a missing key, and the elvis covers a missing bundle, so both cases
        // map to 0.
        idService = arguments?.getInt("idService") ?: 0

        Utils().printLog("id del servicio: $idService")

        // Zero means no "idService" argument was passed, so no fetch is started and both lists
        // stay empty until the view model publishes data.
        if (idService != 0) vm.getBasicDetailService(idService)


        setLiveDataHandlers()


        return root
    }

    private fun setLiveDataHandlers() {

        // this observer gets a map with details to show
        vm.mMapDetailService.observe(viewLifecycleOwner) {
            updateDetailsTechnician(it)
        }

        //this observe gets components to show
        vm.mPeripherals.observe(viewLifecycleOwner) {
            updateInstallationComponent(it)
        }

    }

    /**
     * this method updates details of service for technician uninstallation
     * also update a adapter for the recyclerView used in this screen
     * @param listMapDetails Map<String,String> : details for the principal recyclerView
     */
    private fun updateDetailsTechnician(listMapDetails: Map<String, String>) {

        // A new adapter is built for every emitted map instead of updating the old one; context!!
        // assumes the fragment is attached, which holds while viewLifecycleOwner is active.
        adapterDetails = AdapterDetailsTechnician(context!!.applicationContext, listMapDetails)

        binding.recyclerDetails.adapter = adapterDetails
    }

    /**
     * this method updates the components of service for technician uninstallation
     * also update a adapter for the recyclerView used in this screen
     * @param listPeripheral List<Peripherals> : peripherals shown in the components list
     */
    private fun updateInstallationComponent(listPeripheral: List<Peripherals>){
        adapterComponent = AdapterInstalledComponentTechnician(context!!.applicationContext, listPeripheral)

        binding.recyclerComponents.adapter = adapterComponent
    }

}
