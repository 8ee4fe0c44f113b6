package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemListSpeedBinding
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.tools.Utils

/**
 * Buttons of the speed dashboard: one per speed range ("low_high" status name) with the number of
 * vehicles in it. A tap hands the range to the listener.
 */
class AdapterSpeed(
    private val context: Context,
    private val values: List<DataMobileStatus>,
    private val listener: ListenerOnClickSpeed
) : RecyclerView.Adapter<AdapterSpeed.ViewHolder>() {

    interface ListenerOnClickSpeed {
        fun onClickSpeed(childDevice: DataMobileStatus)
    }

    inner class ViewHolder(val itemBinding: ItemListSpeedBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The row is inflated with the context given to the adapter, not the parent's.
         */
        val binding = ItemListSpeedBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // The name must contain "_" because bounds[1] is read directly. "60_80" shows "60-80 km/h"
        // and takes the colour for 80.
        val bounds = item.name.split("_")
        holder.itemBinding.speedValueTxt.text = "${bounds[0]}-${bounds[1]} km/h"
        holder.itemBinding.txtCounterSpeed.text = item.value
        // The button's colour follows the range's upper speed.
        holder.itemBinding.bgSpeedValue.setBackgroundResource(
            Utils().getSpeedValueBgDrawable(bounds[1].toIntOrNull() ?: 0)
        )
        // The listener gets the whole status item, not only its range.
        holder.itemBinding.clickSpeed.setOnClickListener { listener.onClickSpeed(item) }
    }
}
