package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class TravelsQuerytDriverDao_Impl(
  __db: RoomDatabase,
) : TravelsQuerytDriverDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsQuerytDriver: EntityInsertAdapter<TravelsQuerytDriver>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsQuerytDriver = object : EntityInsertAdapter<TravelsQuerytDriver>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TravelsQuerytDriver` (`id`,`IdDriver`,`Code`,`name`,`point`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelsQuerytDriver) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.idDriver.toLong())
        statement.bindText(3, entity.code)
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.point)
      }
    }
  }

  public override suspend fun insert(data: TravelsQuerytDriver): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsQuerytDriver.insert(_connection, data)
  }

  public override suspend fun getByCode(code: String): TravelsQuerytDriver {
    val _sql: String = "SELECT * FROM TravelsQuerytDriver WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "IdDriver")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPoint: Int = getColumnIndexOrThrow(_stmt, "point")
        val _result: TravelsQuerytDriver
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpIdDriver: Int
          _tmpIdDriver = _stmt.getLong(_columnIndexOfIdDriver).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPoint: String
          _tmpPoint = _stmt.getText(_columnIndexOfPoint)
          _result = TravelsQuerytDriver(_tmpId,_tmpIdDriver,_tmpCode,_tmpName,_tmpPoint)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.co.melrevio.model.roomdao.TravelsQuerytDriver>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM TravelsQuerytDriver"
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
