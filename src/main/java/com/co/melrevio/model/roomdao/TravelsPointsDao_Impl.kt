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
public class TravelsPointsDao_Impl(
  __db: RoomDatabase,
) : TravelsPointsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTravelsPoints: EntityInsertAdapter<TravelsPoints>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelsPoints = object : EntityInsertAdapter<TravelsPoints>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TravelsPoints` (`id`,`Code`,`A`,`D`,`N`,`NX`,`S`,`X`,`y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelsPoints) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.code)
        statement.bindText(3, entity.a)
        statement.bindText(4, entity.d)
        statement.bindText(5, entity.n)
        val _tmp: Int = if (entity.nx) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.s.toLong())
        statement.bindText(8, entity.x)
        statement.bindText(9, entity.y)
      }
    }
  }

  public override suspend fun insertAll(data: ArrayList<TravelsPoints>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTravelsPoints.insert(_connection, data)
  }

  public override suspend fun getByCode(code: String): List<TravelsPoints> {
    val _sql: String = "SELECT * FROM TravelsPoints WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfA: Int = getColumnIndexOrThrow(_stmt, "A")
        val _columnIndexOfD: Int = getColumnIndexOrThrow(_stmt, "D")
        val _columnIndexOfN: Int = getColumnIndexOrThrow(_stmt, "N")
        val _columnIndexOfNX: Int = getColumnIndexOrThrow(_stmt, "NX")
        val _columnIndexOfS: Int = getColumnIndexOrThrow(_stmt, "S")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "X")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _result: MutableList<TravelsPoints> = mutableListOf()
        while (_stmt.step()) {
          val _item: TravelsPoints
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpA: String
          _tmpA = _stmt.getText(_columnIndexOfA)
          val _tmpD: String
          _tmpD = _stmt.getText(_columnIndexOfD)
          val _tmpN: String
          _tmpN = _stmt.getText(_columnIndexOfN)
          val _tmpNX: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNX).toInt()
          _tmpNX = _tmp != 0
          val _tmpS: Int
          _tmpS = _stmt.getLong(_columnIndexOfS).toInt()
          val _tmpX: String
          _tmpX = _stmt.getText(_columnIndexOfX)
          val _tmpY: String
          _tmpY = _stmt.getText(_columnIndexOfY)
          _item = TravelsPoints(_tmpId,_tmpCode,_tmpA,_tmpD,_tmpN,_tmpNX,_tmpS,_tmpX,_tmpY)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM TravelsPoints"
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
