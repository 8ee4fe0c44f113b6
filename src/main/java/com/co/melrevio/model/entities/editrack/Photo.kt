/*
 * Holds a photo's full path, file name and proID; only fileName can be reassigned.
 */
package com.co.melrevio.model.entities.editrack

data class Photo(val fullPath: String, var fileName: String, val proID: Int)
