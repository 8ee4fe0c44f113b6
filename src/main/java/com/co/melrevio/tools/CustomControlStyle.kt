/*
 * Styles Android views created in code by setting fonts, colours, backgrounds, padding and
 * LinearLayout parameters, and builds a few preconfigured views the same way. Every size is
 * written in dp and turned into pixels by multiplying by the display density, then truncating with
 * toInt. Each apply method replaces the view's whole layoutParams with a new
 * LinearLayout.LayoutParams, so margins, gravity or weight set earlier are lost. Later calls such
 * as changeLayoutContainerBackground or the radio colour helpers change one property and leave the
 * rest of an earlier style in place.
 */
package com.co.melrevio.tools

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.co.melrevio.R

/**
 * Stateless singleton with no fields. Every function works only on the views and Context it is
 * given, so it can be called from any screen in any order.
 */
object CustomControlStyle {

    /** ##### degault_label #####  **/

    /**
     * Apply default styles (Label)
     */
    fun applyTextViewLabelCustomStyle(context: Context, textView: TextView, margins: Boolean = true) {
        // Size is in sp, the TextView default unit for textSize, so it follows the user's font
        // scale as well as density.
        textView.textSize = 14.0F
        textView.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        textView.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
        val textViewParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Density converts dp to pixels. For example, at 2.625 a 14dp margin is 36.75, which toInt
        // truncates to 36 px.
        val factor = context.resources.displayMetrics.density
        val marginLeft = (14 * factor).toInt()
        var marginTop = (16 * factor).toInt()
        var marginBottom = (4 * factor).toInt()
        val marginRight = 0
        // Only the vertical margins are removed. The 14dp left inset stays, so labels line up
        // whether or not margins is set.
        if (!margins) {
            marginTop = 0
            marginBottom = 0
        }
        textViewParam.setMargins(
            marginLeft, marginTop, marginRight, marginBottom
        )
        textView.layoutParams = textViewParam
    }

