/*
 * Copies a spinner adapter's items into a list of their toString texts. If the adapter is not an
 * ArrayAdapter, it only logs and returns an empty list.
 */
package com.co.melrevio.tools

import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter

object ListUtils {
    fun getStringListFromAdapter(adapter: SpinnerAdapter):ArrayList<String>{
        val mList = ArrayList<String>()

        if (adapter is ArrayAdapter<*>) {
            val count = adapter.count
            for (i in 0 until count) {
                // A null item becomes the text "null", because Kotlin's toString on null returns
                // that.
                mList.add(adapter.getItem(i).toString())
            }
        } else {
            Utils().printLog("ListUtils.kt->getStringListFromAdapter()->El adapter no es un ArrayAdapter")
        }

        return mList
    }
}
