/*
 * Lists fleets with their name and vehicle count, and reports taps on the location icon to the
 * listener with the tapped fleet. The arrow image is hidden on each bind, and filter replaces the
 * shown list and redraws all rows.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemListDevicesBinding
import com.co.melrevio.model.entities.DataMobileFleet

class AdapterFilteredFleet(private val context: Context, private var values: ArrayList<DataMobileFleet>, private val listenerOnClick: ListenerOnClickFleet):
    RecyclerView.Adapter<AdapterFilteredFleet.ViewHolder>() {
    private val debugTag: String = AdapterFilteredFleet::class.simpleName ?: ""
    var isSeeLocationFromSensorsAllowed: Boolean = false

    /**
     * One view type per position, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListDevicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = values[position]
        holder.itemBinding.textTitleListItem.text = device.name
        holder.itemBinding.textNumber.text = device.vehCant
        holder.itemBinding.imgArrow.visibility = View.GONE
        holder.itemBinding.imgLocation.setOnClickListener {
            this.listenerOnClick.onClickListenerItemFleet(device)
        }
    }

    inner class ViewHolder(val itemBinding: ItemListDevicesBinding): RecyclerView.ViewHolder(itemBinding.root)

    interface ListenerOnClickFleet {
        fun onClickListenerItemFleet(fleet: DataMobileFleet)
    }

    /**
     * Keeps the passed list itself as the data set; notifyDataSetChanged then rebinds every
     * visible row.
     */
    fun filter(listFiltered: ArrayList<DataMobileFleet>) {
        values = listFiltered
        notifyDataSetChanged()
    }

}
