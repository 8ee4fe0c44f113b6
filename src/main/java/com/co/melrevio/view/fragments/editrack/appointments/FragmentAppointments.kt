/*
 * Shows a list of travel appointments read through the travelsAppointmensDao() DAO, filtered by
 * appointment type and optionally by dates. The filter state lives in mutable fields: filterBy is
 * changed by the popup menu, and the dates and isLastAppointments are changed by applyDateFilter.
 * Every change, the initial load and each swipe refresh run getAppointmentsListByFilter in a
 * coroutine and then hand the result to setAdapter. The binding exists only between onCreateView
 * and onDestroyView, so any step that touches it must run inside that window.
 */
package com.co.melrevio.view.fragments.editrack.appointments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackAppointmentsBinding
import com.co.melrevio.model.roomdao.TravelsAppointments
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterAppointments
import com.co.melrevio.view.fragments.editrack.dialogs.DateFilterEditrackDialog

import kotlinx.coroutines.launch

class FragmentAppointments: Fragment() {

    private var _binding : FragmentEditrackAppointmentsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    var dateFilterEditrackDialog : DateFilterEditrackDialog? = null
    /**
     * The menu sets "All", "load" or "unloading"; any other value falls to the else branch and
     * queries both types.
     */
    var filterBy = "All"
    /**
     * Empty means no bound. Only dateFrom set gives a single-date query; only dateTo set is
     * ignored and takes the no-date branch.
     */
    var dateFrom = ""
    var dateTo = ""
    /**
     * Only consulted when both dates are empty; it decides between the first 30 rows and all rows.
     */
    var isLastAppointments = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        _binding = FragmentEditrackAppointmentsBinding.inflate(inflater,container,false)
        val view = binding.root

        val context = requireContext()
        setViewListeners(context)

