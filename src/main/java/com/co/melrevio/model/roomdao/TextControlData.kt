/*
 * Room entity holding one text value for each combination of user, form, process, control type and
 * jowID, as stored and looked up by TextControlDataDao.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is outside the five-column key and stays 0 unless a caller sets it.
 */
@Entity(tableName = "TextControl",primaryKeys = ["userID","frmID","proID","proControlType","jowID"])
data class TextControlData  (
    var id : Int = 0,
    @ColumnInfo(name = "userID") var userID: Int = 0,
    @ColumnInfo(name = "frmID") var frmID: String = "",
    @ColumnInfo(name = "proID") var proID: Int = 0,
    @ColumnInfo(name = "proControlType") var proControlType: String = "",
    @ColumnInfo(name = "jowID") var jowID:Int = 0,
    @ColumnInfo(name = "text") var text:String
    ){

    override fun toString(): String {
        return "TextControlData(id=$id, userID=$userID, frmID=$frmID, proID=$proID, proControlType=$proControlType, jowID=$jowID, text=$text)"
    }
}
