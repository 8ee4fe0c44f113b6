package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.TechniciansItemRequestBinding
import com.co.melrevio.model.entities.TechRequestFilterType
import com.co.melrevio.model.roomdao.TechRequest
import com.co.melrevio.tools.Utils

/**
 * The technician's service requests: id, MDA, plate, service type and status name. Tapping a row
 * reports its request.
 */
class AdapterTechniciansRequest(
    private val values: List<TechRequest>,
    private val onClick: (TechRequest) -> Unit
) : RecyclerView.Adapter<AdapterTechniciansRequest.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TechniciansItemRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val request = values[position]
        // The row's own context resolves the status name, so it follows the current language.
        val context = holder.itemBinding.root.context
        holder.itemBinding.txtId.text = request.id.toString()
        holder.itemBinding.txtMDA.text = request.mda
        holder.itemBinding.txtPlate.text = request.plate
        // Service types come as "Programacion_de_Instalacion"; the details screen shows them the
        // same way, with spaces.
        holder.itemBinding.txtService.text = request.service.replace("_", " ")
        // status holds the ordinal of its TechRequestFilterType.
        val type = TechRequestFilterType.entries[request.status]
        holder.itemBinding.txtStatus.text = context.getString(Utils().getTechFilterStringId(type))
        // The whole request is reported, not only its id; the listener is set on each bind, so a
        // recycled row reports its current request.
        holder.itemBinding.viewClick.setOnClickListener { onClick(request) }
    }

    inner class ViewHolder(val itemBinding: TechniciansItemRequestBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
