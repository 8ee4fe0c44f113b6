/*
 * Inflates one row per Top5 entry, using the context given in the constructor rather than the
 * parent's. Each bind picks one of two icons from the entry's item_type and fills the name,
 * description and measure texts.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemListTop5Binding
import com.co.melrevio.model.entities.Top5

/**
 * Rows of the top five ranking: the vehicle or driver, its description and its measure, with the
 * icon of its kind.
 */
class AdapterTop5(
    private val context: Context,
    private val values: List<Top5>
) : RecyclerView.Adapter<AdapterTop5.ViewHolder>() {

    inner class ViewHolder(val itemBinding: ItemListTop5Binding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The inflater comes from the adapter's own context, not from parent.context.
         */
        val binding = ItemListTop5Binding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // Any item_type other than VEHICLE is drawn with the driver icon.
        val isVehicle = item.item_type == Top5.ItemType.VEHICLE
        // Both icons are set on every bind because a recycled row may come from the other kind;
        // GONE also frees the hidden icon's space.
        holder.itemBinding.imgVehicleIcon.visibility = if (isVehicle) View.VISIBLE else View.GONE
        holder.itemBinding.imgDriverIcon.visibility = if (isVehicle) View.GONE else View.VISIBLE
        holder.itemBinding.txtDriver.text = item.name
        holder.itemBinding.txtDescription.text = item.description
        holder.itemBinding.txtMeasure.text = item.meassure
    }
}
