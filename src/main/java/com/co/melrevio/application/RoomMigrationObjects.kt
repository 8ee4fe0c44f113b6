/*
 * Brings an existing SQLite database up through successive schema versions for Room, with one
 * Migration object per step, each built with its start and end version numbers. Room runs the
 * objects whose versions chain from the stored version to the current one, in order, and calls
 * migrate on each with the open database. Each step assumes the tables left by the steps before
 * it; for example, MIGRATION_3_4 adds a column to the DataRecentSearch table that MIGRATION_1_2
 * creates. No object holds state, and all work is raw SQL passed to execSQL, so a failing
 * statement throws and stops the upgrade. After the last step Room compares the resulting tables
 * with its entity definitions, so the column names, types, nullability and keys written here must
 * match those entities.
 */
package com.co.melrevio.application

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 1 to 2 only creates DataRecentSearch. IF NOT EXISTS makes the statement do nothing when
 * a table of that name is already present, and that table then keeps its existing columns rather
 * than taking this definition.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Columns created in CREATE TABLE may be NOT NULL without a DEFAULT, unlike the ALTER
        // TABLE ADD statements in later steps, so inserts must supply search, byFleet and
        // byVehicle.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `DataRecentSearch` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search` TEXT NOT NULL, " +
                    "`byFleet` INTEGER NOT NULL, `byVehicle` INTEGER NOT NULL)"
        )
    }
}

