package com.co.melrevio.model.roomdao

/**
 * Every field has a default, so an instance can be built with no arguments; text fields start as
 * empty strings, id starts at zero, and equality compares all fields.
 */
data class ControlChildForm(
    var id:Int=0,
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
    var TpID: String="",
    var TpValue: String="",
    var TpName: String="",
    var TpSpecialControl: String="",
    var TpDescription: String=""
)
