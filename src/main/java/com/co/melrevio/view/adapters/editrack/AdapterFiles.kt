/*
 * Renders attached Archive entries as list rows with a file name, an icon and a cancel button that
 * reports the row's Archive to an OnFileListener. Each getView call builds a fresh row, reads
 * filePath and fileName from the Archive, logs them through Utils and takes the extension from the
 * path. Removal is left to the listener, and the adapter only reads listValue.
 */
package com.co.melrevio.view.adapters.editrack

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.Archive
import com.co.melrevio.tools.Utils

class AdapterFiles(
    private val context: Context,
    private val listValue: List<Archive>,
    private val listener: OnFileListener) :
ArrayAdapter<Archive> (context, R.layout.item_image_sign_attached, listValue) {

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_sign_attached, null)

        val imgPhoto = view.findViewById<ImageView>(R.id.imgPhoto)
        val txtFileName = view.findViewById<TextView>(R.id.txtFileName)
        val imgCancel = view.findViewById<ImageView>(R.id.imgCancel)

        // Options of Glide
        val options = RequestOptions()
        val placeholderImg = ContextCompat.getDrawable(context, R.drawable.icon_video_on)
        val errorImg = ContextCompat.getDrawable(context, R.drawable.ic_close)

        // The two drawables are set only when both resources resolve, so the options get both or
        // neither, with the error image tinted first.
        if (placeholderImg != null && errorImg != null) {

            errorImg.setTint(ContextCompat.getColor((context), R.color.colorPointPending))
            options.placeholder(placeholderImg)
            options.error(errorImg)
        }

        val item = listValue[position]

        // Se obtiene el path
        val path = item.filePath
        Utils().printLog("AdapterFiles.kt->getView()->filePath: $path")

        // Se obtiene el nombre del archivo
        val fileName = item.fileName
        Utils().printLog("AdapterFiles.kt->getView()->fileName: $fileName")

        // Se coloca el nombre del archivo
        txtFileName.text = fileName.replace("VIDEO_", "")

        // Se obtiene la extension
        val fileExtension = (path.substring(path.lastIndexOf(".")))
        Utils().printLog("AdapterFiles.kt->getView()->fileExtension: $fileExtension")

        // Ajustar icon
        if (fileExtension == ".pdf") {
            imgPhoto.setImageResource(R.drawable.icon_video_on)
        } else {
            imgPhoto.setImageResource(R.drawable.icon_video_on)
        }

        // Remove me
        imgCancel.setOnClickListener {
            listener.onClickRemoveFile(item)
        }

        return view
    }

    interface OnFileListener {
        fun onClickRemoveFile(archive: Archive)
    }
}
