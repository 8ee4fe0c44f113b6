/*
 * Implements TravelsTrailerDao on a RoomDatabase: it inserts or replaces a trailer row, looks up
 * one row by Code, and clears the table. Each method runs its SQL inside performSuspending, which
 * supplies a connection. Lookups use a read-only connection, while insert and deleteAll run as
 * writes inside a transaction. A single insert adapter is built in init and reused for every
 * insert, and getByCode maps columns by name rather than by position.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class TravelsTrailerDao_Impl(
  __db: RoomDatabase,
) : TravelsTrailerDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by every insert call, so the INSERT text and the binding order
   * are defined in one place.
   */
  private val __insertAdapterOfTravelsTrailer: EntityInsertAdapter<TravelsTrailer>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsTrailer = object : EntityInsertAdapter<TravelsTrailer>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id is
      // stored as given, and OR REPLACE replaces the existing row if that id already exists.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TravelsTrailer` (`id`,`IDTrailer`,`Code`,`Type`,`Plate`) VALUES (nullif(?, 0),?,?,?,?)"

      // Bind positions 1 to 5 follow the column order in createQuery. Int fields are widened to
      // Long, and an id of 0 is bound as 0 so that nullif can turn it into NULL.
      protected override fun bind(statement: SQLiteStatement, entity: TravelsTrailer) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.idTrailer.toLong())
        statement.bindText(3, entity.code)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.plate)
      }
    }
  }

  /**
   * The flags false and true request a writable connection and wrap the insert in a transaction.
   */
  public override suspend fun insert(data: TravelsTrailer): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsTrailer.insert(_connection, data)
  }

  public override suspend fun getByCode(code: String?): TravelsTrailer? {
    val _sql: String = "SELECT * FROM TravelsTrailer WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null code is bound as SQL NULL. Since `Code = NULL` is never true in SQL, a null
        // argument matches no row and the method returns null.
        if (code == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, code)
        }
        // Indexes are looked up by name because SELECT * does not fix the column order in the
        // query. getColumnIndexOrThrow throws if a column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIDTrailer: Int = getColumnIndexOrThrow(_stmt, "IDTrailer")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "Type")
        val _columnIndexOfPlate: Int = getColumnIndexOrThrow(_stmt, "Plate")
        val _result: TravelsTrailer?
        if (_stmt.step()) {
          val _tmpId: Int
          // Values are read as Long and narrowed with toInt, so a stored value outside the Int
          // range wraps around instead of failing.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIDTrailer: Int
          _tmpIDTrailer = _stmt.getLong(_columnIndexOfIDTrailer).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpPlate: String
          _tmpPlate = _stmt.getText(_columnIndexOfPlate)
          _result = TravelsTrailer(_tmpId,_tmpIDTrailer,_tmpCode,_tmpType,_tmpPlate)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // The statement is closed in finally, so it is released even when binding or reading
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM TravelsTrailer"
    // The writable transaction and a single step() run the DELETE, which removes every row in the
    // table.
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
    /**
     * Returns an empty list because every column maps directly to an Int or a String, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
