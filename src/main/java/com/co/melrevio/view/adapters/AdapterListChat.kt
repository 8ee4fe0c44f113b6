/*
 * Binds each ListChat of items to a row and forwards taps through OnClickListChatListener. The
 * adapter only reads the list, so a caller that changes items must notify the adapter itself.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemListChatBinding
import com.co.melrevio.model.entities.ListChat

/**
 * List of conversations: the other user's name, the last message, its time and whether it is new;
 * tapping a row hands its conversation to the listener.
 */
class AdapterListChat(
    var items: ArrayList<ListChat>,
    private val listener: OnClickListChatListener
) : RecyclerView.Adapter<AdapterListChat.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list; it receives the ListChat bound to the tapped
     * row.
     */
    interface OnClickListChatListener {
        fun onClickListChat(item: ListChat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemListChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each bind sets every view of the row, so a recycled row keeps nothing from the conversation
     * it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemBinding.txtName.text = item.nameUser
        holder.itemBinding.txtMsn.text = item.message
        holder.itemBinding.txtDate.text = item.date
        // INVISIBLE rather than GONE keeps the mark's space, so rows with and without it stay
        // aligned.
        holder.itemBinding.txtStatus.visibility = if (item.status) View.VISIBLE else View.INVISIBLE
        holder.itemBinding.viewItemChat.setOnClickListener { listener.onClickListChat(item) }
    }

    class ViewHolder(val itemBinding: ItemListChatBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
