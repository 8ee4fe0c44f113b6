/*
 * Lists server status entries, one row each, showing name, server and total. All three texts in a
 * row are tinted with the entry's color string. Black is used when that string is null or fails to
 * parse.
 */
package com.co.melrevio.view.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemServerAlertBinding
import com.co.melrevio.model.retrofit.ResponseServerStatus
import com.co.melrevio.tools.Utils

class AdapterWSAlert(var values: ArrayList<ResponseServerStatus>) : RecyclerView.Adapter<AdapterWSAlert.ViewHolder>() {
    private val debugTag = AdapterWSAlert::class.simpleName
    inner class ViewHolder(mView: View): RecyclerView.ViewHolder(mView) {
        /**
         * The binding and context are taken once per holder from the inflated row and reused on
         * every bind.
         */
        val binding = ItemServerAlertBinding.bind(mView)
        val context = mView.context
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_server_alert, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return values.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itm = values[position]
        val defColor = holder.context.getColor(R.color.colorBlack)
        // Color.parseColor throws for strings it cannot read, so "#FF0000" gives red while "xyz"
        // falls back to black.
        val sColor = if (itm.color != null) try { Color.parseColor(itm.color) } catch (e: RuntimeException) { defColor } else defColor
        Utils().printLog("$debugTag: onBindViewHolder")
        holder.binding.run {
            tvName.text = itm.name
            tvServer.text = itm.server
            // The text property takes a CharSequence, so the number is converted first.
            tvTotal.text = itm.total.toString()
            tvName.setTextColor(sColor)
            tvServer.setTextColor(sColor)
            tvTotal.setTextColor(sColor)
        }
    }

}
