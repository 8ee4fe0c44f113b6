package com.co.melrevio.model.retrofit

data class Data(
    val Data: List<List<String>>,
    val Name: String,
    val Struct: List<String>
){
    /**
     * Data and Struct are wrapped in quotes, so their list text ends up as JSON strings, not
     * arrays, and the values are not escaped.
     */
    override fun toString(): String {
        val string = "{\"Name\":\"$Name\",\"Data\":\"$Data\",\"Struct\":\"$Struct\"}"
        return string
    }
}
