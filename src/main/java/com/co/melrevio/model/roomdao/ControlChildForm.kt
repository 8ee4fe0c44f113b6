package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class. An id of 0 lets Room generate the key on insert, and the
 * five Tp fields are stored under capitalised column names.
 */
@Entity
data class ControlChildForm(
    @PrimaryKey(autoGenerate = true) var id:Int=0,
    var proID: String="",
    var proNameLabel: String="",
    var proControlType: String="",
    var proDataDefault: String="",
    var proNewDataDefault: String="",
    var proTypeData: String="",
    var proRequired: String="",
    var proProcessFunction: String="",
    var proSize: String="",
    var proOrder: String="",
    var proGroup: String="",
    var proLabelPosition: String="",
    var cfgConfForms: String="",
    var cfgForms: String="",
    var cfgProperty: String="",
    @ColumnInfo(name = "TpID") var tpID: String="",
    @ColumnInfo(name = "TpValue") var tpValue: String="",
    @ColumnInfo(name = "TpName") var tpName: String="",
    @ColumnInfo(name = "TpSpecialControl") var tpSpecialControl: String="",
    @ColumnInfo(name = "TpDescription") var tpDescription: String=""
)
