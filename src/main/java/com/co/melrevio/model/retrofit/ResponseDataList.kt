/*
 * Pairs an Err under the JSON key "Err" with a Data list under the key "dataList".
 */
package com.co.melrevio.model.retrofit

import com.google.gson.annotations.SerializedName

class ResponseDataList(
        @SerializedName("Err")
        val err:Err,
        val dataList:List<Data>) {

    /**
     * Builds a JSON-looking string that puts each member's own toString output inside quotes.
     */
    override fun toString(): String {
        val result = "{" +
                "\"Err\":" + "\"" + err + "\"," +
                "\"dataList\":" + "\"" + dataList + "\"" +
                "}"

        return result
    }
}
