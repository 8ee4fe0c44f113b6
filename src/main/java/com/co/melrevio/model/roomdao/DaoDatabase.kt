package com.co.melrevio.model.roomdao

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Raising version requires a migration path from every version still installed; only the listed
 * pairs are automatic, other steps need manual migrations or Room fails at open.
 */
@Database(
    entities = [
        AutoCompleteControlData::class,
        AvailableCommands::class,
        ControlChildFormData::class,
        FormsData::class,
        TextControlData::class,
        DataUser::class,
        BLEDeviceData::class,
        MessageObj::class,
        TokenAuthenticationData::class,
        TechnicianServicesData::class,
        JourneyByMobileId::class,
        MotivesReviewTechnicianData::class,
        NotificationData::class,
        ElapsedTime::class,
        CronometroControlData::class,
        DataMobileConsole::class,
        DataMobileDeviceFleet::class,
        DataMobileDevice::class,
        DataMobileStatus::class,
        DataMobileDeviceDetail::class,
        DataHST::class,
        DataHistoryDriverTravels::class,
        DataHistoryCurrentDriver::class,
        DataHistoryFuelVO::class,
        DataHistoryPointsVO::class,
        DataHistoryTrailersVO::class,
        DataHistoryAppointmentVO::class,
        DataHistoryQueryTraveler::class,
        DataHstNPData::class,
        DataFilterPref::class,
        DataSpeedRangePref::class,
        DataPeriodDatesFilterPref::class,
        EventsUserData::class,
        DataRecentSearch::class,
        DropDownListLastValue::class,
        DataImageSpecial::class,
        DataSpecialTypeForm::class,
        DataSpecialFile::class,
        DataEventsNotifications::class,
        UserShareEmail::class,
    ],
    version = 49,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 20),
        AutoMigration(from = 20, to = 21),
        AutoMigration(from = 21, to = 22),
        AutoMigration(from = 24, to = 25),
        AutoMigration(from = 25, to = 26),
        AutoMigration(from = 32, to = 33),
    ],
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(
    MessageConverters::class,
    AutoCompleteItemConverter::class,
    MarkerOptionsConverter::class,
)
/**
 * Room generates the implementation; each abstract method returns the DAO for one group of the
 * listed entities.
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

    abstract fun DataPeriodDatesFilterPrefDao(): DataPeriodDatesFilterPrefDao


    abstract fun DataSpeedRangePrefDao(): DataSpeedRangePrefDao

    abstract fun DataRecentSearchDao(): DataRecentSearchDao

    abstract fun dataFilterPrefDao(): DataFilterPrefDao

    abstract fun dropDownListLastValueDao(): DropDownListLastValueDao
    abstract fun eventsUserDao(): EventsUserDao

    abstract fun dataEventsNotificationDao(): DataEventsNotificationDao

    abstract fun userEmailsDao(): UserShareEmailDao

    abstract fun dataUserDao(): DataUserDao

    abstract fun dataImageSpecialDao(): DataImageSpecialDao

    // data special
    abstract fun dataSpecialFileDao(): DataSpecialFileDao

    abstract fun dataSpecialFormDao(): DataSpecialFormDao
}
