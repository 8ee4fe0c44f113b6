package com.co.melrevio.model.retrofit

class ResponseDataList(
        val Err:Err,
        val dataList:List<Data>) {

    /**
     * Builds JSON-like text by hand; Err and dataList are quoted but inner quotes are not escaped.
     */
    override fun toString(): String {
        val result = "{" +
                "\"Err\":" + "\"" + Err + "\"," +
                "\"dataList\":" + "\"" + dataList + "\"" +
                "}"

        return result
    }
}
