package com.co.melrevio.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.co.melrevio.databinding.CustomButtonIconTextBinding

/**
 * Button made of an icon and a text (custom_button_icon_text), used by the BLE home screens. The
 * inner button takes the touches, so the click listener and the enabled state are passed on to it.
 */
class CustomButtonIconText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this frame.
     */
    private val binding: CustomButtonIconTextBinding =
        CustomButtonIconTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The layout's android:text is the button's word.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // getText gives null when the attribute is missing, which leaves the text empty.
        binding.textView.text = attributes.getText(0)
        // The TypedArray must be recycled once it has been read.
        attributes.recycle()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The frame itself gets no listener, so clicks are reported only from the inner button.
        binding.button.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
        binding.icon.isEnabled = enabled
        binding.textView.isEnabled = enabled
    }
}
