package com.co.melrevio.usecases

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.co.melrevio.tools.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Class to save and load images from internal storage
 */
class LocalImageManager {
    private val debugTag = LocalImageManager::class.simpleName.orEmpty()

    /**
     * Function to save a bitmap from imageview to local storage
     */
    fun saveBitmap(imageView: ImageView, filename: String?, context: Context?): String {
        val drawable = imageView.drawable
        val bitmap: Bitmap?
        bitmap = (drawable as BitmapDrawable).bitmap
        return saveToInternalStorage(bitmap!!, filename, context)
    }

    /**
     * Function to save a svg .svg file from string content to local storage
     */
    fun saveSvgToInternalStorage(svgContent: String, fileName: String, context: Context): String {
        // This is filesDir/images, which is a different folder from the getDir("imageDir") folder
        // used by saveToInternalStorage.
        val directory = File(context.filesDir, "images")
        if(!directory.exists()) {
            directory.mkdirs()
        }

        val file = File(directory, fileName)
        // Overwrites any existing file with the same name. The return value is the full file path,
        // not just the directory.
        file.writeText(svgContent)
        return file.absolutePath
    }

    /**
     * Function to save a bitmap to local storage
     */
    fun saveToInternalStorage(bitmapImage: Bitmap,filename: String?,
                              context: Context?): String {
        val cw = ContextWrapper(context)
        // getDir creates the folder if it is missing. MODE_PRIVATE keeps it readable only by this
        // app.
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val mypath = File(directory,filename)

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.WEBP, 60, fos)
        } catch (e: Exception) {
            // Write failures are only logged, and the directory path is still returned afterwards.
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Returns the directory rather than the file. Callers pass it back as path together with
        // the same filename to load the image.
        return directory.absolutePath
    }

    /**
     * Function to load an image from local storage to imageview
     */
    fun loadImageFromStorage(path: String, filename: String, imageView: ImageView) {
        try {
            val f = File(path, filename)
            // decodeStream returns null for data it cannot decode, and the ImageView is then
            // cleared.
            val b = BitmapFactory.decodeStream(FileInputStream(f))
            imageView.setImageBitmap(b)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Function to get a bitmap from local storage
     */
    fun getBitmapFromStorage(path: String, filename: String) : Bitmap? {
        try {
            val f = File(path, filename)
            // Returns null both when the file is missing and when its data cannot be decoded.
            val b = BitmapFactory.decodeStream(FileInputStream(f))
            Utils().printLog("image bitmap $b")
            return b
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Function to check if a file exist in local storage
     */
    fun imageFileExist(path: String, filename: String): Boolean {
        Utils().printLog("$debugTag: imageFileExist: path = $path, file = $filename")
        return try {
            // exists() reports absence by returning false rather than throwing.
            File(path, filename).exists()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        }
    }

}
