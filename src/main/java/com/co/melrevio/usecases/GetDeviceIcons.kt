package com.co.melrevio.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 *
 * Clase GetDeviceIcons es utilizada para descargar y guardar los iconos de los dispositivos
 * en sus formatos personalizados ej: Carro azul, moto, etc.
 * los nombres de los iconos en la nube los obtenemos de la información de los dispositivos (vehImgPath).
 *
 * */
class GetDeviceIcons(val context: Context) : CoroutineScope by MainScope() {

    val debugTag = GetDeviceIcons::class.simpleName ?: ""

    companion object {
        private val pendingTargets = mutableSetOf<Target>()
    }

    /**
     * descargar e iniciar los iconos de los dispositivos en sus formatos personalizados ej: Carro azul, moto, etc.
     * */
    fun downloadAndSaveIconMapImagesFromDataDevices(mobilesList: List<DataMobileDevice>, onComplete: () -> Unit) {

        // Duplicate paths collapse into one set entry, so three devices sharing one icon give one
        // download. For example, ["a.png", "a.png", "Incial.png", ""] leaves {"a.png"}.
        val images = mobilesList.map {
            it.vehImgPath
        }.toMutableSet().also { set ->
            // Se excluyen la imagen por defecto y los nombres vacíos.
            set.remove("Incial.png")
            set.remove("")
        }

        Utils().printLog("$debugTag: launcherMapDevicesFleet: images = $images")

        // With nothing left to fetch, the caller is notified at once, because no per-image
        // callback would ever fire.
        if (images.isEmpty())
            onComplete()
        else
            downloadAndSaveIconMapImage(images.toList(), onComplete)
    }



    /**
     * Obtenemos una lista de strings con los nombre los cuales corresponde a los iconos o imagenes de los dispositivos,
     * la lista no deberia incluir strings repetidos porque solo se buscaran ente lista para descargar los iconos
     * */

    fun downloadAndSaveIconMapImage(imagesList: List<String>, onComplete: () -> Unit) {

        var completedDownloadsCount = 0

        // Each image reports here once it is finished. The caller's onComplete fires when the
        // count reaches the list size, e.g. on the third report for three images.
        fun finalize () {
            completedDownloadsCount++
            if (completedDownloadsCount == imagesList.size)
                onComplete()
        }

        imagesList.forEach { vehImgPath ->
            downloadAndSaveIconMapImage(vehImgPath) { finalize() }
        }
    }


    /**
     * Descarga y guarda el icono indicado si no existe ya en la memoria local.
     * */
    fun downloadAndSaveIconMapImage(vehImgPath: String, onComplete: () -> Unit) {


        // The default and empty names are also filtered here, since this overload can be called
        // directly without the set filtering.
        if (vehImgPath.isEmpty() || vehImgPath == "Incial.png") {
            // Imagen por defecto, no se descarga
            Utils().printLog("$debugTag: downloadAndSaveIconMapImage: default image, do not download image")
            onComplete()
            return
        }

        // The folder comes from the path saved after an earlier successful download. Before any
        // download it is an empty string.
        val folderName = ManagerPreferences().getString(context, "VEH_IMG_PATH", "") ?: ""

        // An icon already on disk is not fetched again, and it still counts as completed.
        if (LocalImageManager().imageFileExist(folderName, vehImgPath)) {
            // Si la imagen existe en memoria local no se descarga la imagen
            Utils().printLog("$debugTag: downloadAndSaveIconMapImage: image exists, do not download image")
            onComplete()
            return
        }

        // URL de la imagen
        val imageUrl =  "https://gps.example/Site/img/IconsMaps/" + vehImgPath
        var isCompleteDownload = false
        Picasso.get().load(imageUrl).networkPolicy(NetworkPolicy.NO_STORE)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    pendingTargets.remove(this)
                    // Writing the file runs on the IO dispatcher to keep disk work off the main
                    // thread.
                    launch (Dispatchers.IO) {
                        val path = LocalImageManager().saveToInternalStorage(
                            bitmap!!,
                            vehImgPath,
                            context
                        )
                        // The returned storage path is stored so later existence checks look in
                        // the same folder.
                        ManagerPreferences().putString(context, "VEH_IMG_PATH", path)
                        Utils().printLog("$debugTag: downloadAndSaveIconMapImage: onBitmapLoaded: path = $path")

                        // Switching back to Main means the completion flag and the callback run on
                        // the main thread, as in the failure path.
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
                    // A failed download still counts as completed, so one bad icon does not hold
                    // the batch open.
                    if (!isCompleteDownload) {
                        isCompleteDownload = true
                        onComplete()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    Utils().printLog("$debugTag: downloadAndSaveIconMapImage: onPrepareLoad")
                    // After 5000 ms without a result, the caller is released anyway so a slow
                    // network cannot block it indefinitely.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isCompleteDownload) {
                            // Si la descarga no ha terminado tras este tiempo, continuamos sin esperar más.
                            isCompleteDownload = true
                            onComplete()
                        }
                    }, 5000)
                }
            }.also { pendingTargets.add(it) })
    }

}
