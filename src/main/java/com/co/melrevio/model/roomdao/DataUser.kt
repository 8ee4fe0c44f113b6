/*
 * Defines the Room entity for a stored user record, where each constructor property becomes a
 * column of the DataUser table, mostly under explicit column names such as UserID that the DAO
 * queries use.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataUser(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "AbbreviationCountry") val abbreviationCountry: String,
   
    @ColumnInfo(name = "AccessControl") var accessControl: String,
    @ColumnInfo(name = "ConsoleID") val consoleID: Int,
    @ColumnInfo(name = "CurrencySymbol") val currencySymbol: String,
    @ColumnInfo(name = "DateTime1") val dateTime1: String,
    @ColumnInfo(name = "DateTime2") val dateTime2: String,
    @ColumnInfo(name = "DistributorID") val distributorID: Int,
    @ColumnInfo(name = "Lang") val lang: Int,
    @ColumnInfo(name = "LastLogin") val lastLogin: String,
    @ColumnInfo(name = "Latlng") val latlng: String,
    @ColumnInfo(name = "MapTypeId") val mapTypeId: Int,
    @ColumnInfo(name = "PersonID") val personID: Int,
    @ColumnInfo(name = "Profile") val profile: Int,
    @ColumnInfo(name = "UDistance") val uDistance: Int,
    @ColumnInfo(name = "UFuel") val uFuel: Int,
    @ColumnInfo(name = "User") val user: String,
    @ColumnInfo(name = "UserID") val userID: Int,
    @ColumnInfo(name = "UserIDParent") val userIDParent: Int,
    @ColumnInfo(name = "UserName") val userName: String,
    @ColumnInfo(name = "ViewAdmin") val viewAdmin: String,
    @ColumnInfo(name = "ZoneTime") val zoneTime: Int,
    @ColumnInfo(name = "MobileContact") val mobileContact: String,
    val isDriver: Boolean,
    @ColumnInfo(name = "UserType") val userType: Int
)
