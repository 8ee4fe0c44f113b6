/*
 * Binds each TechRequestFilter of the list given at construction to one inflated card, and hands
 * every card's tap to the caller's onClick with that card's type. The adapter never edits the list
 * itself, so new counts are shown only through a new list or a new adapter.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.TechniciansItemDashboardBinding
import com.co.melrevio.model.entities.TechRequestFilter
import com.co.melrevio.model.entities.TechRequestFilterType

/**
 * Dashboard cards of the technician's requests: one card per status with its icon, name and
 * count. Tapping a card reports its status type.
 */
class AdapterTechniciansDashboard(
    private val values: List<TechRequestFilter>,
    private val onClick: (TechRequestFilterType) -> Unit
) : RecyclerView.Adapter<AdapterTechniciansDashboard.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = TechniciansItemDashboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = values[position]
        holder.itemBinding.imgIcon.setImageResource(filter.icon)
        holder.itemBinding.txtName.text = filter.name
        // The count is turned into text, so a value of 7 shows as "7".
        holder.itemBinding.txtValue.text = filter.value.toString()
        // The listener is set again on each bind, so a recycled card reports the type of the
        // filter it shows now, not its previous one.
        holder.itemBinding.viewClick.setOnClickListener { onClick(filter.type) }
    }

    inner class ViewHolder(val itemBinding: TechniciansItemDashboardBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
