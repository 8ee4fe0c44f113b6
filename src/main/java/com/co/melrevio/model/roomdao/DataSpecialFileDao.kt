/*
 * Suspending Room DAO for special_file. Rows are grouped by uuid for lookup and deletion. Since
 * insert returns nothing, getIdByFieldValues recovers a row's key by matching all its other
 * columns, and updateFileUrl then rewrites that row's filePath.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DataSpecialFileDao {

    @Query("SELECT * FROM special_file")
    suspend fun getAll(): List<DataSpecialFile>

    /**
     * Removes every row sharing this uuid, not just one.
     */
    @Query("DELETE FROM special_file WHERE uuid = :uuid")
    suspend fun deletePendingByUuid(uuid: String)

    @Query("SELECT * FROM special_file WHERE uuid = :uuid")
    suspend fun getPendingListFirebaseByUuid(uuid: String): List<DataSpecialFile>

    /**
     * Runs the same query as getPendingListFirebaseByUuid.
     */
    @Query("SELECT * FROM special_file WHERE uuid = :uuid")
    suspend fun getPendingWSByUuid(uuid: String): List<DataSpecialFile>

    /**
     * Matches only rows whose route is 'FB' and whose other text columns are all empty.
     */
    @Query("SELECT * FROM special_file WHERE destinationRoute = 'FB' AND fileName = '' AND filePath = '' AND strFormID = '' AND type = '' AND uuid = ''")
    suspend fun getPendingFirebase(): List<DataSpecialFile>


    /**
     * Stores fileUrl in the filePath column of the row with this id.
     */
    @Query("UPDATE special_file SET filePath = :fileUrl WHERE id = :id")
    suspend fun updateFileUrl(id: Int, fileUrl: String)


    /**
     * When several rows match, Room reads the id from the first row returned.
     */
    @Query("SELECT id FROM special_file WHERE fileName = :fileName AND filePath = :filePath AND strFormID = :strFormID AND destinationRoute = :destinationRoute AND type = :type AND uuid = :uuid")
    suspend fun getIdByFieldValues(fileName: String, filePath: String, strFormID: String, destinationRoute: String, type: String, uuid: String): Int

    @Insert
    suspend fun insert(data: DataSpecialFile)

}
