package com.co.melrevio.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView whose scrolling can be switched off; while it is off, touches pass to the children
 * and the view does not scroll.
 */
class LockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Only touch scrolling is blocked; scrolling from code still works.
     */
    var scrollingEnabled = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While locked, super is not called, and returning false leaves the event unconsumed.
        return scrollingEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }
}
