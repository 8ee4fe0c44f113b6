package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room generates the implementation. Only insertOrUpdate has a body written here.
 */
@Dao
interface AutoCompleteControlDataDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert( data: AutoCompleteControlData)

    /**
        Get data from the database.

        @param userID      userID to match.
        @param frmID       form ID to match.
        @param proID       proID to match.
        @param proControlType    control type to match.
        @param jowID       jowID to match.

        @return The matching [AutoCompleteControlData], or null if there is none.
    */
    @Query("SELECT * FROM AutoCompleteControlData WHERE userID = :userID AND frmID = :frmID AND proID =:proID AND proControlType = :proControlType AND jowID = :jowID")
    suspend fun getDataBy(userID: Int, frmID: String, proID: Int, proControlType: String, jowID: Int) : AutoCompleteControlData?

    @Query("UPDATE AutoCompleteControlData SET itemName = :itemName, itemId = :itemId WHERE userID = :userID AND frmID = :frmID AND proID = :proID AND proControlType = :proControlType AND jowID = :jowID")
    suspend fun update(itemName: String, itemId: String, userID: Int, frmID: String, proID: Int, proControlType: String, jowID: Int)

    // Inserts the entry if none matches, otherwise updates the item fields; returns the previously stored entry.
    suspend fun insertOrUpdate(data: AutoCompleteControlData): AutoCompleteControlData? {
        // Captured before the write, so callers get the old row. Null means a new row was
        // inserted.
        val iData: AutoCompleteControlData?
        getDataBy(data.userID, data.frmID, data.proID, data.proControlType, data.jowID).also {
            iData = it
            // The lookup and the write run as separate calls, each in its own transaction.
            if (it == null) {
                insert(data)
            } else {
                // Only itemName and itemId change. The id carried in data is ignored on this path.
                update(data.itemName, data.itemId, data.userID, data.frmID, data.proID, data.proControlType, data.jowID)
            }
        }
        return iData
    }

    /**
     * This wider delete removes every row for the user and proID, whatever the form, control type
     * or jowID.
     */
    @Query("DELETE FROM AutoCompleteControlData WHERE userID =:userID AND proID = :proID")
    suspend fun deleteBy(userID: Int, proID: Int)
}
