/*
 * Declares Room queries over the TravelsInfo table: lists filtered by destination type and text,
 * single lookups of the current programmed or active trip or of a code, plus insert and full
 * delete. Text filters wrap the search in '%' for LIKE, so they match substrings. Lists of type
 * codes expand into IN clauses. getAll and getAllTravels are not suspending, so they run
 * synchronously on the calling thread.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TravelsInfoDao {

    @Insert
    suspend fun insert(data: TravelsInfo)
    @Query("SELECT * FROM travelsinfo")
    fun getAll(): List<TravelsInfo>
    /**
     * Returns at most five non-'Pagada' trips of the given types, earliest first. DIni is a text
     * column, so the order comes from string comparison.
     */
    @Query("SELECT * FROM travelsinfo WHERE TypeDestination IN (:typeDestinationList) AND OperationStatus != 'Pagada' ORDER BY DIni ASC LIMIT 5")
    suspend fun getAllByTypeDestinationListNoFilter(typeDestinationList: List<Int>): List<TravelsInfo>
    /**
     * Matches a code substring or an exact operation status, with no destination-type filter. For
     * example, search 'AB' matches code 'XAB1'.
     */
    @Query("SELECT * FROM travelsinfo WHERE Code LIKE '%' || :search || '%' OR OperationStatus = :search")
    suspend fun getAllByTravelName(search: String): List<TravelsInfo>
    /**
     * The parentheses make the type filter apply to both text branches. Here the operation status
     * is a substring match, unlike the exact match in getAllByTravelName.
     */
    @Query("SELECT * FROM travelsinfo WHERE TypeDestination IN (:typeDestinationList) AND (Code LIKE '%' || :search || '%' OR OperationStatus LIKE '%' || :search || '%')")
    suspend fun getAllByTypeDestinationListAndTravelName(search: String, typeDestinationList: List<Int>): List<TravelsInfo>
    /**
     * Only the operation status is searched here, as a substring. Code is not checked.
     */
    @Query("SELECT * FROM travelsinfo WHERE TypeDestination IN (:typeDestinationList) AND OperationStatus LIKE '%' || :search || '%'")
    suspend fun getAllByTypeDestinationListAndOperationStatus(search: String, typeDestinationList: List<Int>): List<TravelsInfo>
    /**
     * Destiny or Origin matches are returned only when their TypeDestination is in the
     * list.
     */
    @Query("SELECT * FROM TravelsInfo WHERE TypeDestination IN (:typeDestinationList) AND (OperationStatus LIKE '%' || :search || '%' OR Destiny LIKE '%' || :search || '%' OR Origin LIKE '%' || :search || '%')")
    suspend fun getAllByTypeDestinationListTravelsAndSearch(search: String, typeDestinationList: List<Int>): List<TravelsInfo>
    /**
     * Returns the same rows as getAll, since SQLite table names are case-insensitive.
     */
    @Query("SELECT * FROM TravelsInfo")
    fun getAllTravels(): List<TravelsInfo>
    /**
     * Null means no programmed trip.
     */
    @Query("SELECT * FROM TravelsInfo WHERE OperationStatusID = 2 AND Status = 'Programado' LIMIT 1")
    suspend fun getCurrentTravelProgrammed(): TravelsInfo?
    @Query("SELECT * FROM TravelsInfo WHERE OperationStatusID = 2 AND (Status = 'Activo' OR Status = 'En Cargue' OR Status = 'En Descargue' OR Status = 'En Transito' OR Status = 'En Ruta' OR Status = 'En Mixtura' OR Status = 'Irregularidad' OR Status = 'Regular') LIMIT 1")
    suspend fun getCurrentTravelActive(): TravelsInfo?
    @Query("SELECT * FROM TravelsInfo WHERE Code = :code")
    suspend fun getByCode(code: String): TravelsInfo?
    @Query("DELETE FROM TravelsInfo")
    suspend fun deleteAll()
    /**
     * The search text is matched as a substring of Code only. Rows with OperationStatusID 4 are
     * left out, whatever their type.
     */
    @Query("SELECT * FROM travelsinfo WHERE TypeDestination IN (:typeDestinationList) AND OperationStatusID != 4 AND (Code LIKE '%' || :search || '%')\n")
    suspend fun getByTypeDestinationListAndTrailerPlate(search: String, typeDestinationList: List<Int>): List<TravelsInfo>
}
