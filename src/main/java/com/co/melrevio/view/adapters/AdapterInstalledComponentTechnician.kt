/*
 * Lists installed peripherals by name, and checks a row and shows its references view when the
 * peripheral's value is the text "true".
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.TechniciansItemInstallationComponentsBinding
import com.co.melrevio.model.roomdao.Peripherals

class AdapterInstalledComponentTechnician(
    val context: Context,
    val values: List<Peripherals>

) : RecyclerView.Adapter<AdapterInstalledComponentTechnician.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = TechniciansItemInstallationComponentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = values.size

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val report: Peripherals = values[position]

        holder.itemBinding.nameComponent.text = report.name

        // The bind sets the checked state and the references view only for "true" and never resets
        // them; this holds because each position has its own view type below.
        if(report.value == "true") {
            holder.itemBinding.nameComponent.isChecked = true
            holder.itemBinding.viewReferences.visibility = View.VISIBLE
        }
    }

    /**
     * Using the position as the view type means a holder is only reused for the row it was made
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val itemBinding: TechniciansItemInstallationComponentsBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
