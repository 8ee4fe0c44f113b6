package com.co.melrevio.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import com.co.melrevio.tools.Utils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the SVG icons of the event forms (frmIcon, e.g. "preop.svg") and keeps them in local
 * storage through LocalImageManager, as GetDeviceIcons does for the map icons.
 */
object GetIconsForEvents {

    private val debugTag = GetIconsForEvents::class.simpleName ?: ""
    private const val ICONS_URL = "https://gps.example/Site/img/IconsEvents/"

    /**
     * Blocking: run it off the main thread. Empty names, repeated names and icons already stored
     * are skipped; a failed download is only logged.
     */
    fun downloadAndStoreSvgImages(context: Context, imageList: List<String>) {
        val directory = File(context.filesDir, "images")
        // Empty names are dropped and repeats collapse to one download; toSet keeps the order of
        // first appearance.
        imageList.filter { it.isNotEmpty() }.toSet().forEach { name ->
            if (File(directory, name).exists()) {
                Utils().printLog("$debugTag: downloadAndStoreSvgImages: image exists, do not download image $name")
                return@forEach
            }
            try {
                val connection = URL(ICONS_URL + name).openConnection() as HttpURLConnection
                try {
                    // Reading responseCode sends the GET; only 200 stores the icon, and any other
                    // status writes nothing.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val svgContent = connection.inputStream.bufferedReader().use { it.readText() }
                        val path = LocalImageManager().saveSvgToInternalStorage(svgContent, name, context)
                        Utils().printLog("$debugTag: downloadAndStoreSvgImages: saved $path")
                    } else {
                        Utils().printLog("$debugTag: downloadAndStoreSvgImages: $name: HTTP ${connection.responseCode}")
                    }
                } finally {
                    // In finally, so the connection is released even when reading or saving
                    // throws.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Utils().printLog("$debugTag: downloadAndStoreSvgImages: $name: ${e.message}")
            }
        }
    }

    /**
     * The stored icon drawn as a bitmap (ICON_SIZE_PX square when the SVG gives no size), or null
     * when it was not downloaded or can't be read.
     */
    fun getImageFromLocal(context: Context, name: String): Bitmap? {
        // Same "images" directory the download uses, so only downloaded icons are found.
        val file = File(File(context.filesDir, "images"), name)
        if (name.isEmpty() || !file.exists()) return null
        return try {
            val svg = file.inputStream().use { SVG.getFromInputStream(it) }
            // A missing or non-positive size falls back to ICON_SIZE_PX, so a size-less SVG gives
            // 96x96; a fractional size is truncated, e.g. 23.7 becomes 23.
            val width = svg.documentWidth.takeIf { it > 0 }?.toInt() ?: ICON_SIZE_PX
            val height = svg.documentHeight.takeIf { it > 0 }?.toInt() ?: ICON_SIZE_PX
            // Writing the size back makes the render fill the bitmap exactly.
            svg.setDocumentWidth(width.toFloat())
            svg.setDocumentHeight(height.toFloat())
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            svg.renderToCanvas(Canvas(bitmap))
            bitmap
        } catch (e: Exception) {
            Utils().printLog("$debugTag: getImageFromLocal: $name: ${e.message}")
            null
        }
    }

    private const val ICON_SIZE_PX = 96
}
