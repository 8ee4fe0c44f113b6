/*
 * A linear layout manager that lays rows out like its base class but reports that it cannot scroll
 * in either direction.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false): LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false
}
