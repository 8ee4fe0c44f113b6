/*
 * Stores, reads and removes DataMobileConsole rows in one SQLite table through Room. Each write
 * turns an entity into bound parameters, and each read turns a result row back into an entity.
 * Three statement adapters, built once in the init block, hold the INSERT, DELETE and UPDATE text
 * and their binding code. insertAll, delete and update hand each call's entities to those adapters
 * inside a write transaction. getAll and findById prepare a SELECT, look up every column index by
 * name, step through the rows and copy each column into a new entity through its setters, while
 * deleteAll runs one unfiltered DELETE. Every public method blocks the calling thread in
 * performBlocking until the database work ends, and the only state kept between calls is the
 * database handle and the three adapters.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements DataMobileConsoleDao against the RoomDatabase given to the constructor and keeps no
 * cache or per-call state, so each method goes straight to the database. Apart from `id`, which is
 * bound and read as an integer, every column is bound with bindText and read with getText. This
 * class does no parsing or checking of the strings it moves in and out.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class DataMobileConsoleDao_Impl(
  __db: RoomDatabase,
) : DataMobileConsoleDao {
  /**
   * Database handle passed to every performBlocking call. It supplies the connection that each
   * statement is prepared on and, for the write methods, the transaction they run in.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call. It pairs the INSERT text with the code
   * that binds one entity's 61 values.
   */
  private val __insertAdapterOfDataMobileConsole: EntityInsertAdapter<DataMobileConsole>

  /**
   * Used by delete. It binds only `id`, so two entities with the same id but different other
   * fields target the same row.
   */
  private val __deleteAdapterOfDataMobileConsole: EntityDeleteOrUpdateAdapter<DataMobileConsole>

  /**
   * Used by update. It binds every field for the SET list and then `id` once more for the WHERE
   * clause.
   */
  private val __updateAdapterOfDataMobileConsole: EntityDeleteOrUpdateAdapter<DataMobileConsole>
  /**
   * Runs once per DAO instance. The constructor parameter has the same name as the field, so the
   * `this.` prefix is what sends the value to the field instead of back to the parameter.
   */
  init {
    this.__db = __db
    // The column list in the query and the bind indices below must agree one to one, because index
    // N fills the Nth `?`, which lands in the Nth listed column. Every column but `id` is bound as
    // text, so a swapped index would not fail; it would quietly store a value under the wrong
    // column.
    this.__insertAdapterOfDataMobileConsole = object : EntityInsertAdapter<DataMobileConsole>() {
      // OR ABORT means a constraint conflict ends this statement with an exception rather than
      // skipping or replacing the row. One example is an `id` already present when `id` carries a
      // key constraint.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DataMobileConsole` (`id`,`VEHID`,`VEH_LCNS`,`VEH_NAM`,`Fecha`,`FechaInsert`,`Longitude`,`Latitude`,`Location`,`WayPoint`,`Velocidad`,`Rumbo`,`GPSFix`,`Traking`,`HashTableID`,`LastLog`,`MSG`,`Heading`,`DeviceID`,`TChat`,`Pax`,`StateIgnition`,`DistanceCMD`,`Value2`,`Value3`,`Value7`,`Sensors`,`StatusCMD`,`TrackingOn`,`Battery2`,`vehNewTable`,`vehPassword`,`Status`,`Zones`,`fltName2`,`Value5`,`BatteryAvrg`,`vehDateTimeUTC`,`vehDBServer`,`LastUpdate`,`Value4`,`STATUSDEVICE`,`vehMapID`,`vehTag`,`LastOn`,`LastOff`,`LastIdleStop`,`vehImgPath`,`MSGID`,`vhpSpeedMeasure`,`vhpLenghtMeasure`,`mfcFuelType`,`mfcFuelMeasure`,`vehLanguage`,`mphCamera`,`vhuNotificationView`,`vhuUserID`,`Suspended`,`FileID`,`vehImgPath1`,`fltName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The adapter's insert calls this once for each entity in the array it is given, before
      // running the statement for that entity.
      protected override fun bind(statement: SQLiteStatement, entity: DataMobileConsole) {
        // SQLite counts parameters from 1, not 0. `id` is written as given, widened from Int to
        // Long, so the caller chooses it. Two entities that both keep the same id, say 0, give two
        // rows the same `id`, which the table rejects if `id` is its key.
        statement.bindLong(1, entity.id.toLong())
        // From here to index 61, each String field is bound with bindText, in the same order as
        // the column list in createQuery.
        statement.bindText(2, entity.VEHID)
        statement.bindText(3, entity.VEH_LCNS)
        statement.bindText(4, entity.VEH_NAM)
        statement.bindText(5, entity.fecha)
        statement.bindText(6, entity.fechaInsert)
        statement.bindText(7, entity.longitude)
        statement.bindText(8, entity.latitude)
        statement.bindText(9, entity.location)
        statement.bindText(10, entity.wayPoint)
        statement.bindText(11, entity.velocidad)
        statement.bindText(12, entity.rumbo)
        statement.bindText(13, entity.GPSFix)
        statement.bindText(14, entity.traking)
        statement.bindText(15, entity.hashTableID)
        statement.bindText(16, entity.lastLog)
        statement.bindText(17, entity.MSG)
        statement.bindText(18, entity.heading)
        statement.bindText(19, entity.deviceID)
        statement.bindText(20, entity.TChat)
        statement.bindText(21, entity.pax)
        statement.bindText(22, entity.stateIgnition)
        statement.bindText(23, entity.distanceCMD)
        statement.bindText(24, entity.value2)
        statement.bindText(25, entity.value3)
        statement.bindText(26, entity.value7)
        statement.bindText(27, entity.sensors)
        statement.bindText(28, entity.statusCMD)
        statement.bindText(29, entity.trackingOn)
        statement.bindText(30, entity.battery2)
        statement.bindText(31, entity.vehNewTable)
        statement.bindText(32, entity.vehPassword)
        statement.bindText(33, entity.status)
        statement.bindText(34, entity.zones)
        statement.bindText(35, entity.fltName2)
        statement.bindText(36, entity.value5)
        statement.bindText(37, entity.batteryAvrg)
        statement.bindText(38, entity.vehDateTimeUTC)
        statement.bindText(39, entity.vehDBServer)
        statement.bindText(40, entity.lastUpdate)
        statement.bindText(41, entity.value4)
        statement.bindText(42, entity.STATUSDEVICE)
        statement.bindText(43, entity.vehMapID)
        statement.bindText(44, entity.vehTag)
        statement.bindText(45, entity.lastOn)
        statement.bindText(46, entity.lastOff)
        statement.bindText(47, entity.lastIdleStop)
        statement.bindText(48, entity.vehImgPath)
        statement.bindText(49, entity.MSGID)
        statement.bindText(50, entity.vhpSpeedMeasure)
        statement.bindText(51, entity.vhpLenghtMeasure)
        statement.bindText(52, entity.mfcFuelType)
        statement.bindText(53, entity.mfcFuelMeasure)
        statement.bindText(54, entity.vehLanguage)
        statement.bindText(55, entity.mphCamera)
        statement.bindText(56, entity.vhuNotificationView)
        statement.bindText(57, entity.vhuUserID)
        statement.bindText(58, entity.suspended)
        statement.bindText(59, entity.fileID)
        statement.bindText(60, entity.vehImgPath1)
        statement.bindText(61, entity.fltName)
      }
    }
    // Deletes by `id` alone; every other field of the passed entity is ignored.
    this.__deleteAdapterOfDataMobileConsole = object : EntityDeleteOrUpdateAdapter<DataMobileConsole>() {
      // When no row has this id, the statement changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `DataMobileConsole` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DataMobileConsole) {
        // The single `?` in the WHERE clause takes the id, with the same Int-to-Long widening as
        // in the insert binding.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Overwrites every column of the row whose `id` equals the entity's id.
    this.__updateAdapterOfDataMobileConsole = object : EntityDeleteOrUpdateAdapter<DataMobileConsole>() {
      // The query has 62 placeholders: 61 in SET, in the same order as the insert column list, and
      // one in WHERE. OR ABORT means that if the new values break a constraint, the statement
      // stops with an exception.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DataMobileConsole` SET `id` = ?,`VEHID` = ?,`VEH_LCNS` = ?,`VEH_NAM` = ?,`Fecha` = ?,`FechaInsert` = ?,`Longitude` = ?,`Latitude` = ?,`Location` = ?,`WayPoint` = ?,`Velocidad` = ?,`Rumbo` = ?,`GPSFix` = ?,`Traking` = ?,`HashTableID` = ?,`LastLog` = ?,`MSG` = ?,`Heading` = ?,`DeviceID` = ?,`TChat` = ?,`Pax` = ?,`StateIgnition` = ?,`DistanceCMD` = ?,`Value2` = ?,`Value3` = ?,`Value7` = ?,`Sensors` = ?,`StatusCMD` = ?,`TrackingOn` = ?,`Battery2` = ?,`vehNewTable` = ?,`vehPassword` = ?,`Status` = ?,`Zones` = ?,`fltName2` = ?,`Value5` = ?,`BatteryAvrg` = ?,`vehDateTimeUTC` = ?,`vehDBServer` = ?,`LastUpdate` = ?,`Value4` = ?,`STATUSDEVICE` = ?,`vehMapID` = ?,`vehTag` = ?,`LastOn` = ?,`LastOff` = ?,`LastIdleStop` = ?,`vehImgPath` = ?,`MSGID` = ?,`vhpSpeedMeasure` = ?,`vhpLenghtMeasure` = ?,`mfcFuelType` = ?,`mfcFuelMeasure` = ?,`vehLanguage` = ?,`mphCamera` = ?,`vhuNotificationView` = ?,`vhuUserID` = ?,`Suspended` = ?,`FileID` = ?,`vehImgPath1` = ?,`fltName` = ? WHERE `id` = ?"

      // Indices 1 to 61 mirror the insert binding exactly. A column added to the table needs
      // matching changes in both query texts, both bind blocks and both read paths, or the paths
      // will disagree about which columns exist.
      protected override fun bind(statement: SQLiteStatement, entity: DataMobileConsole) {
        // Sets `id` to the entity's own id, the same value that the last binding puts into the
        // WHERE clause.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.VEHID)
        statement.bindText(3, entity.VEH_LCNS)
        statement.bindText(4, entity.VEH_NAM)
        statement.bindText(5, entity.fecha)
        statement.bindText(6, entity.fechaInsert)
        statement.bindText(7, entity.longitude)
        statement.bindText(8, entity.latitude)
        statement.bindText(9, entity.location)
        statement.bindText(10, entity.wayPoint)
        statement.bindText(11, entity.velocidad)
        statement.bindText(12, entity.rumbo)
        statement.bindText(13, entity.GPSFix)
        statement.bindText(14, entity.traking)
        statement.bindText(15, entity.hashTableID)
        statement.bindText(16, entity.lastLog)
        statement.bindText(17, entity.MSG)
        statement.bindText(18, entity.heading)
        statement.bindText(19, entity.deviceID)
        statement.bindText(20, entity.TChat)
        statement.bindText(21, entity.pax)
        statement.bindText(22, entity.stateIgnition)
        statement.bindText(23, entity.distanceCMD)
        statement.bindText(24, entity.value2)
        statement.bindText(25, entity.value3)
        statement.bindText(26, entity.value7)
        statement.bindText(27, entity.sensors)
        statement.bindText(28, entity.statusCMD)
        statement.bindText(29, entity.trackingOn)
        statement.bindText(30, entity.battery2)
        statement.bindText(31, entity.vehNewTable)
        statement.bindText(32, entity.vehPassword)
        statement.bindText(33, entity.status)
        statement.bindText(34, entity.zones)
        statement.bindText(35, entity.fltName2)
        statement.bindText(36, entity.value5)
        statement.bindText(37, entity.batteryAvrg)
        statement.bindText(38, entity.vehDateTimeUTC)
        statement.bindText(39, entity.vehDBServer)
        statement.bindText(40, entity.lastUpdate)
        statement.bindText(41, entity.value4)
        statement.bindText(42, entity.STATUSDEVICE)
        statement.bindText(43, entity.vehMapID)
        statement.bindText(44, entity.vehTag)
        statement.bindText(45, entity.lastOn)
        statement.bindText(46, entity.lastOff)
        statement.bindText(47, entity.lastIdleStop)
        statement.bindText(48, entity.vehImgPath)
        statement.bindText(49, entity.MSGID)
        statement.bindText(50, entity.vhpSpeedMeasure)
        statement.bindText(51, entity.vhpLenghtMeasure)
        statement.bindText(52, entity.mfcFuelType)
        statement.bindText(53, entity.mfcFuelMeasure)
        statement.bindText(54, entity.vehLanguage)
        statement.bindText(55, entity.mphCamera)
        statement.bindText(56, entity.vhuNotificationView)
        statement.bindText(57, entity.vhuUserID)
        statement.bindText(58, entity.suspended)
        statement.bindText(59, entity.fileID)
        statement.bindText(60, entity.vehImgPath1)
        statement.bindText(61, entity.fltName)
        // Index 62 fills the WHERE `?`. With id 7, both index 1 and index 62 hold 7, so the
        // statement reads SET id = 7 … WHERE id = 7: the key stays as it was, and only the other
        // 60 columns change. This update therefore never moves a row to a different id.
        statement.bindLong(62, entity.id.toLong())
      }
    }
  }

  /**
   * Runs the adapter in write mode inside a transaction (read-only false, transaction true). If
   * one entity in the array fails, the exception leaves the transaction block, and the rows
   * already inserted in this call are rolled back too. A call with no arguments inserts nothing.
   */
  public override fun insertAll(vararg value: DataMobileConsole): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDataMobileConsole.insert(_connection, value)
  }

  /**
   * Removes the rows matching the entity's id, if any. The count that handle returns is not passed
   * on to the caller.
   */
  public override fun delete(value: DataMobileConsole): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfDataMobileConsole.handle(_connection, value)
  }

  /**
   * handleMultiple runs the UPDATE once per entity, all inside this call's transaction, so a
   * failure on a later entity also undoes the earlier updates. Entities whose id has no row are
   * passed over without error, and the affected-row count is dropped.
   */
  public override fun update(vararg value: DataMobileConsole): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfDataMobileConsole.handleMultiple(_connection, value)
  }

  /**
   * Returns every row as a new list of entities, in whatever order SQLite yields them, since the
   * query has no ORDER BY. An empty table gives an empty list, not null.
   */
  public override fun getAll(): List<DataMobileConsole> {
    // With no WHERE clause, every row is loaded into memory at once, so the list grows with the
    // table.
    val _sql: String = "SELECT * FROM DataMobileConsole"
    // Read-only connection with no transaction (read-only true, transaction false).
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping ends normally or throws, for
      // example when a column name below is not found.
      try {
        // Indexes are looked up by name once, before the loop, and reused for every row. With
        // SELECT * the position of each column comes from the table, not from this code, so
        // looking them up by name keeps the reads right whatever order the table lists its columns
        // in. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVEHID: Int = getColumnIndexOrThrow(_stmt, "VEHID")
        val _columnIndexOfVEHLCNS: Int = getColumnIndexOrThrow(_stmt, "VEH_LCNS")
        val _columnIndexOfVEHNAM: Int = getColumnIndexOrThrow(_stmt, "VEH_NAM")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_stmt, "Fecha")
        val _columnIndexOfFechaInsert: Int = getColumnIndexOrThrow(_stmt, "FechaInsert")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "Longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "Latitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "Location")
        val _columnIndexOfWayPoint: Int = getColumnIndexOrThrow(_stmt, "WayPoint")
        val _columnIndexOfVelocidad: Int = getColumnIndexOrThrow(_stmt, "Velocidad")
        val _columnIndexOfRumbo: Int = getColumnIndexOrThrow(_stmt, "Rumbo")
        val _columnIndexOfGPSFix: Int = getColumnIndexOrThrow(_stmt, "GPSFix")
        val _columnIndexOfTraking: Int = getColumnIndexOrThrow(_stmt, "Traking")
        val _columnIndexOfHashTableID: Int = getColumnIndexOrThrow(_stmt, "HashTableID")
        val _columnIndexOfLastLog: Int = getColumnIndexOrThrow(_stmt, "LastLog")
        val _columnIndexOfMSG: Int = getColumnIndexOrThrow(_stmt, "MSG")
        val _columnIndexOfHeading: Int = getColumnIndexOrThrow(_stmt, "Heading")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfTChat: Int = getColumnIndexOrThrow(_stmt, "TChat")
        val _columnIndexOfPax: Int = getColumnIndexOrThrow(_stmt, "Pax")
        val _columnIndexOfStateIgnition: Int = getColumnIndexOrThrow(_stmt, "StateIgnition")
        val _columnIndexOfDistanceCMD: Int = getColumnIndexOrThrow(_stmt, "DistanceCMD")
        val _columnIndexOfValue2: Int = getColumnIndexOrThrow(_stmt, "Value2")
        val _columnIndexOfValue3: Int = getColumnIndexOrThrow(_stmt, "Value3")
        val _columnIndexOfValue7: Int = getColumnIndexOrThrow(_stmt, "Value7")
        val _columnIndexOfSensors: Int = getColumnIndexOrThrow(_stmt, "Sensors")
        val _columnIndexOfStatusCMD: Int = getColumnIndexOrThrow(_stmt, "StatusCMD")
        val _columnIndexOfTrackingOn: Int = getColumnIndexOrThrow(_stmt, "TrackingOn")
        val _columnIndexOfBattery2: Int = getColumnIndexOrThrow(_stmt, "Battery2")
        val _columnIndexOfVehNewTable: Int = getColumnIndexOrThrow(_stmt, "vehNewTable")
        val _columnIndexOfVehPassword: Int = getColumnIndexOrThrow(_stmt, "vehPassword")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "Zones")
        val _columnIndexOfFltName2: Int = getColumnIndexOrThrow(_stmt, "fltName2")
        val _columnIndexOfValue5: Int = getColumnIndexOrThrow(_stmt, "Value5")
        val _columnIndexOfBatteryAvrg: Int = getColumnIndexOrThrow(_stmt, "BatteryAvrg")
        val _columnIndexOfVehDateTimeUTC: Int = getColumnIndexOrThrow(_stmt, "vehDateTimeUTC")
        val _columnIndexOfVehDBServer: Int = getColumnIndexOrThrow(_stmt, "vehDBServer")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "LastUpdate")
        val _columnIndexOfValue4: Int = getColumnIndexOrThrow(_stmt, "Value4")
        val _columnIndexOfSTATUSDEVICE: Int = getColumnIndexOrThrow(_stmt, "STATUSDEVICE")
        val _columnIndexOfVehMapID: Int = getColumnIndexOrThrow(_stmt, "vehMapID")
        val _columnIndexOfVehTag: Int = getColumnIndexOrThrow(_stmt, "vehTag")
        val _columnIndexOfLastOn: Int = getColumnIndexOrThrow(_stmt, "LastOn")
        val _columnIndexOfLastOff: Int = getColumnIndexOrThrow(_stmt, "LastOff")
        val _columnIndexOfLastIdleStop: Int = getColumnIndexOrThrow(_stmt, "LastIdleStop")
        val _columnIndexOfVehImgPath: Int = getColumnIndexOrThrow(_stmt, "vehImgPath")
        val _columnIndexOfMSGID: Int = getColumnIndexOrThrow(_stmt, "MSGID")
        val _columnIndexOfVhpSpeedMeasure: Int = getColumnIndexOrThrow(_stmt, "vhpSpeedMeasure")
        val _columnIndexOfVhpLenghtMeasure: Int = getColumnIndexOrThrow(_stmt, "vhpLenghtMeasure")
        val _columnIndexOfMfcFuelType: Int = getColumnIndexOrThrow(_stmt, "mfcFuelType")
        val _columnIndexOfMfcFuelMeasure: Int = getColumnIndexOrThrow(_stmt, "mfcFuelMeasure")
        val _columnIndexOfVehLanguage: Int = getColumnIndexOrThrow(_stmt, "vehLanguage")
        val _columnIndexOfMphCamera: Int = getColumnIndexOrThrow(_stmt, "mphCamera")
        val _columnIndexOfVhuNotificationView: Int = getColumnIndexOrThrow(_stmt,
            "vhuNotificationView")
        val _columnIndexOfVhuUserID: Int = getColumnIndexOrThrow(_stmt, "vhuUserID")
        val _columnIndexOfSuspended: Int = getColumnIndexOrThrow(_stmt, "Suspended")
        val _columnIndexOfFileID: Int = getColumnIndexOrThrow(_stmt, "FileID")
        val _columnIndexOfVehImgPath1: Int = getColumnIndexOrThrow(_stmt, "vehImgPath1")
        val _columnIndexOfFltName: Int = getColumnIndexOrThrow(_stmt, "fltName")
        // Gets one entity per stepped row. It is mutable only inside this block and leaves as a
        // read-only List.
        val _result: MutableList<DataMobileConsole> = mutableListOf()
        // step moves to the next row and returns false after the last one, which ends the loop. On
        // an empty table it returns false at once.
        while (_stmt.step()) {
          val _item: DataMobileConsole
          val _tmpId: Int
          // The key is read as a 64-bit integer and narrowed with toInt, which keeps only the low
          // 32 bits: a stored 4294967297 comes back as 1. Values written through this class start
          // as Int, so they come back as they went in.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVEHID: String
          // Each text column is read into a local first. The entity is created and filled only
          // after every read for the row has finished.
          _tmpVEHID = _stmt.getText(_columnIndexOfVEHID)
          val _tmpVEH_LCNS: String
          _tmpVEH_LCNS = _stmt.getText(_columnIndexOfVEHLCNS)
          val _tmpVEH_NAM: String
          _tmpVEH_NAM = _stmt.getText(_columnIndexOfVEHNAM)
          val _tmpFecha: String
          _tmpFecha = _stmt.getText(_columnIndexOfFecha)
          val _tmpFechaInsert: String
          _tmpFechaInsert = _stmt.getText(_columnIndexOfFechaInsert)
          val _tmpLongitude: String
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude)
          val _tmpLatitude: String
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpWayPoint: String
          _tmpWayPoint = _stmt.getText(_columnIndexOfWayPoint)
          val _tmpVelocidad: String
          _tmpVelocidad = _stmt.getText(_columnIndexOfVelocidad)
          val _tmpRumbo: String
          _tmpRumbo = _stmt.getText(_columnIndexOfRumbo)
          val _tmpGPSFix: String
          _tmpGPSFix = _stmt.getText(_columnIndexOfGPSFix)
          val _tmpTraking: String
          _tmpTraking = _stmt.getText(_columnIndexOfTraking)
          val _tmpHashTableID: String
          _tmpHashTableID = _stmt.getText(_columnIndexOfHashTableID)
          val _tmpLastLog: String
          _tmpLastLog = _stmt.getText(_columnIndexOfLastLog)
          val _tmpMSG: String
          _tmpMSG = _stmt.getText(_columnIndexOfMSG)
          val _tmpHeading: String
          _tmpHeading = _stmt.getText(_columnIndexOfHeading)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpTChat: String
          _tmpTChat = _stmt.getText(_columnIndexOfTChat)
          val _tmpPax: String
          _tmpPax = _stmt.getText(_columnIndexOfPax)
          val _tmpStateIgnition: String
          _tmpStateIgnition = _stmt.getText(_columnIndexOfStateIgnition)
          val _tmpDistanceCMD: String
          _tmpDistanceCMD = _stmt.getText(_columnIndexOfDistanceCMD)
          val _tmpValue2: String
          _tmpValue2 = _stmt.getText(_columnIndexOfValue2)
          val _tmpValue3: String
          _tmpValue3 = _stmt.getText(_columnIndexOfValue3)
          val _tmpValue7: String
          _tmpValue7 = _stmt.getText(_columnIndexOfValue7)
          val _tmpSensors: String
          _tmpSensors = _stmt.getText(_columnIndexOfSensors)
          val _tmpStatusCMD: String
          _tmpStatusCMD = _stmt.getText(_columnIndexOfStatusCMD)
          val _tmpTrackingOn: String
          _tmpTrackingOn = _stmt.getText(_columnIndexOfTrackingOn)
          val _tmpBattery2: String
          _tmpBattery2 = _stmt.getText(_columnIndexOfBattery2)
          val _tmpVehNewTable: String
          _tmpVehNewTable = _stmt.getText(_columnIndexOfVehNewTable)
          val _tmpVehPassword: String
          _tmpVehPassword = _stmt.getText(_columnIndexOfVehPassword)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpFltName2: String
          _tmpFltName2 = _stmt.getText(_columnIndexOfFltName2)
          val _tmpValue5: String
          _tmpValue5 = _stmt.getText(_columnIndexOfValue5)
          val _tmpBatteryAvrg: String
          _tmpBatteryAvrg = _stmt.getText(_columnIndexOfBatteryAvrg)
          val _tmpVehDateTimeUTC: String
          _tmpVehDateTimeUTC = _stmt.getText(_columnIndexOfVehDateTimeUTC)
          val _tmpVehDBServer: String
          _tmpVehDBServer = _stmt.getText(_columnIndexOfVehDBServer)
          val _tmpLastUpdate: String
          _tmpLastUpdate = _stmt.getText(_columnIndexOfLastUpdate)
          val _tmpValue4: String
          _tmpValue4 = _stmt.getText(_columnIndexOfValue4)
          val _tmpSTATUSDEVICE: String
          _tmpSTATUSDEVICE = _stmt.getText(_columnIndexOfSTATUSDEVICE)
          val _tmpVehMapID: String
          _tmpVehMapID = _stmt.getText(_columnIndexOfVehMapID)
          val _tmpVehTag: String
          _tmpVehTag = _stmt.getText(_columnIndexOfVehTag)
          val _tmpLastOn: String
          _tmpLastOn = _stmt.getText(_columnIndexOfLastOn)
          val _tmpLastOff: String
          _tmpLastOff = _stmt.getText(_columnIndexOfLastOff)
          val _tmpLastIdleStop: String
          _tmpLastIdleStop = _stmt.getText(_columnIndexOfLastIdleStop)
          val _tmpVehImgPath: String
          _tmpVehImgPath = _stmt.getText(_columnIndexOfVehImgPath)
          val _tmpMSGID: String
          _tmpMSGID = _stmt.getText(_columnIndexOfMSGID)
          val _tmpVhpSpeedMeasure: String
          _tmpVhpSpeedMeasure = _stmt.getText(_columnIndexOfVhpSpeedMeasure)
          val _tmpVhpLenghtMeasure: String
          _tmpVhpLenghtMeasure = _stmt.getText(_columnIndexOfVhpLenghtMeasure)
          val _tmpMfcFuelType: String
          _tmpMfcFuelType = _stmt.getText(_columnIndexOfMfcFuelType)
          val _tmpMfcFuelMeasure: String
          _tmpMfcFuelMeasure = _stmt.getText(_columnIndexOfMfcFuelMeasure)
          val _tmpVehLanguage: String
          _tmpVehLanguage = _stmt.getText(_columnIndexOfVehLanguage)
          val _tmpMphCamera: String
          _tmpMphCamera = _stmt.getText(_columnIndexOfMphCamera)
          val _tmpVhuNotificationView: String
          _tmpVhuNotificationView = _stmt.getText(_columnIndexOfVhuNotificationView)
          val _tmpVhuUserID: String
          _tmpVhuUserID = _stmt.getText(_columnIndexOfVhuUserID)
          val _tmpSuspended: String
          _tmpSuspended = _stmt.getText(_columnIndexOfSuspended)
          val _tmpFileID: String
          _tmpFileID = _stmt.getText(_columnIndexOfFileID)
          val _tmpVehImgPath1: String
          _tmpVehImgPath1 = _stmt.getText(_columnIndexOfVehImgPath1)
          val _tmpFltName: String
          _tmpFltName = _stmt.getText(_columnIndexOfFltName)
          // The entity is built with its no-argument constructor and then filled through setters.
          // So DataMobileConsole must offer a public no-argument constructor and a mutable
          // property for every column read here.
          _item = DataMobileConsole()
          _item.id = _tmpId
          _item.VEHID = _tmpVEHID
          _item.VEH_LCNS = _tmpVEH_LCNS
          _item.VEH_NAM = _tmpVEH_NAM
          _item.fecha = _tmpFecha
          _item.fechaInsert = _tmpFechaInsert
          _item.longitude = _tmpLongitude
          _item.latitude = _tmpLatitude
          _item.location = _tmpLocation
          _item.wayPoint = _tmpWayPoint
          _item.velocidad = _tmpVelocidad
          _item.rumbo = _tmpRumbo
          _item.GPSFix = _tmpGPSFix
          _item.traking = _tmpTraking
          _item.hashTableID = _tmpHashTableID
          _item.lastLog = _tmpLastLog
          _item.MSG = _tmpMSG
          _item.heading = _tmpHeading
          _item.deviceID = _tmpDeviceID
          _item.TChat = _tmpTChat
          _item.pax = _tmpPax
          _item.stateIgnition = _tmpStateIgnition
          _item.distanceCMD = _tmpDistanceCMD
          _item.value2 = _tmpValue2
          _item.value3 = _tmpValue3
          _item.value7 = _tmpValue7
          _item.sensors = _tmpSensors
          _item.statusCMD = _tmpStatusCMD
          _item.trackingOn = _tmpTrackingOn
          _item.battery2 = _tmpBattery2
          _item.vehNewTable = _tmpVehNewTable
          _item.vehPassword = _tmpVehPassword
          _item.status = _tmpStatus
          _item.zones = _tmpZones
          _item.fltName2 = _tmpFltName2
          _item.value5 = _tmpValue5
          _item.batteryAvrg = _tmpBatteryAvrg
          _item.vehDateTimeUTC = _tmpVehDateTimeUTC
          _item.vehDBServer = _tmpVehDBServer
          _item.lastUpdate = _tmpLastUpdate
          _item.value4 = _tmpValue4
          _item.STATUSDEVICE = _tmpSTATUSDEVICE
          _item.vehMapID = _tmpVehMapID
          _item.vehTag = _tmpVehTag
          _item.lastOn = _tmpLastOn
          _item.lastOff = _tmpLastOff
          _item.lastIdleStop = _tmpLastIdleStop
          _item.vehImgPath = _tmpVehImgPath
          _item.MSGID = _tmpMSGID
          _item.vhpSpeedMeasure = _tmpVhpSpeedMeasure
          _item.vhpLenghtMeasure = _tmpVhpLenghtMeasure
          _item.mfcFuelType = _tmpMfcFuelType
          _item.mfcFuelMeasure = _tmpMfcFuelMeasure
          _item.vehLanguage = _tmpVehLanguage
          _item.mphCamera = _tmpMphCamera
          _item.vhuNotificationView = _tmpVhuNotificationView
          _item.vhuUserID = _tmpVhuUserID
          _item.suspended = _tmpSuspended
          _item.fileID = _tmpFileID
          _item.vehImgPath1 = _tmpVehImgPath1
          _item.fltName = _tmpFltName
          // Each row yields a separate object. Changing an entity in the returned list does not
          // touch the database until that entity is passed back to update.
          _result.add(_item)
        }
        // The list is the lambda's value, which performBlocking returns as the method's result.
        _result
      } finally {
        // Closing releases the prepared statement, while the connection itself stays with
        // performBlocking.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by matching `VEHID` with SQL LIKE, not with equality. A `%` or `_` in `id`
   * acts as a wildcard, and SQLite's default LIKE ignores ASCII case, so "abc" also matches "ABC".
   * When several rows match, only the first row stepped is returned and the rest are ignored, with
   * no ORDER BY to fix which one. When nothing matches, this returns null.
   */
  public override fun findById(id: String): DataMobileConsole? {
    // The argument is bound as a parameter, so its text never becomes part of the SQL itself; only
    // LIKE's own pattern rules act on it.
    val _sql: String = "SELECT * FROM DataMobileConsole WHERE VEHID LIKE ?"
    // Uses the same read-only, no-transaction mode as getAll.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Like in `getAll`, the statement is closed on both the normal path and the throwing path.
      try {
        // Names the position of the only parameter. It starts at 1 because SQLite counts
        // parameters from 1.
        var _argIndex: Int = 1
        // The pattern is bound before any column lookup or step, so the value is in place when the
        // first step runs the query.
        _stmt.bindText(_argIndex, id)
        // These name-based lookups repeat the ones in getAll for this statement. Both lists have
        // to stay in step with the entity's fields.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVEHID: Int = getColumnIndexOrThrow(_stmt, "VEHID")
        val _columnIndexOfVEHLCNS: Int = getColumnIndexOrThrow(_stmt, "VEH_LCNS")
        val _columnIndexOfVEHNAM: Int = getColumnIndexOrThrow(_stmt, "VEH_NAM")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_stmt, "Fecha")
        val _columnIndexOfFechaInsert: Int = getColumnIndexOrThrow(_stmt, "FechaInsert")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "Longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "Latitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "Location")
        val _columnIndexOfWayPoint: Int = getColumnIndexOrThrow(_stmt, "WayPoint")
        val _columnIndexOfVelocidad: Int = getColumnIndexOrThrow(_stmt, "Velocidad")
        val _columnIndexOfRumbo: Int = getColumnIndexOrThrow(_stmt, "Rumbo")
        val _columnIndexOfGPSFix: Int = getColumnIndexOrThrow(_stmt, "GPSFix")
        val _columnIndexOfTraking: Int = getColumnIndexOrThrow(_stmt, "Traking")
        val _columnIndexOfHashTableID: Int = getColumnIndexOrThrow(_stmt, "HashTableID")
        val _columnIndexOfLastLog: Int = getColumnIndexOrThrow(_stmt, "LastLog")
        val _columnIndexOfMSG: Int = getColumnIndexOrThrow(_stmt, "MSG")
        val _columnIndexOfHeading: Int = getColumnIndexOrThrow(_stmt, "Heading")
        val _columnIndexOfDeviceID: Int = getColumnIndexOrThrow(_stmt, "DeviceID")
        val _columnIndexOfTChat: Int = getColumnIndexOrThrow(_stmt, "TChat")
        val _columnIndexOfPax: Int = getColumnIndexOrThrow(_stmt, "Pax")
        val _columnIndexOfStateIgnition: Int = getColumnIndexOrThrow(_stmt, "StateIgnition")
        val _columnIndexOfDistanceCMD: Int = getColumnIndexOrThrow(_stmt, "DistanceCMD")
        val _columnIndexOfValue2: Int = getColumnIndexOrThrow(_stmt, "Value2")
        val _columnIndexOfValue3: Int = getColumnIndexOrThrow(_stmt, "Value3")
        val _columnIndexOfValue7: Int = getColumnIndexOrThrow(_stmt, "Value7")
        val _columnIndexOfSensors: Int = getColumnIndexOrThrow(_stmt, "Sensors")
        val _columnIndexOfStatusCMD: Int = getColumnIndexOrThrow(_stmt, "StatusCMD")
        val _columnIndexOfTrackingOn: Int = getColumnIndexOrThrow(_stmt, "TrackingOn")
        val _columnIndexOfBattery2: Int = getColumnIndexOrThrow(_stmt, "Battery2")
        val _columnIndexOfVehNewTable: Int = getColumnIndexOrThrow(_stmt, "vehNewTable")
        val _columnIndexOfVehPassword: Int = getColumnIndexOrThrow(_stmt, "vehPassword")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "Zones")
        val _columnIndexOfFltName2: Int = getColumnIndexOrThrow(_stmt, "fltName2")
        val _columnIndexOfValue5: Int = getColumnIndexOrThrow(_stmt, "Value5")
        val _columnIndexOfBatteryAvrg: Int = getColumnIndexOrThrow(_stmt, "BatteryAvrg")
        val _columnIndexOfVehDateTimeUTC: Int = getColumnIndexOrThrow(_stmt, "vehDateTimeUTC")
        val _columnIndexOfVehDBServer: Int = getColumnIndexOrThrow(_stmt, "vehDBServer")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "LastUpdate")
        val _columnIndexOfValue4: Int = getColumnIndexOrThrow(_stmt, "Value4")
        val _columnIndexOfSTATUSDEVICE: Int = getColumnIndexOrThrow(_stmt, "STATUSDEVICE")
        val _columnIndexOfVehMapID: Int = getColumnIndexOrThrow(_stmt, "vehMapID")
        val _columnIndexOfVehTag: Int = getColumnIndexOrThrow(_stmt, "vehTag")
        val _columnIndexOfLastOn: Int = getColumnIndexOrThrow(_stmt, "LastOn")
        val _columnIndexOfLastOff: Int = getColumnIndexOrThrow(_stmt, "LastOff")
        val _columnIndexOfLastIdleStop: Int = getColumnIndexOrThrow(_stmt, "LastIdleStop")
        val _columnIndexOfVehImgPath: Int = getColumnIndexOrThrow(_stmt, "vehImgPath")
        val _columnIndexOfMSGID: Int = getColumnIndexOrThrow(_stmt, "MSGID")
        val _columnIndexOfVhpSpeedMeasure: Int = getColumnIndexOrThrow(_stmt, "vhpSpeedMeasure")
        val _columnIndexOfVhpLenghtMeasure: Int = getColumnIndexOrThrow(_stmt, "vhpLenghtMeasure")
        val _columnIndexOfMfcFuelType: Int = getColumnIndexOrThrow(_stmt, "mfcFuelType")
        val _columnIndexOfMfcFuelMeasure: Int = getColumnIndexOrThrow(_stmt, "mfcFuelMeasure")
        val _columnIndexOfVehLanguage: Int = getColumnIndexOrThrow(_stmt, "vehLanguage")
        val _columnIndexOfMphCamera: Int = getColumnIndexOrThrow(_stmt, "mphCamera")
        val _columnIndexOfVhuNotificationView: Int = getColumnIndexOrThrow(_stmt,
            "vhuNotificationView")
        val _columnIndexOfVhuUserID: Int = getColumnIndexOrThrow(_stmt, "vhuUserID")
        val _columnIndexOfSuspended: Int = getColumnIndexOrThrow(_stmt, "Suspended")
        val _columnIndexOfFileID: Int = getColumnIndexOrThrow(_stmt, "FileID")
        val _columnIndexOfVehImgPath1: Int = getColumnIndexOrThrow(_stmt, "vehImgPath1")
        val _columnIndexOfFltName: Int = getColumnIndexOrThrow(_stmt, "fltName")
        // Declared without a value; the if branch and the else branch each assign it exactly once.
        val _result: DataMobileConsole?
        if (_stmt.step()) {
          val _tmpId: Int
          // The stored key is narrowed to its low 32 bits here as well, the same way as in getAll.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVEHID: String
          _tmpVEHID = _stmt.getText(_columnIndexOfVEHID)
          val _tmpVEH_LCNS: String
          _tmpVEH_LCNS = _stmt.getText(_columnIndexOfVEHLCNS)
          val _tmpVEH_NAM: String
          _tmpVEH_NAM = _stmt.getText(_columnIndexOfVEHNAM)
          val _tmpFecha: String
          _tmpFecha = _stmt.getText(_columnIndexOfFecha)
          val _tmpFechaInsert: String
          _tmpFechaInsert = _stmt.getText(_columnIndexOfFechaInsert)
          val _tmpLongitude: String
          _tmpLongitude = _stmt.getText(_columnIndexOfLongitude)
          val _tmpLatitude: String
          _tmpLatitude = _stmt.getText(_columnIndexOfLatitude)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpWayPoint: String
          _tmpWayPoint = _stmt.getText(_columnIndexOfWayPoint)
          val _tmpVelocidad: String
          _tmpVelocidad = _stmt.getText(_columnIndexOfVelocidad)
          val _tmpRumbo: String
          _tmpRumbo = _stmt.getText(_columnIndexOfRumbo)
          val _tmpGPSFix: String
          _tmpGPSFix = _stmt.getText(_columnIndexOfGPSFix)
          val _tmpTraking: String
          _tmpTraking = _stmt.getText(_columnIndexOfTraking)
          val _tmpHashTableID: String
          _tmpHashTableID = _stmt.getText(_columnIndexOfHashTableID)
          val _tmpLastLog: String
          _tmpLastLog = _stmt.getText(_columnIndexOfLastLog)
          val _tmpMSG: String
          _tmpMSG = _stmt.getText(_columnIndexOfMSG)
          val _tmpHeading: String
          _tmpHeading = _stmt.getText(_columnIndexOfHeading)
          val _tmpDeviceID: String
          _tmpDeviceID = _stmt.getText(_columnIndexOfDeviceID)
          val _tmpTChat: String
          _tmpTChat = _stmt.getText(_columnIndexOfTChat)
          val _tmpPax: String
          _tmpPax = _stmt.getText(_columnIndexOfPax)
          val _tmpStateIgnition: String
          _tmpStateIgnition = _stmt.getText(_columnIndexOfStateIgnition)
          val _tmpDistanceCMD: String
          _tmpDistanceCMD = _stmt.getText(_columnIndexOfDistanceCMD)
          val _tmpValue2: String
          _tmpValue2 = _stmt.getText(_columnIndexOfValue2)
          val _tmpValue3: String
          _tmpValue3 = _stmt.getText(_columnIndexOfValue3)
          val _tmpValue7: String
          _tmpValue7 = _stmt.getText(_columnIndexOfValue7)
          val _tmpSensors: String
          _tmpSensors = _stmt.getText(_columnIndexOfSensors)
          val _tmpStatusCMD: String
          _tmpStatusCMD = _stmt.getText(_columnIndexOfStatusCMD)
          val _tmpTrackingOn: String
          _tmpTrackingOn = _stmt.getText(_columnIndexOfTrackingOn)
          val _tmpBattery2: String
          _tmpBattery2 = _stmt.getText(_columnIndexOfBattery2)
          val _tmpVehNewTable: String
          _tmpVehNewTable = _stmt.getText(_columnIndexOfVehNewTable)
          val _tmpVehPassword: String
          _tmpVehPassword = _stmt.getText(_columnIndexOfVehPassword)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpFltName2: String
          _tmpFltName2 = _stmt.getText(_columnIndexOfFltName2)
          val _tmpValue5: String
          _tmpValue5 = _stmt.getText(_columnIndexOfValue5)
          val _tmpBatteryAvrg: String
          _tmpBatteryAvrg = _stmt.getText(_columnIndexOfBatteryAvrg)
          val _tmpVehDateTimeUTC: String
          _tmpVehDateTimeUTC = _stmt.getText(_columnIndexOfVehDateTimeUTC)
          val _tmpVehDBServer: String
          _tmpVehDBServer = _stmt.getText(_columnIndexOfVehDBServer)
          val _tmpLastUpdate: String
          _tmpLastUpdate = _stmt.getText(_columnIndexOfLastUpdate)
          val _tmpValue4: String
          _tmpValue4 = _stmt.getText(_columnIndexOfValue4)
          val _tmpSTATUSDEVICE: String
          _tmpSTATUSDEVICE = _stmt.getText(_columnIndexOfSTATUSDEVICE)
          val _tmpVehMapID: String
          _tmpVehMapID = _stmt.getText(_columnIndexOfVehMapID)
          val _tmpVehTag: String
          _tmpVehTag = _stmt.getText(_columnIndexOfVehTag)
          val _tmpLastOn: String
          _tmpLastOn = _stmt.getText(_columnIndexOfLastOn)
          val _tmpLastOff: String
          _tmpLastOff = _stmt.getText(_columnIndexOfLastOff)
          val _tmpLastIdleStop: String
          _tmpLastIdleStop = _stmt.getText(_columnIndexOfLastIdleStop)
          val _tmpVehImgPath: String
          _tmpVehImgPath = _stmt.getText(_columnIndexOfVehImgPath)
          val _tmpMSGID: String
          _tmpMSGID = _stmt.getText(_columnIndexOfMSGID)
          val _tmpVhpSpeedMeasure: String
          _tmpVhpSpeedMeasure = _stmt.getText(_columnIndexOfVhpSpeedMeasure)
          val _tmpVhpLenghtMeasure: String
          _tmpVhpLenghtMeasure = _stmt.getText(_columnIndexOfVhpLenghtMeasure)
          val _tmpMfcFuelType: String
          _tmpMfcFuelType = _stmt.getText(_columnIndexOfMfcFuelType)
          val _tmpMfcFuelMeasure: String
          _tmpMfcFuelMeasure = _stmt.getText(_columnIndexOfMfcFuelMeasure)
          val _tmpVehLanguage: String
          _tmpVehLanguage = _stmt.getText(_columnIndexOfVehLanguage)
          val _tmpMphCamera: String
          _tmpMphCamera = _stmt.getText(_columnIndexOfMphCamera)
          val _tmpVhuNotificationView: String
          _tmpVhuNotificationView = _stmt.getText(_columnIndexOfVhuNotificationView)
          val _tmpVhuUserID: String
          _tmpVhuUserID = _stmt.getText(_columnIndexOfVhuUserID)
          val _tmpSuspended: String
          _tmpSuspended = _stmt.getText(_columnIndexOfSuspended)
          val _tmpFileID: String
          _tmpFileID = _stmt.getText(_columnIndexOfFileID)
          val _tmpVehImgPath1: String
          _tmpVehImgPath1 = _stmt.getText(_columnIndexOfVehImgPath1)
          val _tmpFltName: String
          _tmpFltName = _stmt.getText(_columnIndexOfFltName)
          // Fills the entity with the same column-to-property copying as getAll. A property added
          // to one read path but not the other would keep whatever value the no-argument
          // constructor gives it when read through the path that skips it.
          _result = DataMobileConsole()
          _result.id = _tmpId
          _result.VEHID = _tmpVEHID
          _result.VEH_LCNS = _tmpVEH_LCNS
          _result.VEH_NAM = _tmpVEH_NAM
          _result.fecha = _tmpFecha
          _result.fechaInsert = _tmpFechaInsert
          _result.longitude = _tmpLongitude
          _result.latitude = _tmpLatitude
          _result.location = _tmpLocation
          _result.wayPoint = _tmpWayPoint
          _result.velocidad = _tmpVelocidad
          _result.rumbo = _tmpRumbo
          _result.GPSFix = _tmpGPSFix
          _result.traking = _tmpTraking
          _result.hashTableID = _tmpHashTableID
          _result.lastLog = _tmpLastLog
          _result.MSG = _tmpMSG
          _result.heading = _tmpHeading
          _result.deviceID = _tmpDeviceID
          _result.TChat = _tmpTChat
          _result.pax = _tmpPax
          _result.stateIgnition = _tmpStateIgnition
          _result.distanceCMD = _tmpDistanceCMD
          _result.value2 = _tmpValue2
          _result.value3 = _tmpValue3
          _result.value7 = _tmpValue7
          _result.sensors = _tmpSensors
          _result.statusCMD = _tmpStatusCMD
          _result.trackingOn = _tmpTrackingOn
          _result.battery2 = _tmpBattery2
          _result.vehNewTable = _tmpVehNewTable
          _result.vehPassword = _tmpVehPassword
          _result.status = _tmpStatus
          _result.zones = _tmpZones
          _result.fltName2 = _tmpFltName2
          _result.value5 = _tmpValue5
          _result.batteryAvrg = _tmpBatteryAvrg
          _result.vehDateTimeUTC = _tmpVehDateTimeUTC
          _result.vehDBServer = _tmpVehDBServer
          _result.lastUpdate = _tmpLastUpdate
          _result.value4 = _tmpValue4
          _result.STATUSDEVICE = _tmpSTATUSDEVICE
          _result.vehMapID = _tmpVehMapID
          _result.vehTag = _tmpVehTag
          _result.lastOn = _tmpLastOn
          _result.lastOff = _tmpLastOff
          _result.lastIdleStop = _tmpLastIdleStop
          _result.vehImgPath = _tmpVehImgPath
          _result.MSGID = _tmpMSGID
          _result.vhpSpeedMeasure = _tmpVhpSpeedMeasure
          _result.vhpLenghtMeasure = _tmpVhpLenghtMeasure
          _result.mfcFuelType = _tmpMfcFuelType
          _result.mfcFuelMeasure = _tmpMfcFuelMeasure
          _result.vehLanguage = _tmpVehLanguage
          _result.mphCamera = _tmpMphCamera
          _result.vhuNotificationView = _tmpVhuNotificationView
          _result.vhuUserID = _tmpVhuUserID
          _result.suspended = _tmpSuspended
          _result.fileID = _tmpFileID
          _result.vehImgPath1 = _tmpVehImgPath1
          _result.fltName = _tmpFltName
        } else {
          // Reached when the first step finds no row, for example when the pattern matches no
          // VEHID or the table is empty.
          _result = null
        }
        // Either the single mapped entity or null; performBlocking hands this back as the method's
        // result.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table in one statement and returns nothing. The number of rows
   * removed is not reported.
   */
  public override fun deleteAll(): Unit {
    // Unlike delete, this needs no entity and has no WHERE clause, so it clears rows whatever
    // their ids are.
    val _sql: String = "DELETE FROM DataMobileConsole"
    // Write mode inside a transaction, like insertAll. An empty table is not an error; the
    // statement simply removes nothing.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no rows, so a single step runs the whole statement, and its Boolean
        // result is not needed.
        _stmt.step()
      } finally {
        // Closes the statement even when step throws, for instance when the database refuses the
        // delete.
        _stmt.close()
      }
    }
  }

  /**
   * Gives Room a class-level list of the type converter classes this DAO relies on.
   */
  public companion object {
    /**
     * The list is empty because every field is bound and read directly as text or as an integer,
     * with no converter in between.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
