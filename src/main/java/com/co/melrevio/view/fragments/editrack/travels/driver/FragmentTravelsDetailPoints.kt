/*
 * Shows one travel's details: the route title, code, status, EDS, vehicle and trailer plates, the
 * total authorized fuel, and a list of route points with map and Waze shortcuts. onCreateView
 * reads idTravel from the arguments, stores it in the travels view model and wires the click
 * handlers. On each onResume, listenerLiveData attaches observers first, and then
 * getTravelsInfoAndPointsByCodeDB starts five queries keyed by idTravel. Each observer fills part
 * of the layout through the binding. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.co.melrevio.view.fragments.editrack.travels.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackTravelsDetailsPointsBinding
import com.co.melrevio.model.retrofit.Fuel
import com.co.melrevio.model.retrofit.Points
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterListPoints
import com.co.melrevio.view.adapters.editrack.ListenerPoints
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog
import com.co.melrevio.viewModel.ViewModelSendLocation
import com.co.melrevio.viewModel.ViewModelTravels
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

class FragmentTravelsDetailPoints : Fragment() {

    private var _binding: FragmentEditrackTravelsDetailsPointsBinding? = null
    /**
     * Throws if read after onDestroyView sets _binding to null, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels returns instances scoped to the host activity, so other fragments in that
     * activity share the same state.
     */
    private val viewModelTravels: ViewModelTravels by activityViewModels()
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()

    private lateinit var adapterListPoints: AdapterListPoints
    /**
     * If the argument is missing this stays "", and every query runs with that empty code.
     */
    var idTravel: String = ""
    /**
     * Stays 0 until onResume stores the value returned by showHidePanicButton; sendSOSLocation
     * sends whatever value it holds.
     */
    var mobileId = 0
    /**
     * Only replaced when a non-empty fuel list arrives, so an empty result leaves the previous
     * list in place.
     */
    var listFuel: List<Fuel> = ArrayList()

    lateinit var contextApp: AppSpace

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            FragmentEditrackTravelsDetailsPointsBinding.inflate(inflater, container, false)
        val view = binding.root

        contextApp = AppSpace.instanceApp

        idTravel = arguments?.getString("idTravel") ?: ""

        Utils().printLog("id del viaje: $idTravel")
        viewModelTravels.selectCodeTravel(idTravel)

        binding.imgBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.viewPointsMap.setOnClickListener {
            // Passes the code held by the view model, which was set from idTravel in
            // selectCodeTravel above.
            val bundle = bundleOf(
                "idTravel" to viewModelTravels.mSelectCodeTravel.value
            )
            findNavController().navigate(
                R.id.action_detail_points_to_points_map,
                bundle
            )
        }
        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }
        binding.textFuel.setOnClickListener {
            Utils().printLog("binding.textFuel listFuel: $listFuel")

            // Builds one line per entry; entries "A" with 10 and "B" with 5 give " \n A - 10 gal.
            // \n B - 5 gal. ".
            var info = ""
            for (fuel in listFuel) {
                val subject: String = fuel.serviceCenter.toString()
                val value: Int? = fuel.authorizedQty

                info += " \n $subject - $value gal. "
            }

            // If the fragment has no context, the safe call skips both building and showing the
            // dialog.
            context?.let {
                SystemDialog.showAlertDialogWhitBtnClose(
                    it,
                    "Combustible autorizado",
                    "Se autorizó combustible en las siguientes EDS:",
                    info
                )
            }?.show()
        }

        // The layout manager is set once here, while loadRecyclerPoints replaces the adapter every
        // time new points arrive.
        _binding!!.listPoints.layoutManager = LinearLayoutManager(contextApp)

        return view
    }

    override fun onResume() {
        super.onResume()

        // Observers are attached before the queries start so that each result reaches its
        // observer.
        listenerLiveData()
        getTravelsInfoAndPointsByCodeDB()

        lifecycleScope.launch {
            super.onResume()

            // The helper receives imgSos along with the context, and its return value becomes the
            // mobile id used for SOS.
            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)

        }
    }

    /**
     * Each query's result comes back through its own LiveData, observed in listenerLiveData.
     */
    private fun getTravelsInfoAndPointsByCodeDB() {
        viewModelTravels.getTravelsInfoByCodeDao(idTravel)
        viewModelTravels.getTravelsPointsByCodeDao(idTravel)
        viewModelTravels.getTravelsMobileByCodeDao(idTravel)
        viewModelTravels.getTravelsTrailerByCodeDao(idTravel)
        viewModelTravels.getTravelsFuelByCodeDao(idTravel)
    }

    private fun listenerLiveData() {

        viewModelTravels.mTravelsInfoByCode.observe(viewLifecycleOwner) {
            val info = it
            // An empty route falls back to origin and destination, e.g. "A - B".
            if (info.route != "") {
                binding.titlePoint.text = info.route

            } else {
                binding.titlePoint.text = "${info.origin} - ${info.destiny}"
            }
            binding.textCode.text = info.code
            binding.textStatus.text = info.operationStatus
            binding.textEDS.text = info.eds
        }

        viewModelTravels.mListTravelsFuelByCode.observe(viewLifecycleOwner) {
            val listFuel = it
            // Quantities 10 and 5 show " 15 gal." and make the label clickable, while a null or
            // empty list shows "Sin asignar" and disables the click.
            if (listFuel != null && listFuel.isNotEmpty()) {
                this.listFuel = listFuel
                var fuelValue = 0
                for (fuel in listFuel) {
                    fuelValue += fuel.authorizedQty!!
                }

                binding.textFuel.text = " $fuelValue gal."
                binding.textFuel.isClickable = true
            } else {
                binding.textFuel.text = "Sin asignar"
                binding.textFuel.isClickable = false
            }
        }

        viewModelTravels.mListTravelsPointsByCode.observe(viewLifecycleOwner) {
            // Each emission builds a new adapter from the full list.
            loadRecyclerPoints(it!!)
        }

        viewModelTravels.mTravelMobileByCode.observe(viewLifecycleOwner) {
            val mobile = it
            binding.textPlateMobile.text = mobile.plate
        }

        viewModelTravels.mTravelTrailerByCode.observe(viewLifecycleOwner) {
            val trailer = it
            binding.textPlateTrailer.text = trailer.plate
        }
    }

    private fun loadRecyclerPoints(listPoints: List<Points>) {

        val listener = object : ListenerPoints {
            // Selecting a point does nothing on this screen.
            override fun onItemClickPointSelect(item: Points) {
            }

            override fun onItemClickGoogleMap(item: Points) {
                // Location is needed as the route start; with no location the map is not
                // opened.
                val location = context?.let { contextApp.getLocation(it) } ?: return

                activity?.let {
                    // y is read as latitude and x as longitude, and a missing coordinate becomes
                    // 0.0.
                    val latitude = item.y?.toDouble() ?: 0.0
                    val longitude = item.x?.toDouble() ?: 0.0
                    Utils().launchGoogleMaps(
                        it,
                        LatLng(location.latitude, location.longitude),
                        LatLng(latitude, longitude)
                    )
                }
            }

            override fun onItemClickWaze(item: Points) {
                // Only the destination is passed to Waze, so no current location is needed here.
                activity?.let {
                    Utils().launchWaze(
                        it,
                        LatLng(
                            item.y?.toDouble() ?: 0.0,
                            item.x?.toDouble() ?: 0.0
                        )
                    )
                }
            }

        }
        // The adapter also receives idTravel together with the points and the click listener.
        adapterListPoints = AdapterListPoints(requireContext(), idTravel, listPoints, listener)
        binding.listPoints.adapter = adapterListPoints
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    private fun sendSOSLocation() {
        val location = context?.let { contextApp.getLocation(it) }
        // With no location nothing is sent and no confirmation is shown.
        if(location != null){
            context?.let {
                // Sends the current location with the fixed value 11, an empty string and
                // mobileId.
                viewModelSendLocation.sendLocationData(it, location, 11, "", mobileId)
            }
            // The toast is shown whenever a location was obtained, even if the context check above
            // skipped the send.
            Toast.makeText(getContext(), "SOS Enviado.", Toast.LENGTH_LONG).show()
        }
    }
}
