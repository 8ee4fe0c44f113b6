/*
 * Room entity for the DataHST table, where every column is stored as text except the generated
 * integer key. Properties without a ColumnInfo annotation keep their own name as the column name.
 * As a result, the table's columns carry the same names as the keys written by toString, which
 * renders one row as a flat JSON-style object.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DataHST{
    /**
     * Room generates a new key on insert when this is left at 0.
     */
    @PrimaryKey(autoGenerate = true) var id = 0
    var _ID = ""
    /**
     * ColumnInfo maps this lowercase property to the capitalized column Location, and the other
     * annotated fields follow the same pattern.
     */
    @ColumnInfo(name = "Location") var location = ""
    @ColumnInfo(name = "DateGPS") var dateGPS = ""
    var DateInsert = ""
    var Course = ""
    @ColumnInfo(name = "Vel") var vel = ""
    @ColumnInfo(name = "Mensage") var mensage = ""
    var DeviceID = ""
    var Value1 = ""
    @ColumnInfo(name = "Latitude") var latitude = ""
    @ColumnInfo(name = "Longitude") var longitude = ""
    @ColumnInfo(name = "Heading") var heading = ""
    var Value2 = ""
    var Value3 = ""
    var MSGID = ""
    var Value6 = ""
    var Value7 = ""
    var Distance = ""
    var vehTag = ""
    var Zones = ""
    var VEHLCNS = ""
    var VEHID = ""
    var vehDriverID = ""
    var ImgPath = ""
    var Altitud = ""
    @ColumnInfo(name = "Sensors") var sensors = ""
    var GPSFix = ""
    var MSG = ""
    var DTGPS = ""


    override fun toString(): String {
        // Every value, id included, is quoted as a string and written as is; for example, id 7 and
        // vel 40 give {"id":"7",...,"Vel":"40",...}.
        return "{\"id\":\"" + id + "\"," +
                "\"_ID\":\"" + _ID + "\"," +
                "\"Location\":\"" + location + "\"," +
                "\"DateGPS\":\"" + dateGPS + "\"," +
                "\"DateInsert\":\"" + DateInsert + "\"," +
                "\"Course\":\"" + Course + "\"," +
                "\"Vel\":\"" + vel + "\"," +
                "\"Mensage\":\"" + mensage + "\"," +
                "\"DeviceID\":\"" + DeviceID + "\"," +
                "\"Value1\":\"" + Value1 + "\"," +
                "\"Latitude\":\"" + latitude + "\"," +
                "\"Longitude\":\"" + longitude + "\"," +
                "\"Heading\":\"" + heading + "\"," +
                "\"Value2\":\"" + Value2 + "\"," +
                "\"Value3\":\"" + Value3 + "\"," +
                "\"MSGID\":\"" + MSGID + "\"," +
                "\"Value6\":\"" + Value6 + "\"," +
                "\"Value7\":\"" + Value7 + "\"," +
                "\"Distance\":\"" + Distance + "\"," +
                "\"vehTag\":\"" + vehTag + "\"," +
                "\"Zones\":\"" + Zones + "\"," +
                "\"VEHLCNS\":\"" + VEHLCNS + "\"," +
                "\"VEHID\":\"" + VEHID + "\"," +
                "\"vehDriverID\":\"" + vehDriverID + "\"," +
                "\"ImgPath\":\"" + ImgPath + "\"," +
                "\"Altitud\":\"" + Altitud + "\"," +
                "\"Sensors\":\"" + sensors + "\"," +
                "\"GPSFix\":\"" + GPSFix + "\"," +
                "\"MSG\":\"" + MSG + "\"," +
                "\"DTGPS\":\"" + DTGPS + "\"}"
    }
}
