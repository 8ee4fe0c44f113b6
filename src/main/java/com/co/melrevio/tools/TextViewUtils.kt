package com.co.melrevio.tools

import android.widget.TextView
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList

/** Texts of the views that the forms build. */
object TextViewUtils {

    /** "n of max attached" under an image control, n being the photos it holds now. */
    fun setTextViewIndicatorText(photoList: PhotoList) {
        setIndicatorCount(photoList.indicatorTextView, photoList.pathImageList.size)
    }

    /** "n of max attached" under a file or video control, n being the files it holds now. */
    fun setTextViewIndicatorText(fileList: FileList) {
        setIndicatorCount(fileList.indicatorTextView, fileList.pathFileList.size)
    }

    /** Keeps the maximum that the form set when it built the indicator (its second number). */
    private fun setIndicatorCount(indicator: TextView, count: Int) {
        // The second number in the current text is the maximum: from "1 of 5 attached" the limit
        // is 5. With fewer than two numbers the count itself is used, e.g. "3 of 3".
        val limit = Regex("\\d+").findAll(indicator.text).map { it.value }.elementAtOrNull(1) ?: count.toString()
        indicator.text = String.format(indicator.context.getString(R.string.indicator_text), count.toString(), limit)
    }
}
