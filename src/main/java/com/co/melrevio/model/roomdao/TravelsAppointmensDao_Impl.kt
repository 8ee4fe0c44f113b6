/*
 * Implements TravelsAppointmensDao on Room. An insert adapter built in init writes
 * TravelsAppointments rows. Three queries filter the TravelsAppointments table by a list of Type
 * values, optionally narrowed by the D column, and return rows sorted by D descending; deleteAll
 * clears the table. Each query builds its SQL with one ? per type, binds the types first and any
 * further arguments after them, resolves column indices once, then maps each row into a
 * TravelsAppointments in constructor order. Reads run read-only outside a transaction; insert and
 * deleteAll run as writes inside one.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class TravelsAppointmensDao_Impl(
  __db: RoomDatabase,
) : TravelsAppointmensDao {
  /**
   * Database handle passed to every performSuspending call; it supplies the connection each
   * operation runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert; it holds the INSERT OR IGNORE statement and how each
   * field is bound.
   */
  private val __insertAdapterOfTravelsAppointments: EntityInsertAdapter<TravelsAppointments>

  init {
    this.__db = __db
    this.__insertAdapterOfTravelsAppointments = object : EntityInsertAdapter<TravelsAppointments>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; any other id is
      // stored as given and, under OR IGNORE, a duplicate id keeps the existing row and the insert
      // is skipped.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `TravelsAppointments` (`id`,`Code`,`Type`,`DK`,`D`,`C`,`S`,`P`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Binds in the column order of createQuery, indices 1 to 8. id and s are widened to Long
      // because SQLite integers are bound as Long, and an id of 0 reaches nullif as 0.
      protected override fun bind(statement: SQLiteStatement, entity: TravelsAppointments) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.code)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.dk)
        statement.bindText(5, entity.d)
        statement.bindText(6, entity.c)
        statement.bindLong(7, entity.s.toLong())
        statement.bindText(8, entity.p)
      }
    }
  }

  /**
   * Runs as a write in a transaction. A row whose id already exists is ignored without error, so
   * callers get no signal that nothing was stored.
   */
  public override suspend fun insert(`data`: TravelsAppointments): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTravelsAppointments.insert(_connection, data)
  }

  public override suspend fun getByTypes(types: List<String>): List<TravelsAppointments> {
    // The placeholder count follows types.size, so a list of 3 gives IN (?,?,?). An empty list
    // gives IN (), which SQLite accepts and which matches no row.
    val _sql: String = buildString {
      append("SELECT * FROM TravelsAppointments WHERE Type IN (")
      val _inputSize: Int = types.size
      appendPlaceholders(this, _inputSize)
      append(") ORDER BY D DESC")
    }
    // Runs read-only and outside a transaction; the statement is closed in finally even if binding
    // or mapping throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are 1-based and bound in list order, matching the placeholder order built
        // above.
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Indices are resolved once by name before stepping, so the column order of SELECT * does
        // not matter; a missing column throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "Type")
        val _columnIndexOfDK: Int = getColumnIndexOrThrow(_stmt, "DK")
        val _columnIndexOfD: Int = getColumnIndexOrThrow(_stmt, "D")
        val _columnIndexOfC: Int = getColumnIndexOrThrow(_stmt, "C")
        val _columnIndexOfS: Int = getColumnIndexOrThrow(_stmt, "S")
        val _columnIndexOfP: Int = getColumnIndexOrThrow(_stmt, "P")
        val _result: MutableList<TravelsAppointments> = mutableListOf()
        // Each step yields one row, and the loop ends when step returns false. The list keeps the
        // ORDER BY D DESC order.
        while (_stmt.step()) {
          val _item_1: TravelsAppointments
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDK: String
          _tmpDK = _stmt.getText(_columnIndexOfDK)
          val _tmpD: String
          _tmpD = _stmt.getText(_columnIndexOfD)
          val _tmpC: String
          _tmpC = _stmt.getText(_columnIndexOfC)
          val _tmpS: Int
          _tmpS = _stmt.getLong(_columnIndexOfS).toInt()
          val _tmpP: String
          _tmpP = _stmt.getText(_columnIndexOfP)
          // The argument order must match the TravelsAppointments constructor: id, code, type, dk,
          // d, c, s, p.
          _item_1 = TravelsAppointments(_tmpId,_tmpCode,_tmpType,_tmpDK,_tmpD,_tmpC,_tmpS,_tmpP)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByTypesAndDate(types: List<String>, dateFrom: String):
      List<TravelsAppointments> {
    // The D column is reformatted with strftime('%Y-%m-%d', …) and compared as text for equality
    // with dateFrom, so dateFrom must be in that same form to match.
    val _sql: String = buildString {
      append("SELECT * FROM TravelsAppointments WHERE Type IN (")
      val _inputSize: Int = types.size
      appendPlaceholders(this, _inputSize)
      append(") AND strftime('%Y-%m-%d', D) = ")
      append("?")
      append(" ORDER BY D DESC")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // dateFrom follows the type placeholders, so with 2 types it binds at index 3.
        var _argIndex_1: Int = 1 + types.size
        _stmt.bindText(_argIndex_1, dateFrom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "Type")
        val _columnIndexOfDK: Int = getColumnIndexOrThrow(_stmt, "DK")
        val _columnIndexOfD: Int = getColumnIndexOrThrow(_stmt, "D")
        val _columnIndexOfC: Int = getColumnIndexOrThrow(_stmt, "C")
        val _columnIndexOfS: Int = getColumnIndexOrThrow(_stmt, "S")
        val _columnIndexOfP: Int = getColumnIndexOrThrow(_stmt, "P")
        val _result: MutableList<TravelsAppointments> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsAppointments
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDK: String
          _tmpDK = _stmt.getText(_columnIndexOfDK)
          val _tmpD: String
          _tmpD = _stmt.getText(_columnIndexOfD)
          val _tmpC: String
          _tmpC = _stmt.getText(_columnIndexOfC)
          val _tmpS: Int
          _tmpS = _stmt.getLong(_columnIndexOfS).toInt()
          val _tmpP: String
          _tmpP = _stmt.getText(_columnIndexOfP)
          _item_1 = TravelsAppointments(_tmpId,_tmpCode,_tmpType,_tmpDK,_tmpD,_tmpC,_tmpS,_tmpP)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByTypesAndDateRange(
    types: List<String>,
    dateFrom: String,
    dateTo: String,
  ): List<TravelsAppointments> {
    // The range filter passes only when both bounds are non-empty text and the reformatted D lies
    // between them, inclusive and compared as text. An empty dateFrom or dateTo makes the call
    // return nothing.
    val _sql: String = buildString {
      append("SELECT * FROM TravelsAppointments WHERE Type IN (")
      val _inputSize: Int = types.size
      appendPlaceholders(this, _inputSize)
      append(") AND ((")
      append("?")
      append(" != '' AND ")
      append("?")
      append(" != '' AND strftime('%Y-%m-%d', D) BETWEEN ")
      append("?")
      append(" AND ")
      append("?")
      append(")) ORDER BY D DESC")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in types) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Each bound appears twice in the SQL. With 2 types, indices 3 and 4 take dateFrom and
        // dateTo for the != '' tests, and indices 5 and 6 take them again for BETWEEN.
        var _argIndex_1: Int = 1 + types.size
        _stmt.bindText(_argIndex_1, dateFrom)
        _argIndex_1++
        _stmt.bindText(_argIndex_1, dateTo)
        _argIndex_1++
        _stmt.bindText(_argIndex_1, dateFrom)
        _argIndex_1++
        _stmt.bindText(_argIndex_1, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "Type")
        val _columnIndexOfDK: Int = getColumnIndexOrThrow(_stmt, "DK")
        val _columnIndexOfD: Int = getColumnIndexOrThrow(_stmt, "D")
        val _columnIndexOfC: Int = getColumnIndexOrThrow(_stmt, "C")
        val _columnIndexOfS: Int = getColumnIndexOrThrow(_stmt, "S")
        val _columnIndexOfP: Int = getColumnIndexOrThrow(_stmt, "P")
        val _result: MutableList<TravelsAppointments> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsAppointments
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDK: String
          _tmpDK = _stmt.getText(_columnIndexOfDK)
          val _tmpD: String
          _tmpD = _stmt.getText(_columnIndexOfD)
          val _tmpC: String
          _tmpC = _stmt.getText(_columnIndexOfC)
          val _tmpS: Int
          _tmpS = _stmt.getLong(_columnIndexOfS).toInt()
          val _tmpP: String
          _tmpP = _stmt.getText(_columnIndexOfP)
          _item_1 = TravelsAppointments(_tmpId,_tmpCode,_tmpType,_tmpDK,_tmpD,_tmpC,_tmpS,_tmpP)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write in a transaction; a single step runs the DELETE, which returns no rows to
   * read.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM TravelsAppointments"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to Int or String without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
