/*
 * Shows each signature Photo as a row of the shared item_image_sign_attached layout, with a fixed
 * "signature added" label and a thumbnail of the image stored at fullPath. The file is decoded,
 * passed through BitmapUtils to get a thumbnail and turned into bytes. Glide then loads those
 * bytes into the row, with a pen placeholder and a tinted close icon on error. Tapping the cancel
 * icon passes the signature to OnSignListener, and removal itself is up to the caller.
 */
package com.co.melrevio.view.adapters.editrack

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.co.melrevio.R
import com.co.melrevio.model.entities.editrack.Photo
import com.co.melrevio.tools.BitmapUtils

class AdapterSigns (
    private val context:Context,
    private val listValue: List<Photo>,
    private val listener: OnSignListener
        ): ArrayAdapter<Photo>(context, R.layout.item_image_sign_attached, listValue){

    /**
     * Callback through which the owner of the list handles removing a signature.
     */
    interface OnSignListener {
        fun onClickRemoveSign(sign: Photo)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.item_image_sign_attached, null)

        val imgPhoto: ImageView = itemLayout.findViewById(R.id.imgPhoto)
        val txtFileName: TextView = itemLayout.findViewById(R.id.txtFileName)
        val imgCancel: ImageView = itemLayout.findViewById(R.id.imgCancel)

        val loadOptions = RequestOptions()
        val img = ContextCompat.getDrawable(context, R.drawable.pen_tool)
        val imgError = ContextCompat.getDrawable(context, R.drawable.ic_close)
        // The placeholder and error images are set only when both drawables resolve; otherwise
        // Glide loads with default options.
        img?.let {
            imgError?.let {
                imgError.setTint(ContextCompat.getColor(context, R.color.colorPointPending))
                loadOptions.placeholder(img)
                loadOptions.error(imgError)
            }
        }

        val photo = listValue[position]
        txtFileName.text = context.getString(R.string.signature_added)

        // The whole file is decoded before any scaling; BitmapFactory returns null when the path
        // cannot be decoded.
        val bitmap = BitmapFactory.decodeFile(photo.fullPath)
        val bitmapThumbnail = BitmapUtils.getBitmapThumbnail(bitmap,350)
        // Glide receives the thumbnail as an in-memory byte array rather than the file path.
        val arrayImageBitmapThumbnail = BitmapUtils.bitmapToByte(bitmapThumbnail)

        // setDefaultRequestOptions applies the placeholder and error drawables chosen above to
        // this request.
        Glide.with(context)
            .setDefaultRequestOptions(loadOptions)
            .asBitmap()
            .load(arrayImageBitmapThumbnail)
            .into(imgPhoto)

        imgCancel.setOnClickListener {
            listener.onClickRemoveSign(photo)
        }

        return itemLayout
    }
}
