/*
 * Room entity for a named image stored as text, tagged with a form id, destination route and uuid;
 * id 0 gets a generated key.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataImageSpecial(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "FileName") var fileName: String = "",
    @ColumnInfo(name = "Base64") var base64: String = "",
    var strFormID: String = "",
    var destinationRoute: String = "",
    var uuid: String = ""
)
