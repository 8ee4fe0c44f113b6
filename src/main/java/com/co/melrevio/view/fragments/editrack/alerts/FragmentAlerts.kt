/*
 * Lists the current user's stored notifications and offers an SOS button that sends the device
 * location. onCreateView wires the SOS click and swipe-to-refresh, and both the initial load and
 * each refresh rebuild the list through setAdapter in the view's lifecycle scope. onResume passes
 * the SOS image to EditrackUtils.showHidePanicButton and keeps the returned mobileId, which
 * sendSOSLocation later sends with the location. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.co.melrevio.view.fragments.editrack.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackAlertsBinding
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.view.adapters.editrack.AdapterNotifications
import com.co.melrevio.viewModel.ViewModelSendLocation
import kotlinx.coroutines.launch

@Suppress("unused")
class FragmentAlerts : Fragment() {

    lateinit var contextApp: AppSpace
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()
    private var _binding: FragmentEditrackAlertsBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Stays 0 until the onResume coroutine assigns it, so an SOS sent before then carries 0.
     */
    var mobileId: Int = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditrackAlertsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        contextApp = AppSpace.instanceApp
        val context = requireContext()

        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setAdapter(context)
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Recargar datos
            viewLifecycleOwner.lifecycleScope.launch {
                setAdapter(context)
                // The refresh spinner is cleared only after setAdapter has finished its database
                // reads.
                binding.swipeRefresh.isRefreshing = false
            }
        }
        return root
    }

    /**
     * Each call builds a new adapter and layout manager and replaces the old ones.
     */
    private suspend fun setAdapter(context: Context) {
        val user = AppSpace(context).dataUserDao().getCurrentUser()
        // With no current user, notifications are queried for user id 0.
        val userID = user?.userID ?: 0
        val listNotifications = AppSpace(context).notificationDataDao().getAllByUserId(userID)

        val adapterNotifications = AdapterNotifications(context, listNotifications)
        binding.rcvNotifications.layoutManager = LinearLayoutManager(context)
        binding.rcvNotifications.adapter = adapterNotifications
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        lifecycleScope.launch {
            super.onResume()
            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)
        }
    }

    private fun sendSOSLocation () {
        val locationData = context?.let { contextApp.getLocation(it) } ?: null
        // Without a location, nothing is sent and no toast is shown.
        if (locationData != null) {
            context?.let { viewModelSendLocation.sendLocationData(it, locationData, 11, "", mobileId) }

            // This toast appears only when a location was sent.
            Toast.makeText(context, "SOS Enviado.", Toast.LENGTH_LONG).show()
        }
    }
}
