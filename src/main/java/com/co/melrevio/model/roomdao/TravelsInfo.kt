package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TravelsInfo(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "Code") var code: String = "",
    @ColumnInfo(name = "Origin") var origin: String = "",
    @ColumnInfo(name = "Destiny") var destiny: String = "",
    @ColumnInfo(name = "ETA") var eta: String = "",
    @ColumnInfo(name = "Status") var status: String = "",
    @ColumnInfo(name = "StatusID") var statusID: Int = 0,
    @ColumnInfo(name = "OperationStatus") var operationStatus: String = "",
    @ColumnInfo(name = "OperationStatusID") var operationStatusID: Int = 0,
    @ColumnInfo(name = "Product") var product: String = "",
    @ColumnInfo(name = "TypeDestination") var typeDestination: Int = 0,
    @ColumnInfo(name = "Fuel") var fuel: String = "",
    @ColumnInfo(name = "EDS") var eds: String = "",
    @ColumnInfo(name = "DIni") var dIni: String = "",
    @ColumnInfo(name = "DEnd") var dEnd: String = "",
    @ColumnInfo(name = "ItineraryID") var itineraryID: Int = 0,
    @ColumnInfo(name = "JOWID") var jowid: Int = 0,
    @ColumnInfo(name = "Route") var route: String = "",
    var numPoints: Int = 0
)
