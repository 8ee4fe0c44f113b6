package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each SQLite column takes its ColumnInfo name, not the property name, so raw queries must use
 * names like serv_id or sType. Every field has a default, so an empty row can be built and filled
 * in later.
 */
@Entity(tableName = "TechnicianServices")
data class TechnicianServices(
    @PrimaryKey(autoGenerate = true) var ID: Int = 0,
    @ColumnInfo(name = "sType") var ServiceType: String = "",
    @ColumnInfo(name = "status") var Status: String = "",
    @ColumnInfo(name = "plate") var MobilePlate: String = "",
    @ColumnInfo(name = "serv_id") var JiraIssueID: String = "",
    @ColumnInfo(name = "imei") var IMEI: String = "",
    @ColumnInfo(name = "sContact") var ContactName: String = "",
    @ColumnInfo(name = "sObserv") var TechnicalObservations: String = "",
    @ColumnInfo(name = "sDateCre") var DateCreated: String = "",
    @ColumnInfo(name = "sDateFin") var DateFinish: String = "",
    @ColumnInfo(name = "sDateChg") var DateLastModified: String = "",
    @ColumnInfo(name = "sDateStart") var DateStart: String = "",
    @ColumnInfo(name = "sDeadline") var DeadLine: String = "",
    @ColumnInfo(name = "sTimeInManagement") var timeInManagement: String = "",
    @ColumnInfo(name = "installedAccesories") var InstalledAccessories: String = "",
    @ColumnInfo(name = "beforePhotos") var BeforePhotosJson: String = "",
    @ColumnInfo(name = "afterPhotos") var AfterPhotosJson: String = "",
    @ColumnInfo(name = "orderNumber") var OrderNumber: String = "",
    @ColumnInfo(name = "installationInfo") var InstallationJson: String = "",
    @ColumnInfo(name = "uninstalledAccessories") var UninstalledAccessories: String = "",
    @ColumnInfo(name = "newDevice") var NewDevice: String = "",
    @ColumnInfo(name = "newDeviceRef") var NewDeviceRef: String = "",
    @ColumnInfo(name = "oldDevice") var OldDevice: String = "",
    @ColumnInfo(name = "oldDeviceRef") var OldDeviceRef: String = ""
    )
