package com.co.melrevio.view.customviews

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.tools.Utils

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException that
 * RecyclerView throws when the adapter data changes while a layout is running; that layout pass is
 * skipped and the next one draws the new data.
 */
class WrapLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Only IndexOutOfBoundsException is caught; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The error is logged, not rethrown, and this layout pass ends early.
            Utils().printLog("WrapLinearLayoutManager: onLayoutChildren: ${e.message}")
        }
    }
}
