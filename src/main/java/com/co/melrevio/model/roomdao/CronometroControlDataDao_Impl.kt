/*
 * Implements CronometroControlDataDao on a RoomDatabase: one reusable insert adapter writes rows,
 * and three hand-bound SQL statements read or delete rows keyed by userID, formID and proID. Every
 * method runs its work inside performSuspending, which lends it a database connection. Reads pass
 * (true, false) and writes pass (false, true), so inserts and deletes run inside a transaction.
 * Each prepared statement is closed in a finally block, so a failed bind or step still releases
 * it.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ClassName", "LocalVariableName", "ktlint:standard:class-naming")
public class CronometroControlDataDao_Impl(
    __db: RoomDatabase,
) : CronometroControlDataDao {
    /**
     * The database whose connections every method borrows through performSuspending.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call.
     */
    private val
            __insertAdapterOfCronometroControlData: EntityInsertAdapter<CronometroControlData>

    init {
        this.__db = __db
        this.__insertAdapterOfCronometroControlData =
            object : EntityInsertAdapter<CronometroControlData>() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any
                // non-zero id is inserted as given and REPLACE overwrites the row if it already
                // exists.
                protected override fun createQuery(): String =
                    ("INSERT OR REPLACE INTO `CronometroControlData` (`id`,`userID`,`formID`,`proID`,`startTime`) VALUES (nullif(?, 0),?,?,?,?)")

                // Binds the five fields in the order of the query's placeholders; id goes into the
                // nullif slot, so an id of 0 asks SQLite for a new rowid.
                override fun bind(
                    statement: androidx.sqlite.SQLiteStatement,
                    entity: CronometroControlData,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.userID.toLong())
                    statement.bindText(3, entity.formID)
                    statement.bindLong(4, entity.proID.toLong())
                    statement.bindLong(5, entity.startTime)
                }
            }
    }

    /**
     * Returns the rowid SQLite reports for the written row; for an entity with id 0 that is the
     * newly assigned key.
     */
    override suspend fun insert(data: CronometroControlData): Long {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCronometroControlData.insertAndReturnId(
                _connection,
                data,
            )
        }
    }

    override suspend fun getDataBy(
        userID: Int,
        formID: String,
        proID: Int,
    ): CronometroControlData? {
        // Matches on all three keys and reads only the first result row, so if several rows share
        // the keys the query does not fix which one comes back.
        val _sql: String = "SELECT * FROM CronometroControlData WHERE userID = ? AND formID = ? AND proID =?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userID.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, formID)
                _argIndex = 3
                _stmt.bindLong(_argIndex, proID.toLong())
                // Column positions are looked up by name, so they follow SELECT * whatever the
                // table's column order; a missing column throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserID: Int = getColumnIndexOrThrow(_stmt, "userID")
                val _columnIndexOfFormID: Int = getColumnIndexOrThrow(_stmt, "formID")
                val _columnIndexOfProID: Int = getColumnIndexOrThrow(_stmt, "proID")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _result: CronometroControlData?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // Integer columns are read as Long and narrowed to the entity's Int fields.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUserID: Int
                    _tmpUserID = _stmt.getLong(_columnIndexOfUserID).toInt()
                    val _tmpFormID: String
                    _tmpFormID = _stmt.getText(_columnIndexOfFormID)
                    val _tmpProID: Int
                    _tmpProID = _stmt.getLong(_columnIndexOfProID).toInt()
                    val _tmpStartTime: Long
                    _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                    _result =
                        CronometroControlData(_tmpId, _tmpUserID, _tmpFormID, _tmpProID, _tmpStartTime)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one formID for the user, or null when the user has no rows or the value is NULL;
     * LIMIT 1 without ORDER BY leaves which row is unspecified.
     */
    override suspend fun getFormIDByUserID(userID: Int): String? {
        val _sql: String = "SELECT formID FROM CronometroControlData WHERE userID = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userID.toLong())
                val _result: String?
                if (_stmt.step()) {
                    // Index 0 is formID, the only column selected.
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getText(0)
                    }
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row for this user and form, across all proID values; with no match, nothing
     * changes.
     */
    override suspend fun deleteBy(
        userID: Int,
        formID: String,
    ) {
        val _sql: String = "DELETE FROM CronometroControlData WHERE userID = ? AND formID = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userID.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, formID)
                // A DELETE returns no rows, so the result of step is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because this DAO binds only Int, Long and String values and needs no type
         * converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
