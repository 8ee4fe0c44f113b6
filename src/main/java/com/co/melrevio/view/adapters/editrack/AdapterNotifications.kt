/*
 * Renders each NotificationData row with its title, message, raw date-time and, when both dates
 * parse, an elapsed-time message measured against the current time. The notification type picks a
 * pair of line and title colors from the color resources. The when block is built so that every
 * branch assigns both colors before they are applied.
 */
package com.co.melrevio.view.adapters.editrack

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemEditrackNotificationBinding
import com.co.melrevio.model.roomdao.NotificationData
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.Utils

class AdapterNotifications(
    private val context: Context,
    private val list: List<NotificationData>
) : RecyclerView.Adapter<AdapterNotifications.ViewHolder>() {

    inner class ViewHolder(val itemBinding: ItemEditrackNotificationBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEditrackNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.itemBinding.txtTitle.text = item.title

        val dateTime = item.dateTime
        // The stored date-time and the current one go through the same parser; if either returns
        // null, txtElapsedTime is not set in this bind.
        val date = DateUtils.stringToDateTime(dateTime)

        val currentDateTime = DateUtils.getCurrentDateTime()
        val currentDate = DateUtils.stringToDateTime(currentDateTime)

        if (date != null && currentDate != null) {
            val pastTimeMessage: String = DateUtils.getElapsedTimeMessage(date, currentDate)
            holder.itemBinding.txtElapsedTime.text = pastTimeMessage
        }

        holder.itemBinding.txtMessage.text = item.message
        holder.itemBinding.txtDateTime.text = item.dateTime

        // Asignar los colores según el tipo
        val type = item.type
        Utils().printLog("AdapterNotifications.kt->onBindViewHolder()->type: $type")
        // Declared without values; Kotlin then requires each when branch to assign both before
        // they are read.
        val colorLine: Int
        val colorText: Int
        // Types 1, 2, 3, 4 and 6 get orange and 5 gets green, and these two branches continue to
        // the shared assignment below. Types 104 to 106 get yellow and any other type, e.g. 7,
        // gets blue; these branches apply their colors themselves and return early.
        when (type) {
            // Naranja
            1,
            2,
            3,
            4,
            6 -> {
                colorLine = ContextCompat.getColor(context, R.color.colorOrangeLineNotification)
                colorText = ContextCompat.getColor(context, R.color.colorOrangeTextNotification)
            }
            // Verde
            5 -> {
                colorLine = ContextCompat.getColor(context, R.color.colorGreenLineNotification)
                colorText = ContextCompat.getColor(context, R.color.colorGreenTextNotification)
            }
            // Amarillo
            104,
            105,
            106
            -> {
                colorLine = ContextCompat.getColor(context, R.color.colorYellowLineNotification)
                colorText = ContextCompat.getColor(context, R.color.colorYellowTextNotification)

                holder.itemBinding.viewLine.setBackgroundColor(colorLine)
                holder.itemBinding.txtTitle.setTextColor(colorText)
                return
            }
            // Azul
            else -> {
                colorLine = ContextCompat.getColor(context, R.color.colorBlueLineNotification)
                colorText = ContextCompat.getColor(context, R.color.colorBlueTextNotification)

                holder.itemBinding.viewLine.setBackgroundColor(colorLine)
                holder.itemBinding.txtTitle.setTextColor(colorText)
                return
            }
        }
        // Asignar los colores a los views
        holder.itemBinding.viewLine.setBackgroundColor(colorLine)
        holder.itemBinding.txtTitle.setTextColor(colorText)
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position
}
