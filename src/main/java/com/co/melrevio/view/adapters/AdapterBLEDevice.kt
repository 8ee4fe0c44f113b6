/*
 * Shows a fixed list of nearby Bluetooth devices, one row per BLEDeviceContainer, with the device
 * name and an icon chosen by its BLEDeviceType. RecyclerView gets inflated rows from
 * onCreateViewHolder and has onBindViewHolder fill them, and tapping a row passes that row's
 * container to onItemClicked.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.databinding.ItemBleDeviceBinding
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.tools.Utils

class AdapterBLEDevice (
        private val listValue : List<BLEDeviceContainer>,
        private val onItemClicked : (BLEDeviceContainer) -> Unit
    ): RecyclerView.Adapter<AdapterBLEDevice.ViewHolder>(){

    private val debugTag = AdapterBLEDevice::class.simpleName

    inner class ViewHolder(val itemBinding: ItemBleDeviceBinding): RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBleDeviceBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listValue.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listValue[position]
        Utils().printLog("$debugTag: onBindViewHolder: item = $item")
        holder.itemBinding.txtDeviceName.text = item.getDeviceName()
        // The when is an expression with no else branch, so every BLEDeviceType value needs a
        // branch here, and a new type will not compile until it is given an icon.
        val resIcon = when(item.deviceType()){
            BLEDeviceType.TOPPFLY -> R.drawable.ic_bluetooth_blue
            BLEDeviceType.VIRTUAL_KEY -> R.drawable.ic_key
            BLEDeviceType.LOCK -> R.drawable.ic_lock
        }
        holder.itemBinding.imgIconDevice.setImageResource(resIcon)

        // The listener is replaced on each bind and captures this row's item, so a recycled holder
        // reports the device it currently shows.
        holder.itemBinding.container.setOnClickListener {
            onItemClicked(item)
        }
    }

}
