/*
 * Implements the TravelsFuel access methods over a RoomDatabase. One insert adapter, built at
 * construction, writes whole lists of entities. The read and the delete each prepare a statement,
 * step it and close it in a finally block. Every call runs through performSuspending: the read is
 * flagged read-only, and both writes run in a transaction.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ABSTRACT_PROPERTY_WITH_SETTER"])
public class TravelsFuelDao_Impl(
  __db: RoomDatabase,
) : TravelsFuelDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsFuel: EntityInsertAdapter<TravelsFuel>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsFuel = object : EntityInsertAdapter<TravelsFuel>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid, while an entity
      // with id 5 keeps 5. A clash on an existing key aborts the statement with an exception.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TravelsFuel` (`id`,`Code`,`dateEnd`,`authorizedQty`,`serviceCenter`) VALUES (nullif(?, 0),?,?,?,?)"

      // Binding positions follow the column order in the INSERT text. Int fields widen to Long,
      // and String fields are bound as text.
      protected override fun bind(statement: SQLiteStatement, entity: TravelsFuel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.code)
        statement.bindText(3, entity.dateEnd)
        statement.bindLong(4, entity.authorizedQty.toLong())
        statement.bindText(5, entity.serviceCenter)
      }
    }
  }

  /**
   * The whole list is written in one transaction, so a conflicting row surfaces as an exception
   * thrown out of this call.
   */
  public override suspend fun insertAll(data: ArrayList<TravelsFuel>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsFuel.insert(_connection, data)
  }

  public override suspend fun getByCode(code: String): List<TravelsFuel> {
    val _sql: String = "SELECT * FROM TravelsFuel WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is bound as a parameter, so the match is exact equality, not a pattern.
        _stmt.bindText(_argIndex, code)
        // Column indexes are looked up by name once, before stepping, and a missing column throws
        // instead of reading the wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfDateEnd: Int = getColumnIndexOrThrow(_stmt, "dateEnd")
        val _columnIndexOfAuthorizedQty: Int = getColumnIndexOrThrow(_stmt, "authorizedQty")
        val _columnIndexOfServiceCenter: Int = getColumnIndexOrThrow(_stmt, "serviceCenter")
        val _result: MutableList<TravelsFuel> = mutableListOf()
        while (_stmt.step()) {
          val _item: TravelsFuel
          val _tmpId: Int
          // SQLite integers come back as Long and are narrowed with toInt, so a stored value
          // outside the Int range wraps around.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpDateEnd: String
          _tmpDateEnd = _stmt.getText(_columnIndexOfDateEnd)
          val _tmpAuthorizedQty: Int
          _tmpAuthorizedQty = _stmt.getLong(_columnIndexOfAuthorizedQty).toInt()
          val _tmpServiceCenter: String
          _tmpServiceCenter = _stmt.getText(_columnIndexOfServiceCenter)
          _item = TravelsFuel(_tmpId,_tmpCode,_tmpDateEnd,_tmpAuthorizedQty,_tmpServiceCenter)
          _result.add(_item)
        }
        // A code with no matching rows yields an empty list, not null.
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM TravelsFuel"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE. It returns no rows, so the step result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are listed, because every column is bound and read as a plain Long or
     * text value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
