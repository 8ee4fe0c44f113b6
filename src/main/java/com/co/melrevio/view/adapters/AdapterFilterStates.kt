/*
 * Shows one row per vehicle status as a filter option with an icon, a label and a check mark, and
 * reports each tap to the listener as the status name and its new on or off state. The icon and
 * label come from Utils lookups keyed by the status name. The initial check state is read from the
 * saved DataFilterPref on every bind. A tap only changes the row's look and calls the listener,
 * and nothing in this adapter writes to dataFilterPref.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemStatusFilterListBinding
import com.co.melrevio.model.roomdao.DataFilterPref
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.tools.Utils

class AdapterFilterStates(private val context: Context, private val values: ArrayList<DataMobileStatus>, private val dataFilterPref: DataFilterPref?, private val listenerOnClick: ListenerOnClickFilterStatus):
    RecyclerView.Adapter<AdapterFilterStates.ViewHolder>() {

    private val debugTag: String? = AdapterFilterStates::class.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterFilterStates.ViewHolder {
        val binding = ItemStatusFilterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: AdapterFilterStates.ViewHolder, position: Int) {
        val state = values[position]
        // Draw the status icon...
        holder.itemBinding.icon.setImageDrawable(holder.itemView.context
            .getDrawable(Utils().getStatusDrawable(state.name)))
        // Draw the status name...
        holder.itemBinding.sensorName.text = holder.itemView.context
            .getString(Utils().getStatusLabelForDashboard(state.name))
        // Toggle the check mark and notify the listener
        holder.itemBinding.click.setOnClickListener {
            // The current check visibility is the toggle state: GONE turns the row on and VISIBLE
            // turns it off, while any other visibility leaves the row unchanged and the listener
            // uncalled. The colour change keeps the label in step with the check.
            if (holder.itemBinding.check.visibility == View.GONE) {
                holder.itemBinding.check.visibility = View.VISIBLE
                holder.itemBinding.sensorName.setTextColor(
                    context.getColor(R.color.colorPrimaryIconsTint)
                )
                this.listenerOnClick.onClickStateFilter(state.name, true)
            } else if (holder.itemBinding.check.visibility == View.VISIBLE) {
                holder.itemBinding.check.visibility = View.GONE
                holder.itemBinding.sensorName.setTextColor(
                    context.getColor(R.color.colorSecondaryText)
                )
                this.listenerOnClick.onClickStateFilter(state.name, false)
            }
        }
        // Restore the saved filter selection for this status
        val wasChecked = if (this.dataFilterPref != null) {
            when (state.name) {
                "IGNOFF" -> this.dataFilterPref.disables
                "IGNON" -> this.dataFilterPref.enables
                "ONLINE" -> this.dataFilterPref.onLine
                "OFFLINE" -> this.dataFilterPref.noLocation
                "SLEEP" -> this.dataFilterPref.sleeping
                "BATERY" -> this.dataFilterPref.noBattery
                "NOGPS" -> this.dataFilterPref.noGps
                "EngineShutdown" -> this.dataFilterPref.cmdOff
                else -> { false }
            }
        } else { false }
        // Both branches set the check and the colour because a recycled holder keeps the previous
        // row's look, which would otherwise show through.
        if (wasChecked) {
            holder.itemBinding.check.visibility = View.VISIBLE
            holder.itemBinding.sensorName.setTextColor(
                context.getColor(R.color.colorPrimaryIconsTint)
            )
        } else {
            holder.itemBinding.check.visibility = View.GONE
            holder.itemBinding.sensorName.setTextColor(
                context.getColor(R.color.colorSecondaryText)
            )
        }
    }

    inner class ViewHolder(val itemBinding: ItemStatusFilterListBinding): RecyclerView.ViewHolder(itemBinding.root)

    interface ListenerOnClickFilterStatus {
        fun onClickStateFilter(status: String, value: Boolean)
    }

    /**
     * Writes the list and the preference to standard output through print, not through the Utils
     * logger.
     */
    fun printDataSet() {
        print("${this.debugTag}: printDataSet: values = $values")
        print("${this.debugTag}: printDataSet: dataFilterPref = $dataFilterPref")
    }

}
