/*
 * Chooses one of two row layouts per message from Chat.typeUser. getItemViewType returns that
 * value, onCreateViewHolder inflates the own layout for TYPE_ME and the other layout for any other
 * value, and onBindViewHolder fills the same message and date in both.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemChatRowMeBinding
import com.co.melrevio.databinding.ItemChatRowOtherBinding
import com.co.melrevio.model.roomdao.Chat

/**
 * Messages of a conversation: the user's own (typeUser 1) in one row layout, the other side's in
 * another.
 */
class AdapterMultipleRowChat(
    var list: List<Chat>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Any typeUser other than 1, such as 0 or 2, falls to the other side's layout.
         */
        const val TYPE_ME = 1
    }

    /**
     * The view type is the raw typeUser, so RecyclerView reuses a holder only for messages with
     * the same value.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].typeUser
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ME) {
            MeViewHolder(ItemChatRowMeBinding.inflate(inflater, parent, false))
        } else {
            OtherViewHolder(ItemChatRowOtherBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chat = list[position]
        // The holder's class, not typeUser, picks the binding; both branches set the same two
        // fields.
        when (holder) {
            is MeViewHolder -> {
                holder.itemBinding.textMessageChat.text = chat.message
                holder.itemBinding.textMessageDate.text = chat.date
            }
            is OtherViewHolder -> {
                holder.itemBinding.textMessageChat.text = chat.message
                holder.itemBinding.textMessageDate.text = chat.date
            }
        }
    }

    class MeViewHolder(val itemBinding: ItemChatRowMeBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class OtherViewHolder(val itemBinding: ItemChatRowOtherBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
