/*
 * Handles list views placed inside a scrolling form. One method keeps the parent from taking touch
 * gestures while a list is pressed, so the list can scroll itself. Three methods show a list only
 * when its backing photo, file or email list has entries, and hide it otherwise.
 */
package com.co.melrevio.tools

import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList

object ListViewUtils {
    fun handleListViewTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Blocking the parent's interception on press lets the inner ListView handle the
                // drag; ACTION_UP gives interception back to the parent.
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event is passed to the view itself, and returning true reports it as consumed so no
        // other handler receives it.
        v.onTouchEvent(event)
        return true
    }

    fun showOrHideListViewPhoto(
        photoListArray: ArrayList<PhotoList>,
        listViewPhotos: ListView,
        proID: Int
    ) {
        // Only the first entry whose proID matches is checked. If none matches, the list's
        // visibility is left as it was.
        photoListArray.find { photoList -> photoList.proID == proID }?.let { photoList ->
            if (photoList.pathImageList.size != 0) {
                    listViewPhotos.visibility = View.VISIBLE
            } else {
                listViewPhotos.visibility = View.GONE
            }
        }
    }

    fun showOrHideListViewFile(
        fileListArray: ArrayList<FileList>,
        listViewFiles: ListView,
        proID: Int
    ) {
        // Same rule as for photos: with no matching proID, nothing changes.
        fileListArray.find { fileList -> fileList.proID == proID }?.let { fileList ->
            if (fileList.pathFileList.size != 0) {
                listViewFiles.visibility = View.VISIBLE
            } else {
                listViewFiles.visibility = View.GONE
            }
        }
    }

    /**
     * Emails are not keyed by proID, so any selected email shows the list.
     */
    fun showOrHideListViewEmail(selectedEmails: ArrayList<String>, listViewEmail: ListView) {
        if (selectedEmails.size != 0) {
            listViewEmail.visibility = View.VISIBLE
        } else {
            listViewEmail.visibility = View.GONE
        }
    }
}
