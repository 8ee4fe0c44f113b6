/*
 * Room entity for peripherals, keyed by the id and value pair, so one id can hold several values.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "peripherals", primaryKeys = ["id", "value"])
data class Peripherals(
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: String
)
