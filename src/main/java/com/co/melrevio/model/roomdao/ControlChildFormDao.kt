package com.co.melrevio.model.roomdao

/**
 * All operations suspend, so callers must run them from a coroutine.
 */
interface ControlChildFormDao {
    suspend fun insert(control: ControlChildForm)

    /**
     * Returns null when no control matches proID.
     */
    suspend fun getControlById(proID: String): ControlChildForm?

    suspend fun getByChildFormId(frmID: String): List<ControlChildForm>

    suspend fun deleteAll()
}
