/*
 * Holds one service record as mutable properties, each defaulting to zero, false, an empty string
 * or a fresh ElapsedTime, so it can be built with no arguments and filled in field by field.
 */
package com.co.melrevio.model.entities

import com.co.melrevio.model.roomdao.ElapsedTime

/**
 * Being a data class, its equals, hashCode, copy and toString cover every constructor property,
 * nested ElapsedTime included, so two records compare equal only when all fields match. Dates and
 * the Json-suffixed fields stay plain strings, so nothing is parsed or checked here. The
 * ElapsedTime default is evaluated on each construction, so instances built without one do not
 * share it.
 */
data class ServicesByTechnician (
    var ID: Int = 0,
    var ActualStartDate: String = "",
    var AdditionalInformation: String = "",
    var Address: String = "",
    var AfterPhotosJson : String = "",
    var BeforePhotosJson : String = "",
    var ChangeDevice: Boolean = false,
    var ChangeIMEI: Boolean = false,
    var City: String = "",
    var ContactName: String = "",
    var ContactNumber: String = "",
    var Country: String = "",
    var CreatedBy: Int = 0,
    var CustomID: Int = 0,
    var DateCreated: String = "",
    var DateFinish: String = "",
    var DateLastModified: String = "",
    var DateStart: String = "",
    var DeadLine: String = "",
    var Description: String = "",
    var DeviceLocation: String = "",
    var ElapsedTime: ElapsedTime = ElapsedTime(),
    var GPSAnotherProvider: Boolean = false,
    var HasMaster: Boolean = false,
    var IdentificationCardPath: String = "",
    var InstallationJson : String = "",
    var InstalledAccessories: String = "",
    var JiraIssueID: String = "",
    var LastStep : String = "",
    var MobBlogID: Int = 0,
    var MobileID: Int = 0,
    var ModifiedBy: Int = 0,
    var NewDevice: String = "",
    var NewDeviceRef: String = "",
    var Odometer: String = "",
    var OldDevice: String = "",
    var OldDeviceRef: String = "",
    var OrderNumber: String = "",
    var OwnerNumber: String = "",
    var ReasonForService: String = "",
    var Region:String = "",
    var ServiceType:String = "",
    var Status: String = "",
    var TechName:String = "",
    var TechnicalID:Int = 0,
    var TechnicalObservations:String = "",
    var UninstalledAccessories:String = "",
    var TestJson : String = "",
    var MobilePlate: String = "",
    var IMEI: String = ""
)
