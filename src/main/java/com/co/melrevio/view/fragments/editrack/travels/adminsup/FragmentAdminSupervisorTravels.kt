/*
 * Shows travels in a list that can be narrowed by destination type and by a free-text search, with
 * every query running through the activity-scoped ViewModelTravels. The three type buttons set
 * typeDestinationList to 1, 2 or both and reload the list unfiltered. Typing in the search field
 * runs the query that matches searchBy, and the popup menu sets searchBy. Every result arrives
 * through mListTravelsInfo, whose observer rebuilds the adapter or shows the empty message. A
 * refresh, or a tap on the empty message, calls getTravelsByDriver, and each mTravelsByDriver
 * emission triggers another unfiltered query for the current type list.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentEditrackAdminSupervisorTravelsBinding
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.tools.CustomControlStyle
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterAdminSupervisorTravels
import com.co.melrevio.view.fragments.editrack.travels.ListenerTravels
import com.co.melrevio.viewModel.ViewModelTravels

class FragmentAdminSupervisorTravels : Fragment() {

    /**
     * This is nulled in onDestroyView, so reading binding outside the view's lifetime throws.
     */
    private var _binding: FragmentEditrackAdminSupervisorTravelsBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: AdapterAdminSupervisorTravels
    /**
     * Scoped to the hosting activity, so the selected travel code and the query results are shared
     * with other fragments of that activity.
     */
    private val viewModelTravels: ViewModelTravels by activityViewModels()
    // 1 = outputs, 2 = arrivals
    var typeDestinationList: List<Int> = listOf(1)
    /**
     * Search mode matched as a string in onTextChanged and in the popup; any value other than
     * "All", "Name", "Status" or "Trailer" means typed text runs no query at all.
     */
    var searchBy: String = "All"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created with attach set to false because the fragment manager adds the returned view
        // itself.
        _binding = FragmentEditrackAdminSupervisorTravelsBinding.inflate(inflater, container, false)
        val view: View = binding.root
        setViewListeners()
        binding.ListTravels.layoutManager = LinearLayoutManager(requireContext())
        // Registers the observers and issues the first unfiltered query before getAllTravelsInfoDB
        // requests driver travels, whose emission requeries once more.
        listenerLiveData()
        getAllTravelsInfoDB()
        return view
    }

    private fun setViewListeners() {
        binding.imbSearchFilter.setOnClickListener {
            setMenuSearchFilter(it)
        }
        // Each type button highlights itself, clears the other two and replaces
        // typeDestinationList; the arrivals and all buttons below repeat the same steps.
        binding.btnOutputs.setOnClickListener {
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnOutputs,
                true
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnArrivals,
                false
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnAll,
                false
            )
            // Clearing the text fires onTextChanged with empty input, which requeries the
            // unfiltered list for the type set just before; the query below sets the list too.
            typeDestinationList = listOf(1)
            binding.editSearch.setText("")
            viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
        }
        binding.btnArrivals.setOnClickListener {
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnArrivals,
                true
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnOutputs,
                false
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnAll,
                false
            )
            typeDestinationList = listOf(2)
            binding.editSearch.setText("")
            viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
        }
        binding.btnAll.setOnClickListener {
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnAll,
                true
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnOutputs,
                false
            )
            CustomControlStyle.setButtonBackground(
                requireContext(),
                binding.btnArrivals,
                false
            )
            // Both types together, so outputs and arrivals appear in one list.
            typeDestinationList =
                listOf(1, 2)
            binding.editSearch.setText("")
            viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
        }
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Aquí puedes acceder al texto ingresado por el usuario
                if (!s.isNullOrEmpty() && s != null) {
                    val userInput = s.toString()
                    when (searchBy) {
                        "Name" -> viewModelTravels.getAllByTypeDestinationListAndTravelName(
                            userInput,
                            typeDestinationList
                        )

                        "All" -> viewModelTravels.getAllByTypeDestinationListTravelsAndSearch(
                            userInput,
                            typeDestinationList
                        )

                        "Status" -> viewModelTravels.getAllByTypeDestinationListAndOperationStatus(
                            userInput,
                            typeDestinationList
                        )

                        "Trailer" -> viewModelTravels.getByTypeDestinationListAndTrailerPlate(
                            userInput,
                            typeDestinationList
                        )
                    }
                } else {
                    // Empty text, including the clears done by the buttons and the popup, falls
                    // back to the unfiltered query for the current types.
                    viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Pull-to-refresh and a tap on the empty message both reload driver travels; the spinner
        // is stopped in the mListTravelsInfo observer.
        binding.refreshLayout.setOnRefreshListener { getAllTravelsInfoDB() }
        binding.emptyTravelsMsg.setOnClickListener { getAllTravelsInfoDB() }
    }

    /**
     * A new popup is built on every tap, so its checked item is restored from searchBy each time
     * rather than kept in the menu.
     */
    private fun setMenuSearchFilter(anchor: View) {
        val popup = PopupMenu(requireContext(), anchor) // anchor: view representing the view that the menu should be anchored to

        // adds items from menu_search_filter to the popup menu using by MenuInflater
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_search_filter, popup.menu)

        // aplica checking al item previamente seleccionado si hay uno
        var itemToCheck: MenuItem? = null
        if (searchBy.isNotEmpty()) {
            when (searchBy) {
                "All" -> itemToCheck = popup.menu.findItem(R.id.action_all_travels)
                "Name" -> itemToCheck = popup.menu.findItem(R.id.action_travel_name)
                "Status" -> itemToCheck = popup.menu.findItem(R.id.action_travel_status)
                "Trailer" -> itemToCheck = popup.menu.findItem(R.id.action_travel_trailer)
            }
            // If searchBy matches none of the four modes, itemToCheck stays null and no item is
            // checked.
            itemToCheck?.isChecked = true
        }

        // register an inline listener for menu item clicks
        popup.setOnMenuItemClickListener { item: MenuItem ->
            // limpia checking de todos los item
            for (i in 0 until popup.menu.size()) {
                val menuItem = popup.menu.getItem(i)
                menuItem.isChecked = false
            }
            // aplica checking al item seleccionado
            item.setChecked(true)
            // Each branch clears the search text while searchBy still holds the old mode; the
            // empty text goes through the unfiltered branch of onTextChanged, so switching modes
            // never runs a filtered query with leftover text.
            when (item.getItemId()) {
                R.id.action_all_travels -> {
                    binding.editSearch.setText("")
                    searchBy = "All"
                    return@setOnMenuItemClickListener true
                }

                R.id.action_travel_name -> {
                    binding.editSearch.setText("")
                    searchBy = "Name"
                    return@setOnMenuItemClickListener true
                }

                R.id.action_travel_status -> {
                    binding.editSearch.setText("")
                    searchBy = "Status"
                    return@setOnMenuItemClickListener true
                }

                R.id.action_travel_trailer -> {
                    binding.editSearch.setText("")
                    searchBy = "Trailer"
                    return@setOnMenuItemClickListener true
                }
            }
            // Items outside the four known ids are not consumed and leave searchBy unchanged.
            false
        }
        popup.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released; the observers tied to
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }

    private fun getAllTravelsInfoDB() {
        // This only asks the ViewModel to load travels for the driver; the list changes later,
        // through the mTravelsByDriver observer.
        viewModelTravels.getTravelsByDriver()
    }

    private fun listenerLiveData() {
        // Fills the list at once from the current data, without waiting for the driver load.
        viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
        viewModelTravels.mTravelsByDriver.observe(viewLifecycleOwner) { travelsResponse ->
            Utils().printLog("FragmentAdminSupervisorTravels: mTravelsByDriver consumimos la DB para traer los datos del viaje")
            // The payload is ignored; each emission only triggers an unfiltered requery for
            // whatever typeDestinationList holds at that moment.
            viewModelTravels.getAllByTypeDestinationListNoFilter(typeDestinationList)
        }
        viewModelTravels.mListTravelsInfo.observe(viewLifecycleOwner) { listTravelsInfo ->
            Utils().printLog("FragmentAdminSupervisorTravels: mListTravelsInfo = ${listTravelsInfo}")
            // A null list and an empty list both hide the list and show the tappable empty
            // message.
            if (!listTravelsInfo.isNullOrEmpty()) {
                loadRecyclerTravels(listTravelsInfo)
                binding.refreshLayout.visibility = View.VISIBLE
                binding.emptyTravelsMsg.visibility = View.GONE
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.emptyTravelsMsg.visibility = View.VISIBLE
            }
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun loadRecyclerTravels(listTravelsInfo: List<TravelsInfo>) {
        // click item adapter
        val listenerTravels = object : ListenerTravels {
            override fun onItemClickNumPoints(item: TravelsInfo) {
                // The code is stored in the shared ViewModel and also sent as the idTravel
                // argument, so the details destination can read it either way.
                viewModelTravels.selectCodeTravel(item.code)
                val paramToSend = bundleOf(Pair("idTravel", item.code))
                findNavController().navigate(
                    R.id.action_travels_to_details,
                    paramToSend
                )
            }
        }
        // A new adapter is built on every emission, replacing the list contents rather than
        // updating the existing adapter.
        adapter = AdapterAdminSupervisorTravels(requireContext(), listTravelsInfo, listenerTravels)
        binding.ListTravels.adapter = adapter
    }
}