/**
 * Version 2 to 3 creates one new table and adds columns to five existing tables: DataFilterPref,
 * JourneyByMobileID, AvailableCommands, DataMobileDeviceDetail and DataMobileDevice.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    // SQLite's ALTER TABLE adds one column per statement, hence one execSQL call per column, and
    // the COLUMN keyword is optional, so ADD alone is accepted. A NOT NULL column added this way
    // must carry a non-null DEFAULT, which also fills the new column in every existing row; for
    // example, rows written before this step get rhwID '' and safeParking 0.
    override fun migrate(database: SupportSQLiteDatabase) {
        // DataFilterPref
        database.execSQL("ALTER TABLE DataFilterPref ADD safeParking INTEGER NOT NULL DEFAULT 0")

        // user share email
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserShareEmail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `owner` TEXT NOT NULL)")

        // journey by mobile ID
        database.execSQL("ALTER TABLE JourneyByMobileID ADD rhwID TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE JourneyByMobileID ADD rhwGeometry TEXT NOT NULL DEFAULT ''")

        // Available commands
        database.execSQL("ALTER TABLE AvailableCommands ADD cmsAccessControlID INTEGER NOT NULL DEFAULT 0")

        // DataMobileDeviceDetail
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD vehPassword TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD vehLcns TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD cmpID TEXT NOT NULL DEFAULT ''")

        // DataMobileDevice
        database.execSQL("ALTER TABLE DataMobileDevice ADD vhpSafeParking TEXT NOT NULL DEFAULT ''")
        // AvailableCommands gets its second new column of this step here; since each ALTER touches
        // a single column, the order among these statements does not change the result.
        database.execSQL("ALTER TABLE AvailableCommands ADD password TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Version 3 to 4 assumes DataRecentSearch from MIGRATION_1_2 exists, and the ALTER on it throws if
 * it does not. The two new tables use IF NOT EXISTS, so a database that already holds them keeps
 * its own definitions.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // BLE devices
        database.execSQL("CREATE TABLE IF NOT EXISTS `BLEDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `vehicleID` TEXT NOT NULL, `connectionStatus` INTEGER NOT NULL, " +
                " `configDetails` TEXT NOT NULL)")

        // DataMobileFleetRoom
        database.execSQL("CREATE TABLE IF NOT EXISTS `DataMobileFleetRoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`fleetId` TEXT NOT NULL, `name` TEXT NOT NULL, `vehCant` INTEGER NOT NULL, " +
                " `timeStamp` INTEGER NOT NULL)")

        // DataRecentSearch
        database.execSQL("ALTER TABLE DataRecentSearch ADD timeStamp INTEGER NOT NULL DEFAULT 0")

        // DataMobileDeviceDetail
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD configVirtualKey TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD virtualKeyID TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD mobokeyMasterKey TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD configJointTechLock TEXT NOT NULL DEFAULT ''")
        // The timeStamp columns added in this step to DataMobileDeviceDetail, DataMobileDevice and
        // DataRecentSearch start at 0 for existing rows, so those rows rank below any positive
        // timestamp when sorted by it.
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD timeStamp INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD fleetId TEXT NOT NULL DEFAULT ''")

        // DataMobileDevice
        database.execSQL("ALTER TABLE DataMobileDevice ADD vehImgPath TEXT NOT NULL DEFAULT ''")
        // fleetId is added here to both DataMobileDevice and DataMobileDeviceDetail, empty for
        // existing rows, and is also a column of the new DataMobileFleetRoom table.
        database.execSQL("ALTER TABLE DataMobileDevice ADD fleetId TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataMobileDevice ADD timeStamp INTEGER NOT NULL DEFAULT 0")

        // DataFilterPref gets another integer flag that defaults to 0 for existing rows, like
        // safeParking in the previous step.
        database.execSQL("ALTER TABLE DataFilterPref ADD bluetoothDevices INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Version 4 to 5 adds a single text column, empty for existing rows.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD configToppfly TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Version 5 to 6 adds two text columns to DataMobileDeviceDetail and an integer mphCamera column
 * to DataFilterPref, so the same column name appears in two tables with different types: TEXT in
 * one and INTEGER in the other.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD mphCamera TEXT NOT NULL DEFAULT ''")
        // SQLite compares column names without regard to case, so this statement fails if
        // DataMobileDeviceDetail already has a column spelled DeviceID in any case.
        database.execSQL("ALTER TABLE DataMobileDeviceDetail ADD DeviceID TEXT NOT NULL DEFAULT ''")

        database.execSQL("ALTER TABLE DataFilterPref ADD mphCamera INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Version 6 to 7 creates ServicesByTechnician, which MIGRATION_9_10 later drops. Columns without
 * NOT NULL, such as City, Country, InstallationJson and the INTEGER DEFAULT 0 ones, accept null,
 * and a DEFAULT applies only when an insert omits the column, not when it passes null explicitly.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The definition is built by concatenating fragments, and each fragment's leading comma
        // separates it from the previous column. SQLite ignores the uneven spacing, and Room reads
        // the created columns back from the schema rather than from this text.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ServicesByTechnician` " +
                "(`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ActualStartDate` TEXT NOT NULL DEFAULT ''," +
                " `AdditionalInformation` TEXT NOT NULL DEFAULT ''," +
                " `Address` TEXT NOT NULL DEFAULT ''" +
                " , `AfterPhotosJson` TEXT NOT NULL DEFAULT ''" +
                " , `BeforePhotosJson` TEXT NOT NULL DEFAULT ''" +
                " , `ChangeDevice` INTEGER DEFAULT 0" +
                " , `ChangeIMEI` INTEGER DEFAULT 0" +
                " , `City` TEXT" +
                " , `ContactName` TEXT NOT NULL DEFAULT ''" +
                " , `ContactNumber` TEXT NOT NULL DEFAULT ''" +
                " , `Country` TEXT" +
                " , `CreatedBy` INTEGER DEFAULT 0" +
                " , `CustomID` INTEGER DEFAULT 0" +
                " , `DateCreated` TEXT NOT NULL DEFAULT ''" +
                " , `DateFinish` TEXT NOT NULL DEFAULT ''" +
                " , `DateLastModified` TEXT NOT NULL DEFAULT ''" +
                " , `DateStart` TEXT NOT NULL DEFAULT ''" +
                " , `DeadLine` TEXT NOT NULL DEFAULT ''" +
                " , `Description` TEXT NOT NULL DEFAULT ''" +
                " , `DeviceLocation` TEXT NOT NULL DEFAULT ''" +
                " , `GPSAnotherProvider` INTEGER DEFAULT 0" +
                " , `HasMaster` INTEGER DEFAULT 0" +
                " , `IdentificationCardPath` TEXT NOT NULL DEFAULT ''" +
                " , `InstallationJson` TEXT" +
                " , `InstalledAccessories` TEXT NOT NULL DEFAULT ''" +
                " , `JiraIssueID` TEXT NOT NULL DEFAULT ''" +
                " , `LastStep` TEXT NOT NULL DEFAULT ''" +
                " , `MobBlogID` INTEGER DEFAULT 0" +
                " , `MobileID` INTEGER DEFAULT 0" +
                " , `ModifiedBy` INTEGER DEFAULT 0" +
                " , `NewDevice` TEXT NOT NULL DEFAULT ''" +
                " , `NewDeviceRef` TEXT NOT NULL DEFAULT ''" +
                " , `Odometer` TEXT NOT NULL DEFAULT ''" +
                " , `OldDevice` TEXT NOT NULL DEFAULT ''" +
                "  , `OldDeviceRef` TEXT NOT NULL DEFAULT ''" +
                "  , `OrderNumber` TEXT NOT NULL DEFAULT ''" +
                "  , `OwnerNumber` TEXT NOT NULL DEFAULT ''" +
                "  , `ReasonForService` TEXT NOT NULL DEFAULT ''" +
                "  , `Region` TEXT NOT NULL DEFAULT ''" +
                ", `ServiceType` TEXT NOT NULL DEFAULT ''" +
                "   , `Status` TEXT NOT NULL DEFAULT ''" +
                "   , `TechName` TEXT NOT NULL DEFAULT ''" +
                "   , `TechnicalID` INTEGER DEFAULT 0" +
                " , `TechnicalObservations` TEXT NOT NULL DEFAULT ''" +
                "   , `UninstalledAccessories` TEXT NOT NULL DEFAULT ''" +
                "   , `TestJson` TEXT NOT NULL DEFAULT ''" +
                "   , `MobilePlate` TEXT NOT NULL DEFAULT '')"
        )
    }
}

/**
 * Version 7 to 8 adds MobileContact to DataUser, empty for existing users.
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DataUser ADD MobileContact TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Version 8 to 9 creates ElapsedTime. Apart from the ID key, every column is a nullable INTEGER
 * defaulting to 0, and IdService has no foreign key constraint, so the database does not tie it to
 * any service row.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ElapsedTime` " +
                "(`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IdService` INTEGER DEFAULT 0 " +
                ", `Days` INTEGER DEFAULT 0 " +
                ", `Hours` INTEGER DEFAULT 0 " +
                ", `Milliseconds` INTEGER DEFAULT 0 " +
                ", `Minutes` INTEGER DEFAULT 0 " +
                ", `Seconds` INTEGER DEFAULT 0 " +
                ", `Ticks` INTEGER DEFAULT 0 " +
                ", `TotalDays` INTEGER DEFAULT 0 " +
                ", `TotalHours` INTEGER DEFAULT 0 " +
                ", `TotalMilliseconds` INTEGER DEFAULT 0 " +
                ", `TotalMinutes` INTEGER DEFAULT 0 " +
                ", `TotalSeconds` INTEGER DEFAULT 0) "
        )
    }
}

/**
 * Version 9 to 10 replaces ServicesByTechnician with TechnicianServices without copying rows, so
 * services stored in the old table are gone after the upgrade. IF EXISTS keeps the drop from
 * failing when the table is absent.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS ServicesByTechnician")
        // Unlike the old table, every column in TechnicianServices except ID is NOT NULL TEXT with
        // an empty default. The column set also differs: IMEI and timeInManagement are new, while
        // City and Country are not carried over.
        database.execSQL("CREATE TABLE IF NOT EXISTS `TechnicianServices` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ServiceType` TEXT NOT NULL DEFAULT '', `Status` TEXT NOT NULL DEFAULT '', `MobilePlate` TEXT NOT NULL DEFAULT '', `JiraIssueID` TEXT NOT NULL DEFAULT '', `IMEI` TEXT NOT NULL DEFAULT '', `ContactName` TEXT NOT NULL DEFAULT '', `TechnicalObservations` TEXT NOT NULL DEFAULT '', `DateCreated` TEXT NOT NULL DEFAULT '', `DateFinish` TEXT NOT NULL DEFAULT '', `DateLastModified` TEXT NOT NULL DEFAULT '', `DateStart` TEXT NOT NULL DEFAULT '', `DeadLine` TEXT NOT NULL DEFAULT '', `timeInManagement` TEXT NOT NULL DEFAULT '', `InstalledAccessories` TEXT NOT NULL DEFAULT '', `BeforePhotosJson` TEXT NOT NULL DEFAULT '', `AfterPhotosJson` TEXT NOT NULL DEFAULT '', `OrderNumber` TEXT NOT NULL DEFAULT '', `InstallationJson` TEXT NOT NULL DEFAULT '', `UninstalledAccessories` TEXT NOT NULL DEFAULT '', `NewDevice` TEXT NOT NULL DEFAULT '', `NewDeviceRef` TEXT NOT NULL DEFAULT '', `OldDevice` TEXT NOT NULL DEFAULT '', `OldDeviceRef` TEXT NOT NULL DEFAULT '')")
        // select is quoted with backticks because SELECT is an SQL keyword, and without the quotes
        // the CREATE statement would not parse.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MotivesReviewTechnician` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motive` TEXT NOT NULL DEFAULT '',`select` INTEGER DEFAULT 0 )")
    }
}

/**
 * Version 10 to 11 adds two text columns to EventsUser, empty for existing rows.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE EventsUser ADD emuLocID TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE EventsUser ADD emuAuxData TEXT NOT NULL DEFAULT ''")
    }
}
/**
 * Version 11 to 12 rebuilds TechnicianServices and ElapsedTime using the SQLite pattern for
 * changes ALTER TABLE cannot make in place: create a _new table, copy all rows, drop the old
 * table, then rename the new one. The order matters, because the copy needs both tables and the
 * rename needs the old name to be free.
 */
val MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Plain CREATE TABLE fails if a TechnicianServices_new table is already present, which
        // stops this step before any data moves.
        database.execSQL(
            "CREATE TABLE TechnicianServices_new (" +
                    "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`ServiceType` TEXT NOT NULL DEFAULT '', " +
                    "`Status` TEXT NOT NULL DEFAULT '', " +
                    "`MobilePlate` TEXT NOT NULL DEFAULT '', " +
                    "`JiraIssueID` TEXT NOT NULL DEFAULT '', " +
                    "`IMEI` TEXT NOT NULL DEFAULT '', " +
                    "`ContactName` TEXT NOT NULL DEFAULT '', " +
                    "`TechnicalObservations` TEXT NOT NULL DEFAULT '', " +
                    "`DateCreated` TEXT NOT NULL DEFAULT '', " +
                    "`DateFinish` TEXT NOT NULL DEFAULT '', " +
                    "`DateLastModified` TEXT NOT NULL DEFAULT '', " +
                    "`DateStart` TEXT NOT NULL DEFAULT '', " +
                    "`DeadLine` TEXT NOT NULL DEFAULT '', " +
                    "`timeInManagement` TEXT NOT NULL DEFAULT '', " +
                    "`InstalledAccessories` TEXT NOT NULL DEFAULT '', " +
                    "`BeforePhotosJson` TEXT NOT NULL DEFAULT '', " +
                    "`AfterPhotosJson` TEXT NOT NULL DEFAULT '', " +
                    "`OrderNumber` TEXT NOT NULL DEFAULT '', " +
                    "`InstallationJson` TEXT NOT NULL DEFAULT '', " +
                    "`UninstalledAccessories` TEXT NOT NULL DEFAULT '', " +
                    "`NewDevice` TEXT NOT NULL DEFAULT '', " +
                    "`NewDeviceRef` TEXT NOT NULL DEFAULT '', " +
                    "`OldDevice` TEXT NOT NULL DEFAULT '', " +
                    "`OldDeviceRef` TEXT NOT NULL DEFAULT ''" +
                    ")"
        )
        // Both column lists are written out, so columns are matched by name rather than position.
        // Copying ID keeps each row's primary key, and every listed column must exist in the old
        // table or the statement fails.
        database.execSQL(
            "INSERT INTO TechnicianServices_new (" +
                    "ID, ServiceType, Status, MobilePlate, JiraIssueID, IMEI, ContactName, TechnicalObservations, DateCreated, DateFinish, DateLastModified, DateStart, DeadLine, timeInManagement, InstalledAccessories, BeforePhotosJson, AfterPhotosJson, OrderNumber, InstallationJson, UninstalledAccessories, NewDevice, NewDeviceRef, OldDevice, OldDeviceRef" +
                    ") SELECT " +
                    "ID, ServiceType, Status, MobilePlate, JiraIssueID, IMEI, ContactName, TechnicalObservations, DateCreated, DateFinish, DateLastModified, DateStart, DeadLine, timeInManagement, InstalledAccessories, BeforePhotosJson, AfterPhotosJson, OrderNumber, InstallationJson, UninstalledAccessories, NewDevice, NewDeviceRef, OldDevice, OldDeviceRef" +
                    " FROM TechnicianServices"
        )
        // The drop comes only after the copy, so the old rows are already in the new table before
        // the original disappears.
        database.execSQL("DROP TABLE TechnicianServices")
        // The rename gives the rebuilt table the name the entity definitions expect, so Room's
        // schema check finds it.
        database.execSQL("ALTER TABLE TechnicianServices_new RENAME TO TechnicianServices")

        // Paso 2: Crear la nueva tabla ElapsedTime
        database.execSQL(
            "CREATE TABLE ElapsedTime_new (" +
                    "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`IdService` INTEGER DEFAULT 0 " +
                    ", `Days` INTEGER DEFAULT 0 " +
                    ", `Hours` INTEGER DEFAULT 0 " +
                    ", `Milliseconds` INTEGER DEFAULT 0 " +
                    ", `Minutes` INTEGER DEFAULT 0 " +
                    ", `Seconds` INTEGER DEFAULT 0 " +
                    ", `Ticks` INTEGER DEFAULT 0 " +
                    ", `TotalDays` INTEGER DEFAULT 0 " +
                    ", `TotalHours` INTEGER DEFAULT 0 " +
                    ", `TotalMilliseconds` INTEGER DEFAULT 0 " +
                    ", `TotalMinutes` INTEGER DEFAULT 0 " +
                    ", `TotalSeconds` INTEGER DEFAULT 0" +
                    ") "
        )
        // This is the same copy as above for ElapsedTime: all thirteen columns, ID included, keep
        // their values.
        database.execSQL(
            "INSERT INTO ElapsedTime_new (" +
                    "ID, IdService, Days, Hours, Milliseconds, Minutes, Seconds, Ticks, TotalDays, TotalHours, TotalMilliseconds, TotalMinutes, TotalSeconds" +
                    ") SELECT " +
                    "ID, IdService, Days, Hours, Milliseconds, Minutes, Seconds, Ticks, TotalDays, TotalHours, TotalMilliseconds, TotalMinutes, TotalSeconds" +
                    " FROM ElapsedTime"
        )
        database.execSQL("DROP TABLE ElapsedTime")
        // After this rename, ElapsedTime holds the copied rows under its original name.
        database.execSQL("ALTER TABLE ElapsedTime_new RENAME TO ElapsedTime")
    }
}

