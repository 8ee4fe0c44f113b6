package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface TechnicianServicesDao {
    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM TechnicianServices")
    fun getAll(): List<TechnicianServices>?

    @Update
    fun update(vararg value: TechnicianServices)

    @Insert
    fun insertAll(vararg value: TechnicianServices)

    // A row whose ID is already stored is ignored and gives -1, which upsert turns into an update.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndGetId(value: TechnicianServices): Long

    /**
     * This removes every row with no filter.
     */
    @Query("Delete FROM TechnicianServices")
    fun deleteAll()

    /**
     * ID has no ColumnInfo, so its column keeps the property name. This returns null when no row
     * matches.
     */
    @Query("SELECT * From TechnicianServices WHERE ID=:id")
    fun findById(id: Int): TechnicianServices?

    @Delete
    fun delete(value: TechnicianServices)

    /**
     * Both writes run in one transaction, so a failure in either rolls back both.
     */
    @Transaction
    fun upsert(value: TechnicianServices) {
        val id = insertAndGetId(value)
        // -1 means the insert was rejected, so the existing row is updated instead
        if (id == -1L) {
            update(value)
        }
    }
}