        // Uses the view's lifecycleScope, so this work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Matches the default isLastAppointments = true, and is the same text that
            // applyDateFilter compares to decide that flag.
            binding.txtMyDates.text = "Últimas 30 citas"
            val appointmentsList = getAppointmentsListByFilter(context)
            setAdapter(context, appointmentsList)
        }

        return view
    }

    suspend fun getAppointmentsListByFilter(context: Context): List<TravelsAppointments> {
        Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->filterBy: $filterBy")
        Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->dateFrom: $dateFrom")
        Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->dateTo: $dateTo")

        // Maps the filter to the type values passed to the DAO, e.g. "load" gives ["cargue"], and
        // "All" gives ["cargue", "descargue"].
        val appointmentTypes = when(filterBy){
            "load" -> listOf("cargue")
            "unloading" -> listOf("descargue")
            else -> listOf("cargue", "descargue")
        }

        val appointmentList : List<TravelsAppointments>

        // Example: dateFrom non-empty and dateTo "" takes the second branch; dateFrom "" with any
        // dateTo takes the last one.
        if(dateFrom.isNotEmpty() && dateTo.isNotEmpty()){
            appointmentList = AppSpace(context).travelsAppointmensDao().getByTypesAndDateRange(appointmentTypes, dateFrom, dateTo)
            Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->Filtro por rango de fechas")
        } else if (dateFrom.isNotEmpty() && dateTo.isEmpty()) {
            appointmentList = AppSpace(context).travelsAppointmensDao().getByTypesAndDate(appointmentTypes, dateFrom)
            Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->Filtro por 1 fecha")
        } else{
            Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->Filtro sin fechas")
            Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->isLastAppointments: $isLastAppointments")
            if(isLastAppointments) {
                // take(30) is applied in memory after the DAO returns every matching row, so it
                // keeps the first 30 in the DAO's order.
                appointmentList =
                    AppSpace(context).travelsAppointmensDao().getByTypes(appointmentTypes)
                        .take(30)
                Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->Últimas 30 citas")
            } else{
                appointmentList =
                    AppSpace(context).travelsAppointmensDao().getByTypes(appointmentTypes)
                Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->Todas las citas")
            }
        }

        Utils().printLog("FragmentAppointments.kt->getAppointmentsListByFilter()->appointmentList: $appointmentList")

        return appointmentList
    }

    /**
     * Builds a new adapter and layout manager on each call instead of updating the existing
     * adapter.
     */
    fun setAdapter(context: Context, appointmentsList: List<TravelsAppointments>){
        val appointmentsAdapter = AdapterAppointments(context, appointmentsList)
        binding.rcvAppointments.layoutManager = LinearLayoutManager(context)
        binding.rcvAppointments.adapter = appointmentsAdapter
    }

    private fun setViewListeners(context: Context){
        binding.rlyMyDates.setOnClickListener {
            // Dismisses any previous dialog first, so that only the instance held in the field
            // stays shown.
            dateFilterEditrackDialog?.dismiss()
            dateFilterEditrackDialog = DateFilterEditrackDialog.newInstance()
            activity?.let { activity ->
                dateFilterEditrackDialog?.show(activity.supportFragmentManager, dateFilterEditrackDialog!!.DATE_FILTER_EDITRACK_DIALOG_TAG)

            }
        }
        binding.imbAppointmentsFilter.setOnClickListener {
            setMenuFilter(context, it)
        }

        // Reruns the current filters unchanged and stops the spinner only after the new adapter is
        // set.
        binding.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val appointmentsList = getAppointmentsListByFilter(context)
                setAdapter(context, appointmentsList)
                binding.swipeRefresh.isRefreshing = false
            }
        }

    }

    private fun setMenuFilter(context: Context, view: View) {
        val popup = PopupMenu(requireContext(), view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_appointments_filter, popup.menu)
        // Pre-checks the item that matches the current filter, so the menu reflects the state when
        // it opens.
        if(filterBy.isNotEmpty()){
            when(filterBy){
                "All"-> popup.menu.findItem(R.id.action_all)?.isChecked = true
                "load"-> popup.menu.findItem(R.id.action_load)?.isChecked = true
                "unloading"-> popup.menu.findItem(R.id.action_unloading)?.isChecked = true
            }
        }
        popup.setOnMenuItemClickListener { item ->
            for (i in 0 until popup.menu.size()) {
                popup.menu.getItem(i).isChecked = false
            }
            item.isChecked = true
            when (item.itemId) {
                R.id.action_all -> {
                    // filterBy is set inside the coroutine just before the query. Returning true
                    // marks the click as handled.
                    viewLifecycleOwner.lifecycleScope.launch {
                        filterBy = "All"
                        val appointmentsList = getAppointmentsListByFilter(context)
                        setAdapter(context, appointmentsList)
                    }
                    true
                }
                R.id.action_load -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        filterBy = "load"
                        val appointmentsList = getAppointmentsListByFilter(context)
                        setAdapter(context, appointmentsList)

                    }
                    true
                }
                R.id.action_unloading -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        filterBy = "unloading"
                        val appointmentsList = getAppointmentsListByFilter(context)
                        setAdapter(context, appointmentsList)
                    }
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held and later binding access fails fast.
        _binding = null
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's, and writes to binding, so the view must
     * exist when the coroutine runs. The dates are stored in fields, so later menu changes and
     * refreshes keep them.
     */
    fun applyDateFilter(context: Context, filterName: String, dateFrom: String, dateTo: String) {
        lifecycleScope.launch {
            Utils().printLog("FragmentAppointments.kt->applyDateFilter()->filterName: '$filterName', dateFrom: $dateFrom, dateTo: $dateTo")
            binding.txtMyDates.text = filterName
            // Only the exact label "Últimas 30 citas" enables the 30-row cap. With empty dates,
            // any other label lists all rows.
            isLastAppointments = filterName == "Últimas 30 citas"
            this@FragmentAppointments.dateFrom = dateFrom
            this@FragmentAppointments.dateTo = dateTo
            val appointmentsList = getAppointmentsListByFilter(context)
            setAdapter(context, appointmentsList)
        }
    }

}
