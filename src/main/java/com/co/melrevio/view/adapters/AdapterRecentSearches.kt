/*
 * Binds each DataRecentSearch to a row with its text and two indicator images, and reports a tap
 * on the row through OnClickRecentSearch.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.databinding.ItemListRecentSearchesBinding
import com.co.melrevio.model.roomdao.DataRecentSearch

/**
 * Recent searches: the searched text with a fleet or vehicle mark. A tap hands the search to the
 * listener, which searches it again.
 */
class AdapterRecentSearches(
    private val values: List<DataRecentSearch>,
    private val listener: OnClickRecentSearch
) : RecyclerView.Adapter<AdapterRecentSearches.ViewHolder>() {

    interface OnClickRecentSearch {
        fun onClickRecentSearch(item: DataRecentSearch)
    }

    inner class ViewHolder(val itemBinding: ItemListRecentSearchesBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemListRecentSearchesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * values is fixed at construction, and the adapter has no method to replace it.
     */
    override fun getItemCount() = values.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.itemBinding.txtRecentSearch.text = item.search
        // byFleet and byVehicle are read independently, so a search can show both marks or
        // neither. GONE drops the space of a hidden mark.
        holder.itemBinding.imageFleetIndicator.visibility = if (item.byFleet) View.VISIBLE else View.GONE
        holder.itemBinding.imageVehicleIndicator.visibility = if (item.byVehicle) View.VISIBLE else View.GONE
        // The click target is clickItemRecentSearch, not the row's root.
        holder.itemBinding.clickItemRecentSearch.setOnClickListener { listener.onClickRecentSearch(item) }
    }
}
