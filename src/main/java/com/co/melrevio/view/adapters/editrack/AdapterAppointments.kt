/*
 * Binds TravelsAppointments rows into appointment cards. The row's type and s value choose the
 * icon, title colour and status label, and its remaining text fields are copied straight into the
 * view.
 */
package com.co.melrevio.view.adapters.editrack

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemEditrackAppointmentBinding
import com.co.melrevio.model.roomdao.TravelsAppointments

class AdapterAppointments(private val context: Context, private val list : List<TravelsAppointments>) : RecyclerView.Adapter<AdapterAppointments.ViewHolder>() {


    inner class ViewHolder(val itemBinding : ItemEditrackAppointmentBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemEditrackAppointmentBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].also { item ->
            val type = item.type  //cargue, descargue
            val s = item.s
            var status = ""
            // These defaults, the pending loading icon and orange, stay when type is neither
            // "cargue" nor "descargue". Status then stays empty, as it also does for an s outside
            // 0 to 2.
            var image = R.drawable.ic_load_appointment_pending
            var color = ContextCompat.getColor(context, R.color.colorOrangeLineNotification)
            when(type){
                "cargue" -> {
                    color = ContextCompat.getColor(context, R.color.colorOrangeLineNotification)
                    // s values 0 and 2 both show "Sin confirmar" with the pending icon, and 1
                    // shows "Confirmada" with the confirmed icon.
                    when(s){
                        0 -> {status = "Sin confirmar"; image = R.drawable.ic_load_appointment_pending}
                        1 -> {status = "Confirmada"; image = R.drawable.ic_load_appointment_confirmed}
                        2 -> {status = "Sin confirmar"; image = R.drawable.ic_load_appointment_pending}
                    }
                }
                "descargue" -> {
                    // Unloading cards differ from loading ones only in the blue colour and the
                    // unloading icons.
                    color = ContextCompat.getColor(context, R.color.colorBlueTextNotification)
                    when(s){
                        0 -> {status = "Sin confirmar"; image = R.drawable.ic_unloading_appointment_pending}
                        1 -> {status = "Confirmada"; image = R.drawable.ic_unloading_appointment_confirmed}
                        2 -> {status = "Sin confirmar"; image = R.drawable.ic_unloading_appointment_pending}
                    }
                }
            }

            holder.itemBinding.imvAppointment.setImageResource(image)
            holder.itemBinding.txtTitle.setTextColor(color)
            // The title repeats the raw type, so "cargue" gives "Cita de cargue".
            holder.itemBinding.txtTitle.text = "Cita de $type"
            holder.itemBinding.txtStatus.text = status
            holder.itemBinding.txtRemarks.text = item.c
            holder.itemBinding.txtDK.text = item.dk
            holder.itemBinding.txtDate.text = item.d
        }
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
