/*
 * Implements TravelsDriversDao on Room's connection API. The constructor builds an insert adapter
 * holding the INSERT OR ABORT text and binding all nine entity fields, and insertAll passes the
 * whole list to it inside one write transaction. getByCode steps its statement until no rows
 * remain and builds one TravelsDrivers per row, while deleteAll runs a single DELETE. Each
 * prepares its statement on the lent connection and closes it in a finally block.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class TravelsDriversDao_Impl(
  __db: RoomDatabase,
) : TravelsDriversDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsDrivers: EntityInsertAdapter<TravelsDrivers>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsDrivers = object : EntityInsertAdapter<TravelsDrivers>() {
      // nullif turns an id of 0 into NULL so SQLite assigns a new key. A nonzero id that already
      // exists makes the insert fail instead of replacing the row, unlike the TravelsCurrentDriver
      // insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `TravelsDrivers` (`id`,`IDDriver`,`Code`,`Name`,`Phone`,`Point`,`PointID`,`Sequence`,`Identification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelsDrivers) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.idDriver.toLong())
        statement.bindText(3, entity.code)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.phone)
        statement.bindText(6, entity.point)
        statement.bindText(7, entity.pointID)
        statement.bindLong(8, entity.sequence.toLong())
        statement.bindText(9, entity.identification)
      }
    }
  }

  /**
   * Entities are inserted in list order inside one transaction, and an empty list inserts nothing.
   */
  public override suspend fun insertAll(`data`: ArrayList<TravelsDrivers>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsDrivers.insert(_connection, `data`)
  }

  public override suspend fun getByCode(code: String): List<TravelsDrivers>? {
    val _sql: String = "SELECT * FROM TravelsDrivers WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        // Indices come from column names in the SELECT * result, and a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIDDriver: Int = getColumnIndexOrThrow(_stmt, "IDDriver")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "Name")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "Phone")
        val _columnIndexOfPoint: Int = getColumnIndexOrThrow(_stmt, "Point")
        val _columnIndexOfPointID: Int = getColumnIndexOrThrow(_stmt, "PointID")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "Sequence")
        val _columnIndexOfIdentification: Int = getColumnIndexOrThrow(_stmt, "Identification")
        // Starts empty, so a code with no matches yields an empty list and never null, despite the
        // nullable return type.
        val _result: MutableList<TravelsDrivers> = mutableListOf()
        while (_stmt.step()) {
          val _item: TravelsDrivers
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIDDriver: Int
          _tmpIDDriver = _stmt.getLong(_columnIndexOfIDDriver).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpPoint: String
          _tmpPoint = _stmt.getText(_columnIndexOfPoint)
          val _tmpPointID: String
          _tmpPointID = _stmt.getText(_columnIndexOfPointID)
          val _tmpSequence: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits.
          _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          val _tmpIdentification: String
          _tmpIdentification = _stmt.getText(_columnIndexOfIdentification)
          _item =
              TravelsDrivers(_tmpId,_tmpIDDriver,_tmpCode,_tmpName,_tmpPhone,_tmpPoint,_tmpPointID,_tmpSequence,_tmpIdentification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM TravelsDrivers"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE, and close in finally releases the statement even if the
        // step throws.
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
