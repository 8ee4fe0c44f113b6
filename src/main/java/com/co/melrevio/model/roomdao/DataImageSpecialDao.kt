/*
 * Suspending Room queries over DataImageSpecial rows, grouped by uuid and split by the
 * destinationRoute values 'WS' and 'Firebase'. Rows are inserted, looked up by group or route,
 * rewritten in place and removed per uuid.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DataImageSpecialDao {
    @Insert
    suspend fun insert(data: DataImageSpecial)

    /**
     * Deletes every row with that uuid, whatever its route.
     */
    @Query("DELETE FROM DataImageSpecial WHERE uuid = :uuid")
    suspend fun deletePendingByUuid(uuid: String)

    @Query("SELECT * FROM DataImageSpecial")
    suspend fun getAll(): List<DataImageSpecial>

    @Query("SELECT * FROM DataImageSpecial WHERE uuid = :uuid AND destinationRoute = 'WS'")
    suspend fun getPendingWSByUuid(uuid: String): List<DataImageSpecial>

    /**
     * Returns at most one Firebase row, or an empty list.
     */
    @Query("SELECT * FROM DataImageSpecial WHERE destinationRoute = 'Firebase' limit 1")
    suspend fun getPendingFirebase(): List<DataImageSpecial>

    @Query("SELECT * FROM DataImageSpecial WHERE uuid = :uuid AND destinationRoute = 'Firebase'")
    suspend fun getPendingListFirebaseByUuid(uuid: String): List<DataImageSpecial>

    /**
     * Returns null when no row matches all five values exactly.
     */
    @Query("SELECT id FROM DataImageSpecial WHERE FileName = :fileName AND Base64 = :base64 AND strFormID = :strFormID AND destinationRoute = :destinationRoute AND uuid = :uuid LIMIT 1")
    suspend fun getIdByFieldValues(fileName: String, base64: String, strFormID: String, destinationRoute: String, uuid: String): Int?

    @Query("UPDATE DataImageSpecial SET Base64 = :imageUrl WHERE id = :id")
    suspend fun updateImageUrl(id: Int, imageUrl: String)
}