/**
 * Version 14 to 15 creates six tables with plain CREATE TABLE, so if any of them already exists
 * the statement throws and the step stops. The Travels tables carry a TEXT Code column but no
 * foreign keys, so the database does not enforce any link between them by Code.
 */
val MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Cronometro data
        database.execSQL("CREATE TABLE CronometroControlData (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL DEFAULT 0, `formID` TEXT NOT NULL DEFAULT '', `proID` INTEGER NOT NULL DEFAULT 0, `startTime` INTEGER NOT NULL DEFAULT 0)")
        //Travels Info
        database.execSQL("CREATE TABLE TravelsInfo (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL DEFAULT '', `Origin` TEXT NOT NULL DEFAULT '', `Destiny` TEXT NOT NULL DEFAULT '', `ETA` TEXT NOT NULL DEFAULT '', `Status` TEXT NOT NULL DEFAULT '', `Fuel` TEXT NOT NULL DEFAULT '', `EDS` TEXT NOT NULL DEFAULT '', `DIni` TEXT NOT NULL DEFAULT '', `DEnd` TEXT NOT NULL DEFAULT '', `ItineraryID` INTEGER NOT NULL DEFAULT 0, `JOWID` INTEGER NOT NULL DEFAULT 0, `Route` TEXT NOT NULL DEFAULT '', `numPoints` INTEGER NOT NULL DEFAULT 0)")
        //Travels Mobile
        database.execSQL("CREATE TABLE TravelsMobile (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDMobile` INTEGER NOT NULL DEFAULT 0, `Code` TEXT NOT NULL DEFAULT '', `Plate` TEXT NOT NULL DEFAULT '', `Type` TEXT NOT NULL DEFAULT '', `Ope` TEXT NOT NULL DEFAULT '')")
        //Travels Np
        database.execSQL("CREATE TABLE TravelsNP (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL DEFAULT '', `ETA` TEXT NOT NULL DEFAULT '', `N` TEXT NOT NULL DEFAULT '')")
        //Travels Points
        database.execSQL("CREATE TABLE TravelsPoints (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL DEFAULT '', `A` TEXT NOT NULL DEFAULT '', `D` TEXT NOT NULL DEFAULT '', `N` TEXT NOT NULL DEFAULT '', `NX` INTEGER NOT NULL DEFAULT 0, `S` INTEGER NOT NULL DEFAULT 0 , `X` TEXT NOT NULL DEFAULT '', `y` TEXT NOT NULL DEFAULT '')")
        //Travels Trailer
        database.execSQL("CREATE TABLE TravelsTrailer (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDTrailer` INTEGER NOT NULL DEFAULT 0, `Code` TEXT NOT NULL DEFAULT '', `Type` TEXT NOT NULL DEFAULT '', `Plate` TEXT NOT NULL DEFAULT '')")
    }
}

