/*
 * Declares blocking Room access to motivesreviewtechnician. insertAll aborts on any clash, such as
 * a repeated Motive under the unique index. upsert first tries an insert that ignores clashes and,
 * when no row is added, updates the value by primary key, with both steps inside one transaction.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface MotivesReviewTechnicianDao {
    @Query("SELECT * FROM motivesreviewtechnician")
    fun getAll(): List<com.co.melrevio.model.roomdao.MotivesReviewTechnician>

    /**
     * Motive is unique, so at most one row matches.
     */
    @Query("SELECT * FROM motivesreviewtechnician WHERE Motive = :motive")
    fun findByValue(motive: String): com.co.melrevio.model.roomdao.MotivesReviewTechnician

    /**
     * A clash on the id or on the unique Motive makes the call throw instead of writing that row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(vararg value: com.co.melrevio.model.roomdao.MotivesReviewTechnician)

    @Update
    fun update(vararg value: com.co.melrevio.model.roomdao.MotivesReviewTechnician)

    @Delete
    fun delete(value: com.co.melrevio.model.roomdao.MotivesReviewTechnician)

    @Query("DELETE FROM motivesreviewtechnician")
    fun deleteAll()

    // An existing row is ignored and gives -1, which upsert turns into an update.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndGetId(value: com.co.melrevio.model.roomdao.MotivesReviewTechnician): Long

    // Falls back to an update when the insert reports no new row
    @Transaction
    fun upsert(value: MotivesReviewTechnician) {
        // Returns the new rowid, or -1 when the insert was ignored.
        val id: Long = insertAndGetId(value)
        if (id == -1L) {
            update(value)
        }
    }
}
