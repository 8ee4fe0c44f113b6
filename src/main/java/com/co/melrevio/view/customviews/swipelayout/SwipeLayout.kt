package com.co.melrevio.view.customviews.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Row that slides sideways to show the action panels behind it. Children laid out with
 * layout_gravity start/left form the left panel, those with end/right the right panel, and the
 * remaining child is the content that slides over them. The content stops (clamps) when a panel is
 * fully shown; on release it sticks open if it went past half the panel, otherwise it slides back.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSwipeListener {
        /** The content has started to move; moveToRight tells the direction. */
        fun onBeginSwipe(swipeLayout: SwipeLayout?, moveToRight: Boolean)

        /** The content reached the end of the panel it uncovers. */
        fun onSwipeClampReached(swipeLayout: SwipeLayout?, moveToRight: Boolean)

        /** The content settled with the left panel shown. */
        fun onLeftStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean)

        /** The content settled with the right panel shown. */
        fun onRightStickyEdge(swipeLayout: SwipeLayout?, moveToRight: Boolean)
    }

    var onSwipeListener: OnSwipeListener? = null

    /** While false, touches are left to the children and the row does not slide. */
    var swipeEnabled = true

    private var contentView: View? = null
    private var leftView: View? = null
    private var rightView: View? = null

    private var contentOffset = 0
    private var swipeBegun = false
    private var clampReported = false
    private var lastMoveToRight = false

    /**
     * A sensitivity of 1f keeps ViewDragHelper's default touch slop.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Gravity is made absolute with the layout direction, so start and end become left or
            // right in a right-to-left layout.
            val gravity = Gravity.getAbsoluteGravity(
                (child.layoutParams as LayoutParams).gravity, layoutDirection
            ) and Gravity.HORIZONTAL_GRAVITY_MASK
            // A child with neither left nor right horizontal gravity becomes the content; if
            // several children share a role, the last one wins.
            when (gravity) {
                Gravity.LEFT -> leftView = child
                Gravity.RIGHT -> rightView = child
                else -> contentView = child
            }
        }
        // The content is drawn last so that it covers the panels.
        contentView?.bringToFront()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout puts each child back at its gravity position, which undoes the slide; with a
        // 120 px left panel open, the content would lose its 120 px offset without the shift
        // below.
        super.onLayout(changed, left, top, right, bottom)
        // A new layout puts the content back at its place; the current slide is kept.
        contentView?.offsetLeftAndRight(contentOffset)
    }

    /**
     * A missing panel counts as 0 wide, so the content cannot slide toward that side; widths stay
     * 0 until the first layout.
     */
    private val leftWidth: Int get() = leftView?.width ?: 0
    private val rightWidth: Int get() = rightView?.width ?: 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) {
            // Cancelling drops any drag already under way when swiping is switched off
            // mid-gesture.
            dragHelper.cancel()
            return false
        }
        // The helper intercepts only once a drag starts on the content, so plain taps still reach
        // the children.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun computeScroll() {
        // Each frame advances the settle animation, and the view reposts until the content stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /** Slides the content back to its place, hiding both panels. */
    fun animateReset() {
        val content = contentView ?: return
        // Re-armed so that the next arrival at a panel's end is reported again.
        clampReported = false
        if (dragHelper.smoothSlideViewTo(content, 0, content.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the content can be dragged, and only when at least one panel exists.
            return swipeEnabled && child == contentView && (leftView != null || rightView != null)
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range lets the helper start a drag over clickable children of the
            // content; with no panels the range is 0.
            return leftWidth + rightWidth
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // A 100 px left panel and an 80 px right one keep the content's left within -80..100.
            return left.coerceIn(-rightWidth, leftWidth)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // The top is kept, so the row only slides sideways.
            return child.top
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // The row keeps the gesture while it slides, so a scrolling list does not take it.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (state == ViewDragHelper.STATE_IDLE) {
                // Cleared at rest so that the next slide reports onBeginSwipe again.
                swipeBegun = false
                when {
                    // The checks for an offset above or below 0 stop a missing panel's width of 0
                    // from matching the resting position; resting at 0 reports nothing.
                    contentOffset > 0 && contentOffset == leftWidth ->
                        onSwipeListener?.onLeftStickyEdge(this@SwipeLayout, lastMoveToRight)
                    contentOffset < 0 && contentOffset == -rightWidth ->
                        onSwipeListener?.onRightStickyEdge(this@SwipeLayout, lastMoveToRight)
                }
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Kept so that onLayout can restore the slide.
            contentOffset = left
            // A frame with no horizontal change keeps the last direction.
            if (dx != 0) {
                lastMoveToRight = dx > 0
            }
            if (!swipeBegun && dx != 0) {
                swipeBegun = true
                onSwipeListener?.onBeginSwipe(this@SwipeLayout, lastMoveToRight)
            }
            // At left 0 the clamp is -rightWidth; the left != 0 check below stops a 0-wide panel
            // from counting as reached while at rest.
            val clamp = if (left > 0) leftWidth else -rightWidth
            if (left != 0 && left == clamp) {
                // Reported once per arrival; moving off the end re-arms it.
                if (!clampReported) {
                    clampReported = true
                    onSwipeListener?.onSwipeClampReached(this@SwipeLayout, lastMoveToRight)
                }
            } else {
                clampReported = false
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left
            val target = when {
                // For example, with leftWidth 120, a release at 70 (past 60) opens to 120, while a
                // release at 50 slides back to 0 unless the content is flung right faster than
                // minVelocity.
                left > 0 -> if (left > leftWidth / 2 || xvel > dragHelper.minVelocity) leftWidth else 0
                // This mirrors the left case for the right panel, with a leftward fling.
                left < 0 -> if (-left > rightWidth / 2 || -xvel > dragHelper.minVelocity) -rightWidth else 0
                else -> 0
            }
            // Settling then continues frame by frame in computeScroll.
            if (dragHelper.settleCapturedViewAt(target, releasedChild.top)) {
                ViewCompat.postInvalidateOnAnimation(this@SwipeLayout)
            }
        }
    }
}
