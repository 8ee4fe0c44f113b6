package com.co.melrevio.usecases

import android.content.Context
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
        imageList.filter { it.isNotEmpty() }.toSet().forEach { name ->
            if (File(directory, name).exists()) {
                Utils().printLog("$debugTag: downloadAndStoreSvgImages: image exists, do not download image $name")
                return@forEach
            }
            try {
                val connection = URL(ICONS_URL + name).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val svgContent = connection.inputStream.bufferedReader().use { it.readText() }
                        val path = LocalImageManager().saveSvgToInternalStorage(svgContent, name, context)
                        Utils().printLog("$debugTag: downloadAndStoreSvgImages: saved $path")
                    } else {
                        Utils().printLog("$debugTag: downloadAndStoreSvgImages: $name: HTTP ${connection.responseCode}")
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Utils().printLog("$debugTag: downloadAndStoreSvgImages: $name: ${e.message}")
            }
        }
    }
}
