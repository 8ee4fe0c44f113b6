package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.Archive
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.b64File
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.FileUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.TextViewUtils
import com.co.melrevio.tools.UnitUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.tools.VideoCompressor
import com.co.melrevio.view.adapters.editrack.AdapterFiles
import java.io.File
import java.io.IOException

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    var videoCompressor: VideoCompressor? = null

    private var permissionDeniedDialog: AlertDialog? = null
    private var maxVideoLengthDialog: AlertDialog? = null
    private var fileNotFoundDialog: AlertDialog? = null
    private var insufficientFreeSpaceDialog: AlertDialog? = null
    private var compressingVideoDialog: AlertDialog? = null
    private var notificationPermissionDeniedDialog: AlertDialog? = null
    private var noLocationAccessDialog: AlertDialog? = null

    private var txtMessage: TextView? = null

    private var fullVideoPath: String = ""

    private var userID = 0

    var fileListArray: ArrayList<FileList> = ArrayList()
    val listViewAdapterFileList: ArrayList<ListViewAdapterFile> = ArrayList()

    private fun captureVideo(context: Context, proID: Int): Int {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val mainPath = "${context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}${File.separator}Videos"

        Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->mainPath: $mainPath")

        val mainFolder = File(mainPath)

        try {
            mainFolder.mkdirs()

            val fileName = FileUtils.generateMediaFileName("VIDEO", "mp4")
            // Stored before the camera starts so the result handler for request code 5 can locate
            // the file the camera writes to.
            fullVideoPath = "$mainPath/$fileName"

            val video = File(mainFolder, fileName)
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->video: $video")

            val videoUri = FileProvider.getUriForFile(context.applicationContext,
                context.applicationContext.packageName + ".provider",
                video
            )
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->videoUri: $videoUri")

            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            // Caps the recording at 45 seconds for camera apps that honour this extra.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 45)
            // Lets the camera app read the FileProvider URI; the authority must match the provider
            // declared as packageName + ".provider".
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // Without a matching camera activity nothing is launched and no message is shown.
            if (intent.resolveActivity(context.applicationContext.packageManager) != null) {
                startActivityForResult(intent, 5)
            }

        } catch (e: IOException) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->IOException: ${e.message}")

            // A full disk is detected by the ENOSPC text in the exception message, and reported
            // with the free space converted to megabytes.
            if (e.message?.contains("ENOSPC") == true) {
                val freeSpace = SystemUtils.freeStorageSpace()
                val freeMB = UnitUtils.bytesToMegabytes(freeSpace)
                insufficientFreeSpaceDialog = SystemDialog.showInsufficientFreeSpaceDialog(context, freeMB)
                insufficientFreeSpaceDialog?.show()
            } else {
                Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
            }
        }
        catch (e: SecurityException) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->SecurityException: ${e.message}")
            Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
        }
        catch (e: Exception) {
            Utils().printLog("CustomFormEditrackDialog.kt->captureVideo()->Exception: ${e.message}")
            Toast.makeText(context, "captureVideo()->${e.message}", Toast.LENGTH_LONG).show()
        }
        // The proID is returned unchanged; the capture result arrives later through request code
        // 5, not through this return value.
        return proID
    }

    private fun pickVideo(proID: Int): Int {
        // The type is set after construction because setDataAndType replaces the data URI and
        // restricts the picker to MP4.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

        intent.setDataAndType(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "video/mp4"
        )
        // Request code 6 separates picked videos from captured ones, which use code 5.
        startActivityForResult(intent, 6)
        return proID
    }

    override fun onPause() {
        super.onPause()

        // Compression is cancelled whenever the dialog pauses, so a capture or pick that leaves
        // the screen also stops any running compression.
        hideCompressingVideoDialog()
        videoCompressor?.cancel()

        Utils().printLog("CustomFormEditrackDialog.kt->onPause()->Se cancela la compresión del dialogo")
    }

    override fun onDestroy() {
        super.onDestroy()

        // All dialogs are dismissed when the fragment is destroyed, so none outlives the context
        // it was shown in.
        dismissPermissionDeniedDialog()
        dismissMaxVideoLengthDialog()
        dismissFileNotFoundDialog()
        dismissInsufficientFreeSpaceDialog()
        dismissCompressingVideoDialog()
        dismissNotificationPermissionDeniedDialog()
        dismissNoLocationAccessDialog()
    }

    private fun dismissPermissionDeniedDialog() {
        if (permissionDeniedDialog != null && permissionDeniedDialog!!.isShowing) {
            permissionDeniedDialog?.dismiss()
        }
    }

    private fun dismissMaxVideoLengthDialog() {
        if (maxVideoLengthDialog != null && maxVideoLengthDialog!!.isShowing) {
            maxVideoLengthDialog?.dismiss()
        }
    }

    private fun dismissFileNotFoundDialog() {
        if (fileNotFoundDialog != null && fileNotFoundDialog!!.isShowing) {
            fileNotFoundDialog?.dismiss()
        }
    }

    private fun dismissInsufficientFreeSpaceDialog() {
        if (insufficientFreeSpaceDialog != null && insufficientFreeSpaceDialog!!.isShowing) {
            insufficientFreeSpaceDialog?.dismiss()
        }
    }

    private fun dismissCompressingVideoDialog() {
        if (compressingVideoDialog != null && compressingVideoDialog!!.isShowing) {
            compressingVideoDialog?.dismiss()
        }
    }

    private fun dismissNotificationPermissionDeniedDialog() {
        if (notificationPermissionDeniedDialog != null && notificationPermissionDeniedDialog!!.isShowing) {
            notificationPermissionDeniedDialog?.dismiss()
        }
    }

    private fun dismissNoLocationAccessDialog() {
        if (noLocationAccessDialog != null && noLocationAccessDialog!!.isShowing) {
            noLocationAccessDialog?.dismiss()
        }
    }

    private fun createEmptyFileAdapter(
        context: Context,
        proID: Int,
        controlType: String,
        archiveList: List<Archive>
    ): AdapterFiles {

        return AdapterFiles(context, archiveList, object : AdapterFiles.OnFileListener {

            override fun onClickRemoveFile(archive: Archive) {
                val fileList = fileListArray.find { it.proID == proID }
                if (fileList != null) {
                    // The last matching entry is removed after the scan
                    var pathFileToRemove: b64File? = null
                    val iterator = fileList.pathFileList.iterator()
                    while (iterator.hasNext()) {
                        val file = iterator.next()
                        // Entries are matched by comparing the archive's filePath with the stored
                        // base64 field, which attachVideoFile fills with the original file path.
                        if (archive.filePath == file.base64) {
                            // No break: when several entries share the same path, the last one
                            // found is the one removed, and only one entry is removed per click.
                            pathFileToRemove = file
                        }
                    }
                    if (pathFileToRemove != null) {
                        fileList.pathFileList.remove(pathFileToRemove)
                    }

                    var archiveToRemove: Archive? = null
                    val iterator2 = fileList.archivesList.iterator()
                    while (iterator2.hasNext()) {
                        val file = iterator2.next()
                        // Same rule as above for archives: only the last archive whose filePath
                        // matches is removed.
                        if (archive.filePath == file.filePath) {
                            archiveToRemove = file
                        }
                    }
                    if (archiveToRemove != null) {
                        fileList.archivesList.remove(archiveToRemove)
                    }

                    Utils().printLog("CustomFormEditrackDialog.kt->createEmptyFileAdapter()-> fileList.archivesList.size:${fileList.archivesList.size}")

                    val currentListViewAdapterFile = listViewAdapterFileList.find { it.proID == proID }
                    if (currentListViewAdapterFile != null) {
                        currentListViewAdapterFile.adapterFiles.remove(archive)
                        currentListViewAdapterFile.adapterFiles.notifyDataSetChanged()
                        // Visibility is recalculated after removal so an empty list can be hidden.
                        ListViewUtils.showOrHideListViewFile(fileListArray, currentListViewAdapterFile.listViewFile, proID)

                        // Both branches show the same string, so controlType does not change the
                        // message.
                        val message = if (controlType == "UploadDocument") {
                            getString(R.string.deleted_video)
                        } else {
                            getString(R.string.deleted_video)
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }

                    TextViewUtils.setTextViewIndicatorText(fileList)

                    Utils().printLog("CustomFormEditrackDialog.kt->AdapterFiles()->fileList: $fileList")

                    showOrHideLayoutContainerFile(proID, fileList)
                }
            }

        })

    }

    private fun showOrHideLayoutContainerFile(proID: Int, fileList: FileList) {
        val currentListViewAdapterFile = listViewAdapterFileList.find { it.proID == proID }
        if (currentListViewAdapterFile != null) {
            val maxFiles = currentListViewAdapterFile.maxFiles

            // Once the attached file count reaches maxFiles the add-file container is hidden;
            // removing a file below the limit shows it again.
            if (fileList.pathFileList.size >= maxFiles) {
                currentListViewAdapterFile.layoutContainerFile.visibility = View.GONE
            } else {
                currentListViewAdapterFile.layoutContainerFile.visibility = View.VISIBLE
            }
        }
    }

    /**
     * fileSize is inserted into the compressing message; it has no effect if txtMessage has not
     * been set.
     */
    fun showCompressingVideoDialog(fileSize: String?) {
        txtMessage?.text = getString(R.string.compressing_video_msg, fileSize)
        compressingVideoDialog?.show()
    }

    fun hideCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    fun attachVideoFile(proID: Int,  originalFilePath: String, originalFileName: String) {
        val videoFileName = FileUtils.generateFileName(userID, "mp4")
        // An empty generated name or a proID of 0 aborts silently, so nothing is added to either
        // list and no indicator is updated.
        if (videoFileName == "" || proID == 0) {
            return
        }

        val file = fileListArray.find { it.proID == proID }
        // If no FileList is registered for proID the video is dropped without feedback.
        if (file != null) {
            file.pathFileList.add(b64File(videoFileName, originalFilePath, "VIDEO"))
            TextViewUtils.setTextViewIndicatorText(file)
            addFileToListView(originalFilePath, proID, originalFileName)

            showOrHideLayoutContainerFile(proID, file)
        }
    }

    private fun addFileToListView(originalFilePath: String, proID: Int, originalFileName: String) {
        val currentFile = fileListArray.find { it.proID == proID }
        if (currentFile != null) {
            // A fresh list is built instead of appending to the existing one, so any adapter still
            // holding the old archivesList reference keeps its previous contents until
            // resetCurrentFileAdapter rebuilds it.
            val archivesList: MutableList<Archive> = ArrayList()
            archivesList.addAll(currentFile.archivesList)
            archivesList.add(Archive(originalFilePath, originalFileName, proID))
            currentFile.archivesList = archivesList
            // The copy is reversed in place after the append, so the item just attached ends up
            // first; every call re-reverses the whole list, so older items alternate order between
            // calls.
            currentFile.archivesList.reverse()
            AdapterUtils.resetCurrentFileAdapter(proID, listViewAdapterFileList, fileListArray)
        }

    }
}
