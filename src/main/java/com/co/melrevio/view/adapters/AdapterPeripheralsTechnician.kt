/*
 * Binds each Peripherals entry of values to a row that shows its name and value; rows take no
 * taps.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.TechniciansItemDetailsPeripheralsBinding
import com.co.melrevio.model.roomdao.Peripherals

/**
 * The peripherals (accessories) of a service: each row shows the accessory's type and description.
 */
class AdapterPeripheralsTechnician(
    val context: Context,
    val values: List<Peripherals>
) : RecyclerView.Adapter<AdapterPeripheralsTechnician.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TechniciansItemDetailsPeripheralsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The list is fixed when the adapter is built, and the adapter offers no way to replace it.
     */
    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val peripheral = values[position]
        // name fills the detail-name field and value fills the detail-value field; both are set on
        // every bind, so a recycled row keeps nothing from before.
        holder.itemBinding.txtDetailName.text = peripheral.name
        holder.itemBinding.txtDetailValue.text = peripheral.value
    }

    inner class ViewHolder(val itemBinding: TechniciansItemDetailsPeripheralsBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
