/*
 * Stores and reads ControlChildForm rows in a Room database. Insert binds each entity field to the
 * 21 placeholders of a fixed INSERT statement. The two queries prepare a SELECT, look up every
 * column position once by name, then step through the results and rebuild entities with the
 * constructor in the same column order. Every operation runs inside performSuspending on the given
 * RoomDatabase: reads are read-only and outside a transaction, while writes run in a transaction.
 * Each prepared statement is closed in a finally block, so an error thrown while binding or
 * reading still releases it.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * __db is the only state that all methods share. The insert adapter is built once per instance and
 * reused for every insert call.
 */
class ControlChildFormDao_Impl(
  private val __db: RoomDatabase,
) : ControlChildFormDao {
  /**
   * insert(_connection, control) on this adapter runs the statement from createQuery, with its
   * placeholders filled by bind for the given entity.
   */
  private val __insertAdapterOfControlChildForm: EntityInsertAdapter<ControlChildForm> = object : EntityInsertAdapter<ControlChildForm>() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id instead of storing
    // 0; any other id is inserted as given. OR ABORT makes a constraint clash, such as an id that
    // is already present, fail the statement with an exception rather than replace the existing
    // row.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `ControlChildForm` (`id`,`proID`,`proNameLabel`,`proControlType`,`proDataDefault`,`proNewDataDefault`,`proTypeData`,`proRequired`,`proProcessFunction`,`proSize`,`proOrder`,`proGroup`,`proLabelPosition`,`cfgConfForms`,`cfgForms`,`cfgProperty`,`TpID`,`TpValue`,`TpName`,`TpSpecialControl`,`TpDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder positions are 1-based and must follow the column list in createQuery exactly: 1
    // is id, 2 is proID, and so on through 21 for TpDescription. Adding or reordering a column
    // means changing the SQL and these indices together.
    protected override fun bind(statement: SQLiteStatement, entity: ControlChildForm) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.proID)
      statement.bindText(3, entity.proNameLabel)
      statement.bindText(4, entity.proControlType)
      statement.bindText(5, entity.proDataDefault)
      statement.bindText(6, entity.proNewDataDefault)
      statement.bindText(7, entity.proTypeData)
      statement.bindText(8, entity.proRequired)
      statement.bindText(9, entity.proProcessFunction)
      statement.bindText(10, entity.proSize)
      statement.bindText(11, entity.proOrder)
      statement.bindText(12, entity.proGroup)
      statement.bindText(13, entity.proLabelPosition)
      statement.bindText(14, entity.cfgConfForms)
      statement.bindText(15, entity.cfgForms)
      statement.bindText(16, entity.cfgProperty)
      statement.bindText(17, entity.tpID)
      statement.bindText(18, entity.tpValue)
      statement.bindText(19, entity.tpName)
      statement.bindText(20, entity.tpSpecialControl)
      statement.bindText(21, entity.tpDescription)
    }
  }

  /**
   * Opens a writable connection inside a transaction (the false, true flags), so a failed insert
   * is rolled back. The function returns Unit, so the new row id never reaches the caller.
   */
  public override suspend fun insert(control: ControlChildForm): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfControlChildForm.insert(_connection, control)
  }

  /**
   * Returns the first row whose proID equals the argument, or null when none matches. If several
   * rows share that proID, which one comes first is not fixed, because the query has no ORDER BY.
   */
  public override suspend fun getControlById(proID: String): ControlChildForm? {
    val _sql: String = "SELECT * FROM ControlChildForm WHERE proID = ? LIMIT 1"
    // Read-only access outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // There is a single placeholder, so the index stays at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, proID)
        // Column positions are looked up by name once, before stepping, and a missing column
        // throws. This lets SELECT * keep working even if the table's column order differs from
        // the entity's.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProID: Int = getColumnIndexOrThrow(_stmt, "proID")
        val _columnIndexOfProNameLabel: Int = getColumnIndexOrThrow(_stmt, "proNameLabel")
        val _columnIndexOfProControlType: Int = getColumnIndexOrThrow(_stmt, "proControlType")
        val _columnIndexOfProDataDefault: Int = getColumnIndexOrThrow(_stmt, "proDataDefault")
        val _columnIndexOfProNewDataDefault: Int = getColumnIndexOrThrow(_stmt, "proNewDataDefault")
        val _columnIndexOfProTypeData: Int = getColumnIndexOrThrow(_stmt, "proTypeData")
        val _columnIndexOfProRequired: Int = getColumnIndexOrThrow(_stmt, "proRequired")
        val _columnIndexOfProProcessFunction: Int = getColumnIndexOrThrow(_stmt, "proProcessFunction")
        val _columnIndexOfProSize: Int = getColumnIndexOrThrow(_stmt, "proSize")
        val _columnIndexOfProOrder: Int = getColumnIndexOrThrow(_stmt, "proOrder")
        val _columnIndexOfProGroup: Int = getColumnIndexOrThrow(_stmt, "proGroup")
        val _columnIndexOfProLabelPosition: Int = getColumnIndexOrThrow(_stmt, "proLabelPosition")
        val _columnIndexOfCfgConfForms: Int = getColumnIndexOrThrow(_stmt, "cfgConfForms")
        val _columnIndexOfCfgForms: Int = getColumnIndexOrThrow(_stmt, "cfgForms")
        val _columnIndexOfCfgProperty: Int = getColumnIndexOrThrow(_stmt, "cfgProperty")
        val _columnIndexOfTpID: Int = getColumnIndexOrThrow(_stmt, "TpID")
        val _columnIndexOfTpValue: Int = getColumnIndexOrThrow(_stmt, "TpValue")
        val _columnIndexOfTpName: Int = getColumnIndexOrThrow(_stmt, "TpName")
        val _columnIndexOfTpSpecialControl: Int = getColumnIndexOrThrow(_stmt, "TpSpecialControl")
        val _columnIndexOfTpDescription: Int = getColumnIndexOrThrow(_stmt, "TpDescription")
        val _result: ControlChildForm?
        if (_stmt.step()) {
          val _tmpId: Int
          // The id is read as a 64-bit value and narrowed with toInt, so a key above Int.MAX_VALUE
          // would wrap around.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProID: String
          _tmpProID = _stmt.getText(_columnIndexOfProID)
          val _tmpProNameLabel: String
          _tmpProNameLabel = _stmt.getText(_columnIndexOfProNameLabel)
          val _tmpProControlType: String
          _tmpProControlType = _stmt.getText(_columnIndexOfProControlType)
          val _tmpProDataDefault: String
          _tmpProDataDefault = _stmt.getText(_columnIndexOfProDataDefault)
          val _tmpProNewDataDefault: String
          _tmpProNewDataDefault = _stmt.getText(_columnIndexOfProNewDataDefault)
          val _tmpProTypeData: String
          _tmpProTypeData = _stmt.getText(_columnIndexOfProTypeData)
          val _tmpProRequired: String
          _tmpProRequired = _stmt.getText(_columnIndexOfProRequired)
          val _tmpProProcessFunction: String
          _tmpProProcessFunction = _stmt.getText(_columnIndexOfProProcessFunction)
          val _tmpProSize: String
          _tmpProSize = _stmt.getText(_columnIndexOfProSize)
          val _tmpProOrder: String
          _tmpProOrder = _stmt.getText(_columnIndexOfProOrder)
          val _tmpProGroup: String
          _tmpProGroup = _stmt.getText(_columnIndexOfProGroup)
          val _tmpProLabelPosition: String
          _tmpProLabelPosition = _stmt.getText(_columnIndexOfProLabelPosition)
          val _tmpCfgConfForms: String
          _tmpCfgConfForms = _stmt.getText(_columnIndexOfCfgConfForms)
          val _tmpCfgForms: String
          _tmpCfgForms = _stmt.getText(_columnIndexOfCfgForms)
          val _tmpCfgProperty: String
          _tmpCfgProperty = _stmt.getText(_columnIndexOfCfgProperty)
          val _tmpTpID: String
          _tmpTpID = _stmt.getText(_columnIndexOfTpID)
          val _tmpTpValue: String
          _tmpTpValue = _stmt.getText(_columnIndexOfTpValue)
          val _tmpTpName: String
          _tmpTpName = _stmt.getText(_columnIndexOfTpName)
          val _tmpTpSpecialControl: String
          _tmpTpSpecialControl = _stmt.getText(_columnIndexOfTpSpecialControl)
          val _tmpTpDescription: String
          _tmpTpDescription = _stmt.getText(_columnIndexOfTpDescription)
          // Arguments go in the constructor's positional order. Swapping two String arguments here
          // would still compile but would put values into the wrong fields.
          _result = ControlChildForm(_tmpId,_tmpProID,_tmpProNameLabel,_tmpProControlType,_tmpProDataDefault,_tmpProNewDataDefault,_tmpProTypeData,_tmpProRequired,_tmpProProcessFunction,_tmpProSize,_tmpProOrder,_tmpProGroup,_tmpProLabelPosition,_tmpCfgConfForms,_tmpCfgForms,_tmpCfgProperty,_tmpTpID,_tmpTpValue,_tmpTpName,_tmpTpSpecialControl,_tmpTpDescription)
        } else {
          _result = null
        }
        _result
      } finally {
        // This runs whether the read succeeded or threw, so the prepared statement is released in
        // both cases.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose cfgForms equals frmID, in proOrder order. An unmatched id gives an
   * empty list, not null.
   */
  public override suspend fun getByChildFormId(frmID: String): List<ControlChildForm> {
    // proOrder is written through bindText. If its column has text affinity, rows sort by string
    // comparison, so "10" comes before "9".
    val _sql: String = "SELECT * FROM ControlChildForm WHERE cfgForms =? ORDER BY proOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, frmID)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProID: Int = getColumnIndexOrThrow(_stmt, "proID")
        val _columnIndexOfProNameLabel: Int = getColumnIndexOrThrow(_stmt, "proNameLabel")
        val _columnIndexOfProControlType: Int = getColumnIndexOrThrow(_stmt, "proControlType")
        val _columnIndexOfProDataDefault: Int = getColumnIndexOrThrow(_stmt, "proDataDefault")
        val _columnIndexOfProNewDataDefault: Int = getColumnIndexOrThrow(_stmt, "proNewDataDefault")
        val _columnIndexOfProTypeData: Int = getColumnIndexOrThrow(_stmt, "proTypeData")
        val _columnIndexOfProRequired: Int = getColumnIndexOrThrow(_stmt, "proRequired")
        val _columnIndexOfProProcessFunction: Int = getColumnIndexOrThrow(_stmt, "proProcessFunction")
        val _columnIndexOfProSize: Int = getColumnIndexOrThrow(_stmt, "proSize")
        val _columnIndexOfProOrder: Int = getColumnIndexOrThrow(_stmt, "proOrder")
        val _columnIndexOfProGroup: Int = getColumnIndexOrThrow(_stmt, "proGroup")
        val _columnIndexOfProLabelPosition: Int = getColumnIndexOrThrow(_stmt, "proLabelPosition")
        val _columnIndexOfCfgConfForms: Int = getColumnIndexOrThrow(_stmt, "cfgConfForms")
        val _columnIndexOfCfgForms: Int = getColumnIndexOrThrow(_stmt, "cfgForms")
        val _columnIndexOfCfgProperty: Int = getColumnIndexOrThrow(_stmt, "cfgProperty")
        val _columnIndexOfTpID: Int = getColumnIndexOrThrow(_stmt, "TpID")
        val _columnIndexOfTpValue: Int = getColumnIndexOrThrow(_stmt, "TpValue")
        val _columnIndexOfTpName: Int = getColumnIndexOrThrow(_stmt, "TpName")
        val _columnIndexOfTpSpecialControl: Int = getColumnIndexOrThrow(_stmt, "TpSpecialControl")
        val _columnIndexOfTpDescription: Int = getColumnIndexOrThrow(_stmt, "TpDescription")
        val _result: MutableList<ControlChildForm> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop. Rows arrive in ORDER BY sequence and are appended in that order.
        while (_stmt.step()) {
          val _item: ControlChildForm
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProID: String
          _tmpProID = _stmt.getText(_columnIndexOfProID)
          val _tmpProNameLabel: String
          _tmpProNameLabel = _stmt.getText(_columnIndexOfProNameLabel)
          val _tmpProControlType: String
          _tmpProControlType = _stmt.getText(_columnIndexOfProControlType)
          val _tmpProDataDefault: String
          _tmpProDataDefault = _stmt.getText(_columnIndexOfProDataDefault)
          val _tmpProNewDataDefault: String
          _tmpProNewDataDefault = _stmt.getText(_columnIndexOfProNewDataDefault)
          val _tmpProTypeData: String
          _tmpProTypeData = _stmt.getText(_columnIndexOfProTypeData)
          val _tmpProRequired: String
          _tmpProRequired = _stmt.getText(_columnIndexOfProRequired)
          val _tmpProProcessFunction: String
          _tmpProProcessFunction = _stmt.getText(_columnIndexOfProProcessFunction)
          val _tmpProSize: String
          _tmpProSize = _stmt.getText(_columnIndexOfProSize)
          val _tmpProOrder: String
          _tmpProOrder = _stmt.getText(_columnIndexOfProOrder)
          val _tmpProGroup: String
          _tmpProGroup = _stmt.getText(_columnIndexOfProGroup)
          val _tmpProLabelPosition: String
          _tmpProLabelPosition = _stmt.getText(_columnIndexOfProLabelPosition)
          val _tmpCfgConfForms: String
          _tmpCfgConfForms = _stmt.getText(_columnIndexOfCfgConfForms)
          val _tmpCfgForms: String
          _tmpCfgForms = _stmt.getText(_columnIndexOfCfgForms)
          val _tmpCfgProperty: String
          _tmpCfgProperty = _stmt.getText(_columnIndexOfCfgProperty)
          val _tmpTpID: String
          _tmpTpID = _stmt.getText(_columnIndexOfTpID)
          val _tmpTpValue: String
          _tmpTpValue = _stmt.getText(_columnIndexOfTpValue)
          val _tmpTpName: String
          _tmpTpName = _stmt.getText(_columnIndexOfTpName)
          val _tmpTpSpecialControl: String
          _tmpTpSpecialControl = _stmt.getText(_columnIndexOfTpSpecialControl)
          val _tmpTpDescription: String
          _tmpTpDescription = _stmt.getText(_columnIndexOfTpDescription)
          _item = ControlChildForm(_tmpId,_tmpProID,_tmpProNameLabel,_tmpProControlType,_tmpProDataDefault,_tmpProNewDataDefault,_tmpProTypeData,_tmpProRequired,_tmpProProcessFunction,_tmpProSize,_tmpProOrder,_tmpProGroup,_tmpProLabelPosition,_tmpCfgConfForms,_tmpCfgForms,_tmpCfgProperty,_tmpTpID,_tmpTpValue,_tmpTpName,_tmpTpSpecialControl,_tmpTpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in the table, not only one form's controls, inside a write transaction.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM ControlChildForm"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE produces no rows, so a single step runs it to completion, and its Boolean
        // result is not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every mapped field is an Int or a String that SQLite stores
     * directly, so no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
