/*
 * Maps rows of the TravelsInfo table to and from TravelsInfo objects through Room's connection
 * helpers, implementing the TravelsInfoDao interface. Writes (insert, deleteAll) go through
 * performSuspending with a writable connection inside a transaction. Reads run on a read-only
 * connection without a transaction: performBlocking for the two unfiltered list queries and
 * performSuspending for the rest. Each read prepares its statement on the borrowed connection,
 * binds parameters by 1-based position, resolves column indexes by name once, then steps through
 * the rows building one TravelsInfo per row, and closes the statement in a finally block. The only
 * state kept between calls is the RoomDatabase and the insert adapter; no prepared statement
 * outlives the call that made it.
 */
package com.co.melrevio.model.roomdao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast, deprecation and redundant-projection warnings for every member. The
 * class receives its RoomDatabase in the constructor and uses it only as the first argument to
 * performSuspending and performBlocking, which supply the connection each method works on.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class TravelsInfoDao_Impl(
  private val __db: RoomDatabase,
) : TravelsInfoDao {
  /**
   * Holds the one insert adapter used by every insert call. It supplies the SQL text and the
   * binding routine, and EntityInsertAdapter.insert combines them on whatever connection the
   * caller passes in.
   */
  private val __insertAdapterOfTravelsInfo: EntityInsertAdapter<TravelsInfo> = object :
      EntityInsertAdapter<TravelsInfo>() {
    // INSERT OR ABORT makes a constraint conflict, such as an id that already exists, abort this
    // statement and raise an error instead of replacing the row. The nullif(?, 0) wrapper stores
    // NULL when the bound id is 0, so an entity built with id 0 leaves the choice of key to SQLite
    // when id is the integer primary key; any other id is inserted as given.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `TravelsInfo` (`id`,`Code`,`Origin`,`Destiny`,`ETA`,`Status`,`StatusID`,`OperationStatus`,`OperationStatusID`,`Product`,`TypeDestination`,`Fuel`,`EDS`,`DIni`,`DEnd`,`ItineraryID`,`JOWID`,`Route`,`numPoints`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills the nineteen placeholders in the same order as the column list in createQuery. If a
    // column moves there without its bind moving here, values land in the wrong columns. For
    // example, an entity with id 0 binds 0 at position 1, which nullif then turns into NULL.
    protected override fun bind(statement: SQLiteStatement, entity: TravelsInfo) {
      // Int properties are widened with toLong because SQLiteStatement binds only 64-bit integers;
      // the widening never loses a value.
      statement.bindLong(1, entity.id.toLong())
      // Text properties go through bindText at their matching position, here position 2 for the
      // Code column.
      statement.bindText(2, entity.code)
      statement.bindText(3, entity.origin)
      statement.bindText(4, entity.destiny)
      statement.bindText(5, entity.eta)
      statement.bindText(6, entity.status)
      statement.bindLong(7, entity.statusID.toLong())
      statement.bindText(8, entity.operationStatus)
      statement.bindLong(9, entity.operationStatusID.toLong())
      statement.bindText(10, entity.product)
      // TypeDestination is stored as an integer; it is the value the list queries below match with
      // their IN filters.
      statement.bindLong(11, entity.typeDestination.toLong())
      statement.bindText(12, entity.fuel)
      statement.bindText(13, entity.eds)
      statement.bindText(14, entity.dIni)
      statement.bindText(15, entity.dEnd)
      statement.bindLong(16, entity.itineraryID.toLong())
      statement.bindLong(17, entity.jowid.toLong())
      statement.bindText(18, entity.route)
      // numPoints is the last bind, at position 19, matching the nineteenth ? in the VALUES
      // clause.
      statement.bindLong(19, entity.numPoints.toLong())
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction (read-only false, transaction
   * true). A failed insert, for instance an OR ABORT conflict, therefore rolls back, and the
   * exception reaches the suspending caller. Nothing is returned, so the new row id is not
   * exposed.
   */
  public override suspend fun insert(data: TravelsInfo): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfTravelsInfo.insert(_connection, data)
  }

  /**
   * Returns every TravelsInfo row with no WHERE or ORDER BY, so rows come in whatever order SQLite
   * scans them. An empty table yields an empty list.
   */
  public override fun getAllTravels(): List<TravelsInfo> {
    val _sql: String = "SELECT * FROM TravelsInfo"
    // performBlocking makes this a plain blocking call on the caller's thread, using a read-only
    // connection and no transaction. The lambda's last expression becomes the return value.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even when a column lookup or row mapping throws.
      try {
        // Column positions are looked up by name once, before stepping, so SELECT * keeps working
        // if the table's column order differs from the entity's. A missing column throws here,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        // Starts empty and stays empty when the query returns no rows.
        val _result: MutableList<TravelsInfo> = mutableListOf()
        // step moves to the next row and returns false once the rows run out, which ends the loop.
        while (_stmt.step()) {
          val _item: TravelsInfo
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits. A stored 4294967297 comes back as 1, and 2147483648 as -2147483648.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          // Text columns are read with getText into String locals declared as non-null.
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          // Arguments are passed by position, so their order must follow the order of the
          // TravelsInfo constructor's parameters. Swapping two String columns here would still
          // compile and would silently swap the data.
          _item = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item)
        }
        // The filled list is the block's value and so becomes the method's result.
        _result
      } finally {
        // Closing releases the prepared statement before the connection is handed back.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as getAllTravels but sorts by DIni ascending. ORDER BY compares values
   * as stored, so text values sort by character: '10' comes before '9'. Rows with equal DIni have
   * no guaranteed order relative to each other.
   */
  public override fun getAll(): List<TravelsInfo> {
    val _sql: String = "SELECT * FROM TravelsInfo ORDER BY DIni ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved against this statement's own result set, because each prepared
        // statement carries its own column list.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        // Filled in DIni order, since rows are appended in the order step returns them.
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          // One TravelsInfo is created per stepped row, using values from the current row only.
          _item = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns travels whose TypeDestination is any value in typeDestinationList, sorted by DIni
   * ascending. The IN list gets one placeholder per element, so the SQL text depends on the list
   * size and is rebuilt on every call.
   */
  public override suspend fun getAllByTypeDestinationListNoFilter(typeDestinationList: List<Int>):
      List<TravelsInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TravelsInfo WHERE TypeDestination IN (")
    val _inputSize: Int = typeDestinationList.size
    // appendPlaceholders writes as many comma-separated ? as the list has elements: [2, 5, 7]
    // gives IN (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no row,
    // so the method returns an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY DIni ASC")
    // For a two-element list the finished text is SELECT * FROM TravelsInfo WHERE TypeDestination
    // IN (?,?) ORDER BY DIni ASC.
    val _sql: String = _stringBuilder.toString()
    // Runs as a suspending read on a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1, so list elements bind to 1, 2, 3 and so on, in
        // list order. A value that appears twice in the list is bound twice and does not duplicate
        // rows.
        var _argIndex: Int = 1
        for (_item: Int in typeDestinationList) {
          // Each Int is widened to Long for binding.
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Columns are looked up after binding. Binding does not change the result columns, so
        // either order works.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        // Each TypeDestination read back here is one of the listed values, because of the IN
        // filter.
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        // Rows arrive already sorted by DIni, and appending them in step order keeps that order in
        // the list.
        while (_stmt.step()) {
          val _item_1: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item_1 = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item_1)
        }
        // The sorted, filtered list is returned as the suspending call's result.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines the TypeDestination filter with a substring search across Route, Origin, Destiny,
   * OperationStatus and the plate of any joined trailer. LIKE ignores case for ASCII letters. LEFT
   * JOIN keeps travels with no TravelsTrailer row. For those, Plate is NULL and LIKE against NULL
   * is never true, so only the four TravelsInfo columns can match. Results are sorted by DIni
   * ascending.
   */
  public override suspend fun getAllByTypeDestinationListTravelsAndSearch(
    search: String,
    typeDestinationList: List<Int>,
  ): List<TravelsInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // DISTINCT over TravelsInfo.* removes the repeats the join produces. A travel with three
    // trailers gives three joined rows, and if two of those plates match, the travel still appears
    // only once.
    _stringBuilder.append("SELECT DISTINCT TravelsInfo.* ")
    _stringBuilder.append("FROM TravelsInfo ")
    // Rows are paired on equal Code values, so a TravelsInfo row is repeated once for each
    // matching trailer before DISTINCT applies.
    _stringBuilder.append("LEFT JOIN TravelsTrailer ON TravelsInfo.Code = TravelsTrailer.Code ")
    _stringBuilder.append("WHERE TypeDestination IN (")
    val _inputSize: Int = typeDestinationList.size
    // One placeholder per list element, as in the unfiltered list query. These come before the
    // five search placeholders, which fixes the numbering used when binding.
    appendPlaceholders(_stringBuilder, _inputSize)
    // The search conditions are wrapped in parentheses so the ORs form one group and the IN filter
    // applies to all of them. Without the parentheses, AND would attach only to the first LIKE,
    // and the other branches would match any TypeDestination.
    _stringBuilder.append(") AND (")
    // '%' || ? || '%' builds the pattern at run time: a search of "AB" becomes %AB%, which matches
    // AB anywhere in the column. A % or _ inside search still acts as a wildcard, and an empty
    // search becomes %%, which matches every non-NULL value.
    _stringBuilder.append("Route LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    // Each branch has its own placeholder, so one search string needs five separate bindings.
    _stringBuilder.append("Origin LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    _stringBuilder.append("Destiny LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    _stringBuilder.append("OperationStatus LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    // Plate comes from the joined trailer row. Travels without trailers have NULL here, so this
    // branch never matches for them.
    _stringBuilder.append("TravelsTrailer.Plate LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    // Sorting applies after filtering and de-duplication.
    _stringBuilder.append(") ORDER BY DIni ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The list values take parameters 1 to N, where N is the list size.
        var _argIndex: Int = 1
        for (_item: Int in typeDestinationList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The five search parameters follow directly after the list: with a two-element list they
        // are 3, 4, 5, 6 and 7. The same search string is bound to each, one per LIKE, in the
        // order the conditions appear.
        var _argIndex_1: Int = 1 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 2 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 3 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 4 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 5 + _inputSize
        // The fifth binding feeds the TravelsTrailer.Plate condition.
        _stmt.bindText(_argIndex_1, search)
        // Only TravelsInfo.* is selected, so names such as Code resolve to TravelsInfo's columns
        // and not to the trailer table's Code.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          // Every returned TypeDestination is one of the listed values, because the IN filter
          // covers every OR branch.
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item_1 = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item_1)
        }
        // Empty when no listed travel matches the search in any of the five places.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters by TypeDestination and searches only Route, Origin and Destiny. There is no trailer
   * join, so no DISTINCT is needed: each TravelsInfo row appears at most once. Results are sorted
   * by DIni ascending.
   */
  public override suspend fun getAllByTypeDestinationListAndTravelName(search: String,
      typeDestinationList: List<Int>): List<TravelsInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * ")
    _stringBuilder.append("FROM TravelsInfo ")
    _stringBuilder.append("WHERE TypeDestination IN (")
    val _inputSize: Int = typeDestinationList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // Parentheses group the three ORs under the IN filter, as in the combined search.
    _stringBuilder.append(") AND (")
    _stringBuilder.append("Route LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    _stringBuilder.append("Origin LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR ")
    _stringBuilder.append("Destiny LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    _stringBuilder.append(") ORDER BY DIni ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in typeDestinationList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Search parameters start after the list: a three-element list puts them at 4, 5 and 6.
        var _argIndex_1: Int = 1 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 2 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        _argIndex_1 = 3 + _inputSize
        // The third binding feeds the Destiny condition, the last LIKE in the group.
        _stmt.bindText(_argIndex_1, search)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item_1 = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item_1)
        }
        // Rows are in DIni order; a travel matching in more than one column still appears once.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters by TypeDestination and by a substring match on OperationStatus only, sorted by DIni
   * ascending. A search that matches nothing returns an empty list.
   */
  public override suspend fun getAllByTypeDestinationListAndOperationStatus(search: String,
      typeDestinationList: List<Int>): List<TravelsInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * ")
    _stringBuilder.append("FROM TravelsInfo ")
    _stringBuilder.append("WHERE TypeDestination IN (")
    val _inputSize: Int = typeDestinationList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND (")
    _stringBuilder.append("OperationStatus LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    _stringBuilder.append(") ORDER BY DIni ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in typeDestinationList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The one search parameter sits at list size plus one: position 2 for a one-element list.
        // With an empty list it is position 1, and the IN () filter still returns no rows.
        val _argIndex_1: Int = 1 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          // This is the column the search matched, so it contains search as a substring, ignoring
          // ASCII case.
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item_1 = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns travels in the listed TypeDestination values that have at least one TravelsTrailer row
   * whose Plate contains search. INNER JOIN drops travels without a trailer, and DISTINCT
   * collapses a travel that several matching trailers would otherwise repeat. There is no ORDER
   * BY, so the list comes in whatever order SQLite produces, unlike the other filtered queries.
   */
  public override suspend fun getByTypeDestinationListAndTrailerPlate(search: String,
      typeDestinationList: List<Int>): List<TravelsInfo> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT TravelsInfo.* ")
    _stringBuilder.append("FROM TravelsInfo ")
    _stringBuilder.append("INNER JOIN TravelsTrailer ON TravelsInfo.Code = TravelsTrailer.Code ")
    _stringBuilder.append("WHERE TypeDestination IN (")
    val _inputSize: Int = typeDestinationList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // || binds tighter than LIKE, and LIKE binds tighter than AND, so this reads as the IN filter
    // AND (Plate LIKE pattern) without extra parentheses.
    _stringBuilder.append(") AND TravelsTrailer.Plate LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in typeDestinationList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The one search parameter comes right after the list values.
        val _argIndex_1: Int = 1 + _inputSize
        _stmt.bindText(_argIndex_1, search)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item_1 = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item_1)
        }
        // The order of this list is not fixed, since the query has no ORDER BY.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Searches Route, Origin and Destiny for search as a substring across every TravelsInfo row,
   * with no TypeDestination filter, sorted by DIni ascending. The SQL is fixed, so no builder is
   * needed.
   */
  public override suspend fun getAllByTravelName(search: String): List<TravelsInfo> {
    val _sql: String =
        "SELECT * FROM TravelsInfo WHERE (Route LIKE '%' || ? || '%' OR Origin LIKE '%' || ? || '%' OR Destiny LIKE '%' || ? || '%') ORDER BY DIni ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // All three placeholders receive the same string: positions 1, 2 and 3, matching Route,
        // Origin and Destiny.
        _stmt.bindText(_argIndex, search)
        _argIndex = 2
        _stmt.bindText(_argIndex, search)
        _argIndex = 3
        _stmt.bindText(_argIndex, search)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: MutableList<TravelsInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: TravelsInfo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _item = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
          _result.add(_item)
        }
        // Empty when no Route, Origin or Destiny contains search.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the row with this Code and returns it as a non-null TravelsInfo. If several rows
   * share the code, only the first one stepped is returned, and with no ORDER BY nothing decides
   * which. If no row exists, the method throws instead of returning null.
   */
  public override suspend fun getByCode(code: String): TravelsInfo {
    val _sql: String = "SELECT * FROM TravelsInfo WHERE Code = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is bound as a parameter, so quotes or other characters in it are compared
        // literally and never change the SQL.
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: TravelsInfo
        // Only one step is taken; any rows after the first are never read.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          _result = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
        } else {
          // error throws IllegalStateException with this message, which propagates out of
          // performSuspending to the caller. The finally block still closes the statement.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.co.melrevio.model.roomdao.TravelsInfo>.")
        }
        // Reached only when a row was found, since the else branch throws.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks the travel with StatusID 0 and the smallest DIni. The subquery finds that minimum among
   * StatusID 0 rows, the outer query keeps rows equal to it, and LIMIT 1 takes one when several
   * share it. MIN skips NULL DIni values. With no StatusID 0 rows, MIN yields NULL, DIni = NULL is
   * never true, and the method returns null.
   */
  public override suspend fun getCurrentTravelProgrammed(): TravelsInfo? {
    val _sql: String =
        "SELECT * FROM TravelsInfo WHERE StatusID = 0 AND DIni = (SELECT MIN(DIni) FROM TravelsInfo WHERE StatusID = 0) LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        // The result is nullable because an empty result is a normal outcome here, unlike in
        // getByCode.
        val _result: TravelsInfo?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          // The StatusID of this row is 0, as the WHERE clause requires.
          _result = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
        } else {
          // No matching row, so null is returned instead of an error.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same selection as getCurrentTravelProgrammed but for StatusID 1: the earliest DIni among those
   * rows, at most one row, or null when none exist. Which row wins a tie on DIni is not fixed,
   * since LIMIT 1 comes without an ORDER BY.
   */
  public override suspend fun getCurrentTravelActive(): TravelsInfo? {
    val _sql: String =
        "SELECT * FROM TravelsInfo WHERE StatusID = 1 AND DIni = (SELECT MIN(DIni) FROM TravelsInfo WHERE StatusID = 1) LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "Code")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "Origin")
        val _columnIndexOfDestiny: Int = getColumnIndexOrThrow(_stmt, "Destiny")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "ETA")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "Status")
        val _columnIndexOfStatusID: Int = getColumnIndexOrThrow(_stmt, "StatusID")
        val _columnIndexOfOperationStatus: Int = getColumnIndexOrThrow(_stmt, "OperationStatus")
        val _columnIndexOfOperationStatusID: Int =
            getColumnIndexOrThrow(_stmt, "OperationStatusID")
        val _columnIndexOfProduct: Int = getColumnIndexOrThrow(_stmt, "Product")
        val _columnIndexOfTypeDestination: Int = getColumnIndexOrThrow(_stmt, "TypeDestination")
        val _columnIndexOfFuel: Int = getColumnIndexOrThrow(_stmt, "Fuel")
        val _columnIndexOfEds: Int = getColumnIndexOrThrow(_stmt, "EDS")
        val _columnIndexOfDIni: Int = getColumnIndexOrThrow(_stmt, "DIni")
        val _columnIndexOfDEnd: Int = getColumnIndexOrThrow(_stmt, "DEnd")
        val _columnIndexOfItineraryID: Int = getColumnIndexOrThrow(_stmt, "ItineraryID")
        val _columnIndexOfJowid: Int = getColumnIndexOrThrow(_stmt, "JOWID")
        val _columnIndexOfRoute: Int = getColumnIndexOrThrow(_stmt, "Route")
        val _columnIndexOfNumPoints: Int = getColumnIndexOrThrow(_stmt, "numPoints")
        val _result: TravelsInfo?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpOrigin: String
          _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
          val _tmpDestiny: String
          _tmpDestiny = _stmt.getText(_columnIndexOfDestiny)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusID: Int
          _tmpStatusID = _stmt.getLong(_columnIndexOfStatusID).toInt()
          val _tmpOperationStatus: String
          _tmpOperationStatus = _stmt.getText(_columnIndexOfOperationStatus)
          val _tmpOperationStatusID: Int
          _tmpOperationStatusID = _stmt.getLong(_columnIndexOfOperationStatusID).toInt()
          val _tmpProduct: String
          _tmpProduct = _stmt.getText(_columnIndexOfProduct)
          val _tmpTypeDestination: Int
          _tmpTypeDestination = _stmt.getLong(_columnIndexOfTypeDestination).toInt()
          val _tmpFuel: String
          _tmpFuel = _stmt.getText(_columnIndexOfFuel)
          val _tmpEds: String
          _tmpEds = _stmt.getText(_columnIndexOfEds)
          val _tmpDIni: String
          _tmpDIni = _stmt.getText(_columnIndexOfDIni)
          val _tmpDEnd: String
          _tmpDEnd = _stmt.getText(_columnIndexOfDEnd)
          val _tmpItineraryID: Int
          _tmpItineraryID = _stmt.getLong(_columnIndexOfItineraryID).toInt()
          val _tmpJowid: Int
          _tmpJowid = _stmt.getLong(_columnIndexOfJowid).toInt()
          val _tmpRoute: String
          _tmpRoute = _stmt.getText(_columnIndexOfRoute)
          val _tmpNumPoints: Int
          _tmpNumPoints = _stmt.getLong(_columnIndexOfNumPoints).toInt()
          // The StatusID of this row is 1, as the WHERE clause requires.
          _result = TravelsInfo(_tmpId,_tmpCode,_tmpOrigin,_tmpDestiny,_tmpEta,_tmpStatus,_tmpStatusID,_tmpOperationStatus,_tmpOperationStatusID,_tmpProduct,_tmpTypeDestination,_tmpFuel,_tmpEds,_tmpDIni,_tmpDEnd,_tmpItineraryID,_tmpJowid,_tmpRoute,_tmpNumPoints)
        } else {
          // Null when no StatusID 1 row exists.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every TravelsInfo row on a writable connection inside a transaction. On an empty table
   * it succeeds and changes nothing.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM TravelsInfo"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The DELETE runs on this first step, and its return value is ignored because the statement
      // produces no rows. Without the step, the statement would be prepared and closed with no
      // effect.
      _stmt.step()
    } finally {
      // Closed in finally, so a failing delete still releases the statement before the error
      // leaves the transaction block.
      _stmt.close()
    }
  }

  /**
   * Lists the type converter classes this DAO needs. The list is empty because every column maps
   * straight to Int or String.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
