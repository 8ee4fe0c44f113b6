/*
 * Turns a list of Photo entries into rows of the item_image_sign_attached layout. Each row shows
 * the photo's file name beside a fixed camera icon. The row's cancel icon hands its Photo to the
 * OnPhotoListener passed in. The adapter never changes listValue itself, so any change to what is
 * shown has to come from the caller.
 */
package com.co.melrevio.view.adapters.editrack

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
import com.co.melrevio.model.entities.editrack.Photo

class AdapterPhotos(
    private val context: Context,
    private val listValue: List<Photo>,
    private val listener: OnPhotoListener
) : ArrayAdapter<Photo>(context, R.layout.item_image_sign_attached, listValue) {

    /**
     * Callback through which the owner of the list decides what removing a photo means.
     */
    interface OnPhotoListener {
        fun onClickRemovePhoto(photo: Photo)
    }

    /**
     * Inflates a new row on every call and binds it to listValue at position, so the position must
     * be within the list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.item_image_sign_attached, null)

        val imgPhoto: ImageView = itemLayout.findViewById(R.id.imgPhoto)
        val txtFileName: TextView = itemLayout.findViewById(R.id.txtFileName)
        val imgCancel: ImageView = itemLayout.findViewById(R.id.imgCancel)

        val loadOptions = RequestOptions()
        val img = ContextCompat.getDrawable(context, R.drawable.icon_camera_on)
        val imgError = ContextCompat.getDrawable(context, R.drawable.ic_close)
        img?.let {
            imgError?.let {
                imgError.setTint(ContextCompat.getColor(context, R.color.colorPointPending))
                loadOptions.placeholder(img)
                loadOptions.error(imgError)
            }
        }

        val photo = listValue[position]
        txtFileName.text = photo.fileName

        imgPhoto.setImageResource(R.drawable.icon_camera_on)

        // The lambda captures this row's photo, so a tap reports the item that was bound here even
        // if the list changes later.
        imgCancel.setOnClickListener {
            listener.onClickRemovePhoto(photo)
        }

        return itemLayout
    }
}