/**
 * Version 16 to 17 adds three status columns to TravelsInfo and UserType to DataUser. Existing
 * travels get StatusID 0, OperationStatusID 0 and an empty OperationStatus.
 */
val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE TravelsInfo ADD StatusID INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE TravelsInfo ADD OperationStatus TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE DataUser ADD UserType INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE TravelsInfo ADD OperationStatusID INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Version 17 to 18 creates NotificationData and adds TypeDestination to TravelsInfo, set to 0 for
 * existing travels.
 */
val MIGRATION_17_18 = object : Migration(17, 18){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE NotificationData (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL DEFAULT '', `message` TEXT NOT NULL DEFAULT '', `dateTime` TEXT NOT NULL DEFAULT '', `type` INTEGER NOT NULL DEFAULT 0, `userID` INTEGER NOT NULL DEFAULT 0)")
        database.execSQL("ALTER TABLE TravelsInfo ADD TypeDestination INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Version 18 to 19 creates three form-control tables, each holding userID, frmID, proID and jowID
 * columns, plus two Travels tables, and adds Product to TravelsInfo.
 */
val MIGRATION_18_19 = object : Migration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE TextControlData (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL DEFAULT 0, `frmID` TEXT NOT NULL DEFAULT '', `proID` INTEGER NOT NULL DEFAULT 0, `proControlType` TEXT NOT NULL DEFAULT '', `jowID` INTEGER NOT NULL DEFAULT 0, `text` TEXT NOT NULL DEFAULT '')")
        database.execSQL("CREATE TABLE AutoCompleteControlData (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL DEFAULT 0, `frmID` TEXT NOT NULL DEFAULT '', `proID` INTEGER NOT NULL DEFAULT 0, `proControlType` TEXT NOT NULL DEFAULT '', `jowID` INTEGER NOT NULL DEFAULT 0, `itemId` TEXT NOT NULL DEFAULT '', `itemName` TEXT NOT NULL DEFAULT '')")
        // DropDownListLastValue has no proControlType column, unlike the other two control tables,
        // and no unique index, so several rows may share the same userID, frmID, proID and jowID.
        database.execSQL("CREATE TABLE DropDownListLastValue (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` INTEGER NOT NULL DEFAULT 0, `frmID` TEXT NOT NULL DEFAULT '', `proID` INTEGER NOT NULL DEFAULT 0, `jowID` INTEGER NOT NULL DEFAULT 0, `value` TEXT NOT NULL DEFAULT '')")
        // update travel info table
        database.execSQL("ALTER TABLE TravelsInfo ADD Product TEXT NOT NULL DEFAULT ''")
        // create travel driver table
        database.execSQL("CREATE TABLE TravelsDrivers (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IDDriver` INTEGER NOT NULL DEFAULT 0, `Code` TEXT NOT NULL DEFAULT '', `Name` TEXT NOT NULL DEFAULT '', `Point` TEXT NOT NULL DEFAULT '', `PointID` TEXT NOT NULL DEFAULT '', `Sequence` INTEGER NOT NULL DEFAULT 0, `Identification` TEXT NOT NULL DEFAULT '')")
        // Create travel appointments table
        database.execSQL("CREATE TABLE TravelsAppointments (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL DEFAULT '', `Type` TEXT NOT NULL DEFAULT '', `DK` TEXT NOT NULL DEFAULT '', `D` TEXT NOT NULL DEFAULT '', `C` TEXT NOT NULL DEFAULT '', `S` INTEGER NOT NULL DEFAULT 0, `P` TEXT NOT NULL DEFAULT '')")
    }
}

