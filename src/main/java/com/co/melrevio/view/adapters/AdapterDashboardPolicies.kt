/*
 * Lists policies as rows showing plate, brand and expiration date, and reports a tapped row by the
 * policy's id rather than its position. updateItems replaces the whole list at once.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemListPolicyBinding
import com.co.melrevio.model.entities.PolicyBasicDetailsData

class AdapterDashboardPolicies(
    private var items: List<PolicyBasicDetailsData>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<AdapterDashboardPolicies.ViewHolder>(){
    inner class ViewHolder(val itemBinding: ItemListPolicyBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListPolicyBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemBinding){
            txtPlate.text = item.plate
            txtVehicleBrand.text = item.brand
            txtExpirationDate.text = item.expirationDate
            // Passing item.id keeps the callback independent of row order and of later list swaps.
            container.setOnClickListener{
                onItemClicked(item.id)
            }
        }
    }

    fun updateItems(newItems: List<PolicyBasicDetailsData>) {
        items = newItems
        // Redraws every row, since no per-item differences between the old and new lists are
        // worked out.
        notifyDataSetChanged()
    }

}
