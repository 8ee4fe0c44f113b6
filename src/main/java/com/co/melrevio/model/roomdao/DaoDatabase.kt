/*
 * Declares the app's Room database. The entities list fixes which tables exist, and exportSchema
 * makes Room write each version's schema to a JSON file. Room generates the concrete subclass, and
 * each abstract getter returns a generated DAO bound to this database, such as
 * CronometroControlDataDao_Impl. Any change to an entity's fields, or to the list itself, alters
 * the schema and is covered by the version rule above.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Raising version requires a migration path from every version still installed, through the
 * manual migrations that AppSpace adds; without one Room falls back to a destructive migration.
 */
@Database(
    entities = [
        AutoCompleteControlData::class,
        AvailableCommands::class,
        ControlChildForm::class,
        Forms::class,
        TextControlData::class,
        DataUser::class,
        BLEDevice::class,
        Chat::class,
        TokenAuthentication::class,
        TechnicianServices::class,
        JourneyByMobileID::class,
        MotivesReviewTechnician::class,
        NotificationData::class,
        ElapsedTime::class,
        CronometroControlData::class,
        DataMobileConsole::class,
        DataMobileFleetRoom::class,
        DataMobileDevice::class,
        DataMobileStatus::class,
        DataMobileDeviceDetail::class,
        DataHST::class,
        TravelsDrivers::class,
        TravelsCurrentDriver::class,
        TravelsFuel::class,
        TravelsPoints::class,
        TravelsTrailer::class,
        TravelsAppointments::class,
        TravelsQuerytDriver::class,
        TravelsNP::class,
        TravelsInfo::class,
        TravelsMobile::class,
        DataFilterPref::class,
        DataSpeedRangePref::class,
        DataPeriodDatesFilterPref::class,
        EventsUser::class,
        DataRecentSearch::class,
        DropDownListLastValue::class,
        DataImageSpecial::class,
        DataSpecialForm::class,
        DataSpecialFile::class,
        DataEventsNotifications::class,
        UserShareEmail::class,
    ],
    version = 49,
    exportSchema = true,
)
/**
 * Abstract so that Room can generate the implementation; callers reach every table only through
 * the DAO getters below.
 */
abstract class DaoDatabase : RoomDatabase() {
    abstract fun autoCompleteControlDataDao(): AutoCompleteControlDataDao

    abstract fun availableCommandDao(): AvailableCommandsDao

    abstract fun controlChildFormDao(): ControlChildFormDao

    abstract fun formsDao(): FormsDao

    abstract fun textControlDataDao(): TextControlDataDao

    abstract fun bleDeviceDao(): BLEDeviceDao

    abstract fun chatDao(): ChatDao

    abstract fun tokenAuthenticationDao(): TokenAuthenticationDao

    abstract fun technicianServicesDao(): TechnicianServicesDao

    abstract fun journeyByMobileIdDao(): JourneyByMobileIdDao

    abstract fun motivesReviewTechnicianDao(): MotivesReviewTechnicianDao

    abstract fun notificationDataDao(): NotificationDataDao

    abstract fun elapsedTimeDao(): ElapsedTimeDao

    /**
     * Its implementation runs every query through performSuspending on this database's
     * connections.
     */
    abstract fun cronometroControlDataDao(): CronometroControlDataDao

    abstract fun dataMobileConsoleDao(): DataMobileConsoleDao

    abstract fun dataMobileDeviceFleetDao(): DataMobileDeviceFleetDao

    abstract fun dataMobileDeviceDao(): DataMobileDeviceDao

    abstract fun dataMobileStatusDao(): DataMobileStatusDao

    abstract fun dataMobileDeviceDetailDao(): DataMobileDeviceDetailDao

    abstract fun dataHstDao(): DataHSTDao

    abstract fun travelsDriversDao(): TravelsDriversDao

    abstract fun travelsCurrentDriverDao(): TravelsCurrentDriverDao

    abstract fun travelsFuelDao(): TravelsFuelDao

    abstract fun travelsPointsDao(): TravelsPointsDao

    abstract fun travelsTrailerDao(): TravelsTrailerDao

    abstract fun travelsAppointmensDao(): TravelsAppointmensDao

    abstract fun travelsQuerytDriverDao(): TravelsQuerytDriverDao

    abstract fun travelsMobileDao(): TravelsMobileDao

    abstract fun travelsInfoDao(): TravelsInfoDao

    abstract fun travelsNPDao(): TravelsNPDao

    /**
     * Room picks the DAO from the return type, so the getter name need not match the DAO or the
     * entity.
     */
    abstract fun DataPeriodDatesFilterPrefDao(): DataPeriodDatesFilterPrefDao


    abstract fun DataSpeedRangePrefDao(): DataSpeedRangePrefDao

    abstract fun DataRecentSearchDao(): DataRecentSearchDao

    abstract fun dataFilterPrefDao(): DataFilterPrefDao

    abstract fun dropDownListLastValueDao(): DropDownListLastValueDao
    abstract fun eventsUserDao(): EventsUserDao

    /**
     * Serves the DataEventsNotifications table listed among the entities.
     */
    abstract fun dataEventsNotificationDao(): DataEventsNotificationDao

    abstract fun userEmailsDao(): UserShareEmailDao

    abstract fun dataUserDao(): DataUserDao

    abstract fun dataImageSpecialDao(): DataImageSpecialDao

    // data special
    abstract fun dataSpecialFileDao(): DataSpecialFileDao

    abstract fun dataSpecialFormDao(): DataSpecialFormDao
}
