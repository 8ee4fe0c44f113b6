package com.co.melrevio.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * ListView that takes the height of all its rows, for lists placed inside a scrolling screen: the
 * screen scrolls, not the list.
 */
class CustomListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 = 536870911, the largest size a MeasureSpec can hold because its top
        // two bits carry the mode; AT_MOST lets every row be measured.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
