/*
 * Defines the concrete Room database behind DaoDatabase. It builds 42 SQLite tables and two unique
 * indexes, checks after any migration that each table on disk still has the expected columns and
 * indexes, and hands out one lazily created DAO implementation per DAO interface. Room drives the
 * flow: it takes the callbacks from createOpenDelegate, creates or migrates the file, validates
 * the schema, then calls onOpen to start change tracking. createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables each spell out the table names on
 * their own, so a table added or renamed must be changed in all five.
 */
package com.co.melrevio.model.roomdao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * Silences three kinds of Kotlin warnings for the whole class; it has no effect on behavior at run
 * time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class DaoDatabase_Impl : DaoDatabase() {
  /**
   * Holds the TokenAuthenticationDao implementation until it is first needed. Kotlin's lazy uses
   * synchronized mode by default, so concurrent first calls to tokenAuthenticationDao() still
   * build a single instance, and every later call returns that same object. Passing this inside
   * the lambda works during construction because the lambda runs only on first access, after the
   * database object is fully built. Every DAO field below follows the same pattern and rules.
   */
  private val _tokenAuthenticationDao: Lazy<TokenAuthenticationDao> = lazy {
    TokenAuthenticationDao_Impl(this)
  }

  /**
   * Backs dataUserDao(). It is built once, on the first call, with this database as its only
   * constructor argument.
   */
  private val _dataUserDao: Lazy<DataUserDao> = lazy {
    DataUserDao_Impl(this)
  }

  /**
   * Backs dataMobileConsoleDao(). Nothing creates it until that accessor runs, so code that never
   * uses this DAO never pays for building it.
   */
  private val _dataMobileConsoleDao: Lazy<DataMobileConsoleDao> = lazy {
    DataMobileConsoleDao_Impl(this)
  }

  /**
   * Backs dataMobileDeviceDao(). The field, accessor and type names agree here, unlike several of
   * the fields further down.
   */
  private val _dataMobileDeviceDao: Lazy<DataMobileDeviceDao> = lazy {
    DataMobileDeviceDao_Impl(this)
  }

  /**
   * Backs dataMobileDeviceDetailDao(). The instance belongs to this database object, and a second
   * DaoDatabase_Impl would build its own.
   */
  private val _dataMobileDeviceDetailDao: Lazy<DataMobileDeviceDetailDao> = lazy {
    DataMobileDeviceDetailDao_Impl(this)
  }

  /**
   * Backs dataMobileStatusDao(). Once built, it is shared by every caller of that accessor.
   */
  private val _dataMobileStatusDao: Lazy<DataMobileStatusDao> = lazy {
    DataMobileStatusDao_Impl(this)
  }

  /**
   * Backs dataHstDao(). The accessor writes the middle part as Hst, while this field and its type
   * use HST.
   */
  private val _dataHSTDao: Lazy<DataHSTDao> = lazy {
    DataHSTDao_Impl(this)
  }

  /**
   * Backs dataFilterPrefDao(). Its converter needs are reported by calling getRequiredConverters
   * on the implementation type, which does not touch this lazy value.
   */
  private val _dataFilterPrefDao: Lazy<DataFilterPrefDao> = lazy {
    DataFilterPrefDao_Impl(this)
  }

  /**
   * Backs DataPeriodDatesFilterPrefDao(). That accessor name starts with a capital letter, so call
   * sites look like constructor calls, but it returns this cached instance rather than a new
   * object.
   */
  private val _dataPeriodDatesFilterPrefDao: Lazy<DataPeriodDatesFilterPrefDao> = lazy {
    DataPeriodDatesFilterPrefDao_Impl(this)
  }

  /**
   * Backs DataSpeedRangePrefDao(), another accessor with a capitalized name. Repeated calls return
   * the same cached object.
   */
  private val _dataSpeedRangePrefDao: Lazy<DataSpeedRangePrefDao> = lazy {
    DataSpeedRangePrefDao_Impl(this)
  }

  /**
   * Backs DataRecentSearchDao(), the third capitalized accessor in this class.
   */
  private val _dataRecentSearchDao: Lazy<DataRecentSearchDao> = lazy {
    DataRecentSearchDao_Impl(this)
  }

  /**
   * Backs availableCommandDao(). That accessor name is singular, while this field and its type are
   * plural.
   */
  private val _availableCommandsDao: Lazy<AvailableCommandsDao> = lazy {
    AvailableCommandsDao_Impl(this)
  }

  /**
   * Backs journeyByMobileIdDao(). The type is spelled with Id, while the table created in
   * createAllTables is spelled JourneyByMobileID.
   */
  private val _journeyByMobileIdDao: Lazy<JourneyByMobileIdDao> = lazy {
    JourneyByMobileIdDao_Impl(this)
  }

  /**
   * Backs chatDao().
   */
  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  /**
   * Backs dataEventsNotificationDao(). This type name is singular, while the table created below
   * is DataEventsNotifications.
   */
  private val _dataEventsNotificationDao: Lazy<DataEventsNotificationDao> = lazy {
    DataEventsNotificationDao_Impl(this)
  }

  /**
   * Backs eventsUserDao().
   */
  private val _eventsUserDao: Lazy<EventsUserDao> = lazy {
    EventsUserDao_Impl(this)
  }

  /**
   * Backs userEmailsDao(). That accessor name differs from the UserShareEmailDao type it returns,
   * so search by type when tracing its uses.
   */
  private val _userShareEmailDao: Lazy<UserShareEmailDao> = lazy {
    UserShareEmailDao_Impl(this)
  }

  /**
   * Backs bleDeviceDao(). The field is spelled _bLEDeviceDao, which plain text searches for the
   * accessor name will not find.
   */
  private val _bLEDeviceDao: Lazy<BLEDeviceDao> = lazy {
    BLEDeviceDao_Impl(this)
  }

  /**
   * Backs dataMobileDeviceFleetDao(). No table in createAllTables uses this exact name.
   */
  private val _dataMobileDeviceFleetDao: Lazy<DataMobileDeviceFleetDao> = lazy {
    DataMobileDeviceFleetDao_Impl(this)
  }

  /**
   * Backs technicianServicesDao().
   */
  private val _technicianServicesDao: Lazy<TechnicianServicesDao> = lazy {
    TechnicianServicesDao_Impl(this)
  }

  /**
   * Backs elapsedTimeDao().
   */
  private val _elapsedTimeDao: Lazy<ElapsedTimeDao> = lazy {
    ElapsedTimeDao_Impl(this)
  }

  /**
   * Backs motivesReviewTechnicianDao().
   */
  private val _motivesReviewTechnicianDao: Lazy<MotivesReviewTechnicianDao> = lazy {
    MotivesReviewTechnicianDao_Impl(this)
  }

  /**
   * Backs formsDao().
   */
  private val _formsDao: Lazy<FormsDao> = lazy {
    FormsDao_Impl(this)
  }

  /**
   * Backs controlChildFormDao().
   */
  private val _controlChildFormDao: Lazy<ControlChildFormDao> = lazy {
    ControlChildFormDao_Impl(this)
  }

  /**
   * Backs dataImageSpecialDao().
   */
  private val _dataImageSpecialDao: Lazy<DataImageSpecialDao> = lazy {
    DataImageSpecialDao_Impl(this)
  }

  /**
   * Backs dataSpecialFileDao().
   */
  private val _dataSpecialFileDao: Lazy<DataSpecialFileDao> = lazy {
    DataSpecialFileDao_Impl(this)
  }

  /**
   * Backs dataSpecialFormDao().
   */
  private val _dataSpecialFormDao: Lazy<DataSpecialFormDao> = lazy {
    DataSpecialFormDao_Impl(this)
  }

  /**
   * Backs cronometroControlDataDao().
   */
  private val _cronometroControlDataDao: Lazy<CronometroControlDataDao> = lazy {
    CronometroControlDataDao_Impl(this)
  }

  /**
   * Backs travelsInfoDao(). This is the first of several Travels DAOs; the tables with matching
   * names all carry a Code column.
   */
  private val _travelsInfoDao: Lazy<TravelsInfoDao> = lazy {
    TravelsInfoDao_Impl(this)
  }

  /**
   * Backs travelsMobileDao().
   */
  private val _travelsMobileDao: Lazy<TravelsMobileDao> = lazy {
    TravelsMobileDao_Impl(this)
  }

  /**
   * Backs travelsNPDao().
   */
  private val _travelsNPDao: Lazy<TravelsNPDao> = lazy {
    TravelsNPDao_Impl(this)
  }

  /**
   * Backs travelsPointsDao().
   */
  private val _travelsPointsDao: Lazy<TravelsPointsDao> = lazy {
    TravelsPointsDao_Impl(this)
  }

  /**
   * Backs travelsTrailerDao().
   */
  private val _travelsTrailerDao: Lazy<TravelsTrailerDao> = lazy {
    TravelsTrailerDao_Impl(this)
  }

  /**
   * Backs notificationDataDao().
   */
  private val _notificationDataDao: Lazy<NotificationDataDao> = lazy {
    NotificationDataDao_Impl(this)
  }

  /**
   * Backs textControlDataDao().
   */
  private val _textControlDataDao: Lazy<TextControlDataDao> = lazy {
    TextControlDataDao_Impl(this)
  }

  /**
   * Backs autoCompleteControlDataDao().
   */
  private val _autoCompleteControlDataDao: Lazy<AutoCompleteControlDataDao> = lazy {
    AutoCompleteControlDataDao_Impl(this)
  }

  /**
   * Backs dropDownListLastValueDao().
   */
  private val _dropDownListLastValueDao: Lazy<DropDownListLastValueDao> = lazy {
    DropDownListLastValueDao_Impl(this)
  }

  /**
   * Backs travelsDriversDao().
   */
  private val _travelsDriversDao: Lazy<TravelsDriversDao> = lazy {
    TravelsDriversDao_Impl(this)
  }

  /**
   * Backs travelsAppointmensDao(). The type and accessor leave out the t that the
   * TravelsAppointments table name has.
   */
  private val _travelsAppointmensDao: Lazy<TravelsAppointmensDao> = lazy {
    TravelsAppointmensDao_Impl(this)
  }

  /**
   * Backs travelsFuelDao().
   */
  private val _travelsFuelDao: Lazy<TravelsFuelDao> = lazy {
    TravelsFuelDao_Impl(this)
  }

  /**
   * Backs travelsCurrentDriverDao().
   */
  private val _travelsCurrentDriverDao: Lazy<TravelsCurrentDriverDao> = lazy {
    TravelsCurrentDriverDao_Impl(this)
  }

  /**
   * Backs travelsQuerytDriverDao(), the last of the 42 DAO fields; each has a matching accessor at
   * the end of the class.
   */
  private val _travelsQuerytDriverDao: Lazy<TravelsQuerytDriverDao> = lazy {
    TravelsQuerytDriverDao_Impl(this)
  }

  /**
   * Builds the callbacks Room runs while opening the file. The first argument, 22, is the schema
   * version that Room compares with the version stored in the file to decide whether to create,
   * migrate or simply open it. The two strings are identity hashes of the expected schema. Room
   * compares them with the value kept in room_master_table, and a mismatch at the same version is
   * rejected. Any change to a CREATE statement below therefore needs a new version number and a
   * new hash together.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(22,
        "eff3c12d1ccca010c47e244871475147", "a60c0f6113f45d0c77ab3802be6377e9") {
      // Room calls this to build a new file, and again after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so an existing table is left alone even if
      // its columns differ; such a stale table is caught only later, by onValidateSchema. All user
      // columns are NOT NULL with no DEFAULT, so an insert that omits a column or binds null to it
      // fails with a constraint error.
      public override fun createAllTables(connection: SQLiteConnection) {
        // TokenAuthentication has six columns, and Code is its only INTEGER column besides the
        // key. Every identifier is wrapped in backticks, so names such as Desc that match SQL
        // words are read as names. The key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns
        // ids and never reuses one after its row is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TokenAuthentication` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` INTEGER NOT NULL, `Desc` TEXT NOT NULL, `ExpirationDate` TEXT NOT NULL, `Sign` TEXT NOT NULL, `Token` TEXT NOT NULL)")
        // DataUser has 25 columns: the key, 11 TEXT and 13 INTEGER. DateTime1, DateTime2 and
        // LastLogin are TEXT, so SQL comparisons or ordering on them work on strings, not on
        // times. UserID is a plain column separate from the auto key, and nothing in the schema
        // makes it unique, so two rows with the same UserID can coexist.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AbbreviationCountry` TEXT NOT NULL, `AccessControl` TEXT NOT NULL, `ConsoleID` INTEGER NOT NULL, `CurrencySymbol` TEXT NOT NULL, `DateTime1` TEXT NOT NULL, `DateTime2` TEXT NOT NULL, `DistributorID` INTEGER NOT NULL, `Lang` INTEGER NOT NULL, `LastLogin` TEXT NOT NULL, `Latlng` TEXT NOT NULL, `MapTypeId` INTEGER NOT NULL, `PersonID` INTEGER NOT NULL, `Profile` INTEGER NOT NULL, `UDistance` INTEGER NOT NULL, `UFuel` INTEGER NOT NULL, `User` TEXT NOT NULL, `UserID` INTEGER NOT NULL, `UserIDParent` INTEGER NOT NULL, `UserName` TEXT NOT NULL, `ViewAdmin` TEXT NOT NULL, `ZoneTime` INTEGER NOT NULL, `MobileContact` TEXT NOT NULL, `isDriver` INTEGER NOT NULL, `UserType` INTEGER NOT NULL)")
        // DataMobileConsole is the widest table, with 61 columns that are all TEXT apart from the
        // integer key. That includes number-like columns such as Velocidad, Longitude and
        // Latitude, so SQL range filters or sorts on them compare strings. For example, '9' sorts
        // after '10'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataMobileConsole` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `VEHID` TEXT NOT NULL, `VEH_LCNS` TEXT NOT NULL, `VEH_NAM` TEXT NOT NULL, `Fecha` TEXT NOT NULL, `FechaInsert` TEXT NOT NULL, `Longitude` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `Location` TEXT NOT NULL, `WayPoint` TEXT NOT NULL, `Velocidad` TEXT NOT NULL, `Rumbo` TEXT NOT NULL, `GPSFix` TEXT NOT NULL, `Traking` TEXT NOT NULL, `HashTableID` TEXT NOT NULL, `LastLog` TEXT NOT NULL, `MSG` TEXT NOT NULL, `Heading` TEXT NOT NULL, `DeviceID` TEXT NOT NULL, `TChat` TEXT NOT NULL, `Pax` TEXT NOT NULL, `StateIgnition` TEXT NOT NULL, `DistanceCMD` TEXT NOT NULL, `Value2` TEXT NOT NULL, `Value3` TEXT NOT NULL, `Value7` TEXT NOT NULL, `Sensors` TEXT NOT NULL, `StatusCMD` TEXT NOT NULL, `TrackingOn` TEXT NOT NULL, `Battery2` TEXT NOT NULL, `vehNewTable` TEXT NOT NULL, `vehPassword` TEXT NOT NULL, `Status` TEXT NOT NULL, `Zones` TEXT NOT NULL, `fltName2` TEXT NOT NULL, `Value5` TEXT NOT NULL, `BatteryAvrg` TEXT NOT NULL, `vehDateTimeUTC` TEXT NOT NULL, `vehDBServer` TEXT NOT NULL, `LastUpdate` TEXT NOT NULL, `Value4` TEXT NOT NULL, `STATUSDEVICE` TEXT NOT NULL, `vehMapID` TEXT NOT NULL, `vehTag` TEXT NOT NULL, `LastOn` TEXT NOT NULL, `LastOff` TEXT NOT NULL, `LastIdleStop` TEXT NOT NULL, `vehImgPath` TEXT NOT NULL, `MSGID` TEXT NOT NULL, `vhpSpeedMeasure` TEXT NOT NULL, `vhpLenghtMeasure` TEXT NOT NULL, `mfcFuelType` TEXT NOT NULL, `mfcFuelMeasure` TEXT NOT NULL, `vehLanguage` TEXT NOT NULL, `mphCamera` TEXT NOT NULL, `vhuNotificationView` TEXT NOT NULL, `vhuUserID` TEXT NOT NULL, `Suspended` TEXT NOT NULL, `FileID` TEXT NOT NULL, `vehImgPath1` TEXT NOT NULL, `fltName` TEXT NOT NULL)")
        // DataMobileDevice has 16 columns. timeStamp is its only INTEGER column besides the key,
        // so it is the one column SQL orders numerically. No index covers vehId or fleetId, so
        // lookups by either scan the whole table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataMobileDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehId` TEXT NOT NULL, `vehPlate` TEXT NOT NULL, `longitude` TEXT NOT NULL, `latitude` TEXT NOT NULL, `location` TEXT NOT NULL, `sensors` TEXT NOT NULL, `speed` TEXT NOT NULL, `route` TEXT NOT NULL, `msg` TEXT NOT NULL, `heading` TEXT NOT NULL, `deployed` TEXT NOT NULL, `vhpSafeParking` TEXT NOT NULL, `vehImgPath` TEXT NOT NULL, `fleetId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL)")
        // DataMobileDeviceDetail has 25 columns. As in DataMobileDevice, timeStamp is INTEGER and
        // the rest are TEXT. Its column order differs from DataMobileDevice, with speed before
        // sensors here. Order affects only the column positions in SELECT *; validation matches
        // columns by name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataMobileDeviceDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehId` TEXT NOT NULL, `vehPlate` TEXT NOT NULL, `vehName` TEXT NOT NULL, `fecha` TEXT NOT NULL, `longitude` TEXT NOT NULL, `latitude` TEXT NOT NULL, `location` TEXT NOT NULL, `speed` TEXT NOT NULL, `sensors` TEXT NOT NULL, `route` TEXT NOT NULL, `msg` TEXT NOT NULL, `heading` TEXT NOT NULL, `vehPassword` TEXT NOT NULL, `vehLcns` TEXT NOT NULL, `cmpID` TEXT NOT NULL, `configVirtualKey` TEXT NOT NULL, `virtualKeyID` TEXT NOT NULL, `mobokeyMasterKey` TEXT NOT NULL, `configJointTechLock` TEXT NOT NULL, `configToppfly` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `fleetId` TEXT NOT NULL, `mphCamera` TEXT NOT NULL, `DeviceID` TEXT NOT NULL)")
        // DataMobileStatus has four columns. perc is TEXT, so a value such as '75' is stored as
        // text, and the schema places no range on it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataMobileStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `perc` TEXT NOT NULL)")
        // DataHST has 30 columns. It holds both id, the integer key, and _ID, a separate TEXT
        // column; the names differ, so SQLite accepts both. SQLite compares column names
        // case-insensitively, so a new column named Id or ID could not be added beside id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataHST` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_ID` TEXT NOT NULL, `Location` TEXT NOT NULL, `DateGPS` TEXT NOT NULL, `DateInsert` TEXT NOT NULL, `Course` TEXT NOT NULL, `Vel` TEXT NOT NULL, `Mensage` TEXT NOT NULL, `DeviceID` TEXT NOT NULL, `Value1` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `Longitude` TEXT NOT NULL, `Heading` TEXT NOT NULL, `Value2` TEXT NOT NULL, `Value3` TEXT NOT NULL, `MSGID` TEXT NOT NULL, `Value6` TEXT NOT NULL, `Value7` TEXT NOT NULL, `Distance` TEXT NOT NULL, `vehTag` TEXT NOT NULL, `Zones` TEXT NOT NULL, `VEHLCNS` TEXT NOT NULL, `VEHID` TEXT NOT NULL, `vehDriverID` TEXT NOT NULL, `ImgPath` TEXT NOT NULL, `Altitud` TEXT NOT NULL, `Sensors` TEXT NOT NULL, `GPSFix` TEXT NOT NULL, `MSG` TEXT NOT NULL, `DTGPS` TEXT NOT NULL)")
        // DataFilterPref has 21 columns, all INTEGER and NOT NULL, so every one must be bound on
        // insert. SQLite refuses ALTER TABLE ADD COLUMN for a NOT NULL column without a default,
        // so adding a column to an existing file needs a DEFAULT or a table rebuild.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataFilterPref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `humidity` INTEGER NOT NULL, `datalink` INTEGER NOT NULL, `fuel` INTEGER NOT NULL, `temp` INTEGER NOT NULL, `tire` INTEGER NOT NULL, `pax` INTEGER NOT NULL, `volt` INTEGER NOT NULL, `idle` INTEGER NOT NULL, `rpm` INTEGER NOT NULL, `onLine` INTEGER NOT NULL, `noLocation` INTEGER NOT NULL, `noGps` INTEGER NOT NULL, `noBattery` INTEGER NOT NULL, `sleeping` INTEGER NOT NULL, `enables` INTEGER NOT NULL, `disables` INTEGER NOT NULL, `cmdOff` INTEGER NOT NULL, `safeParking` INTEGER NOT NULL, `bluetoothDevices` INTEGER NOT NULL, `mphCamera` INTEGER NOT NULL)")
        // DataPeriodDatesFilterPref has nine columns: the key, four INTEGER columns (today,
        // yesterday, last30, personalized) and four TEXT columns for start and end date and time.
        // The schema adds no rule across columns, so any mix of values in the four INTEGER columns
        // is accepted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataPeriodDatesFilterPref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `today` INTEGER NOT NULL, `yesterday` INTEGER NOT NULL, `last30` INTEGER NOT NULL, `personalized` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL)")
        // DataSpeedRangePref has four columns. speed is TEXT, while enable and fixed are INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataSpeedRangePref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `speed` TEXT NOT NULL, `enable` INTEGER NOT NULL, `fixed` INTEGER NOT NULL)")
        // DataRecentSearch has five columns, and timeStamp INTEGER is its only numeric ordering
        // column. search has no unique index, so the same search text stored twice becomes two
        // rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataRecentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search` TEXT NOT NULL, `byFleet` INTEGER NOT NULL, `byVehicle` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)")
        // AvailableCommands has seven columns, and cmsAccessControlID is its only INTEGER column
        // besides id. The spelling cmdDiviceID appears both here and in validation, and the two
        // must change together.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AvailableCommands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cmdID` TEXT NOT NULL, `cmdDiviceID` TEXT NOT NULL, `cmdName` TEXT NOT NULL, `cmdAvailableApp` TEXT NOT NULL, `cmsAccessControlID` INTEGER NOT NULL, `password` TEXT NOT NULL)")
        // JourneyByMobileID has 20 columns, all TEXT apart from the key. That includes the on and
        // off coordinates and the distance, speed and fuel figures, so SQL arithmetic on them
        // relies on text-to-number conversion.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `JourneyByMobileID` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rhwDateOn` TEXT NOT NULL, `rhwLocationOn` TEXT NOT NULL, `rhwDateOff` TEXT NOT NULL, `rhwLocationOff` TEXT NOT NULL, `rhwTimeStr` TEXT NOT NULL, `rhwDistance` TEXT NOT NULL, `rhwLatOn` TEXT NOT NULL, `rhwLngOn` TEXT NOT NULL, `rhwLatOff` TEXT NOT NULL, `rhwLngOff` TEXT NOT NULL, `rhwExcVel` TEXT NOT NULL, `rhwAcelerated` TEXT NOT NULL, `rhwBraking` TEXT NOT NULL, `rhwMaxSpeed` TEXT NOT NULL, `rhwAverageSpeed` TEXT NOT NULL, `rhwFuelConsumption` TEXT NOT NULL, `rhwTimeIdle` TEXT NOT NULL, `rhwID` TEXT NOT NULL, `rhwGeometry` TEXT NOT NULL)")
        // Chat has five columns. typeUser is INTEGER, and the rest are TEXT, including date.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeUser` INTEGER NOT NULL, `nameUser` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL)")
        // DataEventsNotifications has six columns; statusViewed is INTEGER and vehId is TEXT. The
        // table name ends in s, unlike DataEventsNotificationDao.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataEventsNotifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `statusViewed` INTEGER NOT NULL, `vehId` TEXT NOT NULL)")
        // EventsUser has 23 columns and is the only table with REAL columns: emuLat and emuLng,
        // which compare as numbers. Six emu id columns and statusViewed are INTEGER. The rest,
        // including emuSpeed and emuTimeUTC, are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EventsUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emuID` INTEGER NOT NULL, `emuMobileID` INTEGER NOT NULL, `emuEventName` TEXT NOT NULL, `emuUserID` INTEGER NOT NULL, `emuState` TEXT NOT NULL, `emuComment` TEXT NOT NULL, `emuDateTime` TEXT NOT NULL, `emuLocation` TEXT NOT NULL, `emuLat` REAL NOT NULL, `emuLng` REAL NOT NULL, `emuEventID` INTEGER NOT NULL, `emuTimeUTC` TEXT NOT NULL, `emuCatalogEventID` INTEGER NOT NULL, `emuCatalogJudgmentID` INTEGER NOT NULL, `emuSpeed` TEXT NOT NULL, `emuHeading` TEXT NOT NULL, `emuColor` TEXT NOT NULL, `VEH_LCNS` TEXT NOT NULL, `VEH_NAM` TEXT NOT NULL, `statusViewed` INTEGER NOT NULL, `emuLocID` TEXT NOT NULL, `emuAuxData` TEXT NOT NULL)")
        // UserShareEmail has three columns. email has no unique index, so the same address can
        // appear more than once, for the same or different owner values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UserShareEmail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `owner` TEXT NOT NULL)")
        // BLEDevice has five columns. connectionStatus is INTEGER, and configDetails is free TEXT
        // that the schema does not inspect.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BLEDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `vehicleID` TEXT NOT NULL, `connectionStatus` INTEGER NOT NULL, `configDetails` TEXT NOT NULL)")
        // DataMobileFleetRoom has five columns, and vehCant and timeStamp are INTEGER. Validation
        // and clearing both look the table up under exactly this name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataMobileFleetRoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fleetId` TEXT NOT NULL, `name` TEXT NOT NULL, `vehCant` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)")
        // TechnicianServices has 24 columns, and its key is named ID rather than id. Validation
        // keys that column as ID, so renaming it in only one place fails the schema check. Every
        // other column is TEXT, including the four date columns and the columns ending in Json.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TechnicianServices` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ServiceType` TEXT NOT NULL, `Status` TEXT NOT NULL, `MobilePlate` TEXT NOT NULL, `JiraIssueID` TEXT NOT NULL, `IMEI` TEXT NOT NULL, `ContactName` TEXT NOT NULL, `TechnicalObservations` TEXT NOT NULL, `DateCreated` TEXT NOT NULL, `DateFinish` TEXT NOT NULL, `DateLastModified` TEXT NOT NULL, `DateStart` TEXT NOT NULL, `DeadLine` TEXT NOT NULL, `timeInManagement` TEXT NOT NULL, `InstalledAccessories` TEXT NOT NULL, `BeforePhotosJson` TEXT NOT NULL, `AfterPhotosJson` TEXT NOT NULL, `OrderNumber` TEXT NOT NULL, `InstallationJson` TEXT NOT NULL, `UninstalledAccessories` TEXT NOT NULL, `NewDevice` TEXT NOT NULL, `NewDeviceRef` TEXT NOT NULL, `OldDevice` TEXT NOT NULL, `OldDeviceRef` TEXT NOT NULL)")
        // ElapsedTime has 12 columns, all INTEGER, with IdService as the AUTOINCREMENT key. When
        // an insert omits IdService, SQLite picks the next value; when it supplies one, that exact
        // value is stored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ElapsedTime` (`IdService` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Days` INTEGER NOT NULL, `Hours` INTEGER NOT NULL, `Milliseconds` INTEGER NOT NULL, `Minutes` INTEGER NOT NULL, `Seconds` INTEGER NOT NULL, `Ticks` INTEGER NOT NULL, `TotalDays` INTEGER NOT NULL, `TotalHours` INTEGER NOT NULL, `TotalMilliseconds` INTEGER NOT NULL, `TotalMinutes` INTEGER NOT NULL, `TotalSeconds` INTEGER NOT NULL)")
        // MotivesReviewTechnician has three columns. SELECT is a reserved SQL word, so a column
        // named select works only with backticks, and any hand-written query that names it needs
        // the same quoting.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MotivesReviewTechnician` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motive` TEXT NOT NULL, `select` INTEGER NOT NULL)")
        // Forms has 17 columns, all TEXT besides id, including frmVisible and frmEditable, so SQL
        // tests on them compare strings. FrmWithoutMobile starts with a capital F, unlike its
        // neighbors, and validation keys it with that exact spelling.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Forms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frmID` TEXT NOT NULL, `frmName` TEXT NOT NULL, `frmDateInsert` TEXT NOT NULL, `frmPersonID` TEXT NOT NULL, `frmTableName` TEXT NOT NULL, `frmModuleID` TEXT NOT NULL, `frmProcess` TEXT NOT NULL, `frmProcessFunction` TEXT NOT NULL, `frmVisible` TEXT NOT NULL, `frmEditable` TEXT NOT NULL, `frmParentForm` TEXT NOT NULL, `FrmWithoutMobile` TEXT NOT NULL, `frmSellerID` TEXT NOT NULL, `frmStatus` TEXT NOT NULL, `frmGroupName` TEXT NOT NULL, `frmIcon` TEXT NOT NULL)")
        // ControlChildForm has 21 columns, all TEXT besides id, including proOrder and proSize. An
        // ORDER BY proOrder in SQL therefore sorts '10' before '2'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ControlChildForm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `proID` TEXT NOT NULL, `proNameLabel` TEXT NOT NULL, `proControlType` TEXT NOT NULL, `proDataDefault` TEXT NOT NULL, `proNewDataDefault` TEXT NOT NULL, `proTypeData` TEXT NOT NULL, `proRequired` TEXT NOT NULL, `proProcessFunction` TEXT NOT NULL, `proSize` TEXT NOT NULL, `proOrder` TEXT NOT NULL, `proGroup` TEXT NOT NULL, `proLabelPosition` TEXT NOT NULL, `cfgConfForms` TEXT NOT NULL, `cfgForms` TEXT NOT NULL, `cfgProperty` TEXT NOT NULL, `TpID` TEXT NOT NULL, `TpValue` TEXT NOT NULL, `TpName` TEXT NOT NULL, `TpSpecialControl` TEXT NOT NULL, `TpDescription` TEXT NOT NULL)")
        // DataImageSpecial has six columns, and Base64 stores its content as TEXT. The index
        // created next forbids two rows with the same Base64 value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataImageSpecial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FileName` TEXT NOT NULL, `Base64` TEXT NOT NULL, `strFormID` TEXT NOT NULL, `destinationRoute` TEXT NOT NULL, `uuid` TEXT NOT NULL)")
        // This index must come after its table, since CREATE INDEX needs the table to exist.
        // Because it is UNIQUE, inserting identical Base64 text a second time breaks the
        // constraint. Whether that insert aborts, replaces or is ignored depends on the conflict
        // strategy of the insert that hits it. onValidateSchema expects this exact index name.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DataImageSpecial_Base64` ON `DataImageSpecial` (`Base64`)")
        // DataSpecialFile has seven columns, and files are identified by filePath. The index
        // created next keeps each path to a single row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataSpecialFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `strFormID` TEXT NOT NULL, `destinationRoute` TEXT NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL)")
        // Unique on filePath: two rows may share a fileName, but never a filePath. Registering a
        // path again breaks the constraint unless the insert replaces or ignores conflicts.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DataSpecialFile_filePath` ON `DataSpecialFile` (`filePath`)")
        // DataSpecialForm has ten columns. intMobileID, iForm and intNotification are INTEGER, and
        // the date columns and sJSON are TEXT. Unlike Base64 and filePath in the two tables above,
        // uuid has no unique index here, so duplicate uuids are allowed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DataSpecialForm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intMobileID` INTEGER NOT NULL, `dtForm` TEXT NOT NULL, `dtDate` TEXT NOT NULL, `sJSON` TEXT NOT NULL, `dtDateName` TEXT NOT NULL, `iForm` INTEGER NOT NULL, `dtDateValidity` TEXT NOT NULL, `intNotification` INTEGER NOT NULL, `uuid` TEXT NOT NULL)")
        // CronometroControlData has five columns. userID, proID and startTime are INTEGER, while
        // formID is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CronometroControlData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `formID` TEXT NOT NULL, `proID` INTEGER NOT NULL, `startTime` INTEGER NOT NULL)")
        // TravelsInfo has 19 columns; six are INTEGER (StatusID, OperationStatusID,
        // TypeDestination, ItineraryID, JOWID, numPoints) and the rest TEXT. Code is a plain TEXT
        // column whose name recurs in the other Travels tables. No foreign key links those tables,
        // so deleting a row here leaves rows with the same Code elsewhere in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL, `Origin` TEXT NOT NULL, `Destiny` TEXT NOT NULL, `ETA` TEXT NOT NULL, `Status` TEXT NOT NULL, `StatusID` INTEGER NOT NULL, `OperationStatus` TEXT NOT NULL, `OperationStatusID` INTEGER NOT NULL, `Product` TEXT NOT NULL, `TypeDestination` INTEGER NOT NULL, `Fuel` TEXT NOT NULL, `EDS` TEXT NOT NULL, `DIni` TEXT NOT NULL, `DEnd` TEXT NOT NULL, `ItineraryID` INTEGER NOT NULL, `JOWID` INTEGER NOT NULL, `Route` TEXT NOT NULL, `numPoints` INTEGER NOT NULL)")
        // TravelsMobile has six columns. IDMobile is INTEGER, and Code repeats the column name
        // shared by the Travels tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsMobile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDMobile` INTEGER NOT NULL, `Code` TEXT NOT NULL, `Plate` TEXT NOT NULL, `Type` TEXT NOT NULL, `Ope` TEXT NOT NULL)")
        // TravelsNP has four columns, all TEXT besides id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsNP` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL, `ETA` TEXT NOT NULL, `N` TEXT NOT NULL)")
        // TravelsPoints has nine columns, and NX and S are INTEGER. Its last column is a lowercase
        // y next to an uppercase X, and validation keys it as y, so the case must stay as written.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsPoints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL, `A` TEXT NOT NULL, `D` TEXT NOT NULL, `N` TEXT NOT NULL, `NX` INTEGER NOT NULL, `S` INTEGER NOT NULL, `X` TEXT NOT NULL, `y` TEXT NOT NULL)")
        // TravelsTrailer has five columns, and IDTrailer is INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsTrailer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDTrailer` INTEGER NOT NULL, `Code` TEXT NOT NULL, `Type` TEXT NOT NULL, `Plate` TEXT NOT NULL)")
        // NotificationData has six columns. type and userID are INTEGER, and dateTime is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `NotificationData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `type` INTEGER NOT NULL, `userID` INTEGER NOT NULL)")
        // TextControlData has seven columns. userID, proID and jowID are INTEGER, while frmID is
        // TEXT. No unique index covers the combination of userID, frmID, proID and jowID, so the
        // schema allows many rows for the same combination.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TextControlData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `frmID` TEXT NOT NULL, `proID` INTEGER NOT NULL, `proControlType` TEXT NOT NULL, `jowID` INTEGER NOT NULL, `text` TEXT NOT NULL)")
        // AutoCompleteControlData has eight columns: the same four lookup columns as
        // TextControlData, plus proControlType, itemId and itemName as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AutoCompleteControlData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `frmID` TEXT NOT NULL, `proID` INTEGER NOT NULL, `proControlType` TEXT NOT NULL, `jowID` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `itemName` TEXT NOT NULL)")
        // DropDownListLastValue has six columns. Like the two tables above, it records userID,
        // frmID, proID and jowID with no uniqueness rule on them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DropDownListLastValue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL, `frmID` TEXT NOT NULL, `proID` INTEGER NOT NULL, `jowID` INTEGER NOT NULL, `value` TEXT NOT NULL)")
        // TravelsDrivers has nine columns. IDDriver and Sequence are INTEGER, so Sequence orders
        // numerically, while PointID is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsDrivers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDDriver` INTEGER NOT NULL, `Code` TEXT NOT NULL, `Name` TEXT NOT NULL, `Phone` TEXT NOT NULL, `Point` TEXT NOT NULL, `PointID` TEXT NOT NULL, `Sequence` INTEGER NOT NULL, `Identification` TEXT NOT NULL)")
        // TravelsAppointments has eight columns, and S is its only INTEGER column besides id. The
        // table name has the t that the TravelsAppointmensDao type leaves out.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsAppointments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL, `Type` TEXT NOT NULL, `DK` TEXT NOT NULL, `D` TEXT NOT NULL, `C` TEXT NOT NULL, `S` INTEGER NOT NULL, `P` TEXT NOT NULL)")
        // TravelsFuel has five columns. authorizedQty is INTEGER, and dateEnd is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsFuel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL, `dateEnd` TEXT NOT NULL, `authorizedQty` INTEGER NOT NULL, `serviceCenter` TEXT NOT NULL)")
        // TravelsCurrentDriver has four columns. IdDriver is INTEGER and spelled Id, unlike
        // IDDriver in TravelsDrivers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsCurrentDriver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IdDriver` INTEGER NOT NULL, `Code` TEXT NOT NULL, `name` TEXT NOT NULL)")
        // TravelsQuerytDriver has five columns: the TravelsCurrentDriver layout plus a point
        // column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TravelsQuerytDriver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IdDriver` INTEGER NOT NULL, `Code` TEXT NOT NULL, `name` TEXT NOT NULL, `point` TEXT NOT NULL)")
        // Room reads this bookkeeping table to compare the stored identity hash with the one given
        // to this delegate. It is absent from the lists in dropAllTables, clearAllTables and the
        // invalidation tracker, so dropping, clearing or observing data never touches it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps this table to one row, overwritten each time the
        // statement runs. The hash text must equal the first hash passed to RoomOpenDelegate
        // above, or the next open sees a mismatch.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eff3c12d1ccca010c47e244871475147')")
      }

      // Drops every table created above except room_master_table. Dropping a table in SQLite also
      // drops its indexes, so the two unique indexes need no statement of their own. IF EXISTS
      // lets this run on a file where only some tables exist. Room uses it for a destructive
      // rebuild followed by createAllTables, and all rows are lost.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // The order of drops does not matter, because no foreign key ties one table to another.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TokenAuthentication`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataUser`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataMobileConsole`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataMobileDevice`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataMobileDeviceDetail`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataMobileStatus`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataHST`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataFilterPref`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataPeriodDatesFilterPref`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataSpeedRangePref`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataRecentSearch`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AvailableCommands`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `JourneyByMobileID`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Chat`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataEventsNotifications`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EventsUser`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UserShareEmail`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BLEDevice`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataMobileFleetRoom`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TechnicianServices`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ElapsedTime`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MotivesReviewTechnician`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Forms`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ControlChildForm`")
        // Dropping DataImageSpecial also removes its unique Base64 index.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataImageSpecial`")
        // Dropping DataSpecialFile also removes its unique filePath index.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataSpecialFile`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DataSpecialForm`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CronometroControlData`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsInfo`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsMobile`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsNP`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsPoints`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsTrailer`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `NotificationData`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TextControlData`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AutoCompleteControlData`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DropDownListLastValue`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsDrivers`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsAppointments`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsFuel`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsCurrentDriver`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TravelsQuerytDriver`")
      }

      // Room runs this once the file is created or migrated and validated. It prepares the
      // invalidation tracker on this connection, so writes to the tables listed in
      // createInvalidationTracker reach observers. Without it, observable queries would not learn
      // of changes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step and drops the triggers Room keeps for FTS content syncing.
      // None of the tables created above is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        DBUtil.dropFtsSyncTriggers(connection)
      }

      // Hook for work right after createAllTables on a new file. It is empty, so a new file starts
      // with every table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hook after migrations finish. It is empty, so nothing is added or adjusted after a version
      // upgrade.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Runs after migrations to confirm the file matches what the DAOs expect. For each table in
      // turn, it builds a TableInfo from fixed columns, foreign keys and indices, reads the live
      // layout with TableInfo.read, and compares the two. The first mismatch returns a failed
      // result naming that table and both layouts, and later tables are not checked. Only when all
      // 42 match does it return success. Room turns a failure into an exception, so one wrong
      // column stops the database from opening.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column map keyed by name. Insertion order does not count, because the comparison is
        // between maps; only the set of names and each column's properties matter.
        val _columnsTokenAuthentication: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, declared type, notNull, primary-key position and default value.
        // Position 1 marks id as the first and only key column, and 0 on every other column means
        // it is not part of the key. notNull true matches the NOT NULL clause in createAllTables,
        // and a null default matches its lack of a DEFAULT. Changing one side without the other
        // fails validation.
        _columnsTokenAuthentication.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Code is INTEGER here, as in its CREATE statement. Declaring it TEXT in only one of the
        // two places would make the comparison fail.
        _columnsTokenAuthentication.put("Code", TableInfo.Column("Code", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenAuthentication.put("Desc", TableInfo.Column("Desc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenAuthentication.put("ExpirationDate", TableInfo.Column("ExpirationDate", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenAuthentication.put("Sign", TableInfo.Column("Sign", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenAuthentication.put("Token", TableInfo.Column("Token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema declares a foreign key, so this set and every other foreign-key
        // set stay empty, and the live table must report none as well.
        val _foreignKeysTokenAuthentication: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Empty because TokenAuthentication has no index. Only DataImageSpecial and
        // DataSpecialFile add entries to their index sets.
        val _indicesTokenAuthentication: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTokenAuthentication: TableInfo = TableInfo("TokenAuthentication",
            _columnsTokenAuthentication, _foreignKeysTokenAuthentication, _indicesTokenAuthentication)
        // Reads the layout SQLite reports for the table on this connection. If the table does not
        // exist, the result has no columns, cannot equal the expected info, and validation fails
        // at this table.
        val _existingTokenAuthentication: TableInfo = TableInfo.read(connection,
            "TokenAuthentication")
        // Worked case: if a migration created TokenAuthentication without the Sign column, the
        // live map has five columns against six expected, equals returns false, and the method
        // returns here with the table name.
        if (!_infoTokenAuthentication.equals(_existingTokenAuthentication)) {
          // trimMargin strips the leading bar margins from the message. The result reads: the
          // table and entity name, then Expected: followed by the expected layout, a blank line,
          // and Found: followed by the live layout. false marks the result as a failure.
          return ValidationResult(false, """
              |TokenAuthentication(com.co.melrevio.model.roomdao.TokenAuthentication).
              | Expected:
              |""".trimMargin() + _infoTokenAuthentication + """
              |
              | Found:
              |""".trimMargin() + _existingTokenAuthentication)
        }
        // DataUser check: 25 column entries that must match its CREATE statement one for one. A
        // column added to the CREATE without an entry here, or the reverse, makes even a freshly
        // created file fail.
        val _columnsDataUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("AbbreviationCountry", TableInfo.Column("AbbreviationCountry", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("AccessControl", TableInfo.Column("AccessControl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("ConsoleID", TableInfo.Column("ConsoleID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("CurrencySymbol", TableInfo.Column("CurrencySymbol", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("DateTime1", TableInfo.Column("DateTime1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("DateTime2", TableInfo.Column("DateTime2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("DistributorID", TableInfo.Column("DistributorID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("Lang", TableInfo.Column("Lang", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("LastLogin", TableInfo.Column("LastLogin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("Latlng", TableInfo.Column("Latlng", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("MapTypeId", TableInfo.Column("MapTypeId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("PersonID", TableInfo.Column("PersonID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("Profile", TableInfo.Column("Profile", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UDistance", TableInfo.Column("UDistance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UFuel", TableInfo.Column("UFuel", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("User", TableInfo.Column("User", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UserID", TableInfo.Column("UserID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UserIDParent", TableInfo.Column("UserIDParent", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UserName", TableInfo.Column("UserName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("ViewAdmin", TableInfo.Column("ViewAdmin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("ZoneTime", TableInfo.Column("ZoneTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("MobileContact", TableInfo.Column("MobileContact", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("isDriver", TableInfo.Column("isDriver", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataUser.put("UserType", TableInfo.Column("UserType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataUser: TableInfo = TableInfo("DataUser", _columnsDataUser, _foreignKeysDataUser,
            _indicesDataUser)
        // The live DataUser layout must have all 25 columns with the same types, notNull flags and
        // key position.
        val _existingDataUser: TableInfo = TableInfo.read(connection, "DataUser")
        if (!_infoDataUser.equals(_existingDataUser)) {
          return ValidationResult(false, """
              |DataUser(com.co.melrevio.model.roomdao.DataUser).
              | Expected:
              |""".trimMargin() + _infoDataUser + """
              |
              | Found:
              |""".trimMargin() + _existingDataUser)
        }
        // DataMobileConsole check with 61 entries. Every entry after id is TEXT, notNull and
        // outside the key, matching the all-TEXT CREATE statement.
        val _columnsDataMobileConsole: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataMobileConsole.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("VEHID", TableInfo.Column("VEHID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("VEH_LCNS", TableInfo.Column("VEH_LCNS", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("VEH_NAM", TableInfo.Column("VEH_NAM", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Fecha", TableInfo.Column("Fecha", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("FechaInsert", TableInfo.Column("FechaInsert", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Longitude", TableInfo.Column("Longitude", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Latitude", TableInfo.Column("Latitude", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Location", TableInfo.Column("Location", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("WayPoint", TableInfo.Column("WayPoint", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Velocidad", TableInfo.Column("Velocidad", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Rumbo", TableInfo.Column("Rumbo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("GPSFix", TableInfo.Column("GPSFix", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Traking", TableInfo.Column("Traking", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("HashTableID", TableInfo.Column("HashTableID", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("LastLog", TableInfo.Column("LastLog", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("MSG", TableInfo.Column("MSG", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Heading", TableInfo.Column("Heading", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("TChat", TableInfo.Column("TChat", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Pax", TableInfo.Column("Pax", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("StateIgnition", TableInfo.Column("StateIgnition", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("DistanceCMD", TableInfo.Column("DistanceCMD", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Value2", TableInfo.Column("Value2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Value3", TableInfo.Column("Value3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Value7", TableInfo.Column("Value7", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Sensors", TableInfo.Column("Sensors", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("StatusCMD", TableInfo.Column("StatusCMD", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("TrackingOn", TableInfo.Column("TrackingOn", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Battery2", TableInfo.Column("Battery2", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehNewTable", TableInfo.Column("vehNewTable", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehPassword", TableInfo.Column("vehPassword", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Status", TableInfo.Column("Status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Zones", TableInfo.Column("Zones", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("fltName2", TableInfo.Column("fltName2", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Value5", TableInfo.Column("Value5", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("BatteryAvrg", TableInfo.Column("BatteryAvrg", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehDateTimeUTC", TableInfo.Column("vehDateTimeUTC", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehDBServer", TableInfo.Column("vehDBServer", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("LastUpdate", TableInfo.Column("LastUpdate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Value4", TableInfo.Column("Value4", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("STATUSDEVICE", TableInfo.Column("STATUSDEVICE", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehMapID", TableInfo.Column("vehMapID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehTag", TableInfo.Column("vehTag", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("LastOn", TableInfo.Column("LastOn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("LastOff", TableInfo.Column("LastOff", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("LastIdleStop", TableInfo.Column("LastIdleStop", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehImgPath", TableInfo.Column("vehImgPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("MSGID", TableInfo.Column("MSGID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vhpSpeedMeasure", TableInfo.Column("vhpSpeedMeasure", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vhpLenghtMeasure", TableInfo.Column("vhpLenghtMeasure",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("mfcFuelType", TableInfo.Column("mfcFuelType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("mfcFuelMeasure", TableInfo.Column("mfcFuelMeasure", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehLanguage", TableInfo.Column("vehLanguage", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("mphCamera", TableInfo.Column("mphCamera", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vhuNotificationView", TableInfo.Column("vhuNotificationView",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vhuUserID", TableInfo.Column("vhuUserID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("Suspended", TableInfo.Column("Suspended", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("FileID", TableInfo.Column("FileID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("vehImgPath1", TableInfo.Column("vehImgPath1", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileConsole.put("fltName", TableInfo.Column("fltName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataMobileConsole: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataMobileConsole: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataMobileConsole: TableInfo = TableInfo("DataMobileConsole",
            _columnsDataMobileConsole, _foreignKeysDataMobileConsole, _indicesDataMobileConsole)
        // An older file lacking, for example, fltName would have 60 live columns against these 61
        // and fail here.
        val _existingDataMobileConsole: TableInfo = TableInfo.read(connection, "DataMobileConsole")
        if (!_infoDataMobileConsole.equals(_existingDataMobileConsole)) {
          return ValidationResult(false, """
              |DataMobileConsole(com.co.melrevio.model.roomdao.DataMobileConsole).
              | Expected:
              |""".trimMargin() + _infoDataMobileConsole + """
              |
              | Found:
              |""".trimMargin() + _existingDataMobileConsole)
        }
        // DataMobileDevice check with 16 entries. timeStamp is the only INTEGER after id, as in
        // its CREATE statement.
        val _columnsDataMobileDevice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataMobileDevice.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("vehId", TableInfo.Column("vehId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("vehPlate", TableInfo.Column("vehPlate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("longitude", TableInfo.Column("longitude", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("location", TableInfo.Column("location", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("sensors", TableInfo.Column("sensors", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("speed", TableInfo.Column("speed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("route", TableInfo.Column("route", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("msg", TableInfo.Column("msg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("heading", TableInfo.Column("heading", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("deployed", TableInfo.Column("deployed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("vhpSafeParking", TableInfo.Column("vhpSafeParking", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("vehImgPath", TableInfo.Column("vehImgPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("fleetId", TableInfo.Column("fleetId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDevice.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataMobileDevice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataMobileDevice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataMobileDevice: TableInfo = TableInfo("DataMobileDevice",
            _columnsDataMobileDevice, _foreignKeysDataMobileDevice, _indicesDataMobileDevice)
        val _existingDataMobileDevice: TableInfo = TableInfo.read(connection, "DataMobileDevice")
        if (!_infoDataMobileDevice.equals(_existingDataMobileDevice)) {
          return ValidationResult(false, """
              |DataMobileDevice(com.co.melrevio.model.roomdao.DataMobileDevice).
              | Expected:
              |""".trimMargin() + _infoDataMobileDevice + """
              |
              | Found:
              |""".trimMargin() + _existingDataMobileDevice)
        }
        // DataMobileDeviceDetail check with 25 entries. They follow the CREATE order, though order
        // plays no part in the comparison.
        val _columnsDataMobileDeviceDetail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataMobileDeviceDetail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("vehId", TableInfo.Column("vehId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("vehPlate", TableInfo.Column("vehPlate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("vehName", TableInfo.Column("vehName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("fecha", TableInfo.Column("fecha", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("longitude", TableInfo.Column("longitude", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("latitude", TableInfo.Column("latitude", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("location", TableInfo.Column("location", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("speed", TableInfo.Column("speed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("sensors", TableInfo.Column("sensors", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("route", TableInfo.Column("route", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("msg", TableInfo.Column("msg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("heading", TableInfo.Column("heading", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("vehPassword", TableInfo.Column("vehPassword", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("vehLcns", TableInfo.Column("vehLcns", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("cmpID", TableInfo.Column("cmpID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("configVirtualKey", TableInfo.Column("configVirtualKey",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("virtualKeyID", TableInfo.Column("virtualKeyID", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("mobokeyMasterKey", TableInfo.Column("mobokeyMasterKey",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("configJointTechLock", TableInfo.Column("configJointTechLock",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("configToppfly", TableInfo.Column("configToppfly", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("fleetId", TableInfo.Column("fleetId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("mphCamera", TableInfo.Column("mphCamera", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileDeviceDetail.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataMobileDeviceDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataMobileDeviceDetail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataMobileDeviceDetail: TableInfo = TableInfo("DataMobileDeviceDetail",
            _columnsDataMobileDeviceDetail, _foreignKeysDataMobileDeviceDetail,
            _indicesDataMobileDeviceDetail)
        val _existingDataMobileDeviceDetail: TableInfo = TableInfo.read(connection,
            "DataMobileDeviceDetail")
        if (!_infoDataMobileDeviceDetail.equals(_existingDataMobileDeviceDetail)) {
          return ValidationResult(false, """
              |DataMobileDeviceDetail(com.co.melrevio.model.roomdao.DataMobileDeviceDetail).
              | Expected:
              |""".trimMargin() + _infoDataMobileDeviceDetail + """
              |
              | Found:
              |""".trimMargin() + _existingDataMobileDeviceDetail)
        }
        // DataMobileStatus check with four entries, all TEXT except the key.
        val _columnsDataMobileStatus: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataMobileStatus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileStatus.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileStatus.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileStatus.put("perc", TableInfo.Column("perc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataMobileStatus: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataMobileStatus: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataMobileStatus: TableInfo = TableInfo("DataMobileStatus", _columnsDataMobileStatus,
            _foreignKeysDataMobileStatus, _indicesDataMobileStatus)
        val _existingDataMobileStatus: TableInfo = TableInfo.read(connection, "DataMobileStatus")
        if (!_infoDataMobileStatus.equals(_existingDataMobileStatus)) {
          return ValidationResult(false, """
              |DataMobileStatus(com.co.melrevio.model.roomdao.DataMobileStatus).
              | Expected:
              |""".trimMargin() + _infoDataMobileStatus + """
              |
              | Found:
              |""".trimMargin() + _existingDataMobileStatus)
        }
        // DataHST check with 30 entries. Both id, the key, and _ID, plain TEXT, must be present in
        // the live table.
        val _columnsDataHST: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataHST.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("_ID", TableInfo.Column("_ID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Location", TableInfo.Column("Location", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("DateGPS", TableInfo.Column("DateGPS", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("DateInsert", TableInfo.Column("DateInsert", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Course", TableInfo.Column("Course", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Vel", TableInfo.Column("Vel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Mensage", TableInfo.Column("Mensage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("DeviceID", TableInfo.Column("DeviceID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Value1", TableInfo.Column("Value1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Latitude", TableInfo.Column("Latitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Longitude", TableInfo.Column("Longitude", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Heading", TableInfo.Column("Heading", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Value2", TableInfo.Column("Value2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Value3", TableInfo.Column("Value3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("MSGID", TableInfo.Column("MSGID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Value6", TableInfo.Column("Value6", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Value7", TableInfo.Column("Value7", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Distance", TableInfo.Column("Distance", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("vehTag", TableInfo.Column("vehTag", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Zones", TableInfo.Column("Zones", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("VEHLCNS", TableInfo.Column("VEHLCNS", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("VEHID", TableInfo.Column("VEHID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("vehDriverID", TableInfo.Column("vehDriverID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("ImgPath", TableInfo.Column("ImgPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Altitud", TableInfo.Column("Altitud", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("Sensors", TableInfo.Column("Sensors", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("GPSFix", TableInfo.Column("GPSFix", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("MSG", TableInfo.Column("MSG", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataHST.put("DTGPS", TableInfo.Column("DTGPS", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataHST: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataHST: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataHST: TableInfo = TableInfo("DataHST", _columnsDataHST, _foreignKeysDataHST,
            _indicesDataHST)
        val _existingDataHST: TableInfo = TableInfo.read(connection, "DataHST")
        if (!_infoDataHST.equals(_existingDataHST)) {
          return ValidationResult(false, """
              |DataHST(com.co.melrevio.model.roomdao.DataHST).
              | Expected:
              |""".trimMargin() + _infoDataHST + """
              |
              | Found:
              |""".trimMargin() + _existingDataHST)
        }
        // DataFilterPref check with 21 entries, all INTEGER and notNull. A live column declared
        // TEXT would not match.
        val _columnsDataFilterPref: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataFilterPref.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("humidity", TableInfo.Column("humidity", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("datalink", TableInfo.Column("datalink", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("fuel", TableInfo.Column("fuel", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("temp", TableInfo.Column("temp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("tire", TableInfo.Column("tire", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("pax", TableInfo.Column("pax", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("volt", TableInfo.Column("volt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("idle", TableInfo.Column("idle", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("rpm", TableInfo.Column("rpm", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("onLine", TableInfo.Column("onLine", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("noLocation", TableInfo.Column("noLocation", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("noGps", TableInfo.Column("noGps", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("noBattery", TableInfo.Column("noBattery", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("sleeping", TableInfo.Column("sleeping", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("enables", TableInfo.Column("enables", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("disables", TableInfo.Column("disables", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("cmdOff", TableInfo.Column("cmdOff", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("safeParking", TableInfo.Column("safeParking", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("bluetoothDevices", TableInfo.Column("bluetoothDevices",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataFilterPref.put("mphCamera", TableInfo.Column("mphCamera", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataFilterPref: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataFilterPref: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataFilterPref: TableInfo = TableInfo("DataFilterPref", _columnsDataFilterPref,
            _foreignKeysDataFilterPref, _indicesDataFilterPref)
        val _existingDataFilterPref: TableInfo = TableInfo.read(connection, "DataFilterPref")
        if (!_infoDataFilterPref.equals(_existingDataFilterPref)) {
          return ValidationResult(false, """
              |DataFilterPref(com.co.melrevio.model.roomdao.DataFilterPref).
              | Expected:
              |""".trimMargin() + _infoDataFilterPref + """
              |
              | Found:
              |""".trimMargin() + _existingDataFilterPref)
        }
        // DataPeriodDatesFilterPref check with nine entries: the key, four INTEGER columns and
        // four TEXT columns.
        val _columnsDataPeriodDatesFilterPref: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataPeriodDatesFilterPref.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("today", TableInfo.Column("today", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("yesterday", TableInfo.Column("yesterday", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("last30", TableInfo.Column("last30", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("personalized", TableInfo.Column("personalized",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("startDate", TableInfo.Column("startDate", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("endDate", TableInfo.Column("endDate", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("startTime", TableInfo.Column("startTime", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataPeriodDatesFilterPref.put("endTime", TableInfo.Column("endTime", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataPeriodDatesFilterPref: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataPeriodDatesFilterPref: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataPeriodDatesFilterPref: TableInfo = TableInfo("DataPeriodDatesFilterPref",
            _columnsDataPeriodDatesFilterPref, _foreignKeysDataPeriodDatesFilterPref,
            _indicesDataPeriodDatesFilterPref)
        val _existingDataPeriodDatesFilterPref: TableInfo = TableInfo.read(connection,
            "DataPeriodDatesFilterPref")
        if (!_infoDataPeriodDatesFilterPref.equals(_existingDataPeriodDatesFilterPref)) {
          return ValidationResult(false, """
              |DataPeriodDatesFilterPref(com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref).
              | Expected:
              |""".trimMargin() + _infoDataPeriodDatesFilterPref + """
              |
              | Found:
              |""".trimMargin() + _existingDataPeriodDatesFilterPref)
        }
        // DataSpeedRangePref check with four entries. enable and fixed are INTEGER, and speed is
        // TEXT.
        val _columnsDataSpeedRangePref: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataSpeedRangePref.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpeedRangePref.put("speed", TableInfo.Column("speed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpeedRangePref.put("enable", TableInfo.Column("enable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpeedRangePref.put("fixed", TableInfo.Column("fixed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataSpeedRangePref: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataSpeedRangePref: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataSpeedRangePref: TableInfo = TableInfo("DataSpeedRangePref",
            _columnsDataSpeedRangePref, _foreignKeysDataSpeedRangePref,
            _indicesDataSpeedRangePref)
        val _existingDataSpeedRangePref: TableInfo = TableInfo.read(connection, "DataSpeedRangePref")
        if (!_infoDataSpeedRangePref.equals(_existingDataSpeedRangePref)) {
          return ValidationResult(false, """
              |DataSpeedRangePref(com.co.melrevio.model.roomdao.DataSpeedRangePref).
              | Expected:
              |""".trimMargin() + _infoDataSpeedRangePref + """
              |
              | Found:
              |""".trimMargin() + _existingDataSpeedRangePref)
        }
        // DataRecentSearch check with five entries. byFleet, byVehicle and timeStamp are INTEGER.
        val _columnsDataRecentSearch: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataRecentSearch.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataRecentSearch.put("search", TableInfo.Column("search", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataRecentSearch.put("byFleet", TableInfo.Column("byFleet", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataRecentSearch.put("byVehicle", TableInfo.Column("byVehicle", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataRecentSearch.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataRecentSearch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataRecentSearch: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataRecentSearch: TableInfo = TableInfo("DataRecentSearch",
            _columnsDataRecentSearch, _foreignKeysDataRecentSearch, _indicesDataRecentSearch)
        val _existingDataRecentSearch: TableInfo = TableInfo.read(connection, "DataRecentSearch")
        if (!_infoDataRecentSearch.equals(_existingDataRecentSearch)) {
          return ValidationResult(false, """
              |DataRecentSearch(com.co.melrevio.model.roomdao.DataRecentSearch).
              | Expected:
              |""".trimMargin() + _infoDataRecentSearch + """
              |
              | Found:
              |""".trimMargin() + _existingDataRecentSearch)
        }
        // AvailableCommands check with seven entries. The key cmdDiviceID keeps the same spelling
        // as the CREATE statement, because map keys are compared as exact strings.
        val _columnsAvailableCommands: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAvailableCommands.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("cmdID", TableInfo.Column("cmdID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("cmdDiviceID", TableInfo.Column("cmdDiviceID", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("cmdName", TableInfo.Column("cmdName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("cmdAvailableApp", TableInfo.Column("cmdAvailableApp", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("cmsAccessControlID", TableInfo.Column("cmsAccessControlID",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAvailableCommands.put("password", TableInfo.Column("password", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAvailableCommands: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAvailableCommands: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAvailableCommands: TableInfo = TableInfo("AvailableCommands",
            _columnsAvailableCommands, _foreignKeysAvailableCommands, _indicesAvailableCommands)
        val _existingAvailableCommands: TableInfo = TableInfo.read(connection,
            "AvailableCommands")
        if (!_infoAvailableCommands.equals(_existingAvailableCommands)) {
          return ValidationResult(false, """
              |AvailableCommands(com.co.melrevio.model.roomdao.AvailableCommands).
              | Expected:
              |""".trimMargin() + _infoAvailableCommands + """
              |
              | Found:
              |""".trimMargin() + _existingAvailableCommands)
        }
        // JourneyByMobileID check with 20 entries, all TEXT after the key.
        val _columnsJourneyByMobileID: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsJourneyByMobileID.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwDateOn", TableInfo.Column("rhwDateOn", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLocationOn", TableInfo.Column("rhwLocationOn", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwDateOff", TableInfo.Column("rhwDateOff", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLocationOff", TableInfo.Column("rhwLocationOff", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwTimeStr", TableInfo.Column("rhwTimeStr", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwDistance", TableInfo.Column("rhwDistance", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLatOn", TableInfo.Column("rhwLatOn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLngOn", TableInfo.Column("rhwLngOn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLatOff", TableInfo.Column("rhwLatOff", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwLngOff", TableInfo.Column("rhwLngOff", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwExcVel", TableInfo.Column("rhwExcVel", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwAcelerated", TableInfo.Column("rhwAcelerated", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwBraking", TableInfo.Column("rhwBraking", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwMaxSpeed", TableInfo.Column("rhwMaxSpeed", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwAverageSpeed", TableInfo.Column("rhwAverageSpeed", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwFuelConsumption", TableInfo.Column("rhwFuelConsumption",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwTimeIdle", TableInfo.Column("rhwTimeIdle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwID", TableInfo.Column("rhwID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsJourneyByMobileID.put("rhwGeometry", TableInfo.Column("rhwGeometry", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJourneyByMobileID: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesJourneyByMobileID: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoJourneyByMobileID: TableInfo = TableInfo("JourneyByMobileID",
            _columnsJourneyByMobileID, _foreignKeysJourneyByMobileID, _indicesJourneyByMobileID)
        val _existingJourneyByMobileID: TableInfo = TableInfo.read(connection, "JourneyByMobileID")
        if (!_infoJourneyByMobileID.equals(_existingJourneyByMobileID)) {
          return ValidationResult(false, """
              |JourneyByMobileID(com.co.melrevio.model.roomdao.JourneyByMobileID).
              | Expected:
              |""".trimMargin() + _infoJourneyByMobileID + """
              |
              | Found:
              |""".trimMargin() + _existingJourneyByMobileID)
        }
        // Chat check with five entries. typeUser is INTEGER.
        val _columnsChat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("typeUser", TableInfo.Column("typeUser", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("nameUser", TableInfo.Column("nameUser", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChat.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChat: MutableSet<TableInfo.Index> = mutableSetOf()
        // Chat has no indexes and no foreign keys, so only its five columns decide the comparison.
        val _infoChat: TableInfo = TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat)
        val _existingChat: TableInfo = TableInfo.read(connection, "Chat")
        if (!_infoChat.equals(_existingChat)) {
          return ValidationResult(false, """
              |Chat(com.co.melrevio.model.roomdao.Chat).
              | Expected:
              |""".trimMargin() + _infoChat + """
              |
              | Found:
              |""".trimMargin() + _existingChat)
        }
        // DataEventsNotifications check with six entries. statusViewed is INTEGER.
        val _columnsDataEventsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataEventsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataEventsNotifications.put("device", TableInfo.Column("device", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataEventsNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataEventsNotifications.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataEventsNotifications.put("statusViewed", TableInfo.Column("statusViewed",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataEventsNotifications.put("vehId", TableInfo.Column("vehId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataEventsNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataEventsNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataEventsNotifications: TableInfo = TableInfo("DataEventsNotifications",
            _columnsDataEventsNotifications, _foreignKeysDataEventsNotifications,
            _indicesDataEventsNotifications)
        val _existingDataEventsNotifications: TableInfo = TableInfo.read(connection,
            "DataEventsNotifications")
        if (!_infoDataEventsNotifications.equals(_existingDataEventsNotifications)) {
          return ValidationResult(false, """
              |DataEventsNotifications(com.co.melrevio.model.roomdao.DataEventsNotifications).
              | Expected:
              |""".trimMargin() + _infoDataEventsNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingDataEventsNotifications)
        }
        // EventsUser check with 23 entries. emuLat and emuLng are REAL here to match the CREATE
        // statement, and seven other non-key columns are INTEGER.
        val _columnsEventsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEventsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuID", TableInfo.Column("emuID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuMobileID", TableInfo.Column("emuMobileID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuEventName", TableInfo.Column("emuEventName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuUserID", TableInfo.Column("emuUserID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuState", TableInfo.Column("emuState", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuComment", TableInfo.Column("emuComment", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuDateTime", TableInfo.Column("emuDateTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuLocation", TableInfo.Column("emuLocation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuLat", TableInfo.Column("emuLat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuLng", TableInfo.Column("emuLng", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuEventID", TableInfo.Column("emuEventID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuTimeUTC", TableInfo.Column("emuTimeUTC", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuCatalogEventID", TableInfo.Column("emuCatalogEventID", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuCatalogJudgmentID", TableInfo.Column("emuCatalogJudgmentID",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuSpeed", TableInfo.Column("emuSpeed", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuHeading", TableInfo.Column("emuHeading", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuColor", TableInfo.Column("emuColor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("VEH_LCNS", TableInfo.Column("VEH_LCNS", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("VEH_NAM", TableInfo.Column("VEH_NAM", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("statusViewed", TableInfo.Column("statusViewed", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuLocID", TableInfo.Column("emuLocID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEventsUser.put("emuAuxData", TableInfo.Column("emuAuxData", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEventsUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEventsUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEventsUser: TableInfo = TableInfo("EventsUser", _columnsEventsUser,
            _foreignKeysEventsUser, _indicesEventsUser)
        val _existingEventsUser: TableInfo = TableInfo.read(connection, "EventsUser")
        if (!_infoEventsUser.equals(_existingEventsUser)) {
          return ValidationResult(false, """
              |EventsUser(com.co.melrevio.model.roomdao.EventsUser).
              | Expected:
              |""".trimMargin() + _infoEventsUser + """
              |
              | Found:
              |""".trimMargin() + _existingEventsUser)
        }
        // UserShareEmail check with three entries.
        val _columnsUserShareEmail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserShareEmail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserShareEmail.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserShareEmail.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserShareEmail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserShareEmail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserShareEmail: TableInfo = TableInfo("UserShareEmail", _columnsUserShareEmail,
            _foreignKeysUserShareEmail, _indicesUserShareEmail)
        val _existingUserShareEmail: TableInfo = TableInfo.read(connection, "UserShareEmail")
        if (!_infoUserShareEmail.equals(_existingUserShareEmail)) {
          return ValidationResult(false, """
              |UserShareEmail(com.co.melrevio.model.roomdao.UserShareEmail).
              | Expected:
              |""".trimMargin() + _infoUserShareEmail + """
              |
              | Found:
              |""".trimMargin() + _existingUserShareEmail)
        }
        // BLEDevice check with five entries. connectionStatus is INTEGER.
        val _columnsBLEDevice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBLEDevice.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBLEDevice.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBLEDevice.put("vehicleID", TableInfo.Column("vehicleID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBLEDevice.put("connectionStatus", TableInfo.Column("connectionStatus", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBLEDevice.put("configDetails", TableInfo.Column("configDetails", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBLEDevice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBLEDevice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBLEDevice: TableInfo = TableInfo("BLEDevice", _columnsBLEDevice,
            _foreignKeysBLEDevice, _indicesBLEDevice)
        val _existingBLEDevice: TableInfo = TableInfo.read(connection, "BLEDevice")
        if (!_infoBLEDevice.equals(_existingBLEDevice)) {
          return ValidationResult(false, """
              |BLEDevice(com.co.melrevio.model.roomdao.BLEDevice).
              | Expected:
              |""".trimMargin() + _infoBLEDevice + """
              |
              | Found:
              |""".trimMargin() + _existingBLEDevice)
        }
        // DataMobileFleetRoom check with five entries. vehCant and timeStamp are INTEGER.
        val _columnsDataMobileFleetRoom: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataMobileFleetRoom.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileFleetRoom.put("fleetId", TableInfo.Column("fleetId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileFleetRoom.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileFleetRoom.put("vehCant", TableInfo.Column("vehCant", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataMobileFleetRoom.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataMobileFleetRoom: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataMobileFleetRoom: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataMobileFleetRoom: TableInfo = TableInfo("DataMobileFleetRoom",
            _columnsDataMobileFleetRoom, _foreignKeysDataMobileFleetRoom,
            _indicesDataMobileFleetRoom)
        val _existingDataMobileFleetRoom: TableInfo = TableInfo.read(connection,
            "DataMobileFleetRoom")
        if (!_infoDataMobileFleetRoom.equals(_existingDataMobileFleetRoom)) {
          return ValidationResult(false, """
              |DataMobileFleetRoom(com.co.melrevio.model.roomdao.DataMobileFleetRoom).
              | Expected:
              |""".trimMargin() + _infoDataMobileFleetRoom + """
              |
              | Found:
              |""".trimMargin() + _existingDataMobileFleetRoom)
        }
        // TechnicianServices check with 24 entries. The key column is ID with position 1, matching
        // the CREATE statement that names it ID.
        val _columnsTechnicianServices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTechnicianServices.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("ServiceType", TableInfo.Column("ServiceType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("Status", TableInfo.Column("Status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("MobilePlate", TableInfo.Column("MobilePlate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("JiraIssueID", TableInfo.Column("JiraIssueID", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("IMEI", TableInfo.Column("IMEI", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("ContactName", TableInfo.Column("ContactName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("TechnicalObservations",
            TableInfo.Column("TechnicalObservations", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("DateCreated", TableInfo.Column("DateCreated", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("DateFinish", TableInfo.Column("DateFinish", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("DateLastModified", TableInfo.Column("DateLastModified",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("DateStart", TableInfo.Column("DateStart", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("DeadLine", TableInfo.Column("DeadLine", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("timeInManagement", TableInfo.Column("timeInManagement",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("InstalledAccessories",
            TableInfo.Column("InstalledAccessories", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("BeforePhotosJson", TableInfo.Column("BeforePhotosJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("AfterPhotosJson", TableInfo.Column("AfterPhotosJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("OrderNumber", TableInfo.Column("OrderNumber", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("InstallationJson", TableInfo.Column("InstallationJson",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("UninstalledAccessories",
            TableInfo.Column("UninstalledAccessories", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("NewDevice", TableInfo.Column("NewDevice", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("NewDeviceRef", TableInfo.Column("NewDeviceRef", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("OldDevice", TableInfo.Column("OldDevice", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTechnicianServices.put("OldDeviceRef", TableInfo.Column("OldDeviceRef", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTechnicianServices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTechnicianServices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTechnicianServices: TableInfo = TableInfo("TechnicianServices",
            _columnsTechnicianServices, _foreignKeysTechnicianServices, _indicesTechnicianServices)
        val _existingTechnicianServices: TableInfo = TableInfo.read(connection,
            "TechnicianServices")
        if (!_infoTechnicianServices.equals(_existingTechnicianServices)) {
          return ValidationResult(false, """
              |TechnicianServices(com.co.melrevio.model.roomdao.TechnicianServices).
              | Expected:
              |""".trimMargin() + _infoTechnicianServices + """
              |
              | Found:
              |""".trimMargin() + _existingTechnicianServices)
        }
        // ElapsedTime check with 12 INTEGER entries. IdService holds key position 1 and is the
        // only column whose name is not paired with id.
        val _columnsElapsedTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsElapsedTime.put("IdService", TableInfo.Column("IdService", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Days", TableInfo.Column("Days", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Hours", TableInfo.Column("Hours", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Milliseconds", TableInfo.Column("Milliseconds", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Minutes", TableInfo.Column("Minutes", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Seconds", TableInfo.Column("Seconds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("Ticks", TableInfo.Column("Ticks", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("TotalDays", TableInfo.Column("TotalDays", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("TotalHours", TableInfo.Column("TotalHours", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("TotalMilliseconds", TableInfo.Column("TotalMilliseconds", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("TotalMinutes", TableInfo.Column("TotalMinutes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElapsedTime.put("TotalSeconds", TableInfo.Column("TotalSeconds", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysElapsedTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesElapsedTime: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoElapsedTime: TableInfo = TableInfo("ElapsedTime", _columnsElapsedTime,
            _foreignKeysElapsedTime, _indicesElapsedTime)
        val _existingElapsedTime: TableInfo = TableInfo.read(connection, "ElapsedTime")
        if (!_infoElapsedTime.equals(_existingElapsedTime)) {
          return ValidationResult(false, """
              |ElapsedTime(com.co.melrevio.model.roomdao.ElapsedTime).
              | Expected:
              |""".trimMargin() + _infoElapsedTime + """
              |
              | Found:
              |""".trimMargin() + _existingElapsedTime)
        }
        // MotivesReviewTechnician check with three entries. The select column is keyed by its bare
        // name, because TableInfo.read reports names without backticks.
        val _columnsMotivesReviewTechnician: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMotivesReviewTechnician.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMotivesReviewTechnician.put("motive", TableInfo.Column("motive", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMotivesReviewTechnician.put("select", TableInfo.Column("select", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMotivesReviewTechnician: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMotivesReviewTechnician: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMotivesReviewTechnician: TableInfo = TableInfo("MotivesReviewTechnician",
            _columnsMotivesReviewTechnician, _foreignKeysMotivesReviewTechnician,
            _indicesMotivesReviewTechnician)
        val _existingMotivesReviewTechnician: TableInfo = TableInfo.read(connection,
            "MotivesReviewTechnician")
        if (!_infoMotivesReviewTechnician.equals(_existingMotivesReviewTechnician)) {
          return ValidationResult(false, """
              |MotivesReviewTechnician(com.co.melrevio.model.roomdao.MotivesReviewTechnician).
              | Expected:
              |""".trimMargin() + _infoMotivesReviewTechnician + """
              |
              | Found:
              |""".trimMargin() + _existingMotivesReviewTechnician)
        }
        // Forms check with 17 entries. FrmWithoutMobile keeps its capital F.
        val _columnsForms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsForms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmID", TableInfo.Column("frmID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmName", TableInfo.Column("frmName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmDateInsert", TableInfo.Column("frmDateInsert", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmPersonID", TableInfo.Column("frmPersonID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmTableName", TableInfo.Column("frmTableName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmModuleID", TableInfo.Column("frmModuleID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmProcess", TableInfo.Column("frmProcess", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmProcessFunction", TableInfo.Column("frmProcessFunction", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmVisible", TableInfo.Column("frmVisible", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmEditable", TableInfo.Column("frmEditable", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmParentForm", TableInfo.Column("frmParentForm", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("FrmWithoutMobile", TableInfo.Column("FrmWithoutMobile", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmSellerID", TableInfo.Column("frmSellerID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmStatus", TableInfo.Column("frmStatus", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmGroupName", TableInfo.Column("frmGroupName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForms.put("frmIcon", TableInfo.Column("frmIcon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysForms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesForms: MutableSet<TableInfo.Index> = mutableSetOf()
        // Forms has no indexes, so the empty index set must match an empty live set.
        val _infoForms: TableInfo = TableInfo("Forms", _columnsForms, _foreignKeysForms, _indicesForms)
        val _existingForms: TableInfo = TableInfo.read(connection, "Forms")
        if (!_infoForms.equals(_existingForms)) {
          return ValidationResult(false, """
              |Forms(com.co.melrevio.model.roomdao.Forms).
              | Expected:
              |""".trimMargin() + _infoForms + """
              |
              | Found:
              |""".trimMargin() + _existingForms)
        }
        // ControlChildForm check with 21 entries, all TEXT after the key.
        val _columnsControlChildForm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsControlChildForm.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proID", TableInfo.Column("proID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proNameLabel", TableInfo.Column("proNameLabel", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proControlType", TableInfo.Column("proControlType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proDataDefault", TableInfo.Column("proDataDefault", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proNewDataDefault",
            TableInfo.Column("proNewDataDefault", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proTypeData", TableInfo.Column("proTypeData", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proRequired", TableInfo.Column("proRequired", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proProcessFunction",
            TableInfo.Column("proProcessFunction", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proSize", TableInfo.Column("proSize", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proOrder", TableInfo.Column("proOrder", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proGroup", TableInfo.Column("proGroup", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("proLabelPosition",
            TableInfo.Column("proLabelPosition", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("cfgConfForms", TableInfo.Column("cfgConfForms", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("cfgForms", TableInfo.Column("cfgForms", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("cfgProperty", TableInfo.Column("cfgProperty", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("TpID", TableInfo.Column("TpID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("TpValue", TableInfo.Column("TpValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("TpName", TableInfo.Column("TpName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("TpSpecialControl",
            TableInfo.Column("TpSpecialControl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsControlChildForm.put("TpDescription", TableInfo.Column("TpDescription", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysControlChildForm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesControlChildForm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoControlChildForm: TableInfo = TableInfo("ControlChildForm",
            _columnsControlChildForm, _foreignKeysControlChildForm, _indicesControlChildForm)
        val _existingControlChildForm: TableInfo = TableInfo.read(connection, "ControlChildForm")
        if (!_infoControlChildForm.equals(_existingControlChildForm)) {
          return ValidationResult(false, """
              |ControlChildForm(com.co.melrevio.model.roomdao.ControlChildForm).
              | Expected:
              |""".trimMargin() + _infoControlChildForm + """
              |
              | Found:
              |""".trimMargin() + _existingControlChildForm)
        }
        // DataImageSpecial check with six entries, followed by one expected index.
        val _columnsDataImageSpecial: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataImageSpecial.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataImageSpecial.put("FileName", TableInfo.Column("FileName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataImageSpecial.put("Base64", TableInfo.Column("Base64", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataImageSpecial.put("strFormID", TableInfo.Column("strFormID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataImageSpecial.put("destinationRoute",
            TableInfo.Column("destinationRoute", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataImageSpecial.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataImageSpecial: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataImageSpecial: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index arguments are name, unique, column list and sort orders. The live index must
        // have this exact name, be unique, and cover only Base64 in ascending order.
        _indicesDataImageSpecial.add(TableInfo.Index("index_DataImageSpecial_Base64", true,
            listOf("Base64"), listOf("ASC")))
        val _infoDataImageSpecial: TableInfo = TableInfo("DataImageSpecial",
            _columnsDataImageSpecial, _foreignKeysDataImageSpecial, _indicesDataImageSpecial)
        val _existingDataImageSpecial: TableInfo = TableInfo.read(connection, "DataImageSpecial")
        if (!_infoDataImageSpecial.equals(_existingDataImageSpecial)) {
          return ValidationResult(false, """
              |DataImageSpecial(com.co.melrevio.model.roomdao.DataImageSpecial).
              | Expected:
              |""".trimMargin() + _infoDataImageSpecial + """
              |
              | Found:
              |""".trimMargin() + _existingDataImageSpecial)
        }
        // DataSpecialFile check with seven entries, plus the filePath index.
        val _columnsDataSpecialFile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataSpecialFile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("strFormID", TableInfo.Column("strFormID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("destinationRoute",
            TableInfo.Column("destinationRoute", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialFile.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataSpecialFile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataSpecialFile: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expects a unique ascending index on filePath alone, matching the CREATE UNIQUE INDEX
        // statement in createAllTables.
        _indicesDataSpecialFile.add(TableInfo.Index("index_DataSpecialFile_filePath", true,
            listOf("filePath"), listOf("ASC")))
        val _infoDataSpecialFile: TableInfo = TableInfo("DataSpecialFile", _columnsDataSpecialFile,
            _foreignKeysDataSpecialFile, _indicesDataSpecialFile)
        val _existingDataSpecialFile: TableInfo = TableInfo.read(connection, "DataSpecialFile")
        if (!_infoDataSpecialFile.equals(_existingDataSpecialFile)) {
          return ValidationResult(false, """
              |DataSpecialFile(com.co.melrevio.model.roomdao.DataSpecialFile).
              | Expected:
              |""".trimMargin() + _infoDataSpecialFile + """
              |
              | Found:
              |""".trimMargin() + _existingDataSpecialFile)
        }
        // DataSpecialForm check with ten entries, three of them INTEGER (intMobileID, iForm,
        // intNotification).
        val _columnsDataSpecialForm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataSpecialForm.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("intMobileID", TableInfo.Column("intMobileID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("dtForm", TableInfo.Column("dtForm", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("dtDate", TableInfo.Column("dtDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("sJSON", TableInfo.Column("sJSON", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("dtDateName", TableInfo.Column("dtDateName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("iForm", TableInfo.Column("iForm", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("dtDateValidity", TableInfo.Column("dtDateValidity", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("intNotification", TableInfo.Column("intNotification", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSpecialForm.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataSpecialForm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDataSpecialForm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDataSpecialForm: TableInfo = TableInfo("DataSpecialForm", _columnsDataSpecialForm,
            _foreignKeysDataSpecialForm, _indicesDataSpecialForm)
        val _existingDataSpecialForm: TableInfo = TableInfo.read(connection, "DataSpecialForm")
        if (!_infoDataSpecialForm.equals(_existingDataSpecialForm)) {
          return ValidationResult(false, """
              |DataSpecialForm(com.co.melrevio.model.roomdao.DataSpecialForm).
              | Expected:
              |""".trimMargin() + _infoDataSpecialForm + """
              |
              | Found:
              |""".trimMargin() + _existingDataSpecialForm)
        }
        // CronometroControlData check with five entries. userID, proID and startTime are INTEGER,
        // and formID is TEXT.
        val _columnsCronometroControlData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCronometroControlData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCronometroControlData.put("userID",
            TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCronometroControlData.put("formID",
            TableInfo.Column("formID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCronometroControlData.put("proID",
            TableInfo.Column("proID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCronometroControlData.put("startTime", TableInfo.Column("startTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCronometroControlData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCronometroControlData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCronometroControlData: TableInfo = TableInfo("CronometroControlData",
            _columnsCronometroControlData, _foreignKeysCronometroControlData,
            _indicesCronometroControlData)
        val _existingCronometroControlData: TableInfo = TableInfo.read(connection,
            "CronometroControlData")
        if (!_infoCronometroControlData.equals(_existingCronometroControlData)) {
          return ValidationResult(false, """
              |CronometroControlData(com.co.melrevio.model.roomdao.CronometroControlData).
              | Expected:
              |""".trimMargin() + _infoCronometroControlData + """
              |
              | Found:
              |""".trimMargin() + _existingCronometroControlData)
        }
        // TravelsInfo check with 19 entries, six of them INTEGER.
        val _columnsTravelsInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Origin", TableInfo.Column("Origin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Destiny", TableInfo.Column("Destiny", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("ETA", TableInfo.Column("ETA", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Status", TableInfo.Column("Status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("StatusID", TableInfo.Column("StatusID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("OperationStatus", TableInfo.Column("OperationStatus", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("OperationStatusID",
            TableInfo.Column("OperationStatusID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Product", TableInfo.Column("Product", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("TypeDestination", TableInfo.Column("TypeDestination", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Fuel", TableInfo.Column("Fuel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("EDS", TableInfo.Column("EDS", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("DIni", TableInfo.Column("DIni", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("DEnd", TableInfo.Column("DEnd", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("ItineraryID", TableInfo.Column("ItineraryID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("JOWID", TableInfo.Column("JOWID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("Route", TableInfo.Column("Route", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsInfo.put("numPoints", TableInfo.Column("numPoints", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsInfo: TableInfo = TableInfo("TravelsInfo", _columnsTravelsInfo,
            _foreignKeysTravelsInfo, _indicesTravelsInfo)
        val _existingTravelsInfo: TableInfo = TableInfo.read(connection, "TravelsInfo")
        if (!_infoTravelsInfo.equals(_existingTravelsInfo)) {
          return ValidationResult(false, """
              |TravelsInfo(com.co.melrevio.model.roomdao.TravelsInfo).
              | Expected:
              |""".trimMargin() + _infoTravelsInfo + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsInfo)
        }
        // TravelsMobile check with six entries. IDMobile is INTEGER.
        val _columnsTravelsMobile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsMobile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsMobile.put("IDMobile", TableInfo.Column("IDMobile", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsMobile.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsMobile.put("Plate", TableInfo.Column("Plate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsMobile.put("Type", TableInfo.Column("Type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsMobile.put("Ope", TableInfo.Column("Ope", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsMobile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsMobile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsMobile: TableInfo = TableInfo("TravelsMobile", _columnsTravelsMobile,
            _foreignKeysTravelsMobile, _indicesTravelsMobile)
        val _existingTravelsMobile: TableInfo = TableInfo.read(connection, "TravelsMobile")
        if (!_infoTravelsMobile.equals(_existingTravelsMobile)) {
          return ValidationResult(false, """
              |TravelsMobile(com.co.melrevio.model.roomdao.TravelsMobile).
              | Expected:
              |""".trimMargin() + _infoTravelsMobile + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsMobile)
        }
        // TravelsNP check with four entries, all TEXT after the key.
        val _columnsTravelsNP: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsNP.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsNP.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsNP.put("ETA", TableInfo.Column("ETA", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsNP.put("N", TableInfo.Column("N", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsNP: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsNP: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsNP: TableInfo = TableInfo("TravelsNP", _columnsTravelsNP, _foreignKeysTravelsNP,
            _indicesTravelsNP)
        val _existingTravelsNP: TableInfo = TableInfo.read(connection, "TravelsNP")
        if (!_infoTravelsNP.equals(_existingTravelsNP)) {
          return ValidationResult(false, """
              |TravelsNP(com.co.melrevio.model.roomdao.TravelsNP).
              | Expected:
              |""".trimMargin() + _infoTravelsNP + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsNP)
        }
        // TravelsPoints check with nine entries. The last key is lowercase y, and NX and S are
        // INTEGER.
        val _columnsTravelsPoints: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsPoints.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("A", TableInfo.Column("A", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("D", TableInfo.Column("D", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("N", TableInfo.Column("N", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("NX", TableInfo.Column("NX", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("S", TableInfo.Column("S", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("X", TableInfo.Column("X", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsPoints.put("y", TableInfo.Column("y", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsPoints: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsPoints: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsPoints: TableInfo = TableInfo("TravelsPoints", _columnsTravelsPoints,
            _foreignKeysTravelsPoints, _indicesTravelsPoints)
        val _existingTravelsPoints: TableInfo = TableInfo.read(connection, "TravelsPoints")
        if (!_infoTravelsPoints.equals(_existingTravelsPoints)) {
          return ValidationResult(false, """
              |TravelsPoints(com.co.melrevio.model.roomdao.TravelsPoints).
              | Expected:
              |""".trimMargin() + _infoTravelsPoints + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsPoints)
        }
        // TravelsTrailer check with five entries. IDTrailer is INTEGER.
        val _columnsTravelsTrailer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsTrailer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsTrailer.put("IDTrailer", TableInfo.Column("IDTrailer", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsTrailer.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsTrailer.put("Type", TableInfo.Column("Type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsTrailer.put("Plate", TableInfo.Column("Plate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsTrailer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsTrailer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsTrailer: TableInfo = TableInfo("TravelsTrailer", _columnsTravelsTrailer,
            _foreignKeysTravelsTrailer, _indicesTravelsTrailer)
        val _existingTravelsTrailer: TableInfo = TableInfo.read(connection, "TravelsTrailer")
        if (!_infoTravelsTrailer.equals(_existingTravelsTrailer)) {
          return ValidationResult(false, """
              |TravelsTrailer(com.co.melrevio.model.roomdao.TravelsTrailer).
              | Expected:
              |""".trimMargin() + _infoTravelsTrailer + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsTrailer)
        }
        // NotificationData check with six entries. type and userID are INTEGER.
        val _columnsNotificationData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationData.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationData.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationData.put("dateTime", TableInfo.Column("dateTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationData.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationData.put("userID", TableInfo.Column("userID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationData: TableInfo = TableInfo("NotificationData",
            _columnsNotificationData, _foreignKeysNotificationData, _indicesNotificationData)
        val _existingNotificationData: TableInfo = TableInfo.read(connection, "NotificationData")
        if (!_infoNotificationData.equals(_existingNotificationData)) {
          return ValidationResult(false, """
              |NotificationData(com.co.melrevio.model.roomdao.NotificationData).
              | Expected:
              |""".trimMargin() + _infoNotificationData + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationData)
        }
        // TextControlData check with seven entries. userID, proID and jowID are INTEGER.
        val _columnsTextControlData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTextControlData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("userID", TableInfo.Column("userID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("frmID", TableInfo.Column("frmID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("proID", TableInfo.Column("proID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("proControlType", TableInfo.Column("proControlType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("jowID", TableInfo.Column("jowID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTextControlData.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTextControlData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTextControlData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTextControlData: TableInfo = TableInfo("TextControlData", _columnsTextControlData,
            _foreignKeysTextControlData, _indicesTextControlData)
        val _existingTextControlData: TableInfo = TableInfo.read(connection, "TextControlData")
        if (!_infoTextControlData.equals(_existingTextControlData)) {
          return ValidationResult(false, """
              |TextControlData(com.co.melrevio.model.roomdao.TextControlData).
              | Expected:
              |""".trimMargin() + _infoTextControlData + """
              |
              | Found:
              |""".trimMargin() + _existingTextControlData)
        }
        // AutoCompleteControlData check with eight entries, the same layout as TextControlData
        // with itemId and itemName in place of text.
        val _columnsAutoCompleteControlData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAutoCompleteControlData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("userID", TableInfo.Column("userID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("frmID", TableInfo.Column("frmID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("proID", TableInfo.Column("proID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("proControlType",
            TableInfo.Column("proControlType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("jowID", TableInfo.Column("jowID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoCompleteControlData.put("itemName", TableInfo.Column("itemName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutoCompleteControlData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoCompleteControlData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAutoCompleteControlData: TableInfo = TableInfo("AutoCompleteControlData",
            _columnsAutoCompleteControlData, _foreignKeysAutoCompleteControlData,
            _indicesAutoCompleteControlData)
        val _existingAutoCompleteControlData: TableInfo = TableInfo.read(connection,
            "AutoCompleteControlData")
        if (!_infoAutoCompleteControlData.equals(_existingAutoCompleteControlData)) {
          return ValidationResult(false, """
              |AutoCompleteControlData(com.co.melrevio.model.roomdao.AutoCompleteControlData).
              | Expected:
              |""".trimMargin() + _infoAutoCompleteControlData + """
              |
              | Found:
              |""".trimMargin() + _existingAutoCompleteControlData)
        }
        // DropDownListLastValue check with six entries.
        val _columnsDropDownListLastValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDropDownListLastValue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDropDownListLastValue.put("userID", TableInfo.Column("userID", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDropDownListLastValue.put("frmID", TableInfo.Column("frmID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDropDownListLastValue.put("proID", TableInfo.Column("proID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDropDownListLastValue.put("jowID", TableInfo.Column("jowID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDropDownListLastValue.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDropDownListLastValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDropDownListLastValue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDropDownListLastValue: TableInfo = TableInfo("DropDownListLastValue",
            _columnsDropDownListLastValue, _foreignKeysDropDownListLastValue,
            _indicesDropDownListLastValue)
        val _existingDropDownListLastValue: TableInfo = TableInfo.read(connection,
            "DropDownListLastValue")
        if (!_infoDropDownListLastValue.equals(_existingDropDownListLastValue)) {
          return ValidationResult(false, """
              |DropDownListLastValue(com.co.melrevio.model.roomdao.DropDownListLastValue).
              | Expected:
              |""".trimMargin() + _infoDropDownListLastValue + """
              |
              | Found:
              |""".trimMargin() + _existingDropDownListLastValue)
        }
        // TravelsDrivers check with nine entries. IDDriver and Sequence are INTEGER.
        val _columnsTravelsDrivers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsDrivers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("IDDriver", TableInfo.Column("IDDriver", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Name", TableInfo.Column("Name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Phone", TableInfo.Column("Phone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Point", TableInfo.Column("Point", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("PointID", TableInfo.Column("PointID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Sequence", TableInfo.Column("Sequence", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsDrivers.put("Identification", TableInfo.Column("Identification", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsDrivers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsDrivers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsDrivers: TableInfo = TableInfo("TravelsDrivers", _columnsTravelsDrivers,
            _foreignKeysTravelsDrivers, _indicesTravelsDrivers)
        val _existingTravelsDrivers: TableInfo = TableInfo.read(connection, "TravelsDrivers")
        if (!_infoTravelsDrivers.equals(_existingTravelsDrivers)) {
          return ValidationResult(false, """
              |TravelsDrivers(com.co.melrevio.model.roomdao.TravelsDrivers).
              | Expected:
              |""".trimMargin() + _infoTravelsDrivers + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsDrivers)
        }
        // TravelsAppointments check under the table name with the t. There are eight entries, and
        // S is INTEGER.
        val _columnsTravelsAppointments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsAppointments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("Type", TableInfo.Column("Type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("DK", TableInfo.Column("DK", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("D", TableInfo.Column("D", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("C", TableInfo.Column("C", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("S", TableInfo.Column("S", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsAppointments.put("P", TableInfo.Column("P", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsAppointments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsAppointments: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsAppointments: TableInfo = TableInfo("TravelsAppointments",
            _columnsTravelsAppointments, _foreignKeysTravelsAppointments,
            _indicesTravelsAppointments)
        val _existingTravelsAppointments: TableInfo = TableInfo.read(connection,
            "TravelsAppointments")
        if (!_infoTravelsAppointments.equals(_existingTravelsAppointments)) {
          return ValidationResult(false, """
              |TravelsAppointments(com.co.melrevio.model.roomdao.TravelsAppointments).
              | Expected:
              |""".trimMargin() + _infoTravelsAppointments + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsAppointments)
        }
        // TravelsFuel check with five entries. authorizedQty is INTEGER.
        val _columnsTravelsFuel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsFuel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsFuel.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsFuel.put("dateEnd", TableInfo.Column("dateEnd", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsFuel.put("authorizedQty", TableInfo.Column("authorizedQty", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsFuel.put("serviceCenter", TableInfo.Column("serviceCenter", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsFuel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsFuel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsFuel: TableInfo = TableInfo("TravelsFuel", _columnsTravelsFuel,
            _foreignKeysTravelsFuel, _indicesTravelsFuel)
        val _existingTravelsFuel: TableInfo = TableInfo.read(connection, "TravelsFuel")
        if (!_infoTravelsFuel.equals(_existingTravelsFuel)) {
          return ValidationResult(false, """
              |TravelsFuel(com.co.melrevio.model.roomdao.TravelsFuel).
              | Expected:
              |""".trimMargin() + _infoTravelsFuel + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsFuel)
        }
        // TravelsCurrentDriver check with four entries. IdDriver is INTEGER.
        val _columnsTravelsCurrentDriver: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsCurrentDriver.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsCurrentDriver.put("IdDriver", TableInfo.Column("IdDriver", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsCurrentDriver.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsCurrentDriver.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsCurrentDriver: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsCurrentDriver: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsCurrentDriver: TableInfo = TableInfo("TravelsCurrentDriver",
            _columnsTravelsCurrentDriver, _foreignKeysTravelsCurrentDriver,
            _indicesTravelsCurrentDriver)
        val _existingTravelsCurrentDriver: TableInfo = TableInfo.read(connection,
            "TravelsCurrentDriver")
        if (!_infoTravelsCurrentDriver.equals(_existingTravelsCurrentDriver)) {
          return ValidationResult(false, """
              |TravelsCurrentDriver(com.co.melrevio.model.roomdao.TravelsCurrentDriver).
              | Expected:
              |""".trimMargin() + _infoTravelsCurrentDriver + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsCurrentDriver)
        }
        // TravelsQuerytDriver check with five entries, the last table compared.
        val _columnsTravelsQuerytDriver: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTravelsQuerytDriver.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsQuerytDriver.put("IdDriver", TableInfo.Column("IdDriver", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsQuerytDriver.put("Code", TableInfo.Column("Code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsQuerytDriver.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelsQuerytDriver.put("point", TableInfo.Column("point", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTravelsQuerytDriver: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTravelsQuerytDriver: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTravelsQuerytDriver: TableInfo = TableInfo("TravelsQuerytDriver",
            _columnsTravelsQuerytDriver, _foreignKeysTravelsQuerytDriver,
            _indicesTravelsQuerytDriver)
        val _existingTravelsQuerytDriver: TableInfo = TableInfo.read(connection,
            "TravelsQuerytDriver")
        if (!_infoTravelsQuerytDriver.equals(_existingTravelsQuerytDriver)) {
          return ValidationResult(false, """
              |TravelsQuerytDriver(com.co.melrevio.model.roomdao.TravelsQuerytDriver).
              | Expected:
              |""".trimMargin() + _infoTravelsQuerytDriver + """
              |
              | Found:
              |""".trimMargin() + _existingTravelsQuerytDriver)
        }
        // Reached only when all 42 tables matched. true with no message lets Room finish opening.
        return ValidationResult(true, null)
      }
    }
    // Handed to Room, which keeps this delegate and calls its methods as the file is opened.
    return _openDelegate
  }

  /**
   * Builds the tracker that records which tables changed, so observable queries can run again. The
   * shadow-table map is empty because no table is an FTS table, and the view map is empty because
   * no views are declared. The names that follow are all 42 tables; a table left out would not
   * notify observers when written.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty map: no FTS table needs its writes redirected to a content table for tracking.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty map: no database views exist whose underlying tables must be tracked.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TokenAuthentication",
        "DataUser", "DataMobileConsole", "DataMobileDevice", "DataMobileDeviceDetail",
        "DataMobileStatus", "DataHST", "DataFilterPref", "DataPeriodDatesFilterPref",
        "DataSpeedRangePref", "DataRecentSearch", "AvailableCommands", "JourneyByMobileID", "Chat",
        "DataEventsNotifications", "EventsUser", "UserShareEmail", "BLEDevice",
        "DataMobileFleetRoom", "TechnicianServices", "ElapsedTime", "MotivesReviewTechnician",
        "Forms", "ControlChildForm", "DataImageSpecial", "DataSpecialFile", "DataSpecialForm",
        "CronometroControlData", "TravelsInfo", "TravelsMobile", "TravelsNP", "TravelsPoints",
        "TravelsTrailer", "NotificationData", "TextControlData", "AutoCompleteControlData",
        "DropDownListLastValue", "TravelsDrivers", "TravelsAppointments", "TravelsFuel",
        "TravelsCurrentDriver", "TravelsQuerytDriver")
  }

  /**
   * Deletes the rows of all 42 tables through performClear, leaving the tables, indexes and
   * room_master_table in place. false tells performClear that no table has foreign keys, which
   * matches the empty foreign-key sets in onValidateSchema, so it need not switch foreign-key
   * checks off around the deletes. A table left out of this list would keep its rows.
   */
  public override fun clearAllTables() {
    super.performClear(false, "TokenAuthentication", "DataUser", "DataMobileConsole",
        "DataMobileDevice", "DataMobileDeviceDetail", "DataMobileStatus", "DataHST",
        "DataFilterPref", "DataPeriodDatesFilterPref", "DataSpeedRangePref", "DataRecentSearch",
        "AvailableCommands", "JourneyByMobileID", "Chat", "DataEventsNotifications", "EventsUser",
        "UserShareEmail", "BLEDevice", "DataMobileFleetRoom", "TechnicianServices", "ElapsedTime",
        "MotivesReviewTechnician", "Forms", "ControlChildForm", "DataImageSpecial",
        "DataSpecialFile", "DataSpecialForm", "CronometroControlData", "TravelsInfo",
        "TravelsMobile", "TravelsNP", "TravelsPoints", "TravelsTrailer", "NotificationData",
        "TextControlData", "AutoCompleteControlData", "DropDownListLastValue", "TravelsDrivers",
        "TravelsAppointments", "TravelsFuel", "TravelsCurrentDriver", "TravelsQuerytDriver")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters. Room consults this map to match those requirements against the
   * converters registered with the database. The calls go to the implementation types, not to the
   * lazy fields, so building the map creates no DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // One entry per DAO interface, 42 in all, keyed by the same types the accessors below return.
    _typeConvertersMap.put(TokenAuthenticationDao::class, TokenAuthenticationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataUserDao::class, DataUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataMobileConsoleDao::class,
        DataMobileConsoleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataMobileDeviceDao::class,
        DataMobileDeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataMobileDeviceDetailDao::class,
        DataMobileDeviceDetailDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataMobileStatusDao::class,
        DataMobileStatusDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataHSTDao::class, DataHSTDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataFilterPrefDao::class, DataFilterPrefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataPeriodDatesFilterPrefDao::class,
        DataPeriodDatesFilterPrefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataSpeedRangePrefDao::class,
        DataSpeedRangePrefDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataRecentSearchDao::class,
        DataRecentSearchDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AvailableCommandsDao::class,
        AvailableCommandsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(JourneyByMobileIdDao::class,
        JourneyByMobileIdDao_Impl.getRequiredConverters())
    // Each key is a distinct interface, so put never overwrites an earlier entry; a repeated key
    // would silently replace one.
    _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataEventsNotificationDao::class,
        DataEventsNotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventsUserDao::class, EventsUserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserShareEmailDao::class, UserShareEmailDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BLEDeviceDao::class, BLEDeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataMobileDeviceFleetDao::class,
        DataMobileDeviceFleetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TechnicianServicesDao::class,
        TechnicianServicesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ElapsedTimeDao::class, ElapsedTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MotivesReviewTechnicianDao::class,
        MotivesReviewTechnicianDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormsDao::class, FormsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ControlChildFormDao::class,
        ControlChildFormDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataImageSpecialDao::class,
        DataImageSpecialDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataSpecialFileDao::class,
        DataSpecialFileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataSpecialFormDao::class,
        DataSpecialFormDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CronometroControlDataDao::class,
        CronometroControlDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsInfoDao::class, TravelsInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsMobileDao::class, TravelsMobileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsNPDao::class, TravelsNPDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsPointsDao::class, TravelsPointsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsTrailerDao::class, TravelsTrailerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDataDao::class,
        NotificationDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TextControlDataDao::class,
        TextControlDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AutoCompleteControlDataDao::class,
        AutoCompleteControlDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DropDownListLastValueDao::class,
        DropDownListLastValueDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsDriversDao::class, TravelsDriversDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsAppointmensDao::class,
        TravelsAppointmensDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsFuelDao::class, TravelsFuelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsCurrentDriverDao::class,
        TravelsCurrentDriverDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TravelsQuerytDriverDao::class,
        TravelsQuerytDriverDao_Impl.getRequiredConverters())
    // Returns the filled map. A DAO absent from it would have its converter needs ignored by the
    // check above.
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room requires no AutoMigrationSpec instances when the database is
   * built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migration takes part in moving an older file to version
   * 22. Any upgrade has to come from explicitly added migrations or a destructive rebuild through
   * dropAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared TokenAuthenticationDao and creates it on the first call. The name is fixed
   * by the declaration it overrides in DaoDatabase, so renaming it here alone does not compile.
   */
  public override fun tokenAuthenticationDao(): TokenAuthenticationDao = _tokenAuthenticationDao.value

  /**
   * Returns the cached DataUserDao, building it on the first call only.
   */
  public override fun dataUserDao(): DataUserDao = _dataUserDao.value

  /**
   * Returns the cached DataMobileConsoleDao.
   */
  public override fun dataMobileConsoleDao(): DataMobileConsoleDao = _dataMobileConsoleDao.value

  /**
   * Returns the cached DataMobileDeviceDao.
   */
  public override fun dataMobileDeviceDao(): DataMobileDeviceDao = _dataMobileDeviceDao.value

  /**
   * Returns the cached DataMobileDeviceDetailDao.
   */
  public override fun dataMobileDeviceDetailDao(): DataMobileDeviceDetailDao =
      _dataMobileDeviceDetailDao.value

  /**
   * Returns the cached DataMobileStatusDao.
   */
  public override fun dataMobileStatusDao(): DataMobileStatusDao = _dataMobileStatusDao.value

  /**
   * Spelled with Hst to match the overridden declaration, though it returns DataHSTDao.
   */
  public override fun dataHstDao(): DataHSTDao = _dataHSTDao.value

  /**
   * Returns the cached DataFilterPrefDao.
   */
  public override fun dataFilterPrefDao(): DataFilterPrefDao = _dataFilterPrefDao.value

  /**
   * Capitalized name taken from the overridden declaration. Each call returns the same instance,
   * not a new object.
   */
  public override fun DataPeriodDatesFilterPrefDao(): DataPeriodDatesFilterPrefDao =
      _dataPeriodDatesFilterPrefDao.value

  /**
   * Capitalized like the accessor above, and likewise returns the single cached
   * DataSpeedRangePrefDao.
   */
  public override fun DataSpeedRangePrefDao(): DataSpeedRangePrefDao = _dataSpeedRangePrefDao.value

  /**
   * Returns the cached DataRecentSearchDao despite the capitalized, constructor-like name.
   */
  public override fun DataRecentSearchDao(): DataRecentSearchDao = _dataRecentSearchDao.value

  /**
   * Singular accessor name for the plural AvailableCommandsDao type.
   */
  public override fun availableCommandDao(): AvailableCommandsDao = _availableCommandsDao.value

  /**
   * Returns the cached JourneyByMobileIdDao.
   */
  public override fun journeyByMobileIdDao(): JourneyByMobileIdDao = _journeyByMobileIdDao.value

  /**
   * Returns the cached ChatDao.
   */
  public override fun chatDao(): ChatDao = _chatDao.value

  /**
   * Returns the cached DataEventsNotificationDao.
   */
  public override fun dataEventsNotificationDao(): DataEventsNotificationDao =
      _dataEventsNotificationDao.value

  /**
   * Returns the cached EventsUserDao.
   */
  public override fun eventsUserDao(): EventsUserDao = _eventsUserDao.value

  /**
   * Named userEmailsDao but returns UserShareEmailDao, the name under which the type appears in
   * the converter map.
   */
  public override fun userEmailsDao(): UserShareEmailDao = _userShareEmailDao.value

  /**
   * Returns the cached BLEDeviceDao held in _bLEDeviceDao.
   */
  public override fun bleDeviceDao(): BLEDeviceDao = _bLEDeviceDao.value

  /**
   * Returns the cached DataMobileDeviceFleetDao.
   */
  public override fun dataMobileDeviceFleetDao(): DataMobileDeviceFleetDao =
      _dataMobileDeviceFleetDao.value

  /**
   * Returns the cached TechnicianServicesDao.
   */
  public override fun technicianServicesDao(): TechnicianServicesDao =
      _technicianServicesDao.value

  /**
   * Returns the cached ElapsedTimeDao.
   */
  public override fun elapsedTimeDao(): ElapsedTimeDao = _elapsedTimeDao.value

  /**
   * Returns the cached MotivesReviewTechnicianDao.
   */
  public override fun motivesReviewTechnicianDao(): MotivesReviewTechnicianDao =
      _motivesReviewTechnicianDao.value

  /**
   * Returns the cached FormsDao.
   */
  public override fun formsDao(): FormsDao = _formsDao.value

  /**
   * Returns the cached ControlChildFormDao.
   */
  public override fun controlChildFormDao(): ControlChildFormDao = _controlChildFormDao.value

  /**
   * Returns the cached DataImageSpecialDao. Inserts through it are subject to the unique Base64
   * index.
   */
  public override fun dataImageSpecialDao(): DataImageSpecialDao = _dataImageSpecialDao.value

  /**
   * Returns the cached DataSpecialFileDao. Inserts through it are subject to the unique filePath
   * index.
   */
  public override fun dataSpecialFileDao(): DataSpecialFileDao = _dataSpecialFileDao.value

  /**
   * Returns the cached DataSpecialFormDao.
   */
  public override fun dataSpecialFormDao(): DataSpecialFormDao = _dataSpecialFormDao.value

  /**
   * Returns the cached CronometroControlDataDao.
   */
  public override fun cronometroControlDataDao(): CronometroControlDataDao =
      _cronometroControlDataDao.value

  /**
   * Returns the cached TravelsInfoDao.
   */
  public override fun travelsInfoDao(): TravelsInfoDao = _travelsInfoDao.value

  /**
   * Returns the cached TravelsMobileDao.
   */
  public override fun travelsMobileDao(): TravelsMobileDao = _travelsMobileDao.value

  /**
   * Returns the cached TravelsNPDao.
   */
  public override fun travelsNPDao(): TravelsNPDao = _travelsNPDao.value

  /**
   * Returns the cached TravelsPointsDao.
   */
  public override fun travelsPointsDao(): TravelsPointsDao = _travelsPointsDao.value

  /**
   * Returns the cached TravelsTrailerDao.
   */
  public override fun travelsTrailerDao(): TravelsTrailerDao = _travelsTrailerDao.value

  /**
   * Returns the cached NotificationDataDao.
   */
  public override fun notificationDataDao(): NotificationDataDao = _notificationDataDao.value

  /**
   * Returns the cached TextControlDataDao.
   */
  public override fun textControlDataDao(): TextControlDataDao = _textControlDataDao.value

  /**
   * Returns the cached AutoCompleteControlDataDao.
   */
  public override fun autoCompleteControlDataDao(): AutoCompleteControlDataDao =
      _autoCompleteControlDataDao.value

  /**
   * Returns the cached DropDownListLastValueDao.
   */
  public override fun dropDownListLastValueDao(): DropDownListLastValueDao =
      _dropDownListLastValueDao.value

  /**
   * Returns the cached TravelsDriversDao.
   */
  public override fun travelsDriversDao(): TravelsDriversDao = _travelsDriversDao.value

  /**
   * Returns the cached TravelsAppointmensDao. The accessor keeps the type's spelling, not the
   * table's.
   */
  public override fun travelsAppointmensDao(): TravelsAppointmensDao = _travelsAppointmensDao.value

  /**
   * Returns the cached TravelsFuelDao.
   */
  public override fun travelsFuelDao(): TravelsFuelDao = _travelsFuelDao.value

  /**
   * Returns the cached TravelsCurrentDriverDao.
   */
  public override fun travelsCurrentDriverDao(): TravelsCurrentDriverDao =
      _travelsCurrentDriverDao.value

  /**
   * Returns the cached TravelsQuerytDriverDao, the last of the 42 accessors, each paired with one
   * lazy field at the top of the class.
   */
  public override fun travelsQuerytDriverDao(): TravelsQuerytDriverDao =
      _travelsQuerytDriverDao.value
}