/**
 * Version 19 to 20 adds DTGPS to DataHST, empty for existing rows.
 */
val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DataHST ADD DTGPS TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Version 20 to 21 changes data, not schema, so Room's schema check after this step sees the same
 * tables as before.
 */
val MIGRATION_20_21 = object : Migration(20, 21){
    override fun migrate(database: SupportSQLiteDatabase) {
        // There is no WHERE clause, so every row is removed, for every user and form.
        database.execSQL("DELETE FROM DropDownListLastValue");

        // Only rows matching both conditions are removed: a row with proControlType 'DropDownList'
        // and frmID '3115' is deleted, while the same frmID with any other proControlType, or a
        // DropDownList row for another form, is kept. frmID is TEXT, so the values are compared as
        // quoted strings.
        database.execSQL("DELETE FROM TextControlData\n" +
                "WHERE proControlType = 'DropDownList'\n" +
                "AND frmID IN ('3115', '3122')");
    }
}

/**
 * Version 21 to 22 adds Phone to TravelsDrivers and creates three more Travels tables with plain
 * CREATE TABLE, which throws if any of them already exists.
 */
val MIGRATION_21_22 = object: Migration(21,22){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE TravelsDrivers ADD Phone TEXT NOT NULL DEFAULT ''")
        database.execSQL("CREATE TABLE TravelsFuel (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT NOT NULL DEFAULT '', `dateEnd` TEXT NOT NULL DEFAULT '', `authorizedQty` INTEGER NOT NULL DEFAULT 0, `serviceCenter` TEXT NOT NULL DEFAULT '')")
        database.execSQL("CREATE TABLE TravelsCurrentDriver (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IdDriver` INTEGER NOT NULL DEFAULT 0, `Code` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '')")
        database.execSQL("CREATE TABLE TravelsQuerytDriver (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IdDriver` INTEGER NOT NULL DEFAULT 0, `Code` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '', `point` TEXT NOT NULL DEFAULT '')")
    }
}
