package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Time spent on a technician service, keyed by the service id (IdService), not by its own id.
 */
@Entity(tableName = "ElapsedTime")
class ElapsedTime {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "IdService")
    var idService: Int = 0
    @ColumnInfo(name = "Days")
    var days: Int = 0
    @ColumnInfo(name = "Hours")
    var hours: Int = 0
    @ColumnInfo(name = "Milliseconds")
    var milliseconds: Int = 0
    @ColumnInfo(name = "Minutes")
    var minutes: Int = 0
    @ColumnInfo(name = "Seconds")
    var seconds: Int = 0
    @ColumnInfo(name = "Ticks")
    var ticks: Int = 0
    @ColumnInfo(name = "TotalDays")
    var totalDays: Int = 0
    @ColumnInfo(name = "TotalHours")
    var totalHours: Int = 0
    @ColumnInfo(name = "TotalMilliseconds")
    var totalMilliseconds: Int = 0
    @ColumnInfo(name = "TotalMinutes")
    var totalMinutes: Int = 0
    @ColumnInfo(name = "TotalSeconds")
    var totalSeconds: Int = 0
}
