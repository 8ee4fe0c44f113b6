package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names differ from property names, so raw SQL must use the column names, for example
 * serv_id rather than jiraIssueID. Every parameter has a default, so an empty row can be built and
 * filled in later.
 */
@Entity(tableName = "TechnicianServices")
data class TechnicianServices(
    @PrimaryKey(autoGenerate = true) var ID: Int = 0,
    @ColumnInfo(name = "sType") var serviceType: String = "",
    @ColumnInfo(name = "status") var status: String = "",
    @ColumnInfo(name = "plate") var mobilePlate: String = "",
    @ColumnInfo(name = "serv_id") var jiraIssueID: String = "",
    @ColumnInfo(name = "imei") var IMEI: String = "",
    @ColumnInfo(name = "sContact") var contactName: String = "",
    @ColumnInfo(name = "sObserv") var technicalObservations: String = "",
    @ColumnInfo(name = "sDateCre") var dateCreated: String = "",
    @ColumnInfo(name = "sDateFin") var dateFinish: String = "",
    @ColumnInfo(name = "sDateChg") var dateLastModified: String = "",
    @ColumnInfo(name = "sDateStart") var dateStart: String = "",
    @ColumnInfo(name = "sDeadline") var deadLine: String = "",
    @ColumnInfo(name = "sTimeInManagement") var timeInManagement: String = "",
    @ColumnInfo(name = "installedAccesories") var installedAccessories: String = "",
    @ColumnInfo(name = "beforePhotos") var beforePhotosJson: String = "",
    @ColumnInfo(name = "afterPhotos") var afterPhotosJson: String = "",
    @ColumnInfo(name = "orderNumber") var orderNumber: String = "",
    @ColumnInfo(name = "installationInfo") var installationJson: String = "",
    @ColumnInfo(name = "uninstalledAccessories") var uninstalledAccessories: String = "",
    @ColumnInfo(name = "newDevice") var newDevice: String = "",
    @ColumnInfo(name = "newDeviceRef") var newDeviceRef: String = "",
    @ColumnInfo(name = "oldDevice") var oldDevice: String = "",
    @ColumnInfo(name = "oldDeviceRef") var oldDeviceRef: String = ""
    )
