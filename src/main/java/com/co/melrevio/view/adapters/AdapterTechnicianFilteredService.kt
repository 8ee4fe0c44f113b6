/*
 * Binds each TechnicianServices of values to a search row and reports a tap through
 * ListenerOnClickServiceTechnician. filter swaps in a new result list and redraws.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.TechniciansItemSearchBinding
import com.co.melrevio.model.roomdao.TechnicianServices

/**
 * Results of the technician's service search: one row per service with its MDA and plate.
 */
class AdapterTechnicianFilteredService(
    private val context: Context,
    private var values: ArrayList<TechnicianServices>,
    private val listenerOnClick: ListenerOnClickServiceTechnician
) : RecyclerView.Adapter<AdapterTechnicianFilteredService.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TechniciansItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val service = values[position]
        // The row text is jiraIssueID, a dash, then mobilePlate; for example, ID X and plate Y
        // show "X - Y".
        holder.itemBinding.text.text = "${service.jiraIssueID} - ${service.mobilePlate}"
        holder.itemBinding.searchItem.setOnClickListener {
            listenerOnClick.onClickItem(service)
        }
    }

    inner class ViewHolder(val itemBinding: TechniciansItemSearchBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    interface ListenerOnClickServiceTechnician {
        fun onClickItem(service: TechnicianServices)
    }

    /**
     * Shows the given list in place of the current one.
     */
    fun filter(listFiltered: ArrayList<TechnicianServices>) {
        // The given list itself becomes values, with no copy, so later changes the caller makes to
        // it show at the next redraw.
        values = listFiltered
        // Redraws all rows because the new list can differ in size and order from the old one.
        notifyDataSetChanged()
    }
}
