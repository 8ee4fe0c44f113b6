/*
 * Rebuilds list adapters so that a ListView shows the current contents of its backing list. For
 * photos and files, the holder entry for a proID is found in the adapter list and the matching
 * entry in the data list; the adapter is cleared, refilled, reattached to its ListView and
 * notified, and ListViewUtils then sets visibility. The email variant takes the ListView, adapter
 * and string list directly.
 */
package com.co.melrevio.tools

import android.widget.ListView
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.view.adapters.editrack.AdapterEmails

object AdapterUtils {

    fun resetCurrentPhotoAdapter(
        proID: Int,
        listViewAdapterList: ArrayList<ListViewAdapter>,
        photoListArray: ArrayList<PhotoList>
    ) {
        // If no holder has this proID, nothing is cleared and the method returns; with duplicate
        // proIDs only the first match is used.
        val listViewAdapter = listViewAdapterList.find { it.proID == proID } ?: return

        val listViewPhotos = listViewAdapter.listViewPhotos
        val adapterPhotos = listViewAdapter.adapterPhotos

        // Resets the adapter
        adapterPhotos.clear()

        val listView = photoListArray.find { it.proID == proID }?.photosList
        // When no PhotoList has this proID, the adapter stays cleared and visibility is not
        // updated.
        listView?.let {
            adapterPhotos.addAll(it)
            listViewPhotos.adapter = adapterPhotos
            adapterPhotos.notifyDataSetChanged()
            ListViewUtils.showOrHideListViewPhoto(photoListArray, listViewPhotos, proID)
        }
    }

    fun resetCurrentFileAdapter(
        proID: Int,
        listViewAdapterFileList: ArrayList<ListViewAdapterFile>,
        fileListArray: ArrayList<FileList>
    ) {
        val listViewAdapter = listViewAdapterFileList.find { it.proID == proID } ?: return

        val listViewFile = listViewAdapter.listViewFile
        val adapterFiles = listViewAdapter.adapterFiles

        // Resets the adapter
        adapterFiles.clear()

        val listView = fileListArray.find { it.proID == proID }?.archivesList
        // As with photos, a missing FileList leaves the cleared adapter in place without a
        // visibility update.
        listView?.let {
            adapterFiles.addAll(it)
            listViewFile.adapter = adapterFiles
            adapterFiles.notifyDataSetChanged()
            ListViewUtils.showOrHideListViewFile(fileListArray, listViewFile, proID)
        }
    }

    fun resetMailFormAdapter(
        listViewEmail: ListView,
        adapterEmails: AdapterEmails,
        selectedEmails: ArrayList<String>
    ) {
        //reset adapter
        adapterEmails.clear()
        // The adapter is refilled from selectedEmails in their list order.
        adapterEmails.addAll(selectedEmails)

        listViewEmail.adapter = adapterEmails
        adapterEmails.notifyDataSetChanged()
        ListViewUtils.showOrHideListViewEmail(selectedEmails, listViewEmail)
    }

}
