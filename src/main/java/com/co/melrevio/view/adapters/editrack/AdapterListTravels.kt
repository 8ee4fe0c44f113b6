/*
 * Shows each TravelsInfo as a collapsible card whose header holds a title, point count, dates and
 * status, and tapping the header shows or hides the detail section along with its background and
 * arrow icon. Taps on the point count or on the expanded section both call
 * ListenerTravels.onItemClickNumPoints with that travel.
 */
package com.co.melrevio.view.adapters.editrack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemEditrackTravelsBinding
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.view.fragments.editrack.travels.ListenerTravels

class AdapterListTravels(
    private val list: List<TravelsInfo>,
    private val listener: ListenerTravels
) : RecyclerView.Adapter<AdapterListTravels.ViewHolder>() {

    inner class ViewHolder(val itemBinding: ItemEditrackTravelsBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEditrackTravelsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // When route is an empty string the title is built from origin and destiny, e.g. origin
        // "A" and destiny "B" give "A - B"; otherwise route is shown as it is.
        if (item.route == "") {
            holder.itemBinding.textTitleListItem.text = item.origin.plus(" - ").plus(item.destiny)
        } else {
            holder.itemBinding.textTitleListItem.text = item.route
        }
        holder.itemBinding.textNumber.text = item.numPoints.toString()
        holder.itemBinding.textScheduledDate.text = item.dIni
        holder.itemBinding.textCode.text = item.code
        holder.itemBinding.textOrigin.text = item.origin
        holder.itemBinding.textDestination.text = item.destiny
        holder.itemBinding.textETA.text = item.eta
        holder.itemBinding.textStatus.text = item.operationStatus

        holder.itemBinding.parentView.setOnClickListener {
            // The expanded state is read from the section's own visibility rather than stored per
            // item, so each tap just switches GONE to VISIBLE or back and sets the matching
            // background and arrow.
            if (holder.itemBinding.collapsedTravel.visibility == View.GONE) {
                holder.itemBinding.collapsedTravel.visibility = View.VISIBLE
                holder.itemBinding.parentView.setBackgroundResource(R.drawable.bg_text_title_item_preoperational_select)
                holder.itemBinding.imgArrow.setImageResource(R.drawable.ic_down)
            } else {
                holder.itemBinding.collapsedTravel.visibility = View.GONE
                holder.itemBinding.parentView.setBackgroundResource(R.drawable.bg_text_title_item_preoperational)
                holder.itemBinding.imgArrow.setImageResource(R.drawable.ic_right)
            }
        }

        holder.itemBinding.textNumber.setOnClickListener {
            listener.onItemClickNumPoints(item)
        }
        holder.itemBinding.collapsedTravel.setOnClickListener {
            listener.onItemClickNumPoints(item)
        }
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position
}