    /**
     * Apply default styles (EditText)
     */
    fun applyEditTextCustomStyle(
        context: Context, editText: EditText, isTextArea: Boolean
    ) {
        var editTextParam: LinearLayout.LayoutParams
        val factor = context.resources.displayMetrics.density
        // A text area is 112dp tall with text anchored at the top. A single-line field is 48dp
        // tall, and its text keeps the default gravity.
        if (isTextArea) {
            editTextParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (112 * factor).toInt()
            )
            editText.gravity = Gravity.TOP

        } else {
            editTextParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (48 * factor).toInt()
            )
            // This branch alone sets single-line mode. The text-area branch never calls
            // setSingleLine, so it leaves the current line mode as it is.
            editText.setSingleLine(true)
        }
        val marginRight = 0
        val marginLeft = 0
        val marginBottom = (4 * factor).toInt()
        val marginTop = 0
        editTextParam.setMargins(
            marginLeft, marginTop, marginRight, marginBottom
        )
        editText.layoutParams = editTextParam
        editText.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text)
        editText.textSize = 14.0F
        editText.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.editTextColorHint))
        editText.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
        // The padding is set after the background drawable, because assigning a background can
        // replace the view's padding with the drawable's own.
        val paddingSide = (14 * factor).toInt()
        val paddingTopBottom = (8 * factor).toInt()
        editText.setPadding(paddingSide, paddingTopBottom, paddingSide, paddingTopBottom)
    }

    /**
     * Apply default styles (Button)
     */
    fun applyButtonCustomStyle(context: Context, button: Button, maxWeight: Boolean = false) {

        button.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_button_login)
        button.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        button.typeface = ResourcesCompat.getFont(context, R.font.lato_medium)
        button.isAllCaps = false
        button.textSize = 16.0F
        // Buttons wrap their text unless maxWeight is true, in which case they fill the parent's
        // width. In both cases the LinearLayout parent centres them horizontally.
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        if (maxWeight) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val buttonParam =
            LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonParam.gravity = Gravity.CENTER_HORIZONTAL

        val factor = context.resources.displayMetrics.density
        buttonParam.setMargins(
            0, (16 * factor).toInt(), 0, (8 * factor).toInt()
        )
        // The 56dp side padding widens wrap_content buttons around their text. Top and bottom
        // padding are zero, so the height comes from the background and the text.
        button.setPadding(
            (56 * factor).toInt(), 0, (56 * factor).toInt(), 0
        )

        button.layoutParams = buttonParam
        // The ripple goes on the foreground so it draws over the custom rounded background instead
        // of replacing it.
        button.foreground = getSelectableItemBackground(context)
    }

    /**
     * Apply default styles (LinearLayout)
     */
    fun applyLayoutContainerInitCustomStyle(
        context: Context,
        layoutContainer: LinearLayout,
        withMarginTop: Boolean = false
    ) {

        val factor = context.resources.displayMetrics.density
        val containerParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (62 * factor).toInt()
        )
        // The container is a fixed 62dp tall. The bottom margin is always 4dp and the top margin
        // is 4dp only when withMarginTop is true.
        containerParam.gravity = Gravity.CENTER
        var marginTop = 0
        if (withMarginTop) {
            marginTop = (4 * factor).toInt()
        }
        containerParam.setMargins(0, marginTop, 0, (4 * factor).toInt())
        layoutContainer.layoutParams = containerParam
        layoutContainer.orientation = LinearLayout.HORIZONTAL
        layoutContainer.background =
            ContextCompat.getDrawable(context, R.drawable.corner_radius_btn_off_dark)
        // Children added later are laid out in a row, as the icon and text styles below expect.
        layoutContainer.foreground = getSelectableItemBackground(context)
    }

    /**
     * Resolve the theme's selectable item background (ripple effect)
     */
    fun getSelectableItemBackground(context: Context): Drawable? {
        // resolveAttribute with resolveRefs true resolves the theme attribute to a drawable
        // resource id, which is then loaded for the current theme.
        val outValue = TypedValue()
        context.theme
            .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        // Each call returns a separate Drawable object, so every view that receives it gets its
        // own ripple instead of sharing one.
        return ContextCompat.getDrawable(context, outValue.resourceId)
    }

    /**
     * Update backgroup LinearLayout
     */
    fun changeLayoutContainerBackground(layoutContainer: LinearLayout, background: Drawable) {
        // Only the background changes. Layout params, orientation and the ripple foreground from
        // applyLayoutContainerInitCustomStyle stay in place.
        layoutContainer.background = background
    }

    /**
     * Apply default styles (ImageView)
     * @param icon, wrapContent
     */
    fun applyImageViewInitCustomStyle(
        context: Context,
        imageView: ImageView,
        icon: Drawable,
        wrapContent: Boolean = false
    ) {
        imageView.setImageDrawable(icon)

        val factor = context.resources.displayMetrics.density
        // By default the icon sits in a fixed 40x32dp box. wrapContent uses the drawable's own
        // size instead.
        var width = (40 * factor).toInt()
        var height = (32 * factor).toInt()

        if (wrapContent) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val imageParams = LinearLayout.LayoutParams(width, height)
        imageParams.gravity = Gravity.CENTER_VERTICAL
        // The 16dp left margin applies in both sizing modes and insets the icon from the
        // container's edge.
        imageParams.setMargins(
            (16 * factor).toInt(), 0, 0, 0
        )
        imageView.layoutParams = imageParams
    }

    /**
     * Apply default styles (TextView)
     */
    fun applyTextViewInitCustomStyle(
        context: Context, textView: TextView, text: String,
        weight: Float = 0f
    ) {
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
        textView.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        textView.textSize = 14.0F
        val factor = context.resources.displayMetrics.density

        textView.setPadding((8 * factor).toInt(), 0, (8 * factor).toInt(), 0)
        textView.gravity = Gravity.CENTER_VERTICAL
        // With the default weight of 0 the text takes only its measured width. A positive weight
        // gives it a share of the row's leftover width on top of that.
        val textParam =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                weight
            )
        textParam.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = textParam
    }

    /** #### Resume Service Driver #### **/

    /**
     * Build default label (controls)
     */
    fun buildDefaultLabel(context: Context, proNameLabel: String, proRequired: String): TextView {
        val textView = TextView(context)
        // A required value of "0" marks the field optional and appends the localised suffix, so
        // "Name" becomes "Name - " followed by that suffix. Any other value, including an empty
        // string, shows the name unchanged.
        if (proRequired == "0") {
            textView.text = "$proNameLabel - " + context.resources.getString(R.string.optional)
        } else {
            textView.text = proNameLabel
        }
        // Passing false drops the label's top and bottom margins but keeps the 14dp left inset.
        applyTextViewLabelCustomStyle(context, textView, false)
        return textView
    }

    /**
     * Apply default styles (TextView control)
     */
    fun applyTextViewControlCustomStyle(context: Context, textView: TextView) {
        // No text colour is set here, so the view keeps whatever colour it already has.
        textView.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_btn_off)
        val factor = context.resources.displayMetrics.density
        val textParam =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * factor).toInt())
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.textSize = 14.0F
        textView.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        textParam.setMargins(0, 0, 0, (4 * factor).toInt())

        val padding = (8 * factor).toInt()
        // The left padding is 16dp and the other three sides are 8dp, which indents the value
        // further than it spaces it vertically.
        textView.setPadding((16 * factor).toInt(), padding, padding, padding)
        textView.layoutParams = textParam
        textView.foreground = getSelectableItemBackground(context)
    }

    /**
     * Apply default styles (CheckBox)
     */
    fun applyCheckBoxCustomStyle(context: Context, checkBox: CheckBox) {
        checkBox.textSize = 14.0F
        checkBox.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
        // The states are checked in order. Checked boxes get the accent tint, and the negated
        // state_checked matches every unchecked box, so the two entries cover all states.
        checkBox.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.textColorTextView)
            )
        )
        checkBox.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
    }

    /**
     * Apply default styles (RadioButton)
     */
    fun applyRadioButtonCustomStyle(context: Context, radioButton: RadioButton) {
        radioButton.textSize = 14.0F
        radioButton.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        // The text starts in the unselected colour. Unlike the tint, the text colour is a single
        // colour, so callers must switch it with the selected and unselected helpers when the
        // selection changes.
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorRadioUnselected))
        radioButton.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.colorSwitchPreActive),
                ContextCompat.getColor(context, R.color.textColorTextView)
            )
        )
    }

    /**
     * RadioButton text color state unselected
     */
    fun applyRadioButtonUnselectedColor(context: Context, radioButton: RadioButton) {
        // Changes only the text colour. The button tint keeps following the checked state on its
        // own.
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorRadioUnselected))
    }

    /**
     * RadioButton text color state selected
     */
    fun applyRadioButtonSelectedColor(context: Context, radioButton: RadioButton) {
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
    }

    /**
     * Apply default styles (Spinner)
     */
    fun applySpinnerCustomStyle(context: Context, spinner: Spinner) {
        // Only the dropdown popup background and the ripple are changed. Text styling for the
        // spinner is left to its adapter's item views.
        spinner.setPopupBackgroundDrawable(
            ContextCompat.getDrawable(context, R.drawable.spinner_transparent_background))
        spinner.foreground = getSelectableItemBackground(context)
    }

    /**
     * Apply default styles (ListView)
     */
    fun applyListViewCustomStyle(context: Context, listView: ListView, extraHeight: Boolean = false) {
        val factor = context.resources.displayMetrics.density
        // The list has a fixed height of 104dp, or 160dp with extraHeight. At density 3 that is
        // 312 px or 480 px, whatever the number of rows.
        var alto = 104
        if (extraHeight) {
            alto = 160
        }
        val preciosParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (alto * factor).toInt()
        )
        preciosParam.setMargins(
            0, (8 * factor).toInt(), 0, (8 * factor).toInt()
        )
        listView.layoutParams = preciosParam
        // A null divider removes the lines between rows.
        listView.divider = null
    }

    /***** Start horizontal linear blue style ******/
    /**
     * Apply filled background horizontal style (LinearLayout)
     */
    fun applyLinearHorizontalBlueStyle(context: Context, linearLayout: LinearLayout) {
        linearLayout.background =
            ContextCompat.getDrawable(context, R.drawable.corner_radius_filled)
        val factor = context.resources.displayMetrics.density
        val layoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (48 * factor).toInt()
        )
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        // The same 16dp value is used as the top margin and as the left and right padding.
        val padding = (16 * factor).toInt()
        layoutParam.setMargins(0, padding, 0, (4 * factor).toInt())
        linearLayout.setPadding(padding, 0, padding, 0)
        linearLayout.layoutParams = layoutParam
        linearLayout.orientation = LinearLayout.HORIZONTAL

        linearLayout.foreground = getSelectableItemBackground(context)
    }

    /**
     * Apply vertical style (LinearLayout)
     */
    fun applyLinearVerticalBlueStyle(context: Context, linearLayout: LinearLayout) {
        // This matches the horizontal style except that there is no background, the height wraps
        // the content and the orientation is vertical.
        val factor = context.resources.displayMetrics.density
        val layoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * factor).toInt()
        layoutParam.setMargins(
            0,
            padding,
            0, (4 * factor).toInt()
        )
        linearLayout.setPadding(padding, 0, padding, 0)
        linearLayout.layoutParams = layoutParam
        linearLayout.orientation = LinearLayout.VERTICAL

        linearLayout.foreground = getSelectableItemBackground(context)
    }
    /***** Fin horizontal linear blue style ******/

    /**
     * Apply default styles (TextView)
     */
    fun applyTextViewControlStyle(context: Context, view: TextView, gravity: Int) {
        view.textSize = 14.0F
        view.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)

        view.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
        // A width of 0 with weight 1 makes the views styled this way share the row's width
        // equally, whatever their text length.
        val textViewParam =
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
        view.layoutParams = textViewParam
        // Gravity is supplied by the caller to align the text inside its share of the row, for
        // example start for a label and end for a value.
        view.gravity = gravity
    }

    /**
     * Set selected or unselected button background
     */
    fun setButtonBackground(context: Context, button: Button, isSelected: Boolean) {
        // The selected state uses the same background and white text as applyButtonCustomStyle.
        // Only the background and text colour change, while size, font and padding stay as they
        // were.
        if (isSelected) {
            button.background = ContextCompat.getDrawable(
                context, R.drawable.corner_radius_button_login
            )
            button.setTextColor(Color.WHITE)
        } else {
            button.background = ContextCompat.getDrawable(context,
                R.drawable.corner_radius_button_unselected
            )
            button.setTextColor(ContextCompat.getColor(context, R.color.textSmallBox))
        }
    }

    /**
     * Build separator
     */
    fun buildSeparator(context: Context, marginTop: Int): View {
        val view = View(context)
        val factor = context.resources.displayMetrics.density
        // The line is 1dp tall. At a density below 1, such as 0.75, toInt truncates that to 0 px.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1 * factor).toInt()
        )
        // marginTop is in dp and is converted here, so callers pass values such as 8, not pixels.
        params.setMargins(0, (marginTop * factor).toInt(), 0, 0)
        view.layoutParams = params
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.borderEditText))
        return view
    }

    /**
     * Build imageButton default styles
     */
    fun buildImageButtonCustomStyle(context: Context, icon: Int, gravity: Int): ImageButton {
        val imageButton = ImageButton(context)
        imageButton.setImageResource(icon)
        // A null background removes the default button frame so only the icon shows. The
        // foreground ripple still gives touch feedback.
        imageButton.background = null
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The gravity is read by a LinearLayout parent to place the button across that parent's
        // orientation.
        params.gravity = gravity
        imageButton.layoutParams = params
        imageButton.foreground = getSelectableItemBackground(context)
        return imageButton
    }

    /**
     * Build linear layout vertical
     */
    fun buildCustomLinearVertical(context: Context): LinearLayout {
        val divider = LinearLayout(context)
        val factor = context.resources.displayMetrics.density
        val dividerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The new vertical container is inset by 32dp on the left and right. It has no padding or
        // background.
        val margin = (32 * factor).toInt()
        dividerParams.setMargins(margin, 0, margin, 0)
        divider.layoutParams = dividerParams
        divider.orientation = LinearLayout.VERTICAL
        return divider
    }

    /**
     * Apply default styles (TextView)
     */
    fun applyTextViewNotFoundCustomStyle(context: Context, textView: TextView) {
        textView.textSize = 14.0F
        textView.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
        // Red text with the same 14dp left inset as labels makes a not-found message line up with
        // the labels above it.
        textView.setTextColor(ContextCompat.getColor(context, R.color.red))
        val textViewParam =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val factor = context.resources.displayMetrics.density
        val marginLeft = (14 * factor).toInt()
        textViewParam.setMargins(marginLeft, 0, 0, 0)
        textView.layoutParams = textViewParam
    }

    /**
     * Builds a full-width horizontal row with 8dp padding on every side and centred children, used
     * with buildItemDriverTextView cells.
     */
    fun buildItemDriverHorizontalLinear(context: Context): LinearLayout {
        val linearLayout = LinearLayout(context)
        val factor = context.resources.displayMetrics.density
        val listRowParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayout.gravity = Gravity.CENTER
        val padding = (8 * factor).toInt()
        linearLayout.setPadding(padding, padding, padding, padding)
        linearLayout.layoutParams = listRowParam
        linearLayout.orientation = LinearLayout.HORIZONTAL
        return linearLayout
    }

    /**
     * Cards style
     */
    fun buildItemDriverTextView(context: Context, layoutGravity: Int): TextView {
        // Each cell has zero width and weight 1, so the cells in a row from
        // buildItemDriverHorizontalLinear split the width equally. layoutGravity aligns the text
        // inside each cell.
        val textView = TextView(context)
        val factor = context.resources.displayMetrics.density
        textView.setPadding((8 * factor).toInt(), 0, 0, 0)
        textView.textSize = 14.0F
        textView.typeface = ResourcesCompat.getFont(context, R.font.lato_regular)

        // Card cells use the primary text colour, not the textColorTextView colour used by the
        // form controls above.
        textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        val textViewParams =
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
            )
        textView.layoutParams = textViewParams
        textView.gravity = layoutGravity
        return textView
    }
}
