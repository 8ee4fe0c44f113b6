/*
 * Implements FormsDao over a RoomDatabase: an insert adapter built in init writes Forms rows, and
 * the other methods run raw SQL through performSuspending, which lends the block a connection and
 * returns the block's value. Reads pass read-only true without a transaction, while insertForm and
 * deleteAll pass read-only false inside a transaction. Each read prepares a statement, binds
 * arguments from index 1, looks up column positions by name once, copies all seventeen columns of
 * each row into a Forms in constructor order, and closes the statement in a finally block. The
 * database and the adapter are the only state, both set once at construction.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FormsDao_Impl(
  __db: RoomDatabase,
) : FormsDao {
  /**
   * The database every method hands to performSuspending; nothing reassigns it after init.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insertForm call; its SQL text and its bind positions must list
   * the seventeen columns in the same order.
   */
  private val __insertAdapterOfForms: EntityInsertAdapter<Forms>
  init {
    this.__db = __db
    this.__insertAdapterOfForms = object : EntityInsertAdapter<Forms>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; any other id is
      // stored as given and replaces an existing row on a clash.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Forms` (`id`,`frmID`,`frmName`,`frmDateInsert`,`frmPersonID`,`frmTableName`,`frmModuleID`,`frmProcess`,`frmProcessFunction`,`frmVisible`,`frmEditable`,`frmParentForm`,`FrmWithoutMobile`,`frmSellerID`,`frmStatus`,`frmGroupName`,`frmIcon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 17 follow the column list in createQuery, so position 13 fills the column
      // spelled FrmWithoutMobile from the property frmWithoutMobile.
      protected override fun bind(statement: SQLiteStatement, entity: Forms) {
        // The Int id is widened to Long for bindLong; the nullif in the SQL then sees this value.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.frmID)
        statement.bindText(3, entity.frmName)
        statement.bindText(4, entity.frmDateInsert)
        statement.bindText(5, entity.frmPersonID)
        statement.bindText(6, entity.frmTableName)
        statement.bindText(7, entity.frmModuleID)
        statement.bindText(8, entity.frmProcess)
        statement.bindText(9, entity.frmProcessFunction)
        statement.bindText(10, entity.frmVisible)
        statement.bindText(11, entity.frmEditable)
        statement.bindText(12, entity.frmParentForm)
        statement.bindText(13, entity.frmWithoutMobile)
        statement.bindText(14, entity.frmSellerID)
        statement.bindText(15, entity.frmStatus)
        statement.bindText(16, entity.frmGroupName)
        statement.bindText(17, entity.frmIcon)
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction, so a constraint failure rolls back and
   * throws to the caller.
   */
  public override suspend fun insertForm(form: Forms): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfForms.insert(_connection, form)
  }

  /**
   * Builds one placeholder per group name, so three names give "IN (?,?,?)"; an empty list leaves
   * no placeholders and binds nothing.
   */
  public override suspend fun getAllByGroupNames(frmGroupNames: List<String>): List<Forms> {
    val _sql: String = buildString {
      append("SELECT * FROM Forms WHERE frmGroupName IN (")
      val _inputSize: Int = frmGroupNames.size
      // Appends count comma-separated question marks into this builder.
      appendPlaceholders(this, _inputSize)
      // frmDateInsert is read back as a String, so this ordering compares text, not parsed dates.
      append(") ORDER BY frmDateInsert ASC")
    }
    // Read-only and without a transaction, so the block's returned list becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The nth name fills the nth placeholder; a name that appears twice is simply bound twice.
        var _argIndex: Int = 1
        for (_item: String in frmGroupNames) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Positions are resolved once before the row loop and throw if SELECT * does not return a
        // column of that name.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrmID: Int = getColumnIndexOrThrow(_stmt, "frmID")
        val _columnIndexOfFrmName: Int = getColumnIndexOrThrow(_stmt, "frmName")
        val _columnIndexOfFrmDateInsert: Int = getColumnIndexOrThrow(_stmt, "frmDateInsert")
        val _columnIndexOfFrmPersonID: Int = getColumnIndexOrThrow(_stmt, "frmPersonID")
        val _columnIndexOfFrmTableName: Int = getColumnIndexOrThrow(_stmt, "frmTableName")
        val _columnIndexOfFrmModuleID: Int = getColumnIndexOrThrow(_stmt, "frmModuleID")
        val _columnIndexOfFrmProcess: Int = getColumnIndexOrThrow(_stmt, "frmProcess")
        val _columnIndexOfFrmProcessFunction: Int = getColumnIndexOrThrow(_stmt,
            "frmProcessFunction")
        val _columnIndexOfFrmVisible: Int = getColumnIndexOrThrow(_stmt, "frmVisible")
        val _columnIndexOfFrmEditable: Int = getColumnIndexOrThrow(_stmt, "frmEditable")
        val _columnIndexOfFrmParentForm: Int = getColumnIndexOrThrow(_stmt, "frmParentForm")
        // The lookup uses the FrmWithoutMobile spelling that the insert SQL also uses.
        val _columnIndexOfFrmWithoutMobile: Int = getColumnIndexOrThrow(_stmt, "FrmWithoutMobile")
        val _columnIndexOfFrmSellerID: Int = getColumnIndexOrThrow(_stmt, "frmSellerID")
        val _columnIndexOfFrmStatus: Int = getColumnIndexOrThrow(_stmt, "frmStatus")
        val _columnIndexOfFrmGroupName: Int = getColumnIndexOrThrow(_stmt, "frmGroupName")
        val _columnIndexOfFrmIcon: Int = getColumnIndexOrThrow(_stmt, "frmIcon")
        val _result: MutableList<Forms> = mutableListOf()
        // Each step that returns true yields one row; with no matching rows the loop never runs
        // and an empty list is returned.
        while (_stmt.step()) {
          val _item_1: Forms
          val _tmpId: Int
          // Read as Long and narrowed with toInt, so a stored value outside the Int range keeps
          // only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFrmID: String
          _tmpFrmID = _stmt.getText(_columnIndexOfFrmID)
          val _tmpFrmName: String
          _tmpFrmName = _stmt.getText(_columnIndexOfFrmName)
          val _tmpFrmDateInsert: String
          _tmpFrmDateInsert = _stmt.getText(_columnIndexOfFrmDateInsert)
          val _tmpFrmPersonID: String
          _tmpFrmPersonID = _stmt.getText(_columnIndexOfFrmPersonID)
          val _tmpFrmTableName: String
          _tmpFrmTableName = _stmt.getText(_columnIndexOfFrmTableName)
          val _tmpFrmModuleID: String
          _tmpFrmModuleID = _stmt.getText(_columnIndexOfFrmModuleID)
          val _tmpFrmProcess: String
          _tmpFrmProcess = _stmt.getText(_columnIndexOfFrmProcess)
          val _tmpFrmProcessFunction: String
          _tmpFrmProcessFunction = _stmt.getText(_columnIndexOfFrmProcessFunction)
          val _tmpFrmVisible: String
          _tmpFrmVisible = _stmt.getText(_columnIndexOfFrmVisible)
          val _tmpFrmEditable: String
          _tmpFrmEditable = _stmt.getText(_columnIndexOfFrmEditable)
          val _tmpFrmParentForm: String
          _tmpFrmParentForm = _stmt.getText(_columnIndexOfFrmParentForm)
          val _tmpFrmWithoutMobile: String
          _tmpFrmWithoutMobile = _stmt.getText(_columnIndexOfFrmWithoutMobile)
          val _tmpFrmSellerID: String
          _tmpFrmSellerID = _stmt.getText(_columnIndexOfFrmSellerID)
          val _tmpFrmStatus: String
          _tmpFrmStatus = _stmt.getText(_columnIndexOfFrmStatus)
          val _tmpFrmGroupName: String
          _tmpFrmGroupName = _stmt.getText(_columnIndexOfFrmGroupName)
          val _tmpFrmIcon: String
          _tmpFrmIcon = _stmt.getText(_columnIndexOfFrmIcon)
          // Arguments are positional, so they must match the parameter order of the Forms
          // constructor; swapping two String fields there would not fail to compile here.
          _item_1 = Forms(_tmpId,_tmpFrmID,_tmpFrmName,_tmpFrmDateInsert,_tmpFrmPersonID,_tmpFrmTableName,_tmpFrmModuleID,_tmpFrmProcess,_tmpFrmProcessFunction,_tmpFrmVisible,_tmpFrmEditable,_tmpFrmParentForm,_tmpFrmWithoutMobile,_tmpFrmSellerID,_tmpFrmStatus,_tmpFrmGroupName,_tmpFrmIcon)
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when binding, column lookup or mapping
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 1 stops after the first match; with no ORDER BY, the query does not fix which row comes
   * back when several share a frmID.
   */
  public override suspend fun getByFrmID(frmID: String): Forms? {
    val _sql: String = "SELECT * FROM Forms WHERE frmID = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single argument fills placeholder 1.
        _stmt.bindText(_argIndex, frmID)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrmID: Int = getColumnIndexOrThrow(_stmt, "frmID")
        val _columnIndexOfFrmName: Int = getColumnIndexOrThrow(_stmt, "frmName")
        val _columnIndexOfFrmDateInsert: Int = getColumnIndexOrThrow(_stmt, "frmDateInsert")
        val _columnIndexOfFrmPersonID: Int = getColumnIndexOrThrow(_stmt, "frmPersonID")
        val _columnIndexOfFrmTableName: Int = getColumnIndexOrThrow(_stmt, "frmTableName")
        val _columnIndexOfFrmModuleID: Int = getColumnIndexOrThrow(_stmt, "frmModuleID")
        val _columnIndexOfFrmProcess: Int = getColumnIndexOrThrow(_stmt, "frmProcess")
        val _columnIndexOfFrmProcessFunction: Int = getColumnIndexOrThrow(_stmt,
            "frmProcessFunction")
        val _columnIndexOfFrmVisible: Int = getColumnIndexOrThrow(_stmt, "frmVisible")
        val _columnIndexOfFrmEditable: Int = getColumnIndexOrThrow(_stmt, "frmEditable")
        val _columnIndexOfFrmParentForm: Int = getColumnIndexOrThrow(_stmt, "frmParentForm")
        val _columnIndexOfFrmWithoutMobile: Int = getColumnIndexOrThrow(_stmt, "FrmWithoutMobile")
        val _columnIndexOfFrmSellerID: Int = getColumnIndexOrThrow(_stmt, "frmSellerID")
        val _columnIndexOfFrmStatus: Int = getColumnIndexOrThrow(_stmt, "frmStatus")
        val _columnIndexOfFrmGroupName: Int = getColumnIndexOrThrow(_stmt, "frmGroupName")
        val _columnIndexOfFrmIcon: Int = getColumnIndexOrThrow(_stmt, "frmIcon")
        val _result: Forms?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFrmID: String
          _tmpFrmID = _stmt.getText(_columnIndexOfFrmID)
          val _tmpFrmName: String
          _tmpFrmName = _stmt.getText(_columnIndexOfFrmName)
          val _tmpFrmDateInsert: String
          _tmpFrmDateInsert = _stmt.getText(_columnIndexOfFrmDateInsert)
          val _tmpFrmPersonID: String
          _tmpFrmPersonID = _stmt.getText(_columnIndexOfFrmPersonID)
          val _tmpFrmTableName: String
          _tmpFrmTableName = _stmt.getText(_columnIndexOfFrmTableName)
          val _tmpFrmModuleID: String
          _tmpFrmModuleID = _stmt.getText(_columnIndexOfFrmModuleID)
          val _tmpFrmProcess: String
          _tmpFrmProcess = _stmt.getText(_columnIndexOfFrmProcess)
          val _tmpFrmProcessFunction: String
          _tmpFrmProcessFunction = _stmt.getText(_columnIndexOfFrmProcessFunction)
          val _tmpFrmVisible: String
          _tmpFrmVisible = _stmt.getText(_columnIndexOfFrmVisible)
          val _tmpFrmEditable: String
          _tmpFrmEditable = _stmt.getText(_columnIndexOfFrmEditable)
          val _tmpFrmParentForm: String
          _tmpFrmParentForm = _stmt.getText(_columnIndexOfFrmParentForm)
          val _tmpFrmWithoutMobile: String
          _tmpFrmWithoutMobile = _stmt.getText(_columnIndexOfFrmWithoutMobile)
          val _tmpFrmSellerID: String
          _tmpFrmSellerID = _stmt.getText(_columnIndexOfFrmSellerID)
          val _tmpFrmStatus: String
          _tmpFrmStatus = _stmt.getText(_columnIndexOfFrmStatus)
          val _tmpFrmGroupName: String
          _tmpFrmGroupName = _stmt.getText(_columnIndexOfFrmGroupName)
          val _tmpFrmIcon: String
          _tmpFrmIcon = _stmt.getText(_columnIndexOfFrmIcon)
          _result = Forms(_tmpId,_tmpFrmID,_tmpFrmName,_tmpFrmDateInsert,_tmpFrmPersonID,_tmpFrmTableName,_tmpFrmModuleID,_tmpFrmProcess,_tmpFrmProcessFunction,_tmpFrmVisible,_tmpFrmEditable,_tmpFrmParentForm,_tmpFrmWithoutMobile,_tmpFrmSellerID,_tmpFrmStatus,_tmpFrmGroupName,_tmpFrmIcon)
        } else {
          // No match gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write inside a transaction and removes every row in Forms.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM Forms"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The step result is ignored because DELETE returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list, since every column is bound and read directly as
   * a long or as text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
