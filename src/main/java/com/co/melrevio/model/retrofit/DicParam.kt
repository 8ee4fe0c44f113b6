/*
 * Holds one Key and Value pair, both non-null strings.
 */
package com.co.melrevio.model.retrofit

data class DicParam (
    val Key:String,
    val Value:String
)
