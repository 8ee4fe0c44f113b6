package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Gson request body; each property goes out under its SerializedName, so renaming a Kotlin
 * property leaves the wire name unchanged.
 */
class OSharedPosition {

    /**
     * Defaults to "vehicle" unless the caller overwrites it before sending.
     */
    @SerializedName("Key")
    var key: String = "vehicle"

    //Lista de placas de vehiculos
    @SerializedName("IdPlates")
    var idPlates: String = ""

    //Lista de emails
    @SerializedName("Emails")
    var emails: String = ""

    //Fecha Inicial
    @SerializedName("StartDate")
    var startDate: String = ""

    // Fecha final
    @SerializedName("EndDate")
    var endDate: String = ""


}
