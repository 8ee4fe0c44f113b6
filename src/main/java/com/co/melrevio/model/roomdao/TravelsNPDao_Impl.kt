/*
 * Implements TravelsNPDao against a RoomDatabase by running SQLite statements inside
 * performSuspending. The constructor builds one insert adapter that binds entity fields to a fixed
 * INSERT. getByCode prepares a statement, binds it, steps it and maps one row, while deleteAll
 * steps a single DELETE. Each prepared statement is closed in a finally block, so a thrown error
 * leaves no statement open.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RedundantVisibilityModifier",
)
public class TravelsNPDao_Impl(
  __db: RoomDatabase,
) : TravelsNPDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsNP: EntityInsertAdapter<TravelsNP>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsNP = object : EntityInsertAdapter<TravelsNP>() {
      // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new key, and OR ABORT
      // makes an insert with an existing id fail.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TravelsNP` (`id`,`Code`,`ETA`,`N`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelsNP) {
        // Bind indexes start at 1 and follow the column order in the INSERT above.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.code)
        statement.bindText(3, entity.eta)
        statement.bindText(4, entity.n)
      }
    }
  }

  /**
   * The flags mark this as a write (not read-only) that runs in a transaction, whereas getByCode
   * passes read-only with no transaction.
   */
  public override suspend fun insert(`data`: TravelsNP): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsNP.insert(_connection, data)
  }

  public override suspend fun getByCode(code: String): TravelsNP {
    val _sql: String = "SELECT * FROM TravelsNP WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        // Column positions are looked up by name so that the mapping does not depend on the column
        // order of SELECT *, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfETA: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfN: Int = getColumnIndexOrThrow(_stmt, "N")
        val _result: TravelsNP
        // Only the first matching row is read, so any other rows with the same Code are ignored,
        // and when no row matches, error() throws an IllegalStateException.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpETA: String
          _tmpETA = _stmt.getText(_columnIndexOfETA)
          val _tmpN: String
          _tmpN = _stmt.getText(_columnIndexOfN)
          _result = TravelsNP(_tmpId,_tmpCode,_tmpETA,_tmpN)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.co.melrevio.model.roomdao.TravelsNP>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM TravelsNP"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
