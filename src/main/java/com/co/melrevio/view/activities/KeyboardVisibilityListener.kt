/*
 * Watches global layout passes of a window's decor view to detect the soft keyboard opening or
 * closing, storing its height on the login activity and toggling that activity's extra UI
 * elements.
 */
package com.co.melrevio.view.activities

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

internal class KeyboardVisibilityListener(private val decorView: View, private val minKeyboardHeightPx: Int,
                                          private val activity: LoginActivity):
        ViewTreeObserver.OnGlobalLayoutListener {
    private var lastVisibleDecorViewHeight = 0
    private val windowVisibleDisplayFrame = Rect()
    override fun onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val currentVisibleDecorViewHeight: Int = windowVisibleDisplayFrame.height()
        // Zero means no earlier pass, so the first layout only records the height.
        if (lastVisibleDecorViewHeight != 0) {
            // A drop larger than the threshold counts as shown: with threshold 200, height 1800
            // falling to 1000 qualifies, since 1800 > 1200.
            if (lastVisibleDecorViewHeight > currentVisibleDecorViewHeight + minKeyboardHeightPx) {
                activity.currentKeyboardHeight = decorView.height - windowVisibleDisplayFrame.bottom
                activity.setVisibilityOfExtraUIElements(false)
            } else if (lastVisibleDecorViewHeight + minKeyboardHeightPx < currentVisibleDecorViewHeight) {
                activity.currentKeyboardHeight = 0
                activity.setVisibilityOfExtraUIElements(true)
            }
        }
        // Smaller changes leave the UI as is but still become the new baseline.
        lastVisibleDecorViewHeight = currentVisibleDecorViewHeight
    }
}
