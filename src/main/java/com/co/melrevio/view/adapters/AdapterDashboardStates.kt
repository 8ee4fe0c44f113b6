/*
 * Fills a two-column dashboard grid with status tiles from DataMobileStatus, where each item's
 * name picks its icon and which of two layouts inside the row is shown. The names PolicyActive and
 * PolicyToExpire get the policy layout with a label and value. Every other name gets the state
 * layout with a label, value, percentage and a click that goes to the listener. Icons and labels
 * come from Utils, looked up by the item's name.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.databinding.ItemListStateBinding
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.tools.Utils

class AdapterDashboardStates(
        val values: List<DataMobileStatus>,
        private val listener: ListenerOnClickStateFilter
):RecyclerView.Adapter<AdapterDashboardStates.ViewHolder>() {

    private val debugTag = AdapterDashboardStates::class.simpleName

    interface ListenerOnClickStateFilter{
        fun onClickDeviceDetail(childDevice: DataMobileStatus)
    }

    inner class ViewHolder(val itemBinding: ItemListStateBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListStateBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        val context = holder.itemView.context
        // Both branches set both visibilities because a recycled holder may have last shown the
        // other layout.
        if (item.name == "PolicyActive" || item.name == "PolicyToExpire"){
            holder.itemBinding.layoutState.visibility = View.GONE
            holder.itemBinding.layoutPolicy.visibility = View.VISIBLE
            holder.itemBinding.imgIconPolicy.setImageDrawable(
                context.getDrawable(
                    Utils().getStatusDrawable(item.name)
                )
            )
            val txtPolicy = when (item.name) {
                "PolicyToExpire" -> context.getString(R.string.nearToExpirePolicy)
                else -> context.getString(R.string.activePolicy)
            }
            // For example, a PolicyToExpire item with value 3 shows the near-to-expire label
            // followed by ": 3".
            holder.itemBinding.txtPolicy.text = "$txtPolicy: ${item.value}"
        }else{
            holder.itemBinding.layoutState.visibility = View.VISIBLE
            holder.itemBinding.layoutPolicy.visibility = View.GONE
            holder.itemBinding.imgIconState.background = context.getDrawable(
                Utils().getStatusDrawable(item.name)
            )
            holder.itemBinding.txtName.text = context.getString(
                Utils().getStatusLabelForDashboard(item.name)
            )
            holder.itemBinding.txtValue.text = item.value
            holder.itemBinding.textPercent.text = "${item.perc}%"
            holder.itemBinding.viewClick.setOnClickListener { listener.onClickDeviceDetail(item) }
        }

        // Hide the divider on the last row of the two-column grid
        holder.itemBinding.bottomDividerX.visibility =
            if (position == values.indices.last || (position == values.indices.last -1 && values.size % 2 == 0))
            View.INVISIBLE else View.VISIBLE
    }


}
