/*
 * Builds the JSON that carries a form's attachments and reads back a form's default control
 * values. The first method adds each labelled list of photo, signature and file paths to the
 * caller's JSONObject as an array of names built by FileUtils, then returns that same object. The
 * second parses a JSON array string into ControlStatus records, filling in fallback values for
 * missing keys. The two methods share no state.
 */
package com.co.melrevio.tools

import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList
import org.json.JSONArray
import org.json.JSONObject

object JSONUtils {
    /* Este método agrega los ArrayList de imagenes, firmas y archivos obtenidos del formulario,
    * a un objeto rootObject. */
    fun addImageAndSignAndFileDataToJSONObject(
        photoListArray: ArrayList<PhotoList>,
        signListArray: ArrayList<PhotoList>,
        fileListArray: ArrayList<FileList>,
        rootObject: JSONObject
    ): JSONObject{
        // Photos are added first, then signatures, then files, and put replaces an existing key.
        // If two entries share a proNameLabel, the later one wins, so a file list with the same
        // label as a photo list overwrites it.
        if (photoListArray.isNotEmpty()){
            for (photoList in photoListArray){
                val proNameLabel = photoList.proNameLabel
                val listOfImages = photoList.pathImageList
                // An empty path list adds no key at all, so the label is absent rather than mapped
                // to an empty array.
                if (listOfImages.isNotEmpty()){
                    val jsonImagesArray = FileUtils.getImagesNamesFromImageList(listOfImages)
                    rootObject.put(proNameLabel,jsonImagesArray)
                }
            }
        }

        if (signListArray.isNotEmpty()){
            for (signList in signListArray){
                val proNameLabel = signList.proNameLabel
                val listOfSigns = signList.pathImageList
                if (listOfSigns.isNotEmpty()){
                    val jsonSignsArray = FileUtils.getImagesNamesFromImageList(listOfSigns)
                    rootObject.put(proNameLabel,jsonSignsArray)
                }
            }
        }

        if (fileListArray.isNotEmpty()){
            for (fileList in fileListArray){
                val proNameLabel = fileList.proNameLabel
                val listOfFiles = fileList.pathFileList
                if (listOfFiles.isNotEmpty()){
                    // File entries go through the file-name helper rather than the image one used
                    // for photos and signatures.
                    val jsonFilesArray = FileUtils.getFilesNamesFromFileList(listOfFiles)
                    rootObject.put(proNameLabel,jsonFilesArray)
                }
            }
        }

        // The same instance passed in is returned, already changed.
        return rootObject
    }

    /**
     * The JSONArray constructor throws JSONException if the text is not a JSON array, and
     * getJSONObject throws if any element is not an object.
     */
    fun deserializeProNewDataDefaultField(proNewDataDefault: String): ArrayList<ControlStatus> {
        val controlStatusList: ArrayList<ControlStatus> = arrayListOf()
        val jsonArray = JSONArray(proNewDataDefault)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // A missing key falls back to -1 or "N/A". For example, [{"cKey":"a"}] yields
            // ControlStatus(-1, "a", "N/A"). A cPos that is present but not numeric still makes
            // getInt throw.
            val cPos = if (jsonObject.has("cPos")) jsonObject.getInt("cPos") else -1
            val cKey = if (jsonObject.has("cKey")) jsonObject.getString("cKey") else "N/A"
            val cValue = if (jsonObject.has("cValue")) jsonObject.getString("cValue") else "N/A"
            val controlStatus = ControlStatus(cPos, cKey, cValue)
            controlStatusList.add(controlStatus)
        }
        return controlStatusList
    }
}
