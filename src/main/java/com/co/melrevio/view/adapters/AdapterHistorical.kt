/*
 * Shows history records with message, GPS date, speed and location, plus an evidence button. The
 * button appears only when the first parsed sensor entry has S1 or S0 set to "true". Taps on the
 * button and on the row go to the listener with the bound record. listValue can be reassigned, but
 * the list on screen only reflects the new value after a notify call.
 */
package com.co.melrevio.view.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemListHistoricalBinding
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.tools.Utils

class AdapterHistorical(
    val context: Context,
    value: List<DataHST>,
    listener: OnDataHistoryListener
) : RecyclerView.Adapter<AdapterHistorical.ViewHolder>() {

    var listValue: List<DataHST> = value
    var mListener: OnDataHistoryListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemListHistoricalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return listValue.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val historical: DataHST = listValue[position]
        holder.itemBinding.txtMsg.text = historical.mensage
        holder.itemBinding.txtDate.text = historical.dateGPS
        // Speed and location are formatted inline, for example vel 60 shows "60 km/h", and
        // latitude 4.6 with longitude -74.1 shows the location followed by " | 4.6 , -74.1".
        holder.itemBinding.txtSpeed.text = "${historical.vel} km/h"
        holder.itemBinding.txtLocation.text =
            "${historical.location} | ${historical.latitude} , ${historical.longitude}"

        // Show the evidence button only when sensor S1 or S0 is active
        if (historical.sensors.isNotEmpty()) {
            val listOfSensors = Utils().listOfSensors(
                context,
                historical.sensors,
                "0",
                ""
            )
            // Every branch sets the button visibility because holders are recycled and would
            // otherwise keep the last row's button.
            if (listOfSensors.isNotEmpty()) {
                Utils().printLog("sensor auxData = ${listOfSensors[0]}")
                // Only the exact text "true" under S1 or S0 counts; any other value or a missing
                // key hides the button.
                if (listOfSensors[0].sl["S1"].contentEquals("true")
                    || listOfSensors[0].sl["S0"].contentEquals("true")) {
                    holder.itemBinding.btnEvidence.visibility = View.VISIBLE
                } else {
                    holder.itemBinding.btnEvidence.visibility = View.GONE
                }
            } else {
                holder.itemBinding.btnEvidence.visibility = View.GONE
            }
        } else {
            holder.itemBinding.btnEvidence.visibility = View.GONE
        }
        // Listeners are set on every bind so a recycled holder reports the record now shown, not
        // the one bound before.
        holder.itemBinding.btnEvidence.setOnClickListener {
            mListener.onClickListenerEvidence(historical)
        }
        holder.itemBinding.viewItemHistorical.setOnClickListener {
            mListener.onDataHistoricalSelect(historical)
        }
    }

    inner class ViewHolder(val itemBinding: ItemListHistoricalBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    interface OnDataHistoryListener {
        fun onDataHistoricalSelect(item: DataHST?)
        fun onClickListenerEvidence(item: DataHST?)
    }
}
