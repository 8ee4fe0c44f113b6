/*
 * Gson fills urlImage, quantity and columns from JSON keys UrlImage, Quantity and Columns, and
 * Name from its own field name.
 */
package com.co.melrevio.model.entities.editrack

import com.google.gson.annotations.SerializedName

data class ControlTires (
    var Name: String = "",
    @SerializedName("UrlImage") var urlImage: String = "",
    @SerializedName("Quantity") var quantity: Int = 0,
    @SerializedName("Columns") var columns: Int = 0,
)
