/*
 * Room entity for a file record linked to a form id and a uuid, with a destination route and a
 * type; an id of 0 is generated on insert.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "special_file")
data class DataSpecialFile(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var fileName: String = "",
    var filePath: String = "",
    var strFormID: String = "",
    var destinationRoute: String = "",
    var type: String = "",
    var uuid: String = ""
)
