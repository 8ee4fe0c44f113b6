/*
 * Image helpers for scaling, rotating, compressing and capturing bitmaps. decodeFile runs on the
 * IO dispatcher: it first reads only the image bounds, picks a power-of-two sample size, decodes
 * at that size and passes the result to handleImageRotation, which turns it by the EXIF
 * orientation. getBitmapFromUri decodes a content URI on IO as well. Both return null when an
 * exception is thrown. The remaining methods are synchronous.
 */
package com.co.melrevio.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.util.TypedValue
import android.view.View
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {
    /**
     * The longer side becomes maxSize and the other keeps the aspect ratio, e.g. 4000x3000 with
     * maxSize 200 gives ratio 1.333 and 200x150. Square images take the else branch and become
     * maxSize by maxSize; smaller images are enlarged.
     */
    fun getBitmapThumbnail(image: Bitmap, maxSize: Int): Bitmap {
        var width: Int = image.width
        var height: Int = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Encodes as JPEG at quality 100 into memory and returns the bytes.
     */
    fun bitmapToByte(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream
        )
        val byteArray = stream.toByteArray()

        stream.close()
        return byteArray
    }

    /**
     * "80%" and "30%" select those factors and any other string uses 0.5. Both axes share one
     * factor, so the aspect ratio is kept; e.g. 1000x800 at "30%" gives 300x240, then the rotation
     * by degrees is applied.
     */
    fun resizeBitmap(bitmap: Bitmap, percent: String, degrees: Float): Bitmap {
        val matrix = Matrix()

        val width = bitmap.width
        val height = bitmap.height

        // CALCULATE THE SCALE
        val scaleX: Float
        val scaleY: Float

        when (percent) {
            "80%" -> {
                scaleX = width * 0.8f / width.toFloat()
                scaleY = height * 0.8f / height.toFloat()
            }

            "30%" -> {
                scaleX = width * 0.3f / width.toFloat()
                scaleY = height * 0.3f / height.toFloat()
            }

            else -> {
                scaleX = width * 0.5f / width.toFloat()
                scaleY = height * 0.5f / height.toFloat()
            }
        }

        // SCALE THE PHOTO SIZE
        matrix.postScale(scaleX, scaleY)

        matrix.postRotate(degrees)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * Generate a screen capture of the view as a bitmap
     *
     * @param view view to capture
     * @return a bitmap
     */
    fun generateScreenCaptureFromView(view: View): Bitmap {
        val targetWidth = view.width
        val targetHeight = view.height
        val maxTextureSize = 1024

        val xRatio = maxTextureSize * 1f / targetWidth
        val yRatio = maxTextureSize * 1f / targetHeight

        // The larger side is capped at 1024 and the view is never enlarged, e.g. 2048x1000 gives
        // ratio 0.5 and a 1024x500 bitmap.
        val ratio = minOf(1.0f, xRatio, yRatio)


        val finalWidth = (targetWidth * ratio).toInt()
        val finalHeight = (targetHeight * ratio).toInt()

        // RGB_565 has no alpha channel, so a background is painted before the view is drawn.
        val capture =
            Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(capture)
        // Scaling the canvas lets the view and background draw in their full-size coordinates.
        canvas.scale(ratio, ratio)


        val theme = view.context.theme
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.windowBackground, tv, true)) {
            // A color background is filled directly. A drawable reference is resolved by its
            // resource id and sized to the view.
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                canvas.drawColor(tv.data)
            } else if (tv.type == TypedValue.TYPE_STRING) {
                val res = tv.resourceId
                val background = view.context.getDrawable(res)
                background?.setBounds(0, 0, targetWidth, targetHeight)
                background?.draw(canvas)
            }
        } else {
            // White is used when the theme does not resolve a window background.
            canvas.drawColor(Color.WHITE)
        }

        view.draw(canvas)
        return capture
    }

    //Decode the file into a Bitmap
    suspend fun decodeFile(
        file: File,
        width: Int = 600,
        height: Int = 700
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // DECODE IMAGE SIZE
                val imageDecode = BitmapFactory.Options()
                // This pass fills only outWidth and outHeight and returns no bitmap; the stream is
                // reopened below because this one has been consumed.
                imageDecode.inJustDecodeBounds = true
                FileInputStream(file).use {
                    BitmapFactory.decodeStream(
                        it,
                        null,
                        imageDecode
                    )
                }

                // Doubles while both halved sides stay at least the target. Example with defaults:
                // 4000x3000 gives scale 2, then 4 (1000x750), and stops at 4 because 4000/4/2 =
                // 500 is below 600.
                var scale = 1
                while (imageDecode.outWidth / scale / 2 >= width
                    && imageDecode.outHeight / scale / 2 >= height
                ) scale *= 2

                // DECODE WITH THE SAMPLE SIZE
                val imageSizeDecode = BitmapFactory.Options()
                imageSizeDecode.inSampleSize = scale

                handleImageRotation(
                    file,
                    FileInputStream(file).use {
                        BitmapFactory.decodeStream(
                            it,
                            null,
                            imageSizeDecode
                        )
                    }
                )
            } catch (e: Exception) {
                // Any exception, such as a missing file, yields null.
                Utils().printLog("BitmapUtils.kt->handleImageRotation()->Exception: ${e.message}")
                null
            }
        }
    }

    private fun handleImageRotation(file: File, bitmap: Bitmap?): Bitmap? {
        // Decoding returns null for data it cannot read, and that null is passed on.
        if (bitmap == null) {
            return null
        }

        val ei: ExifInterface
        try {
            ei = ExifInterface(file.absolutePath)
        } catch (e: IOException) {
            Utils().printLog("BitmapUtils.kt->handleImageRotation()->IOException: ${e.message}")
            // If EXIF cannot be read, the bitmap is returned unrotated.
            return bitmap
        }
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )

        Utils().printLog("BitmapUtils.kt->handleImageRotation()->orientation: $orientation")
        // Only the three pure rotations are handled; every other orientation value maps to 0 and
        // the bitmap is returned unchanged.
        val degree: Int = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        if (degree != 0) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }
        return bitmap
    }

    suspend fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                // Decodes at full size with no sampling and no EXIF rotation, unlike decodeFile.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream?.close()
                bitmap
            } catch (e: Exception) {
                Utils().printLog("BitmapUtils.kt->getBitmapFromUri()->Exception: ${e.message}")
                null
            }
        }
    }
}
