package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An intMobileID of -1 marks a form as pending in the DAO queries.
 */
@Entity(tableName = "special_form")
data class DataSpecialForm(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var intMobileID: Int = 0,
    var dtForm: String = "",
    var dtDate: String = "",
    var sJSON: String = "",
    var dtDateName: String = "",
    var iForm: Int = 0,
    var dtDateValidity: String = "",
    var intNotification: Int = 0,
    var uuid: String = ""
)
