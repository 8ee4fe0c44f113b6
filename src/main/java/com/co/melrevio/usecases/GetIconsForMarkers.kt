/*
 * Fetches marker icons by name from a server and saves them to internal storage, then runs one
 * callback when every requested name has been handled. A list is deduplicated, stripped of
 * "Incial.png" and empty names, and sent to the per-image method. That method skips names already
 * on disk and otherwise loads through Picasso into a Target held in pendingTargets. The saved
 * folder path is stored under the preference "VEH_IMG_PATH", and the existence check reads that
 * same key.
 */
package com.co.melrevio.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.co.melrevio.tools.Utils
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GetIconsForMarkers(val context: Context) : CoroutineScope by MainScope() {

    val debugTag = GetIconsForMarkers::class.simpleName ?: ""

    companion object {
        // Picasso keeps only weak references to targets, so pending ones are held here.
        private val pendingTargets = mutableSetOf<Target>()
    }

    /**
     * For example, ["a", "a", "", "b"] becomes {a, b}, so two downloads start and onComplete waits
     * for two finishes.
     */
    fun downloadAndSaveIconMapImagesFromList(imagesList: List<String>, onComplete: () -> Unit){

        val images = imagesList.toMutableSet().also { set ->
            set.remove("Incial.png")
            set.remove("")
        }

        Utils().printLog("$debugTag: images = $images")

        // An empty set calls onComplete directly, because no per-image callback would ever reach
        // the counter.
        if (images.isEmpty())
            onComplete()
        else
            downloadAndSaveIconMapImage(images.toList(), onComplete)
    }

    /**
     * finalize counts finished images and calls onComplete once the count equals imagesList.size.
     * With two names, it fires on the second finish, in whatever order the images finish.
     */
    fun downloadAndSaveIconMapImage(imagesList: List<String>, onComplete: () -> Unit) {
        var completedDownloadsCount = 0

        fun finalize () {
            completedDownloadsCount++
            if (completedDownloadsCount == imagesList.size)
                onComplete()
        }

        imagesList.forEach { vehImgPath ->
            downloadAndSaveIconMapImage(vehImgPath) { finalize() }
        }
    }

    fun downloadAndSaveIconMapImage(vehImgPath: String, onComplete: () -> Unit) {
        if (vehImgPath.isEmpty() || vehImgPath == "Incial.png") {
            // Imagen por defecto, no se descarga
            Utils().printLog("$debugTag: downloadAndSaveIconMapImage: default image, do not download image")
            onComplete()
            return
        }

        // An empty string is used when no icon has been saved yet, and that value is passed to the
        // existence check.
        val folderName = ManagerPreferences().getString(context, "VEH_IMG_PATH", "") ?: ""

        if (LocalImageManager().imageFileExist(folderName, vehImgPath)) {
            // Si la imagen existe en memoria local no se descarga la imagen
            Utils().printLog("$debugTag: downloadAndSaveIconMapImage: image exists, do not download image")
            onComplete()
            return
        }

        // URL de la imagen
        val imageUrl =  "https://markers.example/Site/img/LayerPoint/" + vehImgPath + ".png"
        // This flag lets only the first of success, failure or the 5-second timeout call
        // onComplete for this image.
        var isCompleteDownload = false

        Utils().printLog("$debugTag: URL de Imagen: $imageUrl")

        // NO_STORE keeps Picasso from writing the response to its disk cache. The icon is kept
        // only through saveToInternalStorage.
        Picasso.get().load(imageUrl).networkPolicy(NetworkPolicy.NO_STORE)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    pendingTargets.remove(this)
                    // The bitmap is saved off the main thread. onComplete is then called back on
                    // Main, so the flag is read and set on the same thread as the failure and
                    // timeout callbacks.
                    launch (Dispatchers.IO) {
                        val path = LocalImageManager().saveToInternalStorage(
                            bitmap!!,
                            vehImgPath,
                            context
                        )
                        ManagerPreferences().putString(context, "VEH_IMG_PATH", path)
                        Utils().printLog("$debugTag: downloadAndSaveIconMapImage: onBitmapLoaded: path = $path")

                        launch (Dispatchers.Main) {
                            if (!isCompleteDownload) {
                                isCompleteDownload = true
                                onComplete()
                            }
                        }
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    Utils().printLog("$debugTag: downloadAndSaveIconMapImage: onBitmapFailed")
                    pendingTargets.remove(this)
                    if (!isCompleteDownload) {
                        isCompleteDownload = true
                        onComplete()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    Utils().printLog("$debugTag: downloadAndSaveIconMapImage: onPrepareLoad")
                    // After 5000 ms without a result, the image counts as done. A later load still
                    // saves the file but does not call onComplete again.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isCompleteDownload) {
                            isCompleteDownload = true
                            onComplete()
                        }
                    }, 5000)
                }
            }.also { pendingTargets.add(it) })

    }

}
