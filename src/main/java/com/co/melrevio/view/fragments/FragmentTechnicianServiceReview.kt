/*
 * Shows a review screen for one technician service and hands its data to a view model scoped to
 * the host activity. onCreateView inflates the binding, configures the view model and asks it for
 * the service's basic details when an id was passed in. It also wires a change-unit checkbox that
 * shows or hides a second checkbox. onResume requests the review motives, puts them into a spinner
 * through a LiveData observer, and attaches the spinner's selection listener.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansReviewFragmentBinding
import com.co.melrevio.model.roomdao.MotivesReviewTechnician
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentTechnicianServiceReview : Fragment() {

    /**
     * Scoped to the host activity, so values such as the change-unit flag are shared with other
     * fragments of that activity.
     */
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()
    private var _binding: TechniciansReviewFragmentBinding? = null
    /**
     * Valid only from onCreateView until the view is destroyed; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    lateinit var contextApp: AppSpace
    var idService = 0
    var motivesList: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TechniciansReviewFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        contextApp = AppSpace.instanceApp
        vm.config()

        // A missing argument falls back to 0, which skips the detail request below.
        idService = arguments?.getInt("idService") ?: 0
        Utils().printLog("id del servicio: $idService")
        if (idService != 0) {
            vm.getBasicDetailService(idService)
        }
        // Unchecking also clears and hides the second checkbox, so it cannot stay checked while
        // hidden; the view model flag follows the main checkbox.
        binding.checkChangeUnit.setOnCheckedChangeListener{ button, _ ->
            if (binding.checkChangeUnit.isChecked) {
                binding.checkUnitOther.visibility = View.VISIBLE
                vm.setChangeUnit(true)
            } else {
                binding.checkUnitOther.visibility = View.GONE
                binding.checkUnitOther.isChecked = false
                vm.setChangeUnit(false)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        vm.getListMotives()
        getMotives()
        setLiveDataHandlers()

    }

    private fun setLiveDataHandlers() {
        binding.spMotiveReview.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedItemText = parent.getItemAtPosition(position).toString()
                Utils().printLog("position select: $selectedItemText")
                motivesList[position]
                val motiveReview = MotivesReviewTechnician()
                // Runs the database call on the IO dispatcher within the fragment's lifecycle
                // scope, so it is cancelled when the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.IO){
                    AppSpace.invoke(contextApp).motivesReviewTechnicianDao().update()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun getMotives() {
        // onResume runs each time the screen returns, so earlier observers are removed first to
        // keep one observer instead of stacking duplicates.
        vm.mMotivesReview.removeObservers(viewLifecycleOwner)
        vm.mMotivesReview.observe(viewLifecycleOwner) {motivesReview ->
            Utils().printLog("lista de motivos: ${motivesReview}")
            motivesList.clear()
            // Throws if the LiveData emits null.
            for(motive in motivesReview!!) {
                motivesList.add(motive.motive)
            }
            // Spinner positions match motivesList indices because the adapter wraps this same
            // list; a detached fragment yields a null adapter, leaving the spinner empty.
            val spAdapter = context?.let { ArrayAdapter(it.applicationContext, android.R.layout.simple_spinner_item, motivesList) }
            binding.spMotiveReview.adapter = spAdapter
        }
    }
}
