/*
 * Records a file path, a file name that can be reassigned, and a proID.
 */
package com.co.melrevio.model.entities.editrack

data class Archive(val filePath:String, var fileName:String, val proID:Int)
