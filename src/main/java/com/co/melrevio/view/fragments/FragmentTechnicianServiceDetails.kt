/*
 * Shows the details of one technician service: the "idService" argument is read when the view is
 * created, the shared view model is asked to load that service, and two LiveData streams are
 * observed. Each emission of the detail map or the peripheral list replaces the adapter of its
 * RecyclerView. Both view models come from the host activity and are configured on every view
 * creation, before loading starts. A separate helper builds a location cache request for one
 * vehicle id and passes it to the map view model with a callback.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansRequestDetailsFragmentBinding
import com.co.melrevio.model.entities.ServicesByTechnician
import com.co.melrevio.model.retrofit.RequestDataMobileLocationCache
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.Peripherals
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterDetailsTechnician
import com.co.melrevio.view.adapters.AdapterPeripheralsTechnician
import com.co.melrevio.viewModel.MapsViewModel
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentTechnicianServiceDetails : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this state and it
     * outlives this fragment's view.
     */
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()
    private val mapViewModel: MapsViewModel by activityViewModels()


    /**
     * Zero means no service was given, and then no details are requested.
     */
    var idService = 0
    private var _binding: TechniciansRequestDetailsFragmentBinding? = null
    /**
     * Throws if read before inflation sets _binding.
     */
    private val binding get() = _binding!!

    lateinit var responseService: ServicesByTechnician
    lateinit var contextApp: AppSpace

    private lateinit var adapterDetails: AdapterDetailsTechnician
    private lateinit var adapterPeripheral: AdapterPeripheralsTechnician


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = TechniciansRequestDetailsFragmentBinding.inflate(inflater, container, false)
        val root = binding.root
        contextApp = AppSpace.instanceApp
        // Runs on each view creation, before any load request is made or any observer is added.
        vm.config()
        mapViewModel.config()


        with(binding) {

            recyclerDetails.layoutManager = LinearLayoutManager(contextApp)
            recyclerPeripherals.layoutManager = LinearLayoutManager(contextApp)

            val args = arguments
            idService = args?.getInt("idService") ?: 0
            Utils().printLog("id del servicio: $idService")
            if (idService != 0) {
                vm.getDataDetailTechnician(idService)
            }

        }

        // Registered after the load request, which is fine because LiveData delivers its latest
        // value once the observer becomes active.
        setLiveDataHandlers()
        return root
    }


    private fun setLiveDataHandlers() {


        // The view lifecycle owner removes these observers when the view is destroyed, so no
        // callback reaches a released binding.
        vm.mMapDetailService.observe(viewLifecycleOwner, Observer { mapDetails ->
            updateDetailsTechnician(mapDetails!!)


        })

        vm.mPeripherals.observe(viewLifecycleOwner, Observer { peripherals ->

            val listPeripheral = mutableListOf<Peripherals>()

            // Copies the emitted items into a fresh list that the new adapter receives.
            peripherals!!.forEach { listPeripheral.add(it) }
            updateListPeripheral(listPeripheral)
        })

    }


    /**
     * A new adapter is built on each emission, so the whole list is replaced and not updated in
     * place.
     */
    private fun updateDetailsTechnician(listMapDetails: Map<String, String>) {

        adapterDetails = AdapterDetailsTechnician(context?.applicationContext!!, listMapDetails)
        binding.recyclerDetails.adapter = adapterDetails
    }

    private fun updateListPeripheral(listPeripheral: List<Peripherals>) {

        adapterPeripheral =
            AdapterPeripheralsTechnician(context?.applicationContext!!, listPeripheral)
        binding.recyclerPeripherals.adapter = adapterPeripheral
    }


    /**
     * vehId must be numeric: toInt throws NumberFormatException otherwise. For example, "42"
     * becomes a request for the single id 42.
     */
    private fun getMobileCache(vehId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Switches to the main thread, so the request is built and the view model is called
            // there.
            launch(Dispatchers.Main) {

                var listTemp = arrayListOf<Int>()
                listTemp.add(vehId.toInt())
                val requestDataMobileLocationCache = RequestDataMobileLocationCache(listTemp)


                mapViewModel.getDataMobileLocationCache(requestDataMobileLocationCache, object :
                    DataMobileLocationCacheRepository.ListenerDataMobileLocation {

                    override fun onResponseSuccessfulDataMobileLocation(
                        response: ArrayList<DataMobileDeviceDetail>,
                        coordinatePolyLine: ArrayList<LatLng>,
                        distance: Long

                    ) {


                    }

                    override fun onResponseErrorDataMobileLocation(error: Int, message: String) {}
                })
            }
        }

    }


}
