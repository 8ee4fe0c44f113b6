/*
 * Implements DataSpecialFormDao over a RoomDatabase, mapping DataSpecialForm objects to rows of
 * the special_form table and back. Every method runs its SQL through performSuspending on a
 * connection the database provides. The insert and the delete run as writes inside a transaction,
 * and the four queries run read-only without one. Each query prepares a statement, binds its
 * arguments by 1-based position, steps through the result rows, and closes the statement in a
 * finally block so it is released even when reading throws. The three row-returning queries find
 * each column's index by name, so the column order of SELECT * does not matter.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "UNCHECKED_CAST", "DEPRECATION")
public class DataSpecialFormDao_Impl(
  __db: RoomDatabase,
) : DataSpecialFormDao {
  /**
   * The database every method gets connections from; it is set once in init and never reassigned.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Shared by every insert call: createQuery supplies the SQL and bind fills its ten placeholders
   * from one entity. With INSERT OR ABORT, a row that breaks a constraint, such as a repeated id,
   * makes the insert throw instead of replacing the existing row. nullif(?, 0) turns the first
   * placeholder into NULL when the id is 0, so an entity with id 0 is inserted with NULL in id,
   * while one with id 7 is stored as 7.
   */
  private val __insertAdapterOfDataSpecialForm: EntityInsertAdapter<DataSpecialForm> = object : EntityInsertAdapter<DataSpecialForm>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `special_form` (`id`,`intMobileID`,`dtForm`,`dtDate`,`sJSON`,`dtDateName`,`iForm`,`dtDateValidity`,`intNotification`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Placeholder positions follow the column list in createQuery, so adding, removing or
    // reordering a column must be mirrored here. Int fields are widened to Long for binding.
    protected override fun bind(statement: SQLiteStatement, entity: DataSpecialForm) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.intMobileID.toLong())
      statement.bindText(3, entity.dtForm)
      statement.bindText(4, entity.dtDate)
      statement.bindText(5, entity.sJSON)
      statement.bindText(6, entity.dtDateName)
      statement.bindLong(7, entity.iForm.toLong())
      statement.bindText(8, entity.dtDateValidity)
      statement.bindLong(9, entity.intNotification.toLong())
      statement.bindText(10, entity.uuid)
    }
  }

  /**
   * Runs as a write inside a transaction; the insert adapter prepares, binds and executes the
   * statement on the supplied connection.
   */
  public override suspend fun insert(data: DataSpecialForm): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDataSpecialForm.insert(_connection, data)
  }

  /**
   * Pending rows are those whose intMobileID is -1. Returns an empty list when none exist, and the
   * rows come in whatever order SQLite yields them, since the query has no ORDER BY.
   */
  public override suspend fun getPending(): List<DataSpecialForm> {
    val _sql: String = "SELECT * FROM special_form WHERE intMobileID = -1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by column name, which throws if the result lacks a column, rather
        // than assumed from the SELECT * order.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIntMobileID: Int = getColumnIndexOrThrow(_stmt, "intMobileID")
        val _columnIndexOfDtForm: Int = getColumnIndexOrThrow(_stmt, "dtForm")
        val _columnIndexOfDtDate: Int = getColumnIndexOrThrow(_stmt, "dtDate")
        val _columnIndexOfSJSON: Int = getColumnIndexOrThrow(_stmt, "sJSON")
        val _columnIndexOfDtDateName: Int = getColumnIndexOrThrow(_stmt, "dtDateName")
        val _columnIndexOfIForm: Int = getColumnIndexOrThrow(_stmt, "iForm")
        val _columnIndexOfDtDateValidity: Int = getColumnIndexOrThrow(_stmt, "dtDateValidity")
        val _columnIndexOfIntNotification: Int = getColumnIndexOrThrow(_stmt, "intNotification")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<DataSpecialForm> = mutableListOf()
        // step() returns true for each available row and false after the last, so the loop reads
        // each row once; integer columns come back as Long and are narrowed to Int.
        while (_stmt.step()) {
          val _item: DataSpecialForm
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIntMobileID: Int
          _tmpIntMobileID = _stmt.getLong(_columnIndexOfIntMobileID).toInt()
          val _tmpDtForm: String
          _tmpDtForm = _stmt.getText(_columnIndexOfDtForm)
          val _tmpDtDate: String
          _tmpDtDate = _stmt.getText(_columnIndexOfDtDate)
          val _tmpSJSON: String
          _tmpSJSON = _stmt.getText(_columnIndexOfSJSON)
          val _tmpDtDateName: String
          _tmpDtDateName = _stmt.getText(_columnIndexOfDtDateName)
          val _tmpIForm: Int
          _tmpIForm = _stmt.getLong(_columnIndexOfIForm).toInt()
          val _tmpDtDateValidity: String
          _tmpDtDateValidity = _stmt.getText(_columnIndexOfDtDateValidity)
          val _tmpIntNotification: Int
          _tmpIntNotification = _stmt.getLong(_columnIndexOfIntNotification).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // Arguments are passed by position, so they must stay in the order of the
          // DataSpecialForm constructor.
          _item = DataSpecialForm(_tmpId,_tmpIntMobileID,_tmpDtForm,_tmpDtDate,_tmpSJSON,_tmpDtDateName,_tmpIForm,_tmpDtDateValidity,_tmpIntNotification,_tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the id of a row that matches all nine values exactly. SQL treats column = NULL as
   * never true, so any null argument makes every row fail the test: getIdByFieldValues(-1, "a",
   * null, ...) binds NULL for dtDate and returns null. When several rows match, only the first one
   * stepped to is read, and which row that is isn't fixed, since there is no ORDER BY.
   */
  public override suspend fun getIdByFieldValues(
    intMobileID: Int,
    dtForm: String?,
    dtDate: String?,
    sJSON: String?,
    dtDateName: String?,
    iForm: Int,
    dtDateValidity: String?,
    intNotification: Int,
    uuid: String?,
  ): Int? {
    val _sql: String = "SELECT id FROM special_form WHERE intMobileID =? AND dtForm =? AND dtDate = ? AND sJSON = ? AND dtDateName = ? AND iForm = ? AND dtDateValidity = ? AND intNotification = ? AND uuid =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each argument is bound to its 1-based placeholder in the order it appears in the WHERE
        // clause; nullable strings go through bindNull when they are null.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, intMobileID.toLong())
        _argIndex = 2
        if (dtForm == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, dtForm)
        _argIndex = 3
        if (dtDate == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, dtDate)
        _argIndex = 4
        if (sJSON == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, sJSON)
        _argIndex = 5
        if (dtDateName == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, dtDateName)
        _argIndex = 6
        _stmt.bindLong(_argIndex, iForm.toLong())
        _argIndex = 7
        if (dtDateValidity == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, dtDateValidity)
        _argIndex = 8
        _stmt.bindLong(_argIndex, intNotification.toLong())
        _argIndex = 9
        if (uuid == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, uuid)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose uuid equals the argument. There can be more than one, since the query
   * sets no limit, and the list is empty when nothing matches.
   */
  public override suspend fun getByUuid(uuid: String): List<DataSpecialForm> {
    val _sql: String = "SELECT * FROM special_form WHERE uuid =?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // uuid is non-null here, so it is bound as text directly, without a null branch.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIntMobileID: Int = getColumnIndexOrThrow(_stmt, "intMobileID")
        val _columnIndexOfDtForm: Int = getColumnIndexOrThrow(_stmt, "dtForm")
        val _columnIndexOfDtDate: Int = getColumnIndexOrThrow(_stmt, "dtDate")
        val _columnIndexOfSJSON: Int = getColumnIndexOrThrow(_stmt, "sJSON")
        val _columnIndexOfDtDateName: Int = getColumnIndexOrThrow(_stmt, "dtDateName")
        val _columnIndexOfIForm: Int = getColumnIndexOrThrow(_stmt, "iForm")
        val _columnIndexOfDtDateValidity: Int = getColumnIndexOrThrow(_stmt, "dtDateValidity")
        val _columnIndexOfIntNotification: Int = getColumnIndexOrThrow(_stmt, "intNotification")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<DataSpecialForm> = mutableListOf()
        while (_stmt.step()) {
          val _item: DataSpecialForm
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIntMobileID: Int
          _tmpIntMobileID = _stmt.getLong(_columnIndexOfIntMobileID).toInt()
          val _tmpDtForm: String
          _tmpDtForm = _stmt.getText(_columnIndexOfDtForm)
          val _tmpDtDate: String
          _tmpDtDate = _stmt.getText(_columnIndexOfDtDate)
          val _tmpSJSON: String
          _tmpSJSON = _stmt.getText(_columnIndexOfSJSON)
          val _tmpDtDateName: String
          _tmpDtDateName = _stmt.getText(_columnIndexOfDtDateName)
          val _tmpIForm: Int
          _tmpIForm = _stmt.getLong(_columnIndexOfIForm).toInt()
          val _tmpDtDateValidity: String
          _tmpDtDateValidity = _stmt.getText(_columnIndexOfDtDateValidity)
          val _tmpIntNotification: Int
          _tmpIntNotification = _stmt.getLong(_columnIndexOfIntNotification).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _item = DataSpecialForm(_tmpId,_tmpIntMobileID,_tmpDtForm,_tmpDtDate,_tmpSJSON,_tmpDtDateName,_tmpIForm,_tmpDtDateValidity,_tmpIntNotification,_tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole special_form table into memory with no filter or ordering; an empty table
   * gives an empty list.
   */
  public override suspend fun getAll(): List<DataSpecialForm> {
    val _sql: String = "SELECT * FROM special_form"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIntMobileID: Int = getColumnIndexOrThrow(_stmt, "intMobileID")
        val _columnIndexOfDtForm: Int = getColumnIndexOrThrow(_stmt, "dtForm")
        val _columnIndexOfDtDate: Int = getColumnIndexOrThrow(_stmt, "dtDate")
        val _columnIndexOfSJSON: Int = getColumnIndexOrThrow(_stmt, "sJSON")
        val _columnIndexOfDtDateName: Int = getColumnIndexOrThrow(_stmt, "dtDateName")
        val _columnIndexOfIForm: Int = getColumnIndexOrThrow(_stmt, "iForm")
        val _columnIndexOfDtDateValidity: Int = getColumnIndexOrThrow(_stmt, "dtDateValidity")
        val _columnIndexOfIntNotification: Int = getColumnIndexOrThrow(_stmt, "intNotification")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _result: MutableList<DataSpecialForm> = mutableListOf()
        while (_stmt.step()) {
          val _item: DataSpecialForm
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIntMobileID: Int
          _tmpIntMobileID = _stmt.getLong(_columnIndexOfIntMobileID).toInt()
          val _tmpDtForm: String
          _tmpDtForm = _stmt.getText(_columnIndexOfDtForm)
          val _tmpDtDate: String
          _tmpDtDate = _stmt.getText(_columnIndexOfDtDate)
          val _tmpSJSON: String
          _tmpSJSON = _stmt.getText(_columnIndexOfSJSON)
          val _tmpDtDateName: String
          _tmpDtDateName = _stmt.getText(_columnIndexOfDtDateName)
          val _tmpIForm: Int
          _tmpIForm = _stmt.getLong(_columnIndexOfIForm).toInt()
          val _tmpDtDateValidity: String
          _tmpDtDateValidity = _stmt.getText(_columnIndexOfDtDateValidity)
          val _tmpIntNotification: Int
          _tmpIntNotification = _stmt.getLong(_columnIndexOfIntNotification).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          _item = DataSpecialForm(_tmpId,_tmpIntMobileID,_tmpDtForm,_tmpDtDate,_tmpSJSON,_tmpDtDateName,_tmpIForm,_tmpDtDateValidity,_tmpIntNotification,_tmpUuid)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with the given id whatever its intMobileID value; an id that matches no row
   * deletes nothing and raises no error. Runs as a write inside a transaction.
   */
  public override suspend fun deletePendingById(id: Int) {
    val _sql: String = "DELETE FROM special_form WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A DELETE produces no rows, so one step runs it to completion and its boolean result is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converter classes this DAO depends on; the list is empty because every column
   * is read and written as plain Long or text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
