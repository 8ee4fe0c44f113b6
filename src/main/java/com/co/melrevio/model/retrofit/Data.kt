/*
 * Holds a tabular reply as rows of string cells plus column names in Struct. toString builds a
 * JSON-like text with each list embedded as a quoted string, so Name "X", Data [["1","2"]] and
 * Struct ["A","B"] give {"Name":"X","Data":"[[1, 2]]","Struct":"[A, B]"}.
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("Data")
    val data: List<List<String>>,
    val Name: String,
    @SerializedName("Struct")
    val struct: List<String>
){
    override fun toString(): String {
        val string = "{\"Name\":\"$Name\",\"Data\":\"$data\",\"Struct\":\"$struct\"}"
        return string
    }
}
