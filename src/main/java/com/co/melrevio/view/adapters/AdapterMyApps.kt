/*
 * Binds each MyApps entry to a card. Only the button, not the whole card, reports the tap through
 * OnClickMyAppListener.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemListMyAppsBinding
import com.co.melrevio.model.entities.MyApps

/**
 * Cards of the user's apps: image, name, description and the button that opens the app.
 */
class AdapterMyApps(
    private val apps: List<MyApps>,
    private val listener: OnClickMyAppListener
) : RecyclerView.Adapter<AdapterMyApps.ViewHolder>() {

    interface OnClickMyAppListener {
        fun onClickMyAppSelect(item: MyApps)
    }

    inner class ViewHolder(val itemBinding: ItemListMyAppsBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListMyAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * apps is read-only here, so the count is fixed by the list passed in.
     */
    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = apps[position]
        holder.itemBinding.txtApp.text = item.NameApp
        holder.itemBinding.textDescription.text = item.description
        // The button's label comes from the entry, so each app can show its own text.
        holder.itemBinding.btnInit.text = item.textButon
        // item.image is a drawable resource id, set directly on the image view.
        holder.itemBinding.imgApp.setImageResource(item.image)
        // The listener gets the entry captured at bind time.
        holder.itemBinding.btnInit.setOnClickListener { listener.onClickMyAppSelect(item) }
    }
}
