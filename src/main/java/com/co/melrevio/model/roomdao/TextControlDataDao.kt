/*
 * Reads and writes TextControl rows by their full five-column key; insertOrUpdate reads a row's
 * text first to choose between insert and update, and deleteBy clears one user's rows for a
 * process across all forms.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TextControlDataDao {

    /**
     * Key conflicts are ignored, so an existing row keeps its old text.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data:TextControlData)

    @Query("Update TextControl Set text = :text where userID = :userID and frmID =:frmID and proID = :proID and proControlType = :proControlType and jowID = :jowID")
    suspend fun update(text:String,userID: Int,frmID:String,proID: Int,proControlType: String,jowID: Int)

    @Query("DELETE FROM TextControl where userID = :userID and proID = :proID")
    suspend fun deleteBy(userID:Int,proID: Int)

    /**
     * Null means no row matches.
     */
    @Query("SELECT text FROM TextControl where userID = :userID and frmID =:frmID and proID = :proID and proControlType = :proControlType and jowID = :jowID")
    suspend fun getTextBy(userID: Int, frmID:String,proID: Int,proControlType: String,jowID: Int):String?

    @Transaction
    suspend fun insertOrUpdate(data:TextControlData):String? {
        val text = getTextBy(data.userID,data.frmID ,data.proID,data.proControlType,data.jowID)
        if (text == null){
            //Inserta los nuevos
            insert(data)
        }else{
            //Update los existentes
            update(data.text,data.userID,data.frmID ,data.proID,data.proControlType,data.jowID)
        }
        // Returns the text from before the write, or null when the row was newly inserted.
        return text
    }
}
