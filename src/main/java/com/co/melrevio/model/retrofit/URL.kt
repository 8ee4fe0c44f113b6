/*
 * Gson takes the keys images and videos from the property names, and either list may be null.
 */
package com.co.melrevio.model.retrofit

data class URL(
        val images: List<String>?,
        val videos: List<String>?
)
