package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemEmailBinding

/**
 * Rows of the e-mails entered on FragmentUserEmails. The delete button removes the e-mail from the
 * list it was given (the fragment's own list) and then runs the task set by setAfterDeleteItemTask.
 */
class AdapterEmails(var emailsList: ArrayList<String>): RecyclerView.Adapter<AdapterEmails.ViewHolder>() {
    /**
     * The default is a no-op, so delete works before any task is set.
     */
    private var afterDeleteItemTask: () -> Unit = {}

    inner class ViewHolder(val itemBinding: ItemEmailBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemEmailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemBinding.emailText.text = emailsList[position]
        holder.itemBinding.buttonDelete.setOnClickListener {
            // The position is read at click time, not taken from the bound position, because
            // earlier deletions shift rows. NO_POSITION (-1) or a stale index fails the indices
            // check and the click is ignored.
            val current = holder.bindingAdapterPosition
            if (current in emailsList.indices) {
                removeAt(current)
                afterDeleteItemTask()
            }
        }
    }

    override fun getItemCount(): Int {
        return emailsList.size
    }

    fun setAfterDeleteItemTask(task: () -> Unit) {
        afterDeleteItemTask = task
    }

    /**
     * The list is changed in place, so the caller's list loses the e-mail too.
     */
    fun removeAt(position: Int) {
        emailsList.removeAt(position)
        notifyItemRemoved(position)
        // This rebinds the rows from the removed position on. With 4 e-mails, removing index 1
        // rebinds from row 1.
        notifyItemRangeChanged(position, emailsList.size)
    }
}
