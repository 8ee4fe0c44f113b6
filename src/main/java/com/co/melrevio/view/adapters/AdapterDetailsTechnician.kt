/*
 * Shows a map of detail labels to values as name/value rows in the map's own iteration order. It
 * highlights the type-request and plate rows by comparing each key with string resources.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.databinding.TechniciansItemDetailsPeripheralsBinding

class AdapterDetailsTechnician(
    val context: Context, val values: Map<String, String>):
    RecyclerView.Adapter<AdapterDetailsTechnician.ViewHolder>() {

    /**
     * Every position gets its own view type, so holders are never recycled between positions, and
     * the colors set below for particular keys do not carry over to other rows.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(val itemBinding: TechniciansItemDetailsPeripheralsBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TechniciansItemDetailsPeripheralsBinding.inflate(
            inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The keys are copied into a list on each bind so they can be indexed by position.
        val key = values.keys.toList()[position]
        val value = values[key]
        val typeDevice = context.getString(R.string.text_type_request)
        val plate = context.getString(R.string.text_plate)
        if (key.contentEquals(typeDevice)){
            holder.itemBinding.txtDetailValue.setBackgroundColor(context.getColor(R.color.bgColorTypeRequest))
        }
        if (key.contentEquals(plate)){
            holder.itemBinding.txtDetailValue.setTextColor(context.getColor(R.color.textColorPrimaryCards))
        }
        holder.itemBinding.txtDetailName.text = key
        holder.itemBinding.txtDetailValue.text = value
    }

}
