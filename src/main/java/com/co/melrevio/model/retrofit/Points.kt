package com.co.melrevio.model.retrofit

/**
 * Single-letter fields are the JSON keys, matched by name; any of them may be null.
 */
data class Points(val A: String?,
                  val D: String?,
                  val N: String?,
                  val NX: Boolean?,
                  var S: Int?,
                  val X:String?,
                  val y:String?)
