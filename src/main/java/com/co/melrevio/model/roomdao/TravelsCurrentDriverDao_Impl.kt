/*
 * Stores and reads TravelsCurrentDriver rows through Room's connection API. The constructor builds
 * one insert adapter that holds the INSERT OR REPLACE text and binds the four entity fields, and
 * insert hands each entity to it. getByCode and deleteAll each prepare their own statement on the
 * connection that performSuspending lends, step it, and close it in a finally block. Reads run
 * read-only without a transaction, while writes run inside a transaction.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class TravelsCurrentDriverDao_Impl(
  __db: RoomDatabase,
) : TravelsCurrentDriverDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsCurrentDriver: EntityInsertAdapter<TravelsCurrentDriver>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsCurrentDriver = object : EntityInsertAdapter<TravelsCurrentDriver>() {
      // Binding id 0 becomes NULL through nullif, so SQLite picks a new row id. For example, id 0
      // inserts a new row, and id 7 replaces any existing row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `TravelsCurrentDriver` (`id`,`IdDriver`,`Code`,`name`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelsCurrentDriver) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.idDriver.toLong())
        statement.bindText(3, entity.code)
        statement.bindText(4, entity.name)
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction; a row with an existing id is replaced.
   */
  public override suspend fun insert(`data`: TravelsCurrentDriver): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsCurrentDriver.insert(_connection, `data`)
  }

  /**
   * Returns the first row matching the code, or null when no row matches.
   */
  public override suspend fun getByCode(code: String): TravelsCurrentDriver? {
    val _sql: String = "SELECT * FROM TravelsCurrentDriver WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        // Column positions are looked up by name in the SELECT * result, and an exception is
        // thrown if one is missing, so a renamed column fails here instead of reading the wrong
        // field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "IdDriver")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: TravelsCurrentDriver?
        if (_stmt.step()) {
          val _tmpId: Int
          // toInt keeps only the low 32 bits of the stored integer, so values beyond the Int range
          // would not round-trip.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIdDriver: Int
          _tmpIdDriver = _stmt.getLong(_columnIndexOfIdDriver).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _result = TravelsCurrentDriver(_tmpId,_tmpIdDriver,_tmpCode,_tmpName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM TravelsCurrentDriver"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE, and the statement is closed in finally even when the step
        // throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
