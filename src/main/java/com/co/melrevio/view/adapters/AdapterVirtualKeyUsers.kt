/*
 * Shows each virtual key user as a swipeable row with the username and a start–end date range.
 * Tapping the right-side action removes that user from the shared list and then runs
 * afterDeleteItemTask. Tapping the left-side action passes the user to editUserTask. The
 * lastSwipedCell and lastSwipedCellPosition fields are shared by the per-row swipe listeners: a
 * row that reaches its clamp records itself, and a later swipe on a different row animates the
 * recorded row back.
 */
package com.co.melrevio.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.databinding.ItemListVirtualkeyUsersBinding
import com.co.melrevio.model.entities.VirtualKeyUser
import com.co.melrevio.view.customviews.swipelayout.SwipeLayout

class AdapterVirtualKeyUsers(var usersList: ArrayList<VirtualKeyUser>): RecyclerView.Adapter<AdapterVirtualKeyUsers.ViewHolder>() {
    private val debugTag = AdapterVirtualKeyUsers::class.simpleName ?: ""
    /**
     * Runs after each removal, once the list has changed and the adapter has been notified; the
     * default does nothing.
     */
    var afterDeleteItemTask: () -> Unit = {}
    /**
     * Receives the row's user when its left action is tapped; the list itself is not changed here.
     */
    var editUserTask: (vkUser: VirtualKeyUser) -> Unit = {}

    /**
     * Set only when a row reaches its clamp, so only a fully opened row is tracked for reset.
     */
    private var lastSwipedCell: SwipeLayout? = null
    private var lastSwipedCellPosition: Int = 0

    inner class ViewHolder(val itemBinding: ItemListVirtualkeyUsersBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemListVirtualkeyUsersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemBinding.txtUserr.text = usersList[position].username
        holder.itemBinding.txtDate.text = usersList[position].startDate + " - " + usersList[position].endDate
        // The listener is replaced on every bind, so it always refers to this holder.
        holder.itemBinding.swipeComponent.onSwipeListener = object: SwipeLayout.OnSwipeListener{



            override fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {

            }

            override fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean) {

            }

            override fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                //This will reset the last swiped views
                if (lastSwipedCell != null && holder.absoluteAdapterPosition !=lastSwipedCellPosition){
                    // Resets only when a different row starts swiping; swiping the recorded row
                    // again leaves it alone.
                    lastSwipedCell?.animateReset()
                }
            }

            override fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean) {
                //Saves the views for the future reference
                lastSwipedCell = swipeLayout
                lastSwipedCellPosition = holder.absoluteAdapterPosition
            }

        }

        holder.itemBinding.linearlayoutSwipeRight.setOnClickListener {
            // The position is the one captured at bind time, and this check skips taps once the
            // list is no longer longer than it.
            if (position < usersList.size) {
                // Closes this row's swipe before the removal.
                holder.itemBinding.swipeComponent.animateReset()
                removeAt(position)
            }
        }

        holder.itemBinding.linearlayoutSwipeLeft.setOnClickListener {
            usersList[position].let {
                editUserTask(it)
            }
        }



    }

    override fun getItemCount(): Int {
        return usersList.size
    }

    fun removeAt(position: Int){
        usersList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their click listeners capture their new
        // indices. For example, removing index 1 of 4 makes the old index 2 rebind as 1.
        notifyItemRangeChanged(position, usersList.size)
        afterDeleteItemTask()
    }


}
