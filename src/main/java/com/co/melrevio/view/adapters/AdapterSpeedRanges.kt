/*
 * Binds each DataSpeedRangePref to a row with its range text, a colour from the range's upper
 * bound and a switch. Switch changes are reported through ListenerOnClickSpeedRange with the row's
 * position.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemSpeedRangeFilterBinding
import com.co.melrevio.model.roomdao.DataSpeedRangePref
import com.co.melrevio.tools.Utils

/**
 * Switches of the speed ranges the user can show on the speed dashboard. A fixed range can't be
 * switched off.
 */
class AdapterSpeedRanges(
    private val values: List<DataSpeedRangePref>,
    private val listener: ListenerOnClickSpeedRange
) : RecyclerView.Adapter<AdapterSpeedRanges.ViewHolder>() {

    interface ListenerOnClickSpeedRange {
        fun onClickSpeedRange(speedPos: Int, value: Boolean)
    }

    inner class ViewHolder(val itemBinding: ItemSpeedRangeFilterBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSpeedRangeFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        val bounds = item.speed.split("_")
        // Example: "20_40" shows "20 - 40 km/h", while a speed with no "_", such as "80", shows
        // "80 -  km/h".
        holder.itemBinding.speedRangeItemValue.text = "${bounds[0]} - ${bounds.getOrElse(1) { "" }} km/h"
        // The colour comes from the upper bound: "20_40" uses 40, and a missing or non-numeric
        // bound uses 0.
        holder.itemBinding.speedRangeItemImg.setBackgroundResource(
            Utils().getSpeedValueBgDrawable(bounds.getOrElse(1) { "0" }.toIntOrNull() ?: 0)
        )
        // The listener is cleared first so that setting the recycled switch doesn't report a tap.
        holder.itemBinding.switchSpeedRangeItem.setOnCheckedChangeListener(null)
        holder.itemBinding.switchSpeedRangeItem.isChecked = item.enable
        // A fixed range's switch still shows its stored state but can't be changed by the user.
        holder.itemBinding.switchSpeedRangeItem.isEnabled = !item.fixed
        // The position is read when the change happens, so it reflects moves since binding. It is
        // RecyclerView.NO_POSITION if the row has been removed.
        holder.itemBinding.switchSpeedRangeItem.setOnCheckedChangeListener { _, isChecked ->
            listener.onClickSpeedRange(holder.bindingAdapterPosition, isChecked)
        }
    }
}
