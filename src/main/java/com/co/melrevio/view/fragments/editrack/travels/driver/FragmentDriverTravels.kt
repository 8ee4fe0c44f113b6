/*
 * Shows the driver's travels in a searchable list and offers an SOS button that sends the current
 * location. Pull-to-refresh, tapping the empty-list message and a true value on
 * mGetAllTravelsByDriver all call getTravelsByDriver on the shared ViewModelTravels. Each emission
 * of mTravelsByDriver triggers a reread through getAllTravelsDao. Typing in the search box swaps
 * that reread for a name filter. The list, or the empty message, is drawn from whatever
 * mListTravelsInfo emits.
 */
package com.co.melrevio.view.fragments.editrack.travels.driver

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.co.melrevio.databinding.FragmentEditrackDriverTravelsBinding
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterListTravels
import com.co.melrevio.view.fragments.editrack.travels.ListenerTravels
import com.co.melrevio.viewModel.ViewModelSendLocation
import com.co.melrevio.viewModel.ViewModelTravels
import kotlinx.coroutines.launch

class FragmentDriverTravels : Fragment() {

    private var _binding: FragmentEditrackDriverTravelsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * A new adapter is assigned on every non-empty list emission rather than updating an existing
     * one.
     */
    private lateinit var adapterListTravels: AdapterListTravels

    private val viewModelTravels: ViewModelTravels by activityViewModels()
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()

    lateinit var contextApp: AppSpace
    /**
     * Stays 0 until onResume stores the value returned by showHidePanicButton, and that value is
     * passed with every SOS send.
     */
    var mobileId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditrackDriverTravelsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Must be set before the layout manager and the SOS handler use it.
        contextApp = AppSpace.instanceApp

        setViewListeners()

        binding.ListTravels.layoutManager = LinearLayoutManager(contextApp)
        // The observers are registered before the first fetch and are tied to viewLifecycleOwner,
        // so they stop when the view is destroyed.
        listenerLiveData()
        getAllTravelsByDriver()

        return root
    }

    private fun setViewListeners() {
        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }

        binding.refreshLayout.setOnRefreshListener {
            getAllTravelsByDriver()
        }

        binding.emptyTravelsMsg.setOnClickListener {
            getAllTravelsByDriver()
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { // aca capturamos el texto buscado por el usuario

                // A cleared box reloads the full list, while any text, such as "ab", calls
                // getAllByTravelName("ab") on every keystroke.
                if (s.isNullOrEmpty()) {
                    viewModelTravels.getAllTravelsDao()
                } else {
                    viewModelTravels.getAllByTravelName(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access, including one from a late observer or coroutine, would
        // throw.
        _binding = null
    }

    override fun onResume() {
        //muestra u oculta el boton de panico y guarda el id del movil
        lifecycleScope.launch {
            super.onResume()
            // Runs inside the coroutine, so it touches binding only if the view still exists when
            // the coroutine resumes.
            mobileId =  EditrackUtils.showHidePanicButton(requireContext(),binding.imgSos)
        }
    }

    private fun getAllTravelsByDriver() {
        viewModelTravels.getTravelsByDriver()
    }

    private fun listenerLiveData() {

        viewModelTravels.getAllTravelsDao() //Consuimos la DB para traer los datos del viaje

        // The emitted value is ignored; any emission just triggers a full reread.
        viewModelTravels.mTravelsByDriver.observe(viewLifecycleOwner) {
            Utils().printLog("FragmentDriverTravels: mTravelsByDriver consumimos la DB para traer los datos del viaje")
            viewModelTravels.getAllTravelsDao()
        }

        viewModelTravels.mListTravelsInfo.observe(viewLifecycleOwner) {
            Utils().printLog("FragmentDriverTravels: mListTravelsInfo = $it")

            // A null or empty list hides the refreshable list and shows the tappable empty
            // message, which retries the fetch.
            if (!it.isNullOrEmpty()) {
                loadRecyclerTravels(it)
                binding.refreshLayout.visibility = View.VISIBLE
                binding.emptyTravelsMsg.visibility = View.GONE
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.emptyTravelsMsg.visibility = View.VISIBLE
            }
            // Stops the refresh spinner in both branches, so a pull-to-refresh always ends once a
            // list arrives.
            binding.refreshLayout.isRefreshing = false
        }

        viewModelTravels.mGetAllTravelsByDriver.observe(viewLifecycleOwner) {
            // Only true is acted on; the fetch runs first, then getAllTravelsByDriver(false) is
            // called.
            if (it) {
                getAllTravelsByDriver()
                viewModelTravels.getAllTravelsByDriver(false)
            }
        }
    }

    private fun loadRecyclerTravels(list: List<TravelsInfo>) {

        // Clicking an item first selects its code in the shared ViewModel, then navigates, passing
        // the same code under the "idTravel" key.
        adapterListTravels = AdapterListTravels(list, object : ListenerTravels {
            override fun onItemClickNumPoints(item: TravelsInfo) {
                viewModelTravels.selectCodeTravel(item.code)
                val bundle = bundleOf("idTravel" to item.code)
                findNavController().navigate(R.id.action_travels_to_detail_points, bundle)
            }
        })
        binding.ListTravels.adapter = adapterListTravels
    }

    private fun sendSOSLocation(){
        // Null when the fragment has no context or when getLocation returns null.
        val mLocation = context?.let { contextApp.getLocation(it) }
        if (mLocation != null) {
            // The SOS call and its toast are skipped when no location is available; mobileId
            // stays 0 until onResume's coroutine has stored a value.
            context?.let { viewModelSendLocation.sendLocationData(it, mLocation, 11, "", mobileId) }
            Toast.makeText(context,"SOS Enviado.",Toast.LENGTH_LONG).show()
        }
    }
}
