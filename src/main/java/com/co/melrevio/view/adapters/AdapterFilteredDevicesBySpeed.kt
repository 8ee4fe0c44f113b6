/*
 * Lists devices with plate, location and a speed badge whose background depends on the numeric
 * speed, and passes taps on the location icon or on the basic data area to the listener. When
 * isSeeLocationFromSensorsAllowed is true and the device has sensors, a location built from those
 * sensors replaces the plain location text, but only if that location is not empty. filter swaps
 * the whole list and redraws every row.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemDeviceFilteredBySpeedBinding
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils

class AdapterFilteredDevicesBySpeed(private val context: Context, private var values: ArrayList<DataMobileDevice>, private val listenerOnClick: ListenerOnClickDevice):
    RecyclerView.Adapter<AdapterFilteredDevicesBySpeed.ViewHolder>() {
    private val debugTag: String = AdapterFilteredDevicesBySpeed::class.simpleName ?: ""
    var isSeeLocationFromSensorsAllowed: Boolean = false

    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceFilteredBySpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = values[position]
        holder.itemBinding.textPlate.text = device.vehPlate
        holder.itemBinding.textLocation.text = device.location
        holder.itemBinding.speedValue.text = device.speed
        // speed must be an integer string, since toInt throws NumberFormatException otherwise;
        // heading below must likewise parse as a Float.
        holder.itemBinding.backgroundSpeedValue.background = this.context
            .getDrawable(
                Utils().getSpeedValueBgDrawable(device.speed.toInt()))

        holder.itemBinding.imgLocation.rotation = device.heading.toFloat()
        holder.itemBinding.imgLocation.setOnClickListener {
            this.listenerOnClick.onClickListenerItemDevice(device)
        }

        holder.itemBinding.viewDataBasic.setOnClickListener {
            // position is captured at bind time and goes to the listener together with the device.
            this.listenerOnClick.onClickDeviceDetail(device, position)
        }
        if (isSeeLocationFromSensorsAllowed && device.sensors.isNotEmpty()) {
            val sLocation = Utils().getLocationFromSensorsString(
                sensorsChildDevice = device.sensors,
                hsVehPlate = ""
            )
            Utils().printLog("$debugTag: onBindViewHolder: location from sensors = '$sLocation'")
            if (sLocation.isNotEmpty()) {
                holder.itemBinding.textLocation.text = sLocation
            }
        }
    }

    inner class ViewHolder(val itemBinding: ItemDeviceFilteredBySpeedBinding): RecyclerView.ViewHolder(itemBinding.root)

    interface ListenerOnClickDevice {
        fun onClickListenerItemDevice(childDevice: DataMobileDevice)
        fun onClickDeviceDetail(childDevice: DataMobileDevice, childPosition: Int)
    }

    /**
     * Keeps the passed list itself rather than a copy, so changes the caller makes to listFiltered
     * afterwards show up on the next bind.
     */
    fun filter(listFiltered: ArrayList<DataMobileDevice>) {
        values = listFiltered
        notifyDataSetChanged()
    }

}
