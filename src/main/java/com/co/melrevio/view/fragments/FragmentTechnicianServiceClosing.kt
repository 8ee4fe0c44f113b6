/*
 * Shows the closing screen for a technician service. It inflates the binding and configures the
 * activity-scoped details view model. It then reads the service id from the fragment arguments and
 * asks the view model for basic service details only when that id is non-zero.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansClosedFragmentBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

class FragmentTechnicianServiceClosing : Fragment() {
    private var _binding: TechniciansClosedFragmentBinding? = null
    private val binding get() = _binding!!

    var idService: Int = 0
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contextApp: AppSpace

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TechniciansClosedFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        contextApp = AppSpace.instanceApp
        // Configures the view model before any load request is made below.
        vm.config()
        // Falls back to 0 when there are no arguments; getInt also returns 0 when the key is
        // missing.
        idService = arguments?.getInt("idService") ?: 0
        Utils().printLog("id del servicio: $idService")

        // Zero means no service was passed, so no load is requested.
        if (idService != 0) vm.getBasicDetailService(idService)

        setLiveDataHandlers()
        return root
    }

    private fun setLiveDataHandlers() {
    }
}
