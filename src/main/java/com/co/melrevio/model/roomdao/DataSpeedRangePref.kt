/*
 * Room entity for table DataSpeedRangePref: a caller-keyed row holding a speed string and two
 * boolean flags.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DataSpeedRangePref")
class DataSpeedRangePref {
  @PrimaryKey
  var id : Int = 0

  @ColumnInfo
  var speed: String = ""

  @ColumnInfo
  var enable: Boolean = false

  @ColumnInfo
  var fixed: Boolean = false
}
