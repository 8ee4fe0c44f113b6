/*
 * Holds one URL-typed property, with equality and copy generated by the data class.
 */
package com.co.melrevio.model.retrofit

data class DynamicJsonX(
    val URL: URL
)
