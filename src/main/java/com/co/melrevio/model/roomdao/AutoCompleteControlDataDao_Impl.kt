/*
 * Implements the DAO on a Room database. Each method runs its SQL through performSuspending, binds
 * arguments by 1-based position, and closes the statement in a finally block. Reads run read-only
 * without a transaction, and writes run in a transaction. insert uses a prebuilt adapter, while
 * the select, update and delete methods prepare their SQL on each call. insertOrUpdate keeps the
 * interface's default body, which calls getDataBy and then insert or update as two separate
 * database calls.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "FunctionName", "LocalVariableName")
public class AutoCompleteControlDataDao_Impl(
  __db: RoomDatabase,
) : AutoCompleteControlDataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAutoCompleteControlData: EntityInsertAdapter<AutoCompleteControlData>
  init {
    this.__db = __db
    this.__insertAdapterOfAutoCompleteControlData = object : EntityInsertAdapter<AutoCompleteControlData>() {
      // nullif turns a bound id of 0 into NULL, so SQLite assigns a new rowid. For example, id 0
      // gets the next free id, while id 5 is stored as 5. If a row with id 5 already exists, OR
      // ABORT makes the insert throw.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `AutoCompleteControlData` (`id`,`userID`,`frmID`,`proID`,`proControlType`,`jowID`,`itemId`,`itemName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Bind positions 1 to 8 must follow the column order listed in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: AutoCompleteControlData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userID.toLong())
        statement.bindText(3, entity.frmID)
        statement.bindLong(4, entity.proID.toLong())
        statement.bindText(5, entity.proControlType)
        statement.bindLong(6, entity.jowID.toLong())
        statement.bindText(7, entity.itemId)
        statement.bindText(8, entity.itemName)
      }
    }
  }

  /**
   * Delegates to the interface default, so the lookup and the write happen in separate
   * performSuspending calls.
   */
  public override suspend fun insertOrUpdate(data: AutoCompleteControlData): AutoCompleteControlData? = super.insertOrUpdate(data)

  public override suspend fun insert(data: AutoCompleteControlData): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAutoCompleteControlData.insert(_connection, data)
  }

  public override suspend fun getDataBy(
    userID: Int,
    frmID: String,
    proID: Int,
    proControlType: String,
    jowID: Int,
  ): AutoCompleteControlData? {
    val _sql: String = "SELECT * FROM AutoCompleteControlData WHERE userID = ? AND frmID = ? AND proID =? AND proControlType = ? AND jowID = ?"
    // The arguments are the database, read-only = true and in-transaction = false.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userID.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, frmID)
        _argIndex = 3
        _stmt.bindLong(_argIndex, proID.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, proControlType)
        _argIndex = 5
        _stmt.bindLong(_argIndex, jowID.toLong())
        // Columns are located by name, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserID: Int = getColumnIndexOrThrow(_stmt, "userID")
        val _columnIndexOfFrmID: Int = getColumnIndexOrThrow(_stmt, "frmID")
        val _columnIndexOfProID: Int = getColumnIndexOrThrow(_stmt, "proID")
        val _columnIndexOfProControlType: Int = getColumnIndexOrThrow(_stmt, "proControlType")
        val _columnIndexOfJowID: Int = getColumnIndexOrThrow(_stmt, "jowID")
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfItemName: Int = getColumnIndexOrThrow(_stmt, "itemName")
        val _result: AutoCompleteControlData?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserID: Int
          _tmpUserID = _stmt.getLong(_columnIndexOfUserID).toInt()
          val _tmpFrmID: String
          _tmpFrmID = _stmt.getText(_columnIndexOfFrmID)
          val _tmpProID: Int
          _tmpProID = _stmt.getLong(_columnIndexOfProID).toInt()
          val _tmpProControlType: String
          _tmpProControlType = _stmt.getText(_columnIndexOfProControlType)
          val _tmpJowID: Int
          _tmpJowID = _stmt.getLong(_columnIndexOfJowID).toInt()
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpItemName: String
          _tmpItemName = _stmt.getText(_columnIndexOfItemName)
          _result = AutoCompleteControlData(_tmpId,_tmpUserID,_tmpFrmID,_tmpProID,_tmpProControlType,_tmpJowID,_tmpItemId,_tmpItemName)
        } else {
          // No matching row yields null, and insertOrUpdate treats that as the signal to insert.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Runs even when binding or reading throws, so the statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Changes itemName and itemId on every row matching all five keys. Zero matches changes nothing
   * and raises no error. The set values come before the keys in the parameter order.
   */
  public override suspend fun update(
    itemName: String,
    itemId: String,
    userID: Int,
    frmID: String,
    proID: Int,
    proControlType: String,
    jowID: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE AutoCompleteControlData SET itemName = ?, itemId = ? WHERE userID = ? AND frmID = ? AND proID = ? AND proControlType = ? AND jowID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, itemName)
      _argIndex = 2
      _stmt.bindText(_argIndex, itemId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, userID.toLong())
      _argIndex = 4
      _stmt.bindText(_argIndex, frmID)
      _argIndex = 5
      _stmt.bindLong(_argIndex, proID.toLong())
      _argIndex = 6
      _stmt.bindText(_argIndex, proControlType)
      _argIndex = 7
      _stmt.bindLong(_argIndex, jowID.toLong())
      // One step executes the UPDATE, and its row count is not read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Matches only userID and proID, so it deletes entries for every form, control type and jowID
   * under that pair.
   */
  public override suspend fun deleteBy(userID: Int, proID: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM AutoCompleteControlData WHERE userID =? AND proID = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userID.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, proID.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every column is Int or String, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
