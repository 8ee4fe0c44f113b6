/*
 * Carries console query settings, nearly all typed as strings, plus a list of DicParam entries.
 */
package com.co.melrevio.model.retrofit

data class RequestDataMobileConsole(
    var AuthObj: AuthObjX? = null,
    val bolAddDriver: String,
    val dicParams: ArrayList<DicParam>,
    val idFleet: String,
    val intConsoleType: String,
    val intFrom: String,
    val intLastUpdate: String,
    val intTimer: String,
    val strMobiles: String
)
