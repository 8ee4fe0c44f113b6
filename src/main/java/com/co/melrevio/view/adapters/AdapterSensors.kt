package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.co.melrevio.databinding.ItemListSensorBinding
import com.co.melrevio.model.entities.SensorViewDetails

/**
 * Sensors of the filter screen, each with its icon, name and a check mark when it is selected. A
 * tap hands the row's id (its position) to the listener set with setOnItemClicked.
 */
class AdapterSensors(private val sensors: List<SensorViewDetails>) : BaseAdapter() {

    private var onItemClicked: (Long) -> Unit = {}

    fun setOnItemClicked(listener: (Long) -> Unit) {
        onItemClicked = listener
    }

    override fun getCount() = sensors.size

    override fun getItem(position: Int): SensorViewDetails = sensors[position]

    /**
     * The id is the position, so the listener receives an index into sensors.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            ItemListSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            // bind() reuses the recycled row's views instead of inflating new ones.
            ItemListSensorBinding.bind(convertView)
        }
        val item = sensors[position]
        // nameID is a string resource id, which setText(Int) resolves.
        binding.txtSensorName.setText(item.nameID)
        binding.imageSensorIcon.setImageResource(item.drawableID)
        binding.imageCheckedIcon.visibility = if (item.checked) View.VISIBLE else View.INVISIBLE
        // The click listener is set again on every call, so a reused row reports its current
        // position.
        binding.root.setOnClickListener { onItemClicked(getItemId(position)) }
        return binding.root
    }
}
