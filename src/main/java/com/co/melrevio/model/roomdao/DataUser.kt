package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataUser(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val AbbreviationCountry: String,
   
    var AccessControl: String,
    val ConsoleID: Int,
    val CurrencySymbol: String,
    val DateTime1: String,
    val DateTime2: String,
    val DistributorID: Int,
    val Lang: Int,
    val LastLogin: String,
    val Latlng: String,
    val MapTypeId: Int,
    val PersonID: Int,
    val Profile: Int,
    val UDistance: Int,
    val UFuel: Int,
    val User: String,
    val UserID: Int,
    val UserIDParent: Int,
    val UserName: String,
    val ViewAdmin: String,
    val ZoneTime: Int,
    val MobileContact: String,
    val isDriver: Boolean,
    val UserType: Int
)
